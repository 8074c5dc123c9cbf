/*
 * Reports a consent update result, read as ApiImproveRegCompleteBean, to MocaWebFragment. The
 * errorMode field picks the callback for a non-empty response: errorApiUserExisChg when true,
 * callbackApiUserExistChg with the bean when false. A null or empty response calls nothing in
 * either mode.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiImproveRegCompleteBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class UserExistAgreeUpdateHandler extends CipherApiHandler {

	/**
	 * Starts as false, the Java default, which selects the success callback.
	 */
	private boolean errorMode;
	public UserExistAgreeUpdateHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if( errorMode ) {
			if (obj != null && obj.toString().length() > 0) {
				ApiImproveRegCompleteBean bean = (ApiImproveRegCompleteBean) obj;

				/**
				 * 이용약관, 개인정보 , 이메일 , SMS 여부 업데이트 호출 - 에러콜백
				 */
				if( parent instanceof MocaWebFragment ) {
					((MocaWebFragment)parent).errorApiUserExisChg();	
				}
				
			}
		} else {
			if (obj != null && obj.toString().length() > 0) {
				ApiImproveRegCompleteBean bean = (ApiImproveRegCompleteBean) obj;

				/**
				 * 이용약관, 개인정보 , 이메일 , SMS 여부 업데이트 호출
				 */
				if( parent instanceof MocaWebFragment ) {
					((MocaWebFragment)parent).callbackApiUserExistChg(bean);	
				}
				
			}
		}

		return 0;
	}

}
