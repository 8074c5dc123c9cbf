/*
 * Builds the area/category coupon grid on the UI thread when what is 0. When what is 1 it only
 * closes the progress dialog. For 0, each shop in the fragment's areaCategory.shop_list becomes a
 * list item appended to the category adapter. The grid's item count then decides whether the grid
 * or the empty-state container is shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter_new.CouponAreaCategoryListData;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.new_bean.Shop_area_category_list;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponAllMessageHandler extends Handler {

    /*
     * Attribute
     */
    final CouponAllFragment fragment;

    /*
     * Constructor
     */
    public CouponAllMessageHandler(final CouponAllFragment fragment){ this.fragment = fragment; }


    /*
   * Override Method
   */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                //상점 리스트 추가하기
                for(Shop_area_category_list data : fragment.areaCategory.shop_list)
                {
                    // Items are appended, not replaced, so each loaded page adds to the ones
                    // before it.
                    CouponAreaCategoryListData bean = new CouponAreaCategoryListData(data.SHOP_ID, data.HOST, data.URL, data.SHOP_NM, data.CPN_NM, data.CPN_COUNT, data.CATEGORY, data.BRANCH_CD, data.floorNumber);

                    CouponAllFragment.categoryAdapterOf(fragment).addItem(bean);
                }
                CouponAllFragment.categoryAdapterOf(fragment).notifyDataSetChanged();

                //페이지 데이터 길이가 0일때 뷰 처리
                if(CouponAllFragment.gridViewOf(fragment).getCount() != 0){
                    // The decision uses the grid's count after appending. An empty later page
                    // still leaves the grid visible when earlier pages had items.
                    CouponAllFragment.gridViewOf(fragment).setVisibility(View.VISIBLE);
                    fragment.container.setVisibility(View.GONE);
                }else{
                    CouponAllFragment.gridViewOf(fragment).setVisibility(View.GONE);
                    fragment.container.setVisibility(View.VISIBLE);
                }
                //ProgressDialog 닫기
                DialogUtil.closeProgress();
                break;

            // Case 1 is sent by the scroll listener when the network is off. It closes the
            // progress dialog without touching the list.
            case 1:
                DialogUtil.closeProgress();
                break;
        }
    }
}
