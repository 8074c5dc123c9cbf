/*
 * Click listener shared by three credit-card picture buttons, dispatched on the clicked view's id.
 * The BC-pay add button hands the card number to the fragment's handler. The two menu buttons show
 * or hide the ixdeDorMenu panel.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.rcm.android.util.Log;

public class PictureButtonClickListener implements View.OnClickListener {
	final CardCreditPictureFragment fragment;

	public PictureButtonClickListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_bc_pay_add:

			Log.d("CardCreditPictureFragment", "[newCreditCardTab][setIxdeDorMenuViews]on Clicked~~~");

			// The add request is sent only while the add layout is visible. If it is hidden, the
			// click is logged and nothing else happens.
			if(this.fragment.bcPayAddLayout.getVisibility() == View.VISIBLE)
			{
				// The message carries code 2 and the fragment's cardNumber as its object. The
				// fragment's handler decides what happens next.
				Message msg1 = Message.obtain();
				msg1.what = 2;
				msg1.obj = this.fragment.cardNumber;
				this.fragment.handler.sendMessage(msg1);
			}

			break;

		// The menu buttons only toggle ixdeDorMenu visibility; any other id matches no case and is
		// ignored.
		case R.id.btn_bc_card_menu:
			this.fragment.ixdeDorMenu.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_bc_card_menu_close:
			this.fragment.ixdeDorMenu.setVisibility(View.GONE);
			break;
		}

	}
}
