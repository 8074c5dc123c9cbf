/*
 * Delivers the BC payment history to CardMobileCardDetailFragment, passing the ApiBcPayHistroyBean
 * to callbackBcPayList on success and calling errorApiBcPayList when the response is null or its
 * text is empty. A parent of another type gets no call.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class UseBcPaytHandler extends CipherApiHandler {

	public UseBcPaytHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			// A non-empty response of another class throws ClassCastException here.
			ApiBcPayHistroyBean bean = (ApiBcPayHistroyBean) obj;

			/**
			 * BC 결제 내역 CALL
			 */
			if( parent instanceof CardMobileCardDetailFragment ) {
				((CardMobileCardDetailFragment)parent).callbackBcPayList(bean);
			}
			
		} else {
			/**
			 * BC 결제 내역 에러 CALL
			 */
			if( parent instanceof CardMobileCardDetailFragment ) {
				((CardMobileCardDetailFragment)parent).errorApiBcPayList();
			}
		}

		return 0;
	}

}
