/*
 * Holds the generated resource ID of the apduservice XML file.
 */
package com.ixdedor.mobilecard;

public final class R$xml {
	public static final int apduservice = 2131034112;
}
