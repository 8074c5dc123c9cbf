/*
 * Stand-in for ksoap2's HttpTransportSE (org.ksoap2, not served): posts the envelope's request
 * object as a SOAP 1.1 message over HttpURLConnection and reads the reply's Body back into it.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class HttpTransportSE {

	private final Proxy proxy;
	private final String url;
	private int timeout = 20000;

	public HttpTransportSE(Proxy proxy, String url) {
		this.proxy = proxy;
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws HttpResponseException, IOException, XmlPullParserException {
		byte[] request = createRequestData(envelope);
		HttpURLConnection conn = (HttpURLConnection) (proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream os = conn.getOutputStream();
		os.write(request);
		os.close();
		int status = conn.getResponseCode();
		InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		byte[] reply = is == null ? new byte[0] : readAll(is);
		conn.disconnect();
		if (status != 200 && (status != 500 || reply.length == 0)) {
			throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
		}
		parseResponse(envelope, reply);
	}

	private static byte[] createRequestData(SoapEnvelope envelope) {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>");
		sb.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			Object value = request.getProperty(i);
			String name = request.getPropertyName(i);
			sb.append('<').append(name).append('>').append(escape(value == null ? "" : value.toString())).append("</").append(name).append('>');
		}
		sb.append("</").append(request.getName()).append('>');
		sb.append("</soap:Body></soap:Envelope>");
		try {
			return sb.toString().getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads the Body's first element: a Fault, or a response element whose children become properties. */
	private static void parseResponse(SoapEnvelope envelope, byte[] reply) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new ByteArrayInputStream(reply), "UTF-8");
		int depth = -1;
		SoapObject result = null;
		String faultcode = null;
		String faultstring = null;
		boolean fault = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (depth == -1) {
				if (parser.getName().equals("Body") && SoapEnvelope.ENV.equals(parser.getNamespace())) {
					depth = parser.getDepth();
				}
			} else if (parser.getDepth() == depth + 1) {
				fault = parser.getName().equals("Fault");
				result = new SoapObject(parser.getNamespace(), parser.getName());
			} else if (parser.getDepth() == depth + 2 && result != null) {
				String name = parser.getName();
				String text = parser.nextText();
				if (fault && name.equals("faultcode")) faultcode = text;
				else if (fault && name.equals("faultstring")) faultstring = text;
				else result.addProperty(name, text);
			}
		}
		envelope.bodyIn = fault ? new SoapFault(faultcode, faultstring) : result;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;) {
			bos.write(buf, 0, n);
		}
		is.close();
		return bos.toByteArray();
	}
}
