/*
 * Runnable that sends empty message 777 to the client's messageHandler.
 */
package unnamed;

import com.kt.android.showtouch.base.MocaWebViewClient;

public class EmptyMessageTask implements Runnable {
	final MocaWebViewClient this_;
		public EmptyMessageTask(MocaWebViewClient aThis) {
			this_ = aThis;
		}

		@Override
		public void run() {
			this_.messageHandler.sendEmptyMessage(777);
		}
	}
