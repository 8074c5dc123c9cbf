package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMultiBarDelBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * Routes a multi-barcode delete response to whichever of the five fragment types that send it is
 * the parent. Each parent is matched with instanceof, so a parent of any other type gets no
 * callback.
 */
public class MultiBarDelHandler extends ApiHandler {

	@SuppressWarnings("unused")
	private final String handlerName = "MultiBarRegHandler";
	
	public MultiBarDelHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		// A null response, or one whose toString() is empty, is a failure. Anything else must be
		// an ApiMultiBarDelBean, or the cast throws ClassCastException.
		if (obj != null && obj.toString().length() > 0) {
			ApiMultiBarDelBean bean = (ApiMultiBarDelBean) obj;
				/**
				 * 멤버십 / 쿠폰 탭 편집 B 계열
				 */
				if( parent instanceof MocaMainMembershipEditFragment ) {
					((MocaMainMembershipEditFragment)parent).callbackApiMultiBarDel(bean);					
				}
				
				/**
				 * 멤버십 세부 정보 B 계열
				 */
				if( parent instanceof CardMemberShipFragment ) {
					((CardMemberShipFragment)parent).callbackApiMultiBarDel(bean);
				}
				
				/**
				 * 멤버십 등록 정보 편집 B 계열
				 */
				if( parent instanceof MocaMembershipEditFragment ) {
					((MocaMembershipEditFragment)parent).callbackApiMultiBarDel(bean);
				}
				
				if( parent instanceof MocaMobileCardEditFragment ) {
					((MocaMobileCardEditFragment)parent).callbackApiMultiBarDel(bean);
				}
				
				if( parent instanceof CardMobileManageFragment ) {
					((CardMobileManageFragment)parent).callbackApiMultiBarDel(bean);
				}
				
		} else {
				/**
				 * 멤버십 / 쿠폰 탭 편집 B 계열
				 */
				if( parent instanceof MocaMainMembershipEditFragment ) {
					((MocaMainMembershipEditFragment)parent).errorApiMultiBarDel();
				}
				
				/**
				 * 멤버십 세부 정보 B 계열
				 */
				if( parent instanceof CardMemberShipFragment ) {
					((CardMemberShipFragment)parent).errorApiMultiBarDel();
				}
				
				/**
				 * 멤버십 등록 정보 편집 B 계열
				 */
				if( parent instanceof MocaMembershipEditFragment ) {
					((MocaMembershipEditFragment)parent).errorApiMultiBarDel();
				}
				
				if( parent instanceof MocaMobileCardEditFragment ) {
					((MocaMobileCardEditFragment)parent).errorApiMultiBarDel();
				}
				
				if( parent instanceof CardMobileManageFragment ) {
					((CardMobileManageFragment)parent).errorApiMultiBarDel();
				}
				
		}


		// Always returns 0, whatever the outcome.
		return 0;
	}

}
