/*
 * Hands the existing-member info update result to the sign-up screen MocaJoinFragment:
 * callbackApiUserExistUpdate with the ApiUserExistUpdateBean on a non-null response with non-empty
 * text, errorApiUserExistUpdate otherwise. A parent of another type receives nothing, and action
 * returns 0 either way.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserExistUpdateBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

public class UserExistUpdateHandler extends ApiHandler {

	public UserExistUpdateHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiUserExistUpdateBean bean = (ApiUserExistUpdateBean) obj;

			/**
			 * 기존회원 정보 업데이트 결과
			 */
			if( parent instanceof MocaJoinFragment ) {
				((MocaJoinFragment)parent).callbackApiUserExistUpdate(bean);	
			}
			
		} else {
			
			/**
			 * 기존회원 정보 업데이트 에러
			 */
			if( parent instanceof MocaJoinFragment ) {
				((MocaJoinFragment)parent).errorApiUserExistUpdate();	
			}
		}


		return 0;
	}

}
