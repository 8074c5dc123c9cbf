/*
 * Delivers the SMS request result to the sign-up screen (MocaJoinFragment) or the lost-password
 * screen (MocaSettingLockPasswordLostFragment), whichever is the parent. A null response, or one
 * with empty toString text, goes to errorApiSetSms; anything else is cast to ApiSetSmsBean and
 * passed to callbackApiSetSms. Both types are tested independently, and other parents are ignored.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiSetSmsBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingLockPasswordLostFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class SetSmsHandler extends CipherApiHandler {
	

	/**
	 * Used as the log tag in action.
	 */
	final String handlerName = "SetSmsHandler";
	public SetSmsHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}
	
	@Override
	public int action(Object obj) {
		
		// Logs before the null check, so a null response is logged as obj : null.
		Log.d(handlerName,  "obj : " + obj);
		
			if( obj != null && obj.toString().length() > 0 ) {
				ApiSetSmsBean bean = (ApiSetSmsBean)obj;
				
				/**
				 * 회원가입
				 */
				if( parent instanceof MocaJoinFragment ) {
					((MocaJoinFragment)parent).callbackApiSetSms(bean);	
				}
				
				/**
				 * 비밀번호 찾기
				 */
				if( parent instanceof MocaSettingLockPasswordLostFragment ) {
					((MocaSettingLockPasswordLostFragment)parent).callbackApiSetSms(bean);
				}
			} else {
				/**
				 * 회원가입
				 */
				if( parent instanceof MocaJoinFragment ) {
					((MocaJoinFragment)parent).errorApiSetSms();
				}
				
				/**
				 * 비밀번호 찾기
				 */
				if( parent instanceof MocaSettingLockPasswordLostFragment ) {
					((MocaSettingLockPasswordLostFragment)parent).errorApiSetSms();
				}
			}
		
		return 0;
	}
}
