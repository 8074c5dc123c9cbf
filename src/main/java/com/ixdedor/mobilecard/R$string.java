/*
 * Holds generated string resource ID constants; Android resolves each to its text through the
 * Resources lookup at runtime.
 */
package com.ixdedor.mobilecard;

public final class R$string {
	public static final int action_settings = 2131230748;
	public static final int aiddescription = 2131230756;
	public static final int app_name = 2131230746;
	public static final int hello_world = 2131230747;
	public static final int servicedesc = 2131230757;
}
