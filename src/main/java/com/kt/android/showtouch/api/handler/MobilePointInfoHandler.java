/*
 * Passes an ApiBefTradeListBean reply to callbackApiMobilePoint on MocaCouponMobileGiftFragment,
 * or calls errorApiMobilePoint on a null or empty reply. The same fragment also receives
 * MobileGiftinquiryHandler's results through different callbacks.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiBefTradeListBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class MobilePointInfoHandler extends CipherApiHandler {

	public MobilePointInfoHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiBefTradeListBean bean = (ApiBefTradeListBean) jsonObject;
			if (parent instanceof MocaCouponMobileGiftFragment) {
				Log.d("HANDLER", "" + bean);
				((MocaCouponMobileGiftFragment) parent).callbackApiMobilePoint(bean);
			}
		} else {
			if (parent instanceof MocaCouponMobileGiftFragment) {
				((MocaCouponMobileGiftFragment) parent).errorApiMobilePoint();
			}
		}
		// Returns 0 on every path; the outcome reaches the fragment only through the callbacks.
		return 0;
	}

}
