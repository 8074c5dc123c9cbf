/*
 * Holds the name TextView of one card-company row and redraws it for whatever item and position
 * the adapter binds.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;

class CardCompanyViewHolder {
	final CardCompanyAdapter adapter;
	TextView nameView;

	public CardCompanyViewHolder(CardCompanyAdapter cardCompanyAdapter, View view) {
		this.adapter=cardCompanyAdapter;
		nameView = (TextView) view.findViewById(R.id.cardCompanyName);
	}

	public void bind(CardCompanyListData item, int position){
		nameView.setText(item.mName);

		// The selected state follows the adapter's selectedPosition. Both branches are needed
		// because a reused row keeps its previous state.
		if(this.adapter.selectedPosition == position){
			nameView.setSelected(true);
		}else{
			nameView.setSelected(false);
		}
		nameView.invalidate();
	}
}
