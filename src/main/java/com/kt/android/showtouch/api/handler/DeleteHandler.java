/*
 * Delivers the outcome of a delete request to whichever screen or popup issued it. A reply with
 * non-empty text is cast to ApiResultBean and passed to callBackApiDeleteMy on each of the
 * fourteen listed types that the parent matches, while a null or empty reply calls
 * errorApiDeleteMy on the types listed in the failure branch. The checks are separate ifs rather
 * than an else-if chain, so a parent that is an instance of several listed types receives every
 * matching call in the order written, and a parent of an unlisted type receives none.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyCouponFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * 삭제 핸들러
 */
public class DeleteHandler extends ApiHandler {

	/**
	 * 삭제 핸들러
	 */
	public DeleteHandler(Object parent, Type bean) {
		// Both arguments go straight to ApiHandler; action later reads the inherited parent field
		// to choose a callback.
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// Success needs a non-null reply whose toString() is non-empty, so whether a reply counts
		// as empty depends on how its class prints itself.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			// The reply must be an ApiResultBean, or this cast throws ClassCastException before
			// any screen is told of the result.
			ApiResultBean bean = (ApiResultBean) jsonObject;

			if (parent instanceof MocaCouponMyFragment) {
				((MocaCouponMyFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof CardMemberShipFragment) {
				((CardMemberShipFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof MocaCouponEditMyFragment) {
				((MocaCouponEditMyFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof MocaMainMembershipEditFragment) {
				((MocaMainMembershipEditFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof MocaMembershipEditFragment) {
				((MocaMembershipEditFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof CouponMyCouponFragment) {
				((CouponMyCouponFragment) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof MocaPopupBarcode) {
				((MocaPopupBarcode) parent).callBackApiDeleteMy(bean);
			}

			if (parent instanceof MocaCouponDetailFragment) {
				((MocaCouponDetailFragment) parent).callBackApiDeleteMy(bean);
			}
			
			if (parent instanceof MocaPopupCardUseDialog) {
				((MocaPopupCardUseDialog) parent).callBackApiDeleteMy(bean);
			}
			
			if (parent instanceof MocaPopupMyBenefitDialog) {
				((MocaPopupMyBenefitDialog) parent).callBackApiDeleteMy(bean);
			}
			
			if (parent instanceof CouponDetailTab1Fragment) {
				((CouponDetailTab1Fragment) parent).callBackApiDeleteMy(bean);
			}
			if(parent instanceof MocaNewSearchExpandFragment){
				((MocaNewSearchExpandFragment) parent).callBackApiDeleteMy(bean);
			}
			if(parent instanceof MocaNewSearchExpandGroupDetailFragment){
				((MocaNewSearchExpandGroupDetailFragment) parent).callBackApiDeleteMy(bean);
			}
			// CardMobileManageFragment is tested last in both branches, so its call comes after
			// that of any other listed type the same parent also matches.
			if (parent instanceof CardMobileManageFragment) {
				((CardMobileManageFragment) parent).callBackApiDeleteMy(bean);
			}
		} else {
			// The error side covers only these eight types. CardMemberShipFragment,
			// CouponMyCouponFragment, MocaCouponDetailFragment and the three popup types get no
			// call when the reply is null or empty.
			if (parent instanceof MocaCouponMyFragment) {
				((MocaCouponMyFragment) parent).errorApiDeleteMy();
			}
			if(parent instanceof MocaCouponEditMyFragment) {
				((MocaCouponEditMyFragment) parent).errorApiDeleteMy();
			}
			if (parent instanceof MocaMainMembershipEditFragment) {
				((MocaMainMembershipEditFragment) parent).errorApiDeleteMy();
			}
			if (parent instanceof MocaMembershipEditFragment) {
				((MocaMembershipEditFragment) parent).errorApiDeleteMy();
			}
			if(parent instanceof CouponDetailTab1Fragment){
				((CouponDetailTab1Fragment) parent).errorApiDeleteMy();
			}
			if(parent instanceof MocaNewSearchExpandFragment){
				((MocaNewSearchExpandFragment) parent).errorApiDeleteMy();
			}
			if(parent instanceof MocaNewSearchExpandGroupDetailFragment){
				((MocaNewSearchExpandGroupDetailFragment) parent).errorApiDeleteMy();
			}
			if (parent instanceof CardMobileManageFragment) {
				((CardMobileManageFragment) parent).errorApiDeleteMy();
			}
		}
		// Returns 0 on both branches, so callers learn the outcome only through the callbacks
		// above, never from this value.
		return 0;
	}

}
