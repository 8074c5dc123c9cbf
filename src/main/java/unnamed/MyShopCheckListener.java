/*
 * Handles clicks on one shop row's alarm checkbox in the push settings list. It records the new
 * Y/N choice on the fragment. With no network it reverts the click; otherwise it starts a
 * MyShopAsyncTask when the choice differs from the shop's stored notiYn. MyShopListAdapter builds
 * one listener per bound row with that row's shop id, name and flag.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

class MyShopCheckListener implements View.OnClickListener {
    final MyShopListAdapter adapter;
    private final String shopId;
    private final String shopName;
    /**
     * Holds the shop's flag as read when the row was bound, and is compared with the new choice so
     * an unchanged value sends no request.
     */
    private final String notiYn;

    MyShopCheckListener(MyShopListAdapter myShopListAdapter, String shopId, String shopName, String notiYn) {
        this.adapter = myShopListAdapter;
        this.shopId = shopId;
        this.shopName = shopName;
        this.notiYn = notiYn;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CheckBox chkSetting = (CheckBox) v;
        Log.d(MocaSettingPushFragment.getTagName(this.adapter.fragment), "[setViewHolder][onClick][myshop]shopId = " + this.shopId);
        Log.d(MocaSettingPushFragment.getTagName(this.adapter.fragment), "[setViewHolder][onClick][myshop]shopName = " + this.shopName);
        Log.d(MocaSettingPushFragment.getTagName(this.adapter.fragment), "[setViewHolder][onClick][myshop]chkSetting isChecked = " + chkSetting.isChecked());
        // The pending value is written before the network check, so it holds the latest click even
        // when that click is then reverted.
        if (chkSetting.isChecked()) {
            MocaSettingPushFragment.setPendingParamC(this.adapter.fragment, "Y");
        } else {
            MocaSettingPushFragment.setPendingParamC(this.adapter.fragment, "N");
        }
        if (!Func.isNetworkOn(this.adapter.fragment.getActivity())) {
            DialogUtil.alert(this.adapter.fragment.getActivity(), R.string.cm_alert_network_off);
            // Flips the box back so its state matches what it was before the click.
            chkSetting.setChecked(!chkSetting.isChecked());
        } else if (!this.notiYn.equals(MocaSettingPushFragment.getPendingParamC(this.adapter.fragment))) {
            new MyShopAsyncTask(this.adapter.fragment, MocaSettingPushFragment.getActivityContext(this.adapter.fragment), 2, this.shopId, this.shopName, MocaSettingPushFragment.getPendingParamC(this.adapter.fragment)).execute(new Void[0]);
        }
    }
}
