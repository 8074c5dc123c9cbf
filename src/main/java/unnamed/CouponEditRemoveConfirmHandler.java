/*
 * Handler passed to the confirm dialog that CouponEditRemoveHandler builds. When a message
 * arrives, it asks the edit fragment to delete the gift with the saved bean's ID.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;

class CouponEditRemoveConfirmHandler extends Handler {
    final CouponEditRemoveHandler removeHandler;
    /**
     * Captured when the dialog is created, so the gift removed is the one shown in the dialog even
     * if the list changes.
     */
    private final BasicListAdapterBean bean;

    CouponEditRemoveConfirmHandler(CouponEditRemoveHandler couponEditRemoveHandler, BasicListAdapterBean basicListAdapterBean) {
        this.removeHandler = couponEditRemoveHandler;
        this.bean = basicListAdapterBean;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        MocaCouponEditMyFragment.requestGiftDeleteOn(this.removeHandler.fragment, this.bean.getId());
    }
}
