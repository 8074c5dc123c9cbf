/*
 * Stand-in for SlidingMenu's CanvasTransformerBuilder (com.jeremyfeinstein.slidingmenu, not served
 * by any registry; own small code). Only what the app's unnamed/*CanvasTransformer helpers call:
 * a(builder), the chain built so far, which each helper applies before its own step. A new
 * builder's chain leaves the canvas as it is.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public class CanvasTransformerBuilder {

	private final SlidingMenu.CanvasTransformer trans = new SlidingMenu.CanvasTransformer() {
		@Override
		public void transformCanvas(Canvas canvas, float percentOpen) {
		}
	};

	public static SlidingMenu.CanvasTransformer a(CanvasTransformerBuilder builder) {
		return builder.trans;
	}
}
