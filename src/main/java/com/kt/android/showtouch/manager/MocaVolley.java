/*
 * Holds one process-wide Volley request queue and image loader behind static accessors, built once
 * by init from a Context. Both getters throw IllegalStateException until init has run, so init
 * must be called before any request or image load uses them.
 */
package com.kt.android.showtouch.manager;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BitmapLruCache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class MocaVolley {

    private static RequestQueue requestQueue = null;
    private static ImageLoader imageLoader;

    /**
     * Set only after both objects are built, so later init calls do nothing and only the first
     * call's Context is used.
     */
    private static boolean initialized = false;

    private MocaVolley() {
    }

    public static void init(Context context) {
        if (!initialized) {
            requestQueue = Volley.newRequestQueue(context);

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            int memoryClass = am.getMemoryClass();

            // Use 1/8th of the available memory for this memory cache.
            int cacheSize = 1024 * 1024 * memoryClass / 8;

            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(cacheSize));

            initialized = true;
        }
    }

    public static RequestQueue getRequestQueue() {
        if (!initialized) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        else {
            return requestQueue;
        }
    }

    public static ImageLoader getImageLoader() {
        if (!initialized) {
            throw new IllegalStateException("ImageLoader not initialized");
        }
        else {
            return imageLoader;
        }
    }

}
