/*
 * Stand-in for the legacy AdMob MediationInterstitialListener (com.google.ads.mediation, not
 * served by any registry; an ad service is not rebuilt): interstitial events reported by an
 * adapter.
 */
package com.google.ads.mediation;

import com.google.ads.AdRequest;
import com.google.ads.mediation.admob.AdMobAdapter;

public interface MediationInterstitialListener {

	void onDismissScreen(AdMobAdapter adapter);

	void onFailedToReceiveAd(AdMobAdapter adapter, AdRequest.ErrorCode error);

	void onLeaveApplication(AdMobAdapter adapter);

	void onPresentScreen(AdMobAdapter adapter);

	void onReceivedAd(AdMobAdapter adapter);
}
