/*
 * Holds generated layout resource ID constants used when inflating screens.
 */
package com.ixdedor.mobilecard;

public final class R$layout {
	public static final int bc_webview = 2130903071;
	public static final int bc_webview_fragment = 2130903072;
	public static final int nfc_reader_main = 2130903402;
}
