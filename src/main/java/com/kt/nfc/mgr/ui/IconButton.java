/*
 * Button that draws an icon, taken from its icon attribute, next to its text, and switches to a
 * _feedback variant while pressed. init resolves the icons and sets left padding. Each onDraw
 * measures the widest text line, places the icon, resets the padding and lets Button draw the
 * text. Touch events update the pressed flag that picks which icon is drawn.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import java.util.StringTokenizer;

public class IconButton extends Button {

	protected int iconResId;
	protected int iconFbResId = 0;
	protected boolean pressed;
	protected boolean isMenu;

	public IconButton(Context context) {
		super(context);
		init(context,null,0);
	}

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs,0);
	}

	public IconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs,defStyle);
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	protected void init(Context context, AttributeSet attrs, int defStyle) {
		// Width and height are still 0 during construction, so the shadow offset comes out as 1,
		// 1.
		setShadowLayer((float)1.0, this.getWidth() + 1,this.getHeight() + 1, Color.BLACK); // 텍스트 그림자 설정
		if(attrs != null) {
			initAttributes(context, attrs);
		}

		// Padding from the attributes is set here so the first layout already leaves room for the
		// icon; onDraw sets it again each frame.
		if(iconResId > 0) {
			int padding_left = getIconPadding(getIconDrawable());
			if (isMenu) {
                setPadding(60, 0, 0, 0);
            }
			else {
                setPadding(padding_left, 0, 0, 0);
            }
		}
	}

	private int resolveResId(Context context,String attrValue) {
		int id = 0;
		if(attrValue.startsWith("@")) {
			StringBuilder sb = new StringBuilder();
			sb.append(context.getPackageName()).append(":")
				.append(attrValue.substring(1));
			id = this.getResources().getIdentifier(sb.toString(), null, null);
		}
		return id;
	}

	protected void initAttributes(Context context, AttributeSet attrs) {
		int numAttrs = attrs.getAttributeCount();
		for(int i = 0 ; i < numAttrs ; i++) {
			String attr = attrs.getAttributeName(i);
			if("icon".equals(attr)) {
				iconResId = resolveResId(context, attrs.getAttributeValue(i));
				iconFbResId = resolveResId(context, attrs.getAttributeValue(i) + "_feedback");
			} else if("menu".equals(attr)) {
				isMenu = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
			}
		}
	}

	/**
	 * Adds up the per-character widths of each line and keeps the largest total; lines of 40 and
	 * 65 px give 65, and empty text gives 0.
	 */
	private float getTextWidth() {
		// 줄바꿈을 고려한 가장 긴 줄의 길이 계산
		String text = this.getText().toString();
		StringTokenizer st = new StringTokenizer(text, "\n");
		float val = 0;
		while(st.hasMoreTokens()) {
			String tmp = st.nextToken();
			float[] f = new float[tmp.length()];
			getPaint().getTextWidths(tmp, f);
			float tmpWidth = 0;
			for(int i = 0 ; i < f.length ; i++) {
				tmpWidth += f[i];
			}
			if(tmpWidth > val) {
				val = tmpWidth;
			}
		}

		return val;
	}

	private Drawable getIconDrawable() {
		// Without a feedback icon, the normal icon is used even while pressed.
		if(iconFbResId != 0) {
			return getResources().getDrawable((pressed && isClickable() ? iconFbResId : iconResId));
		} else {
			return getResources().getDrawable(iconResId);
		}
	}

	/**
	 * Buttons with left gravity put the icon at x 7. Others center the icon, a 20 px gap and the
	 * text together: width 200, icon 30 and text 90 give (200 - 140) / 2 = 30.
	 */
	private int getIconX(Drawable d, float width) {
		int x = 7;
		if((this.getGravity() & Gravity.LEFT) != Gravity.LEFT) {
			x = (int)(this.getWidth() - (d.getMinimumWidth() + 20 + width)) / 2;
		}
		return x;
	}

	/**
	 * Left gravity gives the icon width plus 14. Other gravities give half of the icon width plus
	 * 20, so a 30 px icon gives 25.
	 */
	private int getIconPadding(Drawable d) {
		if((this.getGravity() & Gravity.LEFT) == Gravity.LEFT) {
			return d.getMinimumWidth() + 14;
		} else {
			return (d.getMinimumWidth() + 20) / 2;
		}
	}

	protected void onDraw(Canvas canvas) {
		if(iconResId > 0) {	// 아이콘이 있으면 아이콘과 텍스트를 함께 가운데 정렬하여 그린다.
			float width = getTextWidth();
			Drawable d = getIconDrawable();
			int w = d.getMinimumWidth();
			int x = getIconX(d, width);
			int padding_left = getIconPadding(d);
			d.setBounds(x, (this.getHeight() - d.getMinimumHeight()) / 2, w + x, (this.getHeight() + d.getMinimumHeight()) / 2);
			d.draw(canvas);
			// Menu buttons pad by a seventh of their width, for example 70 px on a 490 px button.
			if (isMenu) {
                setPadding(this.getWidth() / 7, 0, 0, 0);
            }
			else {
                setPadding(padding_left, 0, 0, 0);
            }
			super.onDraw(canvas);
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
    	// Press state only decides which icon is drawn; Button still handles the event as usual.
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
    		pressed = true;
    		invalidate();
    	} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
    		pressed = false;
    		invalidate();
    	}
    	return super.onTouchEvent(event);
	}

}
