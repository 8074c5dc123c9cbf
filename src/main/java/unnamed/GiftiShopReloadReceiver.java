/*
 * Broadcast receiver that reloads a MocaGiftiShopFragment on any intent it gets, without checking
 * the intent's action or extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.rcm.android.util.Log;

public class GiftiShopReloadReceiver extends BroadcastReceiver {

	final MocaGiftiShopFragment fragment;

	public GiftiShopReloadReceiver(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("MocaWebFragment", "reloadReceiver");
		// Re-reads the fragment's arguments before reloadContent runs on the next line.
		fragment.loadArgments();
		MocaGiftiShopFragment.reloadContent(fragment);
	}

}
