/*
 * Runs the card deletion when messaged. After opening and closing the "R04" SAM, it deletes the
 * card through the fragment if the app reports a network; otherwise it shows a no-network alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.R;

public class DeleteCardHandler extends Handler {

final CardCreditFragment fragment;


	public DeleteCardHandler(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		// Every message leads here; its what value is not read.
		Func.openSam("R04", fragment.getActivity());
		Func.closeSam("R04", fragment.getActivity());
		if (fragment.globalApps.isNetWork()==false) {

			DialogUtil.alert(fragment.getActivity(), R.string.network_not_connected_short);

		} else {
			fragment.DeleteCard();
		}

	}
}
