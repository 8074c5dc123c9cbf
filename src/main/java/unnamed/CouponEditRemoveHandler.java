/*
 * Runs when a gift removal is requested on the edit screen. It saves the POSITION from the message
 * data as the fragment's gift position and looks up that item. It then opens a confirm dialog
 * whose CouponEditRemoveConfirmHandler carries out the removal.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponEditRemoveHandler extends Handler {
    final MocaCouponEditMyFragment fragment;

    public CouponEditRemoveHandler(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A message without POSITION defaults to 0, the first item.
        MocaCouponEditMyFragment.setGiftPosition(this.fragment, message.getData().getInt("POSITION", 0));
        // A position outside the list throws here, so no dialog is shown.
        BasicListAdapterBean basicListAdapterBean = (BasicListAdapterBean) MocaCouponEditMyFragment.getItems(this.fragment).get(MocaCouponEditMyFragment.getGiftPosition(this.fragment));
        String title = this.fragment.getResources().getString(R.string.gift_remove);
        // The text is the item's title followed by gift_remove_msg, a line break and
        // gift_remove_msg2. Unlike the delete dialog, no brackets are used.
        String confirmText = basicListAdapterBean.getTitle() + this.fragment.getResources().getString(R.string.gift_remove_msg) + "\n" + this.fragment.getResources().getString(R.string.gift_remove_msg2);
        CouponEditRemoveConfirmHandler confirmHandler = new CouponEditRemoveConfirmHandler(this, basicListAdapterBean);
        DialogUtil.confirm(this.fragment.getActivity(), title, confirmText, confirmHandler, null);
    }
}
