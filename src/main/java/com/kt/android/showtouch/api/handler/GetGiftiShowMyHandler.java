/*
 * Passes the reply, as a GiftiShowBean, to MocaManageMembershipGiftshopFragment through
 * callbackGiftiShow, or calls callbackGiftiShowError when the reply is null or its text is empty;
 * any other parent gets nothing.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.GiftiShowBean;
import com.kt.android.showtouch.fragment.menu.MocaManageMembershipGiftshopFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * getGiftiShow 핸들러
 */
public class GetGiftiShowMyHandler extends ApiHandler {

	/**
	 * getGiftiShow 핸들러
	 */
	public GetGiftiShowMyHandler(Object parent, Type bean) {
		super(parent, bean);		
	}
	
	@Override
	public int action(Object jsonObject) {
		// The emptiness test calls toString() on the reply, so failure means either no object or
		// one that prints as an empty string.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			GiftiShowBean bean = (GiftiShowBean) jsonObject;
			if (parent instanceof MocaManageMembershipGiftshopFragment) {
				((MocaManageMembershipGiftshopFragment) parent).callbackGiftiShow(bean);
			}
		} else {
			if(parent instanceof MocaManageMembershipGiftshopFragment){
				((MocaManageMembershipGiftshopFragment) parent).callbackGiftiShowError();
			}
		}
		return 0;
	}

}
