package unnamed;

import android.widget.AbsListView;

import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * 스크롤 리스너
 */
public class BaseCouponScrollListener implements AbsListView.OnScrollListener {
	/*
	 * Attribute
	 */
	final BaseCouponFragment fragment;

	/*
	 * Constructor
	 */
	public BaseCouponScrollListener(final BaseCouponFragment fragment){
		
		this.fragment = fragment;
	}
	
	
	
	/*
	 * Override Method
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True only while the last item is visible. An empty list always gives false, so it never
		// triggers paging.
		fragment.loading = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
	}

	/**
	 * Loads the next page once scrolling stops at the bottom. Pages hold 20 items, rounded up:
	 * total_count 45 gives 2 + 1 = 3 pages.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//스크롤이 최하단으로 왔는지 여부 판단하기
		if(scrollState == SCROLL_STATE_IDLE && fragment.loading){
			//전체 페이지 계산하기
			final int totalPage = (fragment.mybean.total_count.intValue() / 20) + ((fragment.mybean.total_count.intValue() % 20 > 0) ? 1 : 0);

			//현재 페이지가 마지막이 아니라면, 다음 페이지 호출
			if((fragment.page + 1) <= totalPage){
				//ProgressDialog 보여주기
				DialogUtil.openProgress(fragment.getActivity());

				// fragment.page is not changed here. LoadPage only receives page + 1.
				fragment.LoadPage(fragment.page + 1, fragment.category);
			}
		}
	}
}
