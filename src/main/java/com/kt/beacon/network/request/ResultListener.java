/*
 * Callback receiving a request's result code and the request itself, with a Context.
 */
package com.kt.beacon.network.request;

import android.content.Context;

public interface ResultListener {
	void onResult2(Context context, int resultCode, BaseRequest request);
}
