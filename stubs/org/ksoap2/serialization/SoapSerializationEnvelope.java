/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2, not served): holds the request
 * object and hands back the result value of the reply.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Parameters are written in the method's namespace, as ASP.NET services expect. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The text of the first child of the response element (the XxxResult value), "anyType{}" when
	 * it is empty, or null when no reply has been read.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (bodyIn instanceof SoapObject) {
			SoapObject response = (SoapObject) bodyIn;
			if (response.getPropertyCount() == 0) {
				return null;
			}
			Object value = response.getProperty(0);
			return value == null || value.toString().equals("") ? "anyType{}" : value;
		}
		return null;
	}
}
