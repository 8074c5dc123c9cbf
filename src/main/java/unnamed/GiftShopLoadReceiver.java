/*
 * When a gift shop load broadcast arrives, the pending gift show URL stored on Loading2 is loaded
 * into the gift shop fragment's web view, the payment is marked complete, and the URL is cleared.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.rcm.android.util.Log;

public class GiftShopLoadReceiver extends BroadcastReceiver{
	//giftishopLoadCompleteReceiver 구현부
	final Loading2 loading;

	public GiftShopLoadReceiver( Loading2 loadingParam  ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[giftishopLoadCompleteReceiver][onReceive]" );
		// Returns without touching the fragment when the gift show URL is null or empty.
		if ( Loading2.getGiftishowUrl( loading ) == null || Loading2.getGiftishowUrl( loading ).length() <= 0)
			return;
		MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.loadUrl( Loading2.getGiftishowUrl( loading ) );
		MocaMainGiftiShopFragment.newInstance().isPayComplate = true;
		// Once the URL is cleared, a repeated broadcast returns early instead of loading the same
		// page a second time.
		Loading2.setGiftishowUrl( loading, null );
	}
}
