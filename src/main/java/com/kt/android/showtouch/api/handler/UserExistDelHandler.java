/*
 * Returns the existing-member termination request result to MocaCsTerminationFragment, calling
 * callbackApiUserExistDel with the ApiUserExistDelBean when the response is non-null with
 * non-empty text and errorApiUserExistDel otherwise. Other parents get no callback, and the result
 * is always 0.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserExistDelBean;
import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

public class UserExistDelHandler extends ApiHandler {

	public UserExistDelHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiUserExistDelBean bean = (ApiUserExistDelBean) obj;

			/**
			 * 기존회원 해지신청
			 */
			if( parent instanceof MocaCsTerminationFragment ) {
				((MocaCsTerminationFragment)parent).callbackApiUserExistDel(bean);	
			}
			
		} else {
			/**
			 * 기존회원 해지신청 (에러)
			 */
			if( parent instanceof MocaCsTerminationFragment ) {
				((MocaCsTerminationFragment)parent).errorApiUserExistDel();	
			}
		}


		return 0;
	}

}
