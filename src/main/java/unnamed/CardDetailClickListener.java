/*
 * Click listener that reloads the card detail by calling the fragment's LoadData on every tap of
 * the attached view, whatever the view's id.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class CardDetailClickListener implements View.OnClickListener {
    final CardMobileCardDetailFragment fragment;

    public CardDetailClickListener(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.LoadData();
    }
}
