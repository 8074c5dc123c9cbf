package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

import java.util.ArrayList;

/**
 * 카드 검색어 입력: 글자가 있으면 지우기 버튼을 보이고 자동완성을 요청, 비면 자동완성 목록을 비운다.
 */
public class CardSearchTextWatcher implements TextWatcher {
	final CardCreditNewSearch search;

	public CardSearchTextWatcher(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String keyword = editable == null ? "" : editable.toString();
		if (keyword.trim().length() > 0) {
			CardCreditNewSearch.getClearButton(search).setVisibility(View.VISIBLE);
			CardCreditNewSearch.autoCompleteWith(search, keyword);
		} else {
			CardCreditNewSearch.getClearButton(search).setVisibility(View.GONE);
			CardCreditNewSearch.getAutoKeywordAdapter(search).setData(new ArrayList<String>());
			CardCreditNewSearch.getHandler(search).sendEmptyMessage(3);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
