/*
 * Handler holding a MocaGiftiShopFragment; handleMessage passes each message straight to the base
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;

public class GiftiShopMessageHandler extends Handler {

	final MocaGiftiShopFragment fragment;

	public GiftiShopMessageHandler(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
	}
}
