/*
 * Delivers the result of saving a coupon to whichever of eleven screen types started the request.
 * A reply with non-empty text is cast to ApiCpnMysaveBean and handed to that screen's
 * callbackApiCpnMysave, while a null or empty reply triggers its errorApiCpnMysave. Each type
 * check stands alone rather than in an else-if chain, so a parent that is an instance of more than
 * one listed type receives every matching call in the order written. A parent of an unlisted type
 * gets no call at all.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

/**
 * 쿠폰 담기 핸들러
 */
public class CpnMysaveHandler extends CipherApiHandler {

	/**
	 * 쿠폰담기 핸들러
	 */
	public CpnMysaveHandler(Object parent, Type bean) {
		// Both arguments go straight to CipherApiHandler; action reads the inherited parent field
		// back to pick which screen's callback to run.
		super(parent, bean);		
	}
	
	@Override
	public int action(Object jsonObject) {
		// Success needs a non-null reply whose toString() is non-empty; a reply of any class other
		// than ApiCpnMysaveBean makes the cast below throw ClassCastException before any screen is
		// told.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiCpnMysaveBean bean = (ApiCpnMysaveBean) jsonObject;
			
			if (parent instanceof MocaCouponMembershipFragment) {
				((MocaCouponMembershipFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaCouponBrandFragment) {
				((MocaCouponBrandFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaCouponInfoFragment) {
				((MocaCouponInfoFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaCouponDetailFragment) {
				((MocaCouponDetailFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaMembershipPackAddNewCouponFragment) {
				((MocaMembershipPackAddNewCouponFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaMembershipDetailFragment) {
				((MocaMembershipDetailFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof MocaMembershipViewOtherFragment) {
				((MocaMembershipViewOtherFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof CouponDetailTab1Fragment) {
				((CouponDetailTab1Fragment) parent).callbackApiCpnMysave(bean);
			}
			
			if (parent instanceof AroundDetailTab1Fragment) {
				((AroundDetailTab1Fragment) parent).callbackApiCpnMysave(bean);
			}
			
			if(parent instanceof MocaNewSearchExpandGroupDetailFragment){
				((MocaNewSearchExpandGroupDetailFragment) parent).callbackApiCpnMysave(bean);
			}
			
			if(parent instanceof MocaNewSearchExpandFragment){
				((MocaNewSearchExpandFragment) parent).callbackApiCpnMysave(bean);
			}
		} else {
			// The failure side lists ten types; AroundDetailTab1Fragment, which gets the success
			// callback, receives no call when the reply is null or empty.
			if (parent instanceof MocaCouponMembershipFragment) {
				((MocaCouponMembershipFragment) parent).errorApiCpnMysave();
			}
			if (parent instanceof MocaCouponBrandFragment) {
				((MocaCouponBrandFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaCouponInfoFragment) {
				((MocaCouponInfoFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaCouponDetailFragment) {
				((MocaCouponDetailFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaMembershipViewOtherFragment) {
				((MocaMembershipViewOtherFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaMembershipPackAddNewCouponFragment){
				((MocaMembershipPackAddNewCouponFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaMembershipDetailFragment){
				((MocaMembershipDetailFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof CouponDetailTab1Fragment){
				((CouponDetailTab1Fragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaNewSearchExpandGroupDetailFragment){
				((MocaNewSearchExpandGroupDetailFragment) parent).errorApiCpnMysave();
			}
			if(parent instanceof MocaNewSearchExpandFragment){
				((MocaNewSearchExpandFragment) parent).errorApiCpnMysave();
			}
		}
		// Returns 0 on both paths, so the return value carries no outcome; screens learn the
		// result only through the callbacks above.
		return 0;
	}

}
