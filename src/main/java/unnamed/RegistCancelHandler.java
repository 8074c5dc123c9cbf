/*
 * Cancel callback for the register confirmation dialog; it ignores every message, so cancelling
 * changes nothing further.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RegistCancelHandler extends Handler {
	
	final MyBcClickListener owner;
	
	
	RegistCancelHandler(MyBcClickListener owner) {
		super();
		this.owner = owner;
	}

	
	@Override
	public void handleMessage(Message mesg) {
	}
}
