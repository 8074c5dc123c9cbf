/*
 * Stand-in for the Volley fork's NetworkRoundImageView (package com.android.volley.toolbox; not in
 * com.mcxiaoke.volley:library 1.0.19 nor any other served artifact; own code): a NetworkImageView
 * whose image shows cut to a circle (an oval in a non-square view).
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

public class NetworkRoundImageView extends NetworkImageView {

	private final Path clip = new Path();

	public NetworkRoundImageView(Context context) {
		super(context);
	}

	public NetworkRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		clip.reset();
		clip.addOval(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom(), Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
