/*
 * Holds the shared state of one network request: URL, body, headers, parser, listener, result and
 * context. Subclass constructors fill in the URL, headers and parser, and the getters expose them.
 * parseResponse then runs the parser on the response stream and stores its output with setResult.
 * Finally it posts a success, failure or exception task to the given Handler.
 */
package com.kt.beacon.network.request;

import android.content.Context;
import android.os.Handler;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.BaseParser;
import com.kt.beacon.preference.InfoPreference;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import unnamed.NetworkExceptionTask;
import unnamed.NetworkFailureTask;
import unnamed.NetworkSuccessTask;

public abstract class BaseRequest {
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAILURE = 1;
	public static final int STATUS_ERROR = 2;

	/**
	 * Adds nothing to the top-level ResultListener, but the listener field and its accessors use
	 * this nested type, so only its implementers can be set.
	 */
	public interface ResultListener extends com.kt.beacon.network.request.ResultListener {
	}

	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	private String url;
	/**
	 * Starts empty rather than null, so getBody returns an empty string until setBody is called.
	 */
	private String body = "";
	private ArrayList<KeyValue> headers = new ArrayList<KeyValue>();

	private BaseParser parser;
	private ResultListener listener;

	private Object result;
	private Context context;

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
	
	/**
	 * Returns POST for every request that does not override this method.
	 */
	public String getMethod() {
		return METHOD_POST;
	}
	
	public String getEncoding() {
		return "UTF-8";
	}

	public String getUrlString() {
		return url;
	}
	
	/**
	 * On a malformed string the stack trace is printed and null is returned, so callers must
	 * handle a null URL.
	 */
	public URL getUrl() {
		URL url = null;
		try {
			url = new URL(getUrlString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * 설정 "kt.beacon.host" (예: http://127.0.0.1:8093) 가 있으면 비콘 서버 주소를 그 주소로 바꾼다.
	 */
	public void setUrl(String url) {
		String host = System.getProperty("kt.beacon.host");
		this.url = (host == null || host.length() == 0) ? url : url.replaceFirst("^https?://[^/?]+", host);
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ArrayList<KeyValue> getHeaders() {
		return headers;
	}

	public void setHeaders(ArrayList<KeyValue> headers) {
		this.headers = headers;
	}

	/**
	 * Empties the current list in place; setHeaders instead swaps in a new list reference.
	 */
	public void clearHeaders() {
		this.headers.clear();
	}

	public BaseParser getParser() {
		return parser;
	}
	
	public void setParser(BaseParser parser) {
		this.parser = parser;
	}
	
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public ResultListener getListener() {
		return listener;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * The connect and read timeouts both come from the same stored network timeout.
	 */
	public int getConnectTimeout(Context context) {
		return InfoPreference.getNetworkTimeout(context);
	}
	
	public int getReadTimeout(Context context) {
		return InfoPreference.getNetworkTimeout(context);
	}
	
	// Parses the response and posts the outcome to the handler's thread
	public void parseResponse(Context context, InputStream is, Handler handler){
		// A null stream skips parsing and posts the exception task.
		if(is != null){
			try {
				parser.parse(is);
				// The result is stored before the success task is posted, so that task can read it
				// through getResult.
				setResult(parser.getResult());
				
				handler.post(new NetworkSuccessTask(this, context));
			} catch (Exception e){
				handler.post(new NetworkFailureTask(this, context));
				e.printStackTrace();
			}
		}else{
			handler.post(new NetworkExceptionTask(this, context));
		}
	}	
}
