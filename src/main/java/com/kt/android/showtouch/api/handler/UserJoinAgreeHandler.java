/*
 * Returns the sign-up consent registration result to MocaJoinFragment: callbackApiUserJoinAgreeReg
 * with the ApiUserJoinAgreeBean when the response is non-null and its toString text is not empty,
 * errorApiUserJoinAgreeReg otherwise. Any other parent type is ignored.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserJoinAgreeBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

public class UserJoinAgreeHandler extends ApiHandler {

	boolean agreeFlag=false;
	public UserJoinAgreeHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			// Casting here throws ClassCastException if a non-empty response is not an
			// ApiUserJoinAgreeBean.
			ApiUserJoinAgreeBean bean = (ApiUserJoinAgreeBean) obj;

			/**
			 * 회원가입 - 가입 동의 등록 API 결과 호출
			 */
			if( parent instanceof MocaJoinFragment ) {
				((MocaJoinFragment)parent).callbackApiUserJoinAgreeReg(bean);	
			}
			
		} else {
			
			/**
			 * 회원가입 - 가입 동의 등록 API 에러 호출
			 */
			if( parent instanceof MocaJoinFragment ) {
				((MocaJoinFragment)parent).errorApiUserJoinAgreeReg();	
			}
		}


		return 0;
	}

}
