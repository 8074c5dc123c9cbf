/*
 * Returns an ApiMobileGiftMoneyBean reply to callbackApiMobileMysave on
 * MocaCouponMobileGiftFragment, or calls errorApiMobileMysave when the reply is null or its text
 * is empty.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMobileGiftMoneyBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class MobileGiftinquiryHandler extends CipherApiHandler {

	public MobileGiftinquiryHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// Success needs a non-null reply with non-empty toString(); other parent types get no call
		// on either branch.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiMobileGiftMoneyBean bean = (ApiMobileGiftMoneyBean) jsonObject;
			if (parent instanceof MocaCouponMobileGiftFragment) {
				// The logging sits inside the type check, so nothing is logged for other parents.
				Log.d("HANDLER", "" + bean);
				((MocaCouponMobileGiftFragment) parent).callbackApiMobileMysave(bean);
			}
		} else {
			if (parent instanceof MocaCouponMobileGiftFragment) {
				((MocaCouponMobileGiftFragment) parent).errorApiMobileMysave();
			}
		}
		return 0;
	}

}
