/*
 * Opens the shop detail screen in MocaActivity for a tapped cell of the area/category coupon grid.
 * The cell's data is read back from the parent's adapter. Its shop id, name and category go into
 * the intent, along with an empty branch and distance and false top/KOC flags. Map extras are
 * added only when the shop has a non-blank Kailos id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.CouponAreaCategoryListData;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.rcm.android.util.Log;

/**
 * grid view item 클릭 리스너
 *
 */
public class CouponAllItemClickListener implements AdapterView.OnItemClickListener {

    /*
     * Attribute
     */
    final CouponAllFragment fragment;

    /*
     * Constructor
     */
    public CouponAllItemClickListener(final CouponAllFragment fragment){ this.fragment = fragment; }



    /*
     * Override Method
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        Log.d("CouponAllFragment", "[onItemClick] couponAreaCategoryListener : " + position);
        Adapter listAdapter = (Adapter)parent.getAdapter();
        // The item is read from the parent's adapter, so it matches what the grid shows. The cast
        // requires every item to be a CouponAreaCategoryListData.
        CouponAreaCategoryListData bean = (CouponAreaCategoryListData)listAdapter.getItem(position);
        Log.d("CouponAllFragment", "[onItemClick] couponAreaCategoryListener bean.mShopID : " + bean.mShopID + ", bean.mShopName : " + bean.mShopName + ", current_category");

        Intent xintent = new Intent(CouponAllFragment.getAllActivity(fragment), MocaActivity.class);
        xintent.putExtra("ID", bean.mShopID);
        xintent.putExtra("TITLE", bean.mShopName);
        xintent.putExtra("CATEGORY", bean.mCategory);
        xintent.putExtra("JIJUM", "");
        xintent.putExtra("DISTANCE", "");
        xintent.putExtra("IS_TOP", false);
        xintent.putExtra("IS_KOC", false);

        //Kailos 등록 여부 처리
        if(bean.mKailosId != null && bean.mKailosId.trim().length() > 0){
            Log.d("CouponAllFragment", "[Kailos][couponAll] BUILDING_ID = " + ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON);
            Log.d("CouponAllFragment", "[Kailos][couponAll] bean.mFloorNum = " + bean.mFloorNum);
            Log.d("CouponAllFragment", "[Kailos][couponAll] bean.mKailosId = " + bean.mKailosId);
            // A null, empty or whitespace-only Kailos id skips these four extras. IS_KAILOS_MAP is
            // then absent from the intent rather than set to false.
            xintent.putExtra("KAILOS_SHOP_ID", bean.mKailosId);
            xintent.putExtra("IS_KAILOS_MAP", true);
            xintent.putExtra("FLOOR_NUM", bean.mFloorNum);
            xintent.putExtra("BUILDING_ID", ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON);
        }

        xintent.putExtra("FLAG", 101);
        fragment.startActivity(xintent);
    }
}
