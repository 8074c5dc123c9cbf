/*
 * Runs when a coupon delete is requested on the edit screen. It stores the POSITION from the
 * message data on the fragment and looks up that item in the fragment's list. It then opens a
 * confirm dialog whose handler, CouponEditDeleteConfirmHandler, performs the delete for that item.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CouponEditDeleteHandler extends Handler {
    final MocaCouponEditMyFragment fragment;

    public CouponEditDeleteHandler(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A message without POSITION defaults to 0, which targets the first item. The stored
        // position stays on the fragment for later use.
        MocaCouponEditMyFragment.setCpnPosition(this.fragment, message.getData().getInt("POSITION", 0));
        Log.d("MocaCouponEditMyFragment", "delCpnPosition : " + MocaCouponEditMyFragment.getCpnPosition(this.fragment));
        // A position outside the list throws IndexOutOfBoundsException here, before any dialog
        // appears.
        BasicListAdapterBean basicListAdapterBean = (BasicListAdapterBean) MocaCouponEditMyFragment.getItems(this.fragment).get(MocaCouponEditMyFragment.getCpnPosition(this.fragment));
        String title = this.fragment.getResources().getString(R.string.coupon_brand_delete);
        // For an item whose desc1 is Cafe, the text reads [Cafe], then the delete message, a line
        // break and the second message line.
        String confirmText = "[" + basicListAdapterBean.getDesc1() + "]" + this.fragment.getResources().getString(R.string.coupon_brand_delete_msg) + "\n" + this.fragment.getResources().getString(R.string.history_delete_msg2);
        CouponEditDeleteConfirmHandler confirmHandler = new CouponEditDeleteConfirmHandler(this, basicListAdapterBean);
        DialogUtil.confirm(this.fragment.getActivity(), title, confirmText, confirmHandler, null);
    }
}
