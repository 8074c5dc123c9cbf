/*
 * Routes a direct membership registration reply to MocaMembershipAddDirectFragment: non-empty text
 * goes, as an ApiMlistUserregBean, to callbackApiMlistUserreg, and null or empty text goes to
 * errorApiMlistUserreg.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMlistUserregBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

/**
 * 멤버십 등록 핸들러
 */
public class MlistUserregHandler extends ApiHandler {

	/**
	 * 멤버십 등록 핸들러
	 */
	public MlistUserregHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// A reply of any class other than ApiMlistUserregBean makes the cast below throw before
		// the fragment is reached.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiMlistUserregBean bean = (ApiMlistUserregBean) jsonObject;			
			if (parent instanceof MocaMembershipAddDirectFragment) {
				((MocaMembershipAddDirectFragment) parent).callbackApiMlistUserreg(bean);
			}
		} else {
			if (parent instanceof MocaMembershipAddDirectFragment) {
				((MocaMembershipAddDirectFragment) parent).errorApiMlistUserreg();
			}
		}
		return 0;
	}

}
