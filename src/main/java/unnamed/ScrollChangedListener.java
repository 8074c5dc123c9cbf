package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 결과 목록 끝까지 스크롤하면, 총 건수(pageOffset)보다 적게 받았을 때 다음 쪽을 요청한다.
 */
public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
	final CardCreditNewSearch search;

	public ScrollChangedListener(CardCreditNewSearch search) {
		this.search = search;
	}

	@Override
	public void onScrollChanged() {
		ScrollView scrollView = CardCreditNewSearch.getScrollView(search);
		View child = scrollView.getChildAt(0);
		if (child == null || CardCreditNewSearch.isCompanyMode(search)) {
			return;
		}
		boolean atBottom = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) <= 0;
		int loaded = CardCreditNewSearch.getCardListAdapter(search).getCount();
		if (atBottom && loaded > 0 && loaded < CardCreditNewSearch.getPageOffset(search)) {
			CardCreditNewSearch.setCompanyMode(search, true);
			search.requestNext();
		}
	}
}
