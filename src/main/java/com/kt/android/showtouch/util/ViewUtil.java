package com.kt.android.showtouch.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 뷰 관련 헬퍼.
 */
public class ViewUtil
{
	/** API 16 이상은 setBackground, 그 아래는 setBackgroundDrawable */
	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
