/*
 * Handler passed to the confirm dialog that CouponEditDeleteHandler builds. When a message
 * arrives, it asks the edit fragment to delete the coupon using the saved bean's ID and idx.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;

class CouponEditDeleteConfirmHandler extends Handler {
    final CouponEditDeleteHandler deleteHandler;
    /**
     * The bean is captured when the dialog opens, so later changes to the list do not change which
     * coupon is deleted.
     */
    private final BasicListAdapterBean bean;

    CouponEditDeleteConfirmHandler(CouponEditDeleteHandler couponEditDeleteHandler, BasicListAdapterBean basicListAdapterBean) {
        this.deleteHandler = couponEditDeleteHandler;
        this.bean = basicListAdapterBean;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        MocaCouponEditMyFragment.requestCpnDeleteOn(this.deleteHandler.fragment, this.bean.getId(), this.bean.getIdx());
    }
}
