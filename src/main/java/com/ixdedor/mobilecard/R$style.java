/*
 * Holds generated style resource ID constants for the app's themes.
 */
package com.ixdedor.mobilecard;

public final class R$style {
	public static final int AppBaseTheme = 2131427328;
	public static final int AppTheme = 2131427329;
}
