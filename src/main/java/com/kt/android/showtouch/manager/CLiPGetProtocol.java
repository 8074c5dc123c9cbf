/*
 * Sends HTTP GET requests through a shared Volley queue and hands each string response or error to
 * a single listener. A progress dialog can be shown while a request is in flight. Each request
 * uses this instance as both its success and its error callback, so all results come back through
 * onResponse or onErrorResponse.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.util.DialogUtil;

import java.util.ArrayList;

public class CLiPGetProtocol implements Response.ErrorListener, Response.Listener<String> {
	
	private RequestQueue requestQueue = null;
	private Context context = null;
	private MocaInterface.ClipHttpResponseListener listener = null;
	private boolean showProgress = false;
	
	public CLiPGetProtocol(Context context, boolean showProgress, MocaInterface.ClipHttpResponseListener listener) {
		
		this.context = context;
		this.listener = listener;
		
		// All instances share one request queue over an SSL client stack on port 443.
		this.requestQueue = MocaVolleyManager.getSslQueue(context);
		
		this.showProgress = showProgress;
		
	}
	
	public void get(String url) {
		// The dialog opens before the request is queued and is closed in onResponse or
		// onErrorResponse, so each open is paired with one close.
		if(this.showProgress) DialogUtil.openProgress(this.context);
		StringRequest getRequest = new StringRequest(url, this, this);
		this.requestQueue.add(getRequest);
	}
	
	public void get(String url, ArrayList<CLiPRequestParams> list) {
		if(this.showProgress) DialogUtil.openProgress(this.context);
		// The query is built by hand. Params (a,1),(b,2) give url?a=1&b=2&, and an empty list
		// gives url?. Keys and values are inserted exactly as given.
		url = url + "?";
		for(CLiPRequestParams params : list) {
			url += String.format("%s=%s&", params.key, params.value);
		}
		StringRequest getRequest = new StringRequest(url, this, this);
		this.requestQueue.add(getRequest);
	}
	
	@Override
	public void onResponse(String response) {		
		if(this.showProgress) DialogUtil.closeProgress();
		if(this.listener != null) {
			// Success reports the response with a null error, and failure reports a null response
			// with the error.
			this.listener.onClipHttpResponseListener(response, null);
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if(this.showProgress) DialogUtil.closeProgress();
		if(this.listener != null) {
			this.listener.onClipHttpResponseListener(null, error);
		}
	}
	
}
