/*
 * After the business-type popup closes, applies its selected type as the fragment's category and
 * reloads page 1 with the current area and sido codes, or shows an alert when offline.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBusinessTypeDialog;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.R;

public class CouponAllBusinessTypeDismissListener implements DialogInterface.OnDismissListener {
    final CouponAllFragment fragment;

    public CouponAllBusinessTypeDismissListener(CouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The network check comes first, so an offline user sees the alert even when nothing was
        // selected.
        if (Func.isNetworkOn(CouponAllFragment.getAllActivity(fragment))) {
            // A back-press cancel reaches here with selectType emptied by
            // CouponAllBusinessTypeCancelListener, so only a real choice triggers a reload.
            if (((MocaPopupBusinessTypeDialog) dialog).selectType == null || ((MocaPopupBusinessTypeDialog) dialog).selectType.equals("")) {
                return;
            }
            DialogUtil.openProgress(fragment.getActivity());
            fragment.category = ((MocaPopupBusinessTypeDialog) dialog).selectType;
            // The label shows the dialog's category text, while the request uses selectType.
            fragment.businessTypeText.setText(((MocaPopupBusinessTypeDialog) dialog).category);
            fragment.LoadData(1, fragment.category, fragment.areaCode, fragment.sidoCode);
        } else {
            DialogUtil.alert(CouponAllFragment.getAllActivity(fragment), R.string.network_not_connected_short);
            return;
        }
    }
}
