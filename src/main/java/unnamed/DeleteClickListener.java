/*
 * Click listener that passes every click on its view to the credit-card picture fragment's
 * ClickDelete. The clicked view is not checked.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;

public class DeleteClickListener implements View.OnClickListener {
	final CardCreditPictureFragment fragment;

	public DeleteClickListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.ClickDelete();
	}
}
