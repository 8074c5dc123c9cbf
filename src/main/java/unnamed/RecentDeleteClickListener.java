package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

/**
 * 최근 검색어의 삭제 버튼: 버튼 tag 의 위치에 있는 검색어를 지운다.
 */
public class RecentDeleteClickListener implements View.OnClickListener {
	final MocaNewSearchExpandFragment fragment;

	public RecentDeleteClickListener(MocaNewSearchExpandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MocaNewSearchExpandFragment.removeSearchHistory(fragment, (Integer) v.getTag());
	}
}
