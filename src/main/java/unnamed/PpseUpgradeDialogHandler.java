/*
 * Shows the fragment's shared dialog with the title, message and button text taken from the
 * message's data bundle, and ties the button to actionHandler. Each message reconfigures the same
 * dialog, and show is called only when it is not visible, so repeated messages update the text in
 * place.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.rcm.android.util.Log;

public class PpseUpgradeDialogHandler extends Handler {

	final MocaPayFragment fragment;

	public PpseUpgradeDialogHandler(MocaPayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Field initialisers run before the constructor body, so fragment is still null when this
	 * handler is created with this.
	 */
	Handler actionHandler = new PayWebLoadHandler(this);

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Bundle.getString returns null for an absent key, so a missing entry leaves that dialog
		// text null.
		String title = msg.getData().getString("TITLE");
		String message = msg.getData().getString("MESSAGE");
		String btnText = msg.getData().getString("BUTTON_TEXT");

		Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]title : " + msg.getData().getString("TITLE"));
		Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]message : " + msg.getData().getString("MESSAGE"));
		Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]btn txt : " + msg.getData().getString("BUTTON_TEXT"));

		MocaPayFragment.getMocaDialog(fragment).setMessage(message);
		MocaPayFragment.getMocaDialog(fragment).setTitle(title);
		MocaPayFragment.getMocaDialog(fragment).setActionButton(btnText, actionHandler);

		if (!MocaPayFragment.getMocaDialog(fragment).isShow()) {
			MocaPayFragment.getMocaDialog(fragment).show();
		}
	}
}
