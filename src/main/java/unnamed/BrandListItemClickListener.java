/*
 * Opens MocaActivity for a tapped brand row when the network is up, and otherwise shows a
 * not-connected alert. Before starting it, the matching entry of the fragment's
 * brandBean.brand_list is stored in the application object's brand_item. The brand id, the name
 * and FLAG 20 travel as intent extras. Any exception in these steps is logged, and the tap then
 * does nothing further.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class BrandListItemClickListener implements AdapterView.OnItemClickListener {
    final CouponBrandFragment fragment;

    public BrandListItemClickListener(CouponBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            if (Func.isNetworkOn(fragment.getActivity()))
            {
                GlobalApps globalApp = (GlobalApps) fragment.getActivity().getApplicationContext();

                Log.d("CouponBrandFragment","[onItemClick] brandListener : "+position);

                BasicListAdapterBean brand1 = (BasicListAdapterBean) parent.getAdapter().getItem(position);
                // Compares each entry's numeric id with the row's id parsed as an int. There is no
                // break, so with duplicates the last match is kept, and with no match brand_item
                // keeps its previous value.
                for(int i=0; i<fragment.brandBean.brand_list.size(); i++){
                    // A non-numeric id makes parseInt throw NumberFormatException, which the outer
                    // catch logs, so no activity starts.
                    if(fragment.brandBean.brand_list.get(i).cpn_brand_id.intValue() == Integer.parseInt(brand1.getId())){
                        globalApp.brand_item = fragment.brandBean.brand_list.get(i);
                    }
                }
                Intent intent = new Intent(CouponBrandFragment.getBrandContext(fragment), MocaActivity.class);
                intent.putExtra("ID", brand1.getId());
                intent.putExtra("TITLE", brand1.getName());
                intent.putExtra("FLAG", 20);
                fragment.startActivity(intent);
            } else {
                DialogUtil.alert(fragment.getActivity(), R.string.network_not_connected_short);
            }
        } catch (Exception e) {
            Log.e("CouponBrandFragment","[onItemClick] Exception "+e);
        }
    }
}
