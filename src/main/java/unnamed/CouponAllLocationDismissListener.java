/*
 * When the location popup closes with an area chosen and the network up, copies the area name,
 * area code and sido code into the fragment. It saves them with the fragment's loadState in the
 * "coupon" preferences and reloads page 1 of the list. Offline, it only shows an alert.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Preparence;
import com.kt.android.showtouch.R;

public class CouponAllLocationDismissListener implements DialogInterface.OnDismissListener {
    final CouponAllFragment fragment;

    public CouponAllLocationDismissListener(CouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (Func.isNetworkOn(CouponAllFragment.getAllActivity(fragment))) {
            // An area_cd of -1 means nothing was picked, so the fragment, the preferences and the
            // list stay unchanged.
            if (((MocaCouponPopupLocation) dialog).area_cd != -1) {
                fragment.areaName = ((MocaCouponPopupLocation) dialog).strLocation;
                fragment.areaCode = ((MocaCouponPopupLocation) dialog).area_cd;
                fragment.sidoCode = ((MocaCouponPopupLocation) dialog).sido_cd;
                Preparence pref = new Preparence(fragment.getActivity(), "coupon", 0);
                // Stored before the request starts, so the new area is kept even if the load then
                // fails.
                pref.putPrefrenceData("current_type", fragment.loadState);
                pref.putPrefrenceData("area_cd", fragment.areaCode);
                pref.putPrefrenceData("area", fragment.areaName);
                pref.putPrefrenceData("sido_cd", fragment.sidoCode);
                DialogUtil.openProgress(fragment.getActivity());
                fragment.areaText.setText(fragment.areaName);
                // A new area resets the business-type filter to "all" and its label to ALL before
                // loading.
                fragment.category = "all";

                fragment.businessTypeText.setText("ALL");
                fragment.LoadData(1, fragment.category, fragment.areaCode, fragment.sidoCode);
            }
        } else {
            DialogUtil.alert(CouponAllFragment.getAllActivity(fragment), R.string.network_not_connected_short);
        }
    }
}
