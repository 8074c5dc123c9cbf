package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.NewMembPointBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * Delivers the membership point total response to MocaMembershipDetailFragment.
 */
public class NewMembPointHandler extends ApiHandler {

	public NewMembPointHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		// parent is cast without an instanceof check. It must be a MocaMembershipDetailFragment on
		// both paths, or the cast throws.
		if (obj != null && obj.toString().length() > 0) {
			NewMembPointBean bean = (NewMembPointBean) obj;

			/**
			 * 멤버십 포인트 총합 조회 API 콜백 - 멤버십 포인트 적립,사용 내역 조회 
			 */
			((MocaMembershipDetailFragment)parent).callbackApiNewMembPointBean(bean);	
			
		} else {
			/**
			 * 멤버십 포인트 총합 조회 API 에러 콜백
			 */
			((MocaMembershipDetailFragment)parent).errorApiNewMembPointBean();
		}

		return 0;
	}

}
