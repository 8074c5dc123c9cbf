/*
 * Handler.Callback that sends a new empty message to the fragment's reload handler for every
 * message it receives. It returns false, so the owning Handler still runs its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;

public class MessageRelayCallback implements Handler.Callback {
	final CardMemberShipFragment fragment;

	public MessageRelayCallback(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		CardMemberShipFragment.getReloadHandler(this.fragment).obtainMessage().sendToTarget();
		return false;
	}
}
