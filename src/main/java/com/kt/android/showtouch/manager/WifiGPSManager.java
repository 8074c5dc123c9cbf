/*
 * Keeps one shared manager that queues a Volley request for a delay setting and returns the delay
 * saved in default shared preferences under WIFI_DELAY. getInstance creates the instance and sets
 * the static queue that getDelayTime uses.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import unnamed.WifiGpsConfigListener;
import unnamed.WifiGpsErrorListener;

public class WifiGPSManager {

    private static final String TAG = WifiGPSManager.class.getSimpleName();
    private static final String CONFIG_URL = "https://app.wallet-service.example/nw_app/config/delay";

    private static WifiGPSManager instance;
    private static RequestQueue requestQueue;
    private Context context;


    /**
     * The first call fixes the instance's context. requestQueue is the app's shared queue
     * (MocaVolley).
     */
    public static WifiGPSManager getInstance(Context activity){

        if(instance == null){
            instance = new WifiGPSManager(activity);
        }
        // Runs on every call, so the static queue is refreshed even when the instance already
        // exists.
        MocaVolley.init(activity);
        requestQueue = MocaVolley.getRequestQueue();

        return instance;
    }

    /**
     * Does not set requestQueue, so getDelayTime needs getInstance to have been called first.
     */
    public WifiGPSManager(Context activity){
        context = activity;
    }

    public long getDelayTime() {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                CONFIG_URL,
                null,
                new WifiGpsConfigListener(this) ,
                new WifiGpsErrorListener(this));

        // The request is only queued, and the method returns without waiting for it. A stored
        // value that is not a number makes parseLong throw.
        requestQueue.add(jsonObjectRequest);
        // 응답 전에는 지난번에 저장된 값(없으면 120)을 돌려준다.
        return Long.parseLong(PreferenceManager.getDefaultSharedPreferences(context).getString("WIFI_DELAY", "120"));
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(WifiGPSManager manager) {
        return manager.context;
    }

}
