package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 자동완성 검색어를 누르면 그 검색어로 검색한다. 입력창을 바꾸는 동안 자동완성은 멈춘다.
 */
public class AutoKeywordItemClickListener implements AdapterView.OnItemClickListener {
	final CardCreditNewSearch search;

	public AutoKeywordItemClickListener(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = (String) CardCreditNewSearch.getAutoKeywordAdapter(search).getItem(position);
		if (keyword == null) {
			return;
		}
		CardCreditNewSearch.getAutoKeywordList(search).setVisibility(View.GONE);
		CardCreditNewSearch.getSearchInput(search).removeTextChangedListener(CardCreditNewSearch.getTextWatcher(search));
		CardCreditNewSearch.getSearchInput(search).setText(keyword);
		CardCreditNewSearch.getSearchInput(search).setSelection(keyword.length());
		CardCreditNewSearch.getSearchInput(search).addTextChangedListener(CardCreditNewSearch.getTextWatcher(search));
		search.requestSearch(keyword);
	}
}
