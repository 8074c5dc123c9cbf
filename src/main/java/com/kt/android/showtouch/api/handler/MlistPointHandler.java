/*
 * Returns a membership point lookup to the screen that asked for it, across six possible parent
 * types: detail fragments, a barcode popup and a widget activity. A reply with non-empty text is
 * cast to PointBean and sent to callbackApiMlistPoint; a null or empty one goes to
 * errorApiMlistPoint. Both branches test the same six types in the same else-if order, so at most
 * one type handles each reply, and a parent of an unlisted type handles none.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackEditFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;

import java.lang.reflect.Type;

/**
 * 멤버십 포인트 핸들러
 */
public class MlistPointHandler extends CipherApiHandler {

	/**
	 * 멤버십 포인트 핸들러
	 */
	public MlistPointHandler(Object parent, Type bean) {
		super(parent, bean);
		
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			PointBean bean = (PointBean) jsonObject;
			// The first match wins: if a parent were both a MocaMembershipDetailFragment and one
			// of the later types, only MocaMembershipDetailFragment's callback would run.
			if (parent instanceof MocaMembershipDetailFragment) {
				((MocaMembershipDetailFragment) parent).callbackApiMlistPoint(bean);
			} else if (parent instanceof MocaPopupBarcodeMembership) {
				((MocaPopupBarcodeMembership) parent).callbackApiMlistPoint(bean);
			} else if (parent instanceof CardMobileCardDetailFragment) {
				((CardMobileCardDetailFragment) parent).callbackApiMlistPoint(bean);
			} else if (parent instanceof CardMemberShipFragment){
				((CardMemberShipFragment) parent).callbackApiMlistPoint(bean);
			} else if (parent instanceof MocaMembershipPackEditFragment){
				((MocaMembershipPackEditFragment) parent).callbackApiMlistPoint(bean);
			} else if (parent instanceof MocaWidgetBarcodeViewActivity){
				((MocaWidgetBarcodeViewActivity) parent).callbackApiMlistPoint(bean);
			} 				
		} else {
			// This chain follows the same order as the success chain, so a parent gets its error
			// call from the same type that would get its result.
			if (parent instanceof MocaMembershipDetailFragment) {
				((MocaMembershipDetailFragment) parent).errorApiMlistPoint();
			} else if (parent instanceof MocaPopupBarcodeMembership) {
				((MocaPopupBarcodeMembership) parent).errorApiMlistPoint();
			} else if (parent instanceof CardMobileCardDetailFragment) {
				((CardMobileCardDetailFragment) parent).errorApiMlistPoint();
			} else if (parent instanceof CardMemberShipFragment){
				((CardMemberShipFragment) parent).errorApiMlistPoint();
			} else if (parent instanceof MocaMembershipPackEditFragment){
				((MocaMembershipPackEditFragment) parent).errorApiMlistPoint();
			} else if (parent instanceof MocaWidgetBarcodeViewActivity){
				((MocaWidgetBarcodeViewActivity) parent).errorApiMlistPoint();
			} 
		}
		return 0;
	}

}
