package unnamed;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.view.MocaBenefitCalendarRelativeLayout;

/**
 * 키보드가 보이는지 기록한다. 키보드가 내려가면 자동완성 목록도 닫는다.
 */
public class KeyboardStateListener implements MocaBenefitCalendarRelativeLayout.IKeyboardChanged {
	final CardCreditNewSearch search;

	public KeyboardStateListener(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public void onKeyboardShown() {
		CardCreditNewSearch.setKeyboardVisible(search, true);
	}

	@Override
	public void onKeyboardHidden() {
		CardCreditNewSearch.setKeyboardVisible(search, false);
		CardCreditNewSearch.getAutoKeywordList(search).setVisibility(android.view.View.GONE);
	}
}
