package unnamed;

import android.content.Context;

import com.telriza.nstracker.android.NSTracker;

import java.lang.ref.WeakReference;

/**
 * NSTracker 의 구매 이벤트 요청
 */
public class PurchaseEventTask implements Runnable {
	final NSTracker tracker;
	private final String product;
	private final double price;
	private final String currency;

	public PurchaseEventTask(NSTracker tracker, String product, double price, String currency) {
		this.tracker = tracker;
		this.product = product;
		this.price = price;
		this.currency = currency;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		NSTracker.recordAdvertisingIdAttempt(tracker, 0);
		WeakReference<Context> contextRef = NSTracker.getContextRef(tracker);
		tracker.getTrackManager().trackPurchaseEvent(contextRef, NSTracker.getAppKey(tracker),
				NSTracker.getDeviceUdid(tracker), product, price, currency);
	}
}
