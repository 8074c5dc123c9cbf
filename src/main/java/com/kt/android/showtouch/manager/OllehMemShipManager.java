/*
 * Builds the form parameters for the membership point API and sends them to the wapp host plus
 * apiPath as a Volley POST. parseApiParam shows a progress dialog, refreshes the shared
 * MocaConstants, appends memb_id and cust_id to the params list, and then calls sendData. sendData
 * picks a request queue and enqueues an OllehMemShipRequest built with this manager and the
 * caller's listener. The static accessors let code that holds a manager reference read the params
 * list and read or replace the membership bean. parseApiParam only appends to params; clearParams
 * is the only method that empties it.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.kt.android.showtouch.new_bean.OllehMemShipBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicNameValuePair;

import unnamed.OllehMemShipErrorListener;
import unnamed.OllehMemShipRequest;
import unnamed.OllehMemShipResponseListener;

public class OllehMemShipManager {

	private final static String TAG = OllehMemShipManager.class.getSimpleName();
	private static OllehMemShipManager instance;
	/**
	 * Written only through setMemShipBean and read through getMemShipBean; it stays null until it
	 * is set.
	 */
	private OllehMemShipBean memShipBean;
	private final String apiPath = "/app_nw/mlist_point.php";
	/**
	 * Request parameters kept between calls; the constructor creates the list empty.
	 */
	private List<NameValuePair> params;
	/**
	 * Static and refreshed by both getInstance and parseApiParam, so every manager shares the
	 * MocaConstants of the latest context.
	 */
	private static MocaConstants g;
	private Context context;

	public OllehMemShipManager(Context context) {
		this.context = context;
		params = new ArrayList<NameValuePair>();
	}

	/**
	 * Creates the instance only once. Every call then swaps in the given context and refreshes g,
	 * so dialogs and requests use the newest context.
	 */
	public static OllehMemShipManager getInstance(Context context) {
		if (instance == null) {
			instance = new OllehMemShipManager(context);
		}
		instance.context = context;
		g = MocaConstants.getInstance(context);
		return instance;
	}

	public void clearParams() {
		params.clear();
	}

	private void addParam(String key, String paramsString) {
		params.add(new BasicNameValuePair(key, paramsString));
	}

	public void parseApiParam(OllehMemShipListener listener) {
		DialogUtil.openProgress(context);

		g = MocaConstants.getInstance(context);

		Log.d(TAG, "parseApiParam [/app_nw/mlist_point.php]");
		
		addParam("memb_id", "olleh");
		// The condition reduces to CUST_ID not being "NEW". A null or any other id goes to the
		// encrypted branch, and only the literal "NEW" is sent unencrypted.
		if ((g.CUST_ID == null) || ((g.CUST_ID != null) && !g.CUST_ID.equals("NEW"))) {
		// For user_type "G" the encrypted id and the phone number are joined by a pipe: encrypted
		// id X and phone P give "X|P". Any other user type sends the encrypted id alone.
		if( MocaSharedPreference.getInstance(context).getPrefString("user_type").equals("G") ){
				addParam("cust_id", AES256Cipher.getAesMsg(g.CUST_ID) +"|"+ g.PHONE_NO);
				Log.d("hbc", "type : G, Param : " + AES256Cipher.getAesMsg(g.CUST_ID)+"|"+ g.PHONE_NO);
		}else{
		addParam("cust_id", AES256Cipher.getAesMsg(g.CUST_ID));
		Log.d("hbc", "type : U, Param : " + AES256Cipher.getAesMsg(g.CUST_ID));
		}
		} else {
			addParam("cust_id", g.CUST_ID);
		}

		sendData(listener);
	}

	private void sendData(final OllehMemShipListener listener) {
		Log.d(TAG, "[sendData]");
		
        RequestQueue queue = null;
        try{
	        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
	        MocaVolleyInstance.MySSLSocketFactory sf = new MocaVolleyInstance.MySSLSocketFactory(keyStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
	
	        // call api
	        if (Log.MODE == 1) {
	            // Log.MODE 1 selects the SSL queue from MocaVolleyManager; any other mode
	            // initializes MocaVolley and uses its shared queue.
	            queue = MocaVolleyManager.getSslQueue(context);
	        } else {
	            MocaVolley.init(context);
	            queue = MocaVolley.getRequestQueue();
	        }
	        OllehMemShipRequest request = new OllehMemShipRequest(
	        		this, 
					Request.Method.POST,
	        		MocaNetworkConstants.WAPP_HOST_HTTP_NEW + apiPath,
	        		new OllehMemShipResponseListener(this, listener),
	        		new OllehMemShipErrorListener(this)
	        );
	
	        // Uses a 30-second timeout, zero retries and a backoff multiplier of 1.0, so a slow or
	        // failed call goes to the error listener once and is not resent.
	        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
	        // Adding request to request queue
	        queue.add(request);
		} catch (Exception e) {
			// If building or enqueueing the request throws, this closes the progress dialog opened
			// in parseApiParam, and the listener is never called.
			Log.e(TAG, "[sendData] Exception " + e);
			DialogUtil.closeProgress();
		}
	}

	public static OllehMemShipBean getMemShipBean(OllehMemShipManager m) {
		return m.memShipBean;
	}

	public static void setMemShipBean(OllehMemShipManager m, OllehMemShipBean memShipBean) {
		m.memShipBean = memShipBean;
	}

	public static String getTag() {
		return TAG;
	}

	public static MocaConstants getMocaConstants() {
		return g;
	}
	
	public static List<NameValuePair> getParams(OllehMemShipManager m) {
		return m.params;
	}


/**
 * Callback passed through sendData to the response listener; it receives an OllehMemShipBean.
 */
public interface OllehMemShipListener {
	public void onOllehMemShip(OllehMemShipBean memShipBean);
}
}
