package unnamed;

import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;

/**
 * Maps interstitial ad events to mediation callbacks, always passing the same adapter.
 */
public final class AdMobInterstitialListener extends AdListener {
	/**
	 * The adapter passed along with every forwarded event.
	 */
	private final AdMobAdapter adapter;

	/**
	 * A listener used to forward ad events from AdMob's SDK to the Mediation
	 * SDK.
	 */
	private final MediationInterstitialListener listener;

	public AdMobInterstitialListener(final AdMobAdapter adapter, final MediationInterstitialListener listener) {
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

	/**
	 * Unlike the banner, opening an interstitial reports no click, only a presented screen.
	 */
	@Override
	public void onAdOpened() {
		this.listener.onPresentScreen(this.adapter);
	}
}
