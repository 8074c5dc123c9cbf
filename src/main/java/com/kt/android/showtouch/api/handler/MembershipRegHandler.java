/*
 * Routes a membership registration reply to MocaWebFragment: non-empty text goes, as an
 * ApiMembershipRegBean, to callbackApiMembershipReg, and a null or empty reply goes to
 * errorApiMembershipReg.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMembershipRegBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.ApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * 멤버십 등록 핸들러
 */
public class MembershipRegHandler extends ApiHandler {

	/** 핸들러 Counter */
	int counter = 0;
	
	/**
	 * 멤버십 등록 핸들러
	 */
	public MembershipRegHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiMembershipRegBean bean = (ApiMembershipRegBean) jsonObject;
			// Logged before the parent check, so the reply text is written for any parent,
			// including one that then gets no callback.
			Log.d("MembershipRegHandler", jsonObject.toString());
			if (parent instanceof MocaWebFragment) {
				((MocaWebFragment) parent).callbackApiMembershipReg(bean);
			}
		} else {
			if (parent instanceof MocaWebFragment) {
				((MocaWebFragment) parent).errorApiMembershipReg();
			}
		}
		return 0;
	}

}
