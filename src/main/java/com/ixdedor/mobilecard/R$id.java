/*
 * Holds the generated view ID constant named webview for lookups.
 */
package com.ixdedor.mobilecard;

public final class R$id {
	public static final int webview = 2131492936;
}
