/*
 * Stand-in for ksoap2's SoapFault (org.ksoap2, not served): a soap:Fault reply.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
	}
}
