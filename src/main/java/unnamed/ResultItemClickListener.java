package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 결과 줄을 누르면 아직 등록하지 않은 카드를 선택(다시 누르면 해제)하고 등록 버튼 상태를 맞춘다.
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final CardCreditNewSearch search;

	private ResultItemClickListener(CardCreditNewSearch search) {
		this.search = search;
	}

	public ResultItemClickListener(CardCreditNewSearch search, ResultItemClickListener unused) {
		this(search);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= CardCreditNewSearch.getCardListAdapter(search).mItems.size()) {
			return;
		}
		MyBCListData item = CardCreditNewSearch.getCardListAdapter(search).mItems.get(position);
		if (item.mIsMy) {
			return;
		}
		int before = CardCreditNewSearch.getSelectedPosition(search);
		if (before >= 0 && before < CardCreditNewSearch.getCardListAdapter(search).mItems.size()) {
			CardCreditNewSearch.getCardListAdapter(search).mItems.get(before).mIsCheck = false;
		}
		boolean select = before != position;
		item.mIsCheck = select;
		CardCreditNewSearch.setSelectedPosition(search, select ? position : -1);
		CardCreditNewSearch.getRegistButton(search).setSelected(select);
		CardCreditNewSearch.getCardListAdapter(search).notifyDataSetChanged();
	}
}
