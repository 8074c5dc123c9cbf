/*
 * Opens the Clip web view activity for the stored member uid on any message, or shows a network
 * error alert instead when the fragment's activity has no network.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;

public class ClipWebOpenHandler extends Handler {
	
	final CardCreditFragment fragment;
	private final String uid;
	
	
	public ClipWebOpenHandler(CardCreditFragment fragment, String uid) {
		this.fragment = fragment;
		this.uid = uid;
	}
	
	
	@Override
	public void handleMessage(Message mesg) {
		if (!Func.isNetworkOn(fragment.getActivity())) {
			DialogUtil.alert(fragment.getActivity(), R.string.intro_msg_popup_network_err);
		}else{
			// The UID, TYPE, PATH and MODE extras are all the launched activity receives; the
			// message content itself is never read.
			Intent intent = new Intent(fragment.globalApps.getApplicationContext(), ClipBcWebViewActivity.class);
			intent.putExtra("UID", uid); //클립 회원KEY
			intent.putExtra("TYPE", 2);
			intent.putExtra("PATH", 2);
			intent.putExtra("MODE", "all");
			fragment.startActivity(intent);
		}
	}
}
