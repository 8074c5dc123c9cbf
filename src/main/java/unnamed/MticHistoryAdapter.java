/*
 * Adapter that fills history rows from the shared JSON arrays in MocaMticConstants (YMD,
 * BRANCH_NM, PRD_PRICE), indexed by list position. The row count is LIST_COUNT capped at 15, so
 * each array needs at least that many entries. Rows alternate between two background shades and
 * hide two unused text fields. MocaMticUtil formats the date and adds comma grouping to the price.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.rcm.android.util.Log;

import org.json.JSONException;

public class MticHistoryAdapter extends BaseAdapter {
	
	final MocaMticDetailFragment fragment;

	public MticHistoryAdapter(MocaMticDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// 최대 15개까지 표시
		return MocaMticConstants.LIST_COUNT < 15 ? MocaMticConstants.LIST_COUNT
				: 15;
	}

	@Override
	public Object getItem(int position) {
		// Rows are built straight from the constants by position, so item and id lookups just
		// return null and 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as it is. Background and text are set again on each call, so
		// the content follows the position unless a lookup below throws.
		if (view == null) {
			view = MocaMticDetailFragment.getInflater(fragment).inflate(R.layout.mtic_list_item, null);
		}

		// Even positions get #f7f7f7 and odd positions get #f3f3f3, which gives striped rows.
		if (position%2==0) {
			view.setBackgroundColor(Color.parseColor("#f7f7f7"));
		} else {
			view.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}

		TextView dateText = (TextView) view.findViewById(R.id.date);
		TextView shopNameText = (TextView) view.findViewById(R.id.shop_name);
		TextView firstHiddenText = (TextView) view.findViewById(R.id.mtic_history_first_hidden_text);
		TextView priceText = (TextView) view.findViewById(R.id.price);
		TextView secondHiddenText = (TextView) view.findViewById(R.id.mtic_history_second_hidden_text);
		
		// A failed lookup is only logged, and the row is still returned. Fields set before the
		// failure keep their new values, and the rest keep whatever text they had.
		try {
			// 사용하지 않는 항목 숨김
			firstHiddenText.setVisibility(View.GONE);
			secondHiddenText.setVisibility(View.GONE);
			dateText.setText(MocaMticUtil.getInstance(
					MocaMticDetailFragment.getFragmentContext(fragment)).getBuyDate(
					MocaMticConstants.YMD.getString(position)));
			shopNameText.setText(MocaMticConstants.BRANCH_NM.getString(position));
			priceText.setText(MocaMticUtil
					.getBalanceWithComma(MocaMticConstants.PRD_PRICE
							.getString(position)));
		} catch (JSONException ex) {
			Log.e(MocaMticDetailFragment.getLogTag(fragment),
					"[MticHistoryAdapter][getView] JSONException " + ex);
		} catch (Exception ex) {
			Log.e(MocaMticDetailFragment.getLogTag(fragment),
					"[MticHistoryAdapter][getView] Exception " + ex);
		}
		return view;
	}
}
