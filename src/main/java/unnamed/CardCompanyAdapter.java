/*
 * Backs the card-company grid of the benefit-calendar popup and tracks one selected position that
 * the rows highlight. The popup fills it through setItems and moves the highlight through
 * setSelectedPosition. getView reuses row views and hands drawing to CardCompanyViewHolder, which
 * reads selectedPosition directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;
import com.rcm.android.util.Log;

import java.util.List;
import com.kt.android.showtouch.R;

public class CardCompanyAdapter extends BaseAdapter{

	Context context;
	final MocaBenefitCalendarPopupCardCompany company;
	LayoutInflater inflater;
	List<CardCompanyListData> items;
	/**
	 * Defaults to 0 before any selection is made, so the row at position 0 starts out highlighted.
	 */
	int selectedPosition;

	public CardCompanyAdapter(MocaBenefitCalendarPopupCardCompany mocaBenefitCalendarPopupCardCompany, Context context) {
		this.company=mocaBenefitCalendarPopupCardCompany;
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List<CardCompanyListData> items){
		this.items = items;
	}

	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}

	public int getSelectedPosition(){
		return this.selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until setItems supplies a list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns an empty string when there is no list. getView casts the result to
		// CardCompanyListData, so that case can reach getView only as a failed cast.
		return items == null ? "" : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardCompanyViewHolder vh;
		if(convertView == null){
			// A row is inflated only when there is no reused view. Storing the holder as the tag
			// lets reused rows skip the view lookup.
			convertView = inflater.inflate(R.layout.benefit_calendar_card_company_row, null);
			vh = new CardCompanyViewHolder(this, convertView);
			convertView.setTag(vh);
		}else{
			vh = (CardCompanyViewHolder)convertView.getTag();
		}

		// Any exception while binding, such as a failed cast, is logged and the row is returned
		// without new content.
		try {
			vh.bind((CardCompanyListData) getItem(position), position);
		} catch (Exception e) {
			Log.d(MocaBenefitCalendarPopupCardCompany.getCardCompanyDialogTag(), "[getView] Exception " + e);
		}

		return convertView;
	}
}
