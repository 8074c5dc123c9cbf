/*
 * Sends point usage history to either the membership detail screen or the physical-card detail
 * screen. The two instanceof tests form an else-if chain, so at most one screen is called. A
 * non-empty response is cast to ApiUseHistroyBean and passed to callbackApiUsePoint; a null or
 * empty one calls errorApiDataSync on the membership detail screen or errorApiUsePoint on the card
 * detail screen.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUseHistroyBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class UsePointHandler extends CipherApiHandler {

	public UsePointHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiUseHistroyBean bean = (ApiUseHistroyBean) obj;

			/**
			 * 포인트 현황 보기 (멤버십 세부화면)
			 */
			if( parent instanceof MocaMembershipDetailFragment ) {
				((MocaMembershipDetailFragment)parent).callbackApiUsePoint(bean);	
			}
			else

			/**
			 * 실물카드 상세보기 
			 */
			if( parent instanceof CardMobileCardDetailFragment ) {
				((CardMobileCardDetailFragment)parent).callbackApiUsePoint(bean);
			}
			
			
		} else {
			/**
			 * 포인트 현황 보기 (멤버십 세부화면)
			 */
			if( parent instanceof MocaMembershipDetailFragment ) {
				((MocaMembershipDetailFragment)parent).errorApiDataSync();	
			}
			else

			/**
			 * 실물카드 상세보기 
			 */
			if( parent instanceof CardMobileCardDetailFragment ) {
				((CardMobileCardDetailFragment)parent).errorApiUsePoint();
			}
		}


		return 0;
	}

}
