/*
 * On click, opens MocaActivity from the credit-card picture fragment to register a card.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;

public class CardCreditPictureRegisterClickListener implements View.OnClickListener {
	final CardCreditPictureFragment fragment;

	public CardCreditPictureRegisterClickListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		// FLAG 105 and the Korean TITLE ("register my card") are the only extras given to
		// MocaActivity. The fragment starts the activity, so any result comes back to the
		// fragment.
		intent.putExtra("FLAG", 105);
		intent.putExtra("TITLE", "내카드 등록하기");
		fragment.startActivity(intent);
	}
}
