package com.kt.android.showtouch.manager;

import com.android.volley.VolleyError;

public interface MocaInterface$ClipHttpResponseListener {
    /**
     * Takes the response body and the Volley error from one HTTP request.
     */
    void onClipHttpResponseListener(String response, VolleyError error);
}
