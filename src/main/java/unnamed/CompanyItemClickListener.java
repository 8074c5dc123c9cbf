package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 카드사 목록에서 고르면 그 카드사로 다시 찾는다. 첫 줄("0")은 전체 카드사.
 */
public class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	final CardCreditNewSearch search;

	private CompanyItemClickListener(CardCreditNewSearch search) {
		this.search = search;
	}

	public CompanyItemClickListener(CardCreditNewSearch search, CompanyItemClickListener unused) {
		this(search);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CardCompanyListData data = (CardCompanyListData) CardCreditNewSearch.getCompanyAdapter(search).getItem(position);
		if (data == null) {
			return;
		}
		CardCreditNewSearch.setSelectedCompanyData(search, "0".equals(data.mIdx) ? null : data);
		CardCreditNewSearch.getListTopButton(search).setText(data.mName);
		CardCreditNewSearch.getCompanyList(search).setVisibility(View.GONE);
		String query = CardCreditNewSearch.getQuery(search);
		if (query != null && query.length() > 0) {
			search.requestSearch(query);
		} else {
			search.requestCompany();
		}
	}
}
