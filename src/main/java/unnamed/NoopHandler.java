/*
 * Handler passed to the card registration confirm dialog alongside GroupDetailRegisterCardHandler;
 * it ignores every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class NoopHandler extends Handler {
	final ItemClickListener parent;
	NoopHandler(final ItemClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void handleMessage(Message msg) {
	}
}
