/*
 * Any message sent to this handler, whatever its what or data, runs the credit-card picture
 * fragment's delete. It first opens and then closes the "R04" slot through Func, and only then
 * calls DeleteCard.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.kt.android.showtouch.util.Func;

public class CardCreditPictureDeleteHandler extends android.os.Handler {
	final CardCreditPictureFragment fragment;

	public CardCreditPictureDeleteHandler(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Func.openSam("R04", fragment.getActivity());
		Func.closeSam("R04", fragment.getActivity());
		fragment.DeleteCard();
	}
}
