/*
 * Handler that answers each message it gets by sending empty message 999 to the client's
 * messageHandler, ignoring the message's contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.base.MocaWebViewClient;

public class RefreshHandler extends Handler {
	final MocaWebViewClient this_;
		public RefreshHandler(MocaWebViewClient aThis) {
			this_ = aThis;
		}

		@Override
		public void handleMessage(Message msg) {
			this_.messageHandler.sendEmptyMessage(999);
		}
	}
