/*
 * Callback for a stamp result: completion gets the request parameters, and failure gets none.
 */
package com.kt.android.showtouch.view;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public interface ClipStampView$OnStampListener {
    public void onStampComplate(ArrayList<NameValuePair> listParams);

    public void onStampFail();
}
