/*
 * Posts button statistics to a fixed URL through one shared Volley queue; initialize must run
 * before send, since send adds to the static requestQueue that initialize creates.
 */
package com.kt.android.showtouch.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rcm.android.util.Log;

import unnamed.ErrorResponseLogger;
import unnamed.BackOfficeResponseLogListener;
import unnamed.ParamStringRequest;

public class BackOffice
{
    public static final String TAG = BackOffice.class.getSimpleName();

    private static RequestQueue requestQueue;
    
    private static String urlFormat = "https://statapi.example/stat/log/clipapp/btn/%s%s";

    public static void initialize(Context context)
    {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static void send(String code, String memo)
    {
        Log.d(TAG, "BackOffice send call : " + code + memo);
        
        // The second %s is filled with an empty string, so the code becomes the last path segment;
        // code "A01" gives a URL ending in /btn/A01.
        String url = String.format(urlFormat, code, "");

        Log.d(TAG, "[send] url : " + url);

        StringRequest request = new ParamStringRequest(Request.Method.POST, url, new BackOfficeResponseLogListener(), new ErrorResponseLogger(), memo);
        
        // Ten second initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        
        requestQueue.add(request);
    }
}
