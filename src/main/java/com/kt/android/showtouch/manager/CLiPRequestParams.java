/*
 * Holds one key/value pair, which CLiPGetProtocol appends to a GET URL as key=value&.
 */
package com.kt.android.showtouch.manager;

public class CLiPRequestParams {
	
	public String key = null;
	public String value = null;
	
	public CLiPRequestParams() {
		
	}
	
	public CLiPRequestParams(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
