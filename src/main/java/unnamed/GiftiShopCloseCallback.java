/*
 * Handler callback that closes the shared progress dialog whenever a message arrives, whatever the
 * message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class GiftiShopCloseCallback implements Handler.Callback {

	final MocaGiftiShopFragment fragment;

	public GiftiShopCloseCallback(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public boolean handleMessage(Message msg) {

		DialogUtil.closeProgress();
		// Returning false lets the Handler still run its own handleMessage after this callback.
		return false;
	}
}
