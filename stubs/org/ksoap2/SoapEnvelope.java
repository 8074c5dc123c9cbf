/*
 * Stand-in for ksoap2 (org.ksoap2, not served by any registry): the SOAP 1.1 envelope that the
 * receipt library's calls fill and that HttpTransportSE sends. Only the members the callers use.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The request object sent in the Body. */
	public Object bodyOut;
	/** The Body's first element of the reply (response element or SoapFault). */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
