/*
 * Hands the user registration response to a MocaJoinFragment parent, calling callbackApiUserReg
 * with the parsed bean or errorApiUserReg when the response is missing.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserRegBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

public class UserRegHandler extends ApiHandler {
	
	boolean registered = false;
	
	public UserRegHandler(Object parent, Type type) {
		super(parent, type);
	}
	
	@Override
	public int action(Object param) {
		// Success needs a non-null param with a non-empty toString; it is then cast to
		// ApiUserRegBean, so any other type throws. Any parent that is not a MocaJoinFragment is
		// silently ignored, and the result is always 0.
		if ( param != null && param.toString().length() > 0 ) {
			ApiUserRegBean apiAppPopuConfigBean = (ApiUserRegBean)param;
	    	if ( parent instanceof MocaJoinFragment ) {
	    		((MocaJoinFragment)parent).callbackApiUserReg(apiAppPopuConfigBean);
	    	}
		} else {
	    	if ( parent instanceof MocaJoinFragment ) {
	    		((MocaJoinFragment)parent).errorApiUserReg();
	    	}
		}
		return 0;
	}
}
