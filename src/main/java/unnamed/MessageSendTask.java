/*
 * Runnable that wraps the given string as obj of a pooled Message with what 2 and sends it to the
 * client's messageHandler.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.base.MocaWebViewClient;

public class MessageSendTask implements Runnable {
	final MocaWebViewClient this_;
	private final String in;
		public MessageSendTask(MocaWebViewClient aThis, String aIn) {
			this_ = aThis;
			in = aIn;
		}

		@Override
		public void run() {
			Message message = Message.obtain();
			message.what = 2;
			message.obj = in;
			this_.messageHandler.sendMessage(message);
		}
	}
