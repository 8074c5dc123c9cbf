/*
 * Holds generated dimension resource ID constants for the app's layouts.
 */
package com.ixdedor.mobilecard;

public final class R$dimen {
	public static final int activity_horizontal_margin = 2131361792;
	public static final int activity_vertical_margin = 2131361793;
}
