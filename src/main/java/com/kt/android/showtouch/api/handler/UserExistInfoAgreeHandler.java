/*
 * Reports an info update, read as ApiUserPopuAgreeUpdateBean, to MocaWebFragment. errorMode
 * decides what a non-empty response triggers: errorApiUserExisChg when true,
 * callbackApiUserAgreeChg with the bean when false. With a null or empty response neither mode
 * calls the parent.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class UserExistInfoAgreeHandler extends CipherApiHandler {
	/**
	 * Starts as false, the Java default, which routes a non-empty response to
	 * callbackApiUserAgreeChg.
	 */
	private boolean errorMode;
	public UserExistInfoAgreeHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if( errorMode ) {
			if (obj != null && obj.toString().length() > 0) {
				ApiUserPopuAgreeUpdateBean bean = (ApiUserPopuAgreeUpdateBean) obj;

				/**
				 * 정보 업데이트 호출 - 에러콜백
				 */
				if( parent instanceof MocaWebFragment ) {
					((MocaWebFragment)parent).errorApiUserExisChg();	
				}
				
			} 
		} else {
			if (obj != null && obj.toString().length() > 0) {
				ApiUserPopuAgreeUpdateBean bean = (ApiUserPopuAgreeUpdateBean) obj;

				/**
				 * 정보 업데이트 호출
				 */
				if( parent instanceof MocaWebFragment ) {
					((MocaWebFragment)parent).callbackApiUserAgreeChg(bean);	
				}
				
			}
		}


		return 0;
	}

}
