/*
 * Stand-in for the legacy AdMob AdRequest (com.google.ads, not served by any registry; an ad
 * service is not rebuilt): only its ErrorCode, which the mediation listeners report.
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
