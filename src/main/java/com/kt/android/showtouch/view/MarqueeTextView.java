package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 포커스가 없어도 흐르는(marquee) 한 줄 TextView. TextView 는 포커스를 가진 뷰만 흐르게 하므로
 * 항상 포커스를 가진 것으로 답한다.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
