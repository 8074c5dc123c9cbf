package com.nortadex.echosdk;

import android.graphics.Point;
import android.view.Display;

/**
 * 화면 크기 조회
 */
class SupportCompatibilityUtil {
	static int getDisplayWidth(Display display) {
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	static int getDisplayHeight(Display display) {
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}
}
