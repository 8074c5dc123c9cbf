/*
 * Stand-in for ksoap2's HttpResponseException (org.ksoap2, not served): an HTTP status other
 * than 200 without a SOAP fault.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

	public HttpResponseException(String detailMessage, int statusCode) {
		super(detailMessage);
	}
}
