package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 검색창을 누르면 정렬/회사 목록을 닫고, 입력된 글자가 있으면 자동완성을 다시 요청한다.
 */
public class SearchInputClickListener implements View.OnClickListener {
	final CardCreditNewSearch search;

	public SearchInputClickListener(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		CardCreditNewSearch.getSortList(search).setVisibility(View.GONE);
		String keyword = CardCreditNewSearch.getSearchInput(search).getText().toString();
		if (keyword.trim().length() > 0) {
			CardCreditNewSearch.autoCompleteWith(search, keyword);
		}
	}
}
