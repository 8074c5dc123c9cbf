package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * 정렬 목록 클릭. 100ms 안에 두 번 누르면 앞의 것을 취소하고(ready=false), 아니면 100ms 뒤에
 * SearchItemRunnable 이 고른 정렬로 다시 찾는다.
 */
public class CardCreditSearchController implements AdapterView.OnItemClickListener {
	final CardCreditNewSearch search;
	boolean ready = true;
	private long lastClickTime = 0;

	private CardCreditSearchController(CardCreditNewSearch search) {
		this.search = search;
	}

	public CardCreditSearchController(CardCreditNewSearch search, CardCreditSearchController unused) {
		this(search);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		synchronized (this) {
			if (lastClickTime == 0) {
				lastClickTime = SystemClock.elapsedRealtime();
				ready = true;
			} else {
				long now = SystemClock.elapsedRealtime();
				long elapsed = now - lastClickTime;
				lastClickTime = now;
				if (elapsed < 100) {
					ready = false;
					return;
				}
				ready = true;
			}
			view.postDelayed(new SearchItemRunnable(this, position), 100);
		}
	}
}
