/*
 * Handler that only reacts to message what 0, by calling FragmentSelected(1, false) on the card
 * fragment. Any other code is dropped.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardFragment;

public class FragmentSelectHandler extends android.os.Handler {
	final CardFragment fragment;

	public FragmentSelectHandler(CardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				this.fragment.FragmentSelected(1, false);
				break;
		}
	}
}
