/*
 * Delivers the terms, privacy, email and SMS consent update result to MocaWebFragment:
 * callbackApiUserPopuAgreeUpdate with the ApiUserPopuAgreeUpdateBean on a non-empty response,
 * errorApiUserPopuAgreeUpdate on a null or empty one. Other parent types get no call.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class UserPopuAgreeUpdateHandler extends CipherApiHandler {

	public UserPopuAgreeUpdateHandler(Object parent, Type responseType) {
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
				// The bean is logged under the HANDLER tag only for a MocaWebFragment parent,
				// before the callback runs.
				Log.d("HANDLER", "" + bean);
				((MocaWebFragment)parent).callbackApiUserPopuAgreeUpdate(bean);	
			}
			
		} else {
			/**
			 * 이용약관, 개인정보 , 이메일 , SMS 에러 업데이트 호출
			 */
			if( parent instanceof MocaWebFragment ) {
				((MocaWebFragment)parent).errorApiUserPopuAgreeUpdate();	
			}
		}


		return 0;
	}

}
