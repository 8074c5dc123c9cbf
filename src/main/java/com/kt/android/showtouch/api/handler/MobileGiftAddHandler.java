/*
 * Sends the result of adding a mobile gift to one of three coupon screens. Non-empty reply text is
 * cast to ApiMobileGiftAddBean and passed to callbackApiMobileGiftAdd, and a null or empty reply
 * calls errormobileGiftAdd. Both branches use the same else-if order, so only the first matching
 * parent type is called.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponMobileGiftFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class MobileGiftAddHandler extends CipherApiHandler {

	public MobileGiftAddHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiMobileGiftAddBean bean = (ApiMobileGiftAddBean) jsonObject;
			if (parent instanceof MocaMainCouponFragment) {
				// Only the MocaMainCouponFragment path logs the bean, through its toString(); the
				// other two screens get the callback without a log line.
				Log.d("HANDLER", "" + bean);
				((MocaMainCouponFragment) parent).callbackApiMobileGiftAdd(bean);
			} else if (parent instanceof CouponMembFragment) {
				((CouponMembFragment) parent).callbackApiMobileGiftAdd(bean);
			} else if (parent instanceof CouponMobileGiftFragment) {
				((CouponMobileGiftFragment) parent).callbackApiMobileGiftAdd(bean);
			}
		} else {
			if (parent instanceof MocaMainCouponFragment) {
				((MocaMainCouponFragment) parent).errormobileGiftAdd();
			} else if (parent instanceof CouponMembFragment) {
				((CouponMembFragment) parent).errormobileGiftAdd();
			} else if (parent instanceof CouponMobileGiftFragment) {
				((CouponMobileGiftFragment) parent).errormobileGiftAdd();
			}
		}
		return 0;
	}

}
