/*
 * Declares the callback that receives either an HTTP response string or a Volley error.
 */
package com.kt.android.showtouch.manager;

import com.android.volley.VolleyError;

public class MocaInterface {

public interface ClipHttpResponseListener {
    void onClipHttpResponseListener(String response, VolleyError error);
}
}
