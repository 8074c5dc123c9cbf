/*
 * Holds generated drawable resource ID constants for the app's images.
 */
package com.ixdedor.mobilecard;

public final class R$drawable {
	public static final int bc_card = 2130837657;
	public static final int ic_launcher = 2130838078;
	public static final int kt_clippay_hce_1 = 2130838255;
}
