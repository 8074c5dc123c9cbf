/*
 * Handler given as the confirm action of the clip login prompt; it opens MocaActivity with FLAG 1
 * from the clip button's fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;

class LoginRedirectHandler extends Handler {

	final ClipButtonClickListener owner;

	LoginRedirectHandler(ClipButtonClickListener outerClass) {
		owner = outerClass;
	}

	/**
	 * Because dispatchMessage is overridden, every message starts the activity and handleMessage
	 * is never reached.
	 */
	@Override
	public void dispatchMessage(Message msg) {
            Intent intent = new Intent(owner.fragment.getActivity(), MocaActivity.class);
            intent.putExtra("FLAG", 1);
            owner.fragment.startActivity(intent);
	}

}
