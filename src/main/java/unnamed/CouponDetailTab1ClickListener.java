/*
 * Handles a tap on a coupon row of the detail tab, reading the row index from the view's tag. Rows
 * of type 2 are matched to the user's synced coupons and, when online, open either a use dialog or
 * a barcode popup. Every other row may first call Func.openSam and Func.closeSam with a code
 * chosen by the fragment's title. It then goes to invokeCheckMembAndSave with the coupon id.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.R;

public class CouponDetailTab1ClickListener implements View.OnClickListener {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1ClickListener(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int selectedPos = (Integer)v.getTag(R.string.tag_index);
        CouponAllListData data = fragment.adapter.mItems.get(selectedPos);

        if (data.mType == 2)
        {
            int myCpnCount = 0;

            // Finds the synced coupon with the row's id and records its index in the synced list,
            // not in the adapter. For example, a match at the second entry gives selectedPosition
            // 1. With no match, both fields keep their previous values.
            for (SyncMyCpnBean bean : GlobalApps.sync_bean.getMy_cpn()) {
                if (bean.getCpn_id().equals(data.mIdx)) {
                    fragment.syncMyCpn = bean;
                    // This index is what CouponDetailTab1Handler later hands to
                    // invokeRequestDeleteCoupon.
                    fragment.selectedPosition = myCpnCount;
                    break;
                }

                myCpnCount++;
            }

            if (!Func.isNetworkOn(fragment.getActivity())) {
                DialogUtil.alert(fragment.getActivity(), R.string.network_not_connected_short);
                return;
            }
            else {
                if (fragment.syncMyCpn.getPart_v() == null || fragment.syncMyCpn.getPart_v().equals("N"))
                {
                    new CouponUseDialog(fragment.getActivity(), CouponDetailTab1Fragment.getHandler(fragment)).show();
                }
                else {
                    fragment.goBarcodePop(data.mIdx, data.mUrl, data.mTitle, data.mDates);
                }
            }

            // Type-2 rows stop here and never reach invokeCheckMembAndSave.
            return;
        }
        else
        {
            // Only the titles FD, DR, BT, DS and LF map to a code; any other title skips straight
            // to invokeCheckMembAndSave.
            if (fragment.title.equals("FD"))
            {
                Func.openSam("S10", fragment.getActivity());
                Func.closeSam("S10", fragment.getActivity());
            }
            else if (fragment.title.equals("DR"))
            {
                Func.openSam("S12", fragment.getActivity());
                Func.closeSam("S12", fragment.getActivity());
            }
            else if (fragment.title.equals("BT"))
            {
                Func.openSam("S13", fragment.getActivity());
                Func.closeSam("S13", fragment.getActivity());
            }
            else if (fragment.title.equals("DS"))
            {
                Func.openSam("S11", fragment.getActivity());
                Func.closeSam("S11", fragment.getActivity());
            }
            else if (fragment.title.equals("LF"))
            {
                Func.openSam("S14", fragment.getActivity());
                Func.closeSam("S14", fragment.getActivity());
            }
        }

        CouponDetailTab1Fragment.invokeCheckMembAndSave(fragment, data.mIdx);
    }
}
