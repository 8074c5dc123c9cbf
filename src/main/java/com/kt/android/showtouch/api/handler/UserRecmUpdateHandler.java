/*
 * Passes the result of the user recommendation update request back to a MocaJoinFragment parent: a
 * non-empty response goes to its success callback, and anything else goes to its error callback.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiSetSmsBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class UserRecmUpdateHandler extends CipherApiHandler {
	
	public UserRecmUpdateHandler(Object parent, Type type) {
		super(parent, type);
	}
	
	
	@Override
	public int action(Object param) {
		// A null response or one whose toString is empty counts as a failure; otherwise it is cast
		// to ApiSetSmsBean, which throws ClassCastException if another type arrives. Parents other
		// than MocaJoinFragment get no callback, and the method always returns 0.
		if ( param != null && param.toString().length() > 0 ) {
			ApiSetSmsBean apiSetSmsBean = (ApiSetSmsBean)param;
	    	if ( parent instanceof MocaJoinFragment ) {
	    		((MocaJoinFragment)parent).callbackApiUserRecmUpdate(apiSetSmsBean);
	    	}
		} else {
	    	if ( parent instanceof MocaJoinFragment ) {
	    		((MocaJoinFragment)parent).errorApiUserRecmUpdate();
	    	}
		}
		return 0;
	}

}
