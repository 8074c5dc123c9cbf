/*
 * Reports the update of the terms, privacy, email and SMS consent flags to MocaWebFragment:
 * callbackApiUserAgreeChg receives the ApiUserPopuAgreeUpdateBean on a non-empty response, and
 * errorApiUserExisChg is called on a null or empty one. Parents of other types get nothing.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class UserExistAgreeChgHandler extends CipherApiHandler {

	public UserExistAgreeChgHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiUserPopuAgreeUpdateBean bean = (ApiUserPopuAgreeUpdateBean) obj;

			/**
			 * 이용약관, 개인정보 , 이메일 , SMS 여부 업데이트 호출
			 */
			if( parent instanceof MocaWebFragment ) {
				// Logged only for a MocaWebFragment parent, just before the callback.
				Log.d("HANDLER", "" + bean);
				((MocaWebFragment)parent).callbackApiUserAgreeChg(bean);	
			}
			
		} else {
			/**
			 * 이용약관, 개인정보 , 이메일 , SMS 에러 업데이트 호출
			 */
			if( parent instanceof MocaWebFragment ) {
				((MocaWebFragment)parent).errorApiUserExisChg();	
			}
		}


		return 0;
	}

}
