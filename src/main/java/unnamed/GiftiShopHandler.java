/*
 * Handler built for a MocaGiftiShopFragment; messages get the base Handler's default handling, and
 * the fragment is only stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;

public class GiftiShopHandler extends Handler {

	final MocaGiftiShopFragment fragment;

	public GiftiShopHandler(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
	}
}
