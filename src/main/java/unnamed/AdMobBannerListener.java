/*
 * Turns AdMob banner AdListener callbacks into calls on a MediationBannerListener, passing the
 * stored adapter with each event. A load maps to onReceivedAd, and a failure maps to
 * onFailedToReceiveAd, with its int code first passed through bg.h. Opening the ad is reported as
 * a click followed by onPresentScreen, in that order, and closing maps to onDismissScreen.
 */
package unnamed;

import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;

public final class AdMobBannerListener extends AdListener {
	/**
	 * The adapter passed along with every forwarded event.
	 */
	private final AdMobAdapter adapter;

	/**
	 * A listener used to forward events from AdMob's callbacks to the Mediation
	 * SDK.
	 */
	private final MediationBannerListener listener;

	public AdMobBannerListener(final AdMobAdapter adapter, final MediationBannerListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onAdClosed() {
		this.listener.onDismissScreen(this.adapter);
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		this.listener.onFailedToReceiveAd(this.adapter, com.google.android.gms.internal.bg.h(errorCode));
	}

	@Override
	public void onAdLeftApplication() {
		this.listener.onLeaveApplication(this.adapter);
	}

	@Override
	public void onAdLoaded() {
		this.listener.onReceivedAd(this.adapter);
	}

	@Override
	public void onAdOpened() {
		this.listener.onClick(this.adapter);
		this.listener.onPresentScreen(this.adapter);
	}
}
