/*
 * Forwards the mobile-coupon delete reply only to MocaCouponEditMyFragment: non-empty text goes to
 * callBackApiDeleteMyMobile, null or empty text to errorApiDeleteMyMobile, and any other parent is
 * ignored.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * 모바일 쿠폰 삭제 핸들러
 */
public class DeleteMobileHandler extends ApiHandler {

	/**
	 * 모바일 쿠폰삭제 핸들러
	 */
	public DeleteMobileHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// The reply must be an ApiResultBean for the cast below; another class throws
		// ClassCastException.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiResultBean bean = (ApiResultBean) jsonObject;
			if (parent instanceof MocaCouponEditMyFragment) {
				((MocaCouponEditMyFragment) parent).callBackApiDeleteMyMobile(bean);
			}
		} else {
			if (parent instanceof MocaCouponEditMyFragment) {
				((MocaCouponEditMyFragment) parent).errorApiDeleteMyMobile();
			}
		}
		return 0;
	}

}
