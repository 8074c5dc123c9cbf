/*
 * Hands the recommendable-point query result to MocaMembershipDetailFragment: callbackRecomGift
 * with the ApiRecomGiftBean when the response is non-null with non-empty text, errorApiRecomGift
 * otherwise. Any other parent type gets no call.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiRecomGiftBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class RecomGiftHandler extends CipherApiHandler {

	@SuppressWarnings("unused")
	private final String handlerName = "RecomGiftHandler";
	
	public RecomGiftHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		// A response whose toString is empty is handled as an error, the same as null.
		if (obj != null && obj.toString().length() > 0) {
			ApiRecomGiftBean bean = (ApiRecomGiftBean) obj;

			/**
			 * 추천가능포인트 CALL
			 */
			if( parent instanceof MocaMembershipDetailFragment ) {
				((MocaMembershipDetailFragment)parent).callbackRecomGift(bean);
			}
			
		} else {
			/**
			 * 추천가능포인트 에러 CALL
			 */
			if( parent instanceof MocaMembershipDetailFragment ) {
				((MocaMembershipDetailFragment)parent).errorApiRecomGift();

			}
		}


		// Always 0, whichever branch ran.
		return 0;
	}

}
