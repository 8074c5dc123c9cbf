/*
 * Loads the next page of the area/category coupon list when scrolling stops at the bottom.
 * onScroll records in isLoading whether the last item is visible. onScrollStateChanged acts on
 * that flag once the list is idle. Offline, it closes the progress dialog through the handler and
 * alerts the user. Online, it opens the dialog and requests the next page while one remains.
 */
package unnamed;

import android.widget.AbsListView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;

public class CouponAllScrollListener implements AbsListView.OnScrollListener {
    /*
     * Attribute
     */
    final CouponAllFragment fragment;

    /*
     * Constructor
     */
    public CouponAllScrollListener(final CouponAllFragment fragment){ this.fragment = fragment; }

    /*
     * Implement Method
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is false for an empty list, so an idle, empty grid never triggers a load.
        fragment.isLoading = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //스크롤이 최하단으로 왔는지 여부 판단하기
        if(scrollState == SCROLL_STATE_IDLE && fragment.isLoading) {
            // : 네트워크 접속이 안되어 있을때 체크
            boolean isOnConnect = Func.isNetworkOn(fragment.getActivity());
            if (!isOnConnect) {
                fragment.handler.sendEmptyMessage(1);
                DialogUtil.alert(fragment.getActivity(), R.string.network_unconnect);
            } else {
                //전체 페이지 계산하기
                final int totalPage = (fragment.areaCategory.total_count.intValue() / 20) + ((fragment.areaCategory.total_count.intValue() % 20 > 0) ? 1 : 0);
                //현재 페이지가 마지막이 아니라면, 다음 페이지 호출
                if ((fragment.page + 1) <= totalPage) {
                    //ProgressDialog 보여주기
                    DialogUtil.openProgress(fragment.getActivity());
                    // Pages hold 20 items. A total_count of 45 gives 2 full pages plus 1 for the
                    // remainder of 5, so 3 pages. From page 2 this loads page 3; from page 3
                    // nothing loads.
                    fragment.LoadData(fragment.page + 1, fragment.category, fragment.areaCode, fragment.sidoCode);
                }
            }
        }
    }
}
