/*
 * Stand-in for the Google Mobile Ads internal helper com.google.android.gms.internal.bg (not served
 * by any registry; the name is the one the mediation listeners call): h() turns a Mobile Ads error
 * code (0 internal error, 1 invalid request, 2 network error, 3 no fill) into the legacy ErrorCode.
 */
package com.google.android.gms.internal;

import com.google.ads.AdRequest;

public final class bg {

	private bg() {
	}

	public static AdRequest.ErrorCode h(int errorCode) {
		switch (errorCode) {
			case 1:
				return AdRequest.ErrorCode.INVALID_REQUEST;
			case 2:
				return AdRequest.ErrorCode.NETWORK_ERROR;
			case 3:
				return AdRequest.ErrorCode.NO_FILL;
			default:
				return AdRequest.ErrorCode.INTERNAL_ERROR;
		}
	}
}
