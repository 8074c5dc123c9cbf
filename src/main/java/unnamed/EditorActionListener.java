package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 키보드의 검색 키는 검색 버튼과 같다.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
	final CardCreditNewSearch search;

	public EditorActionListener(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			CardCreditNewSearch.getAutoKeywordList(search).setVisibility(android.view.View.GONE);
			search.ClickSearch();
			return true;
		}
		return false;
	}
}
