/*
 * Sends the result of the WCS Wi-Fi registration request to whichever kind of parent made it. Four
 * parent types are checked: WCSManager, MocaWebFragment, MocaJoinFragment and Loading2. A
 * non-empty response is cast to ApiUserPopuAgreeUpdateBean and passed to callbackApiWcsWifiReg. An
 * empty or null response goes to errorApiWcsWifiReg.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.kt.android.showtouch.manager.WCSManager;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class WcsWifiReg extends CipherApiHandler {

	public WcsWifiReg(Object parent, Type type) {
		super(parent, type);
	}
	
	@Override
	public int action(Object param) {
		// The checks below are separate ifs rather than else-ifs. A parent that matched more than
		// one type would therefore get every matching callback.
		if ( param != null && param.toString().length() > 0 ) {
			ApiUserPopuAgreeUpdateBean apiUserPopuAgreeUpdateBean = (ApiUserPopuAgreeUpdateBean)param;
	    	if ( parent instanceof WCSManager ) {
	    		Log.d("HANDLER", "" + apiUserPopuAgreeUpdateBean);
	    		((WCSManager)parent).callbackApiWcsWifiReg(apiUserPopuAgreeUpdateBean);
	    	}
	    	if ( parent instanceof MocaWebFragment ) {
	    		Log.d("HANDLER", "" + apiUserPopuAgreeUpdateBean);
	    		((MocaWebFragment)parent).callbackApiWcsWifiReg(apiUserPopuAgreeUpdateBean);
	    	}
	    	if ( parent instanceof MocaJoinFragment ) {
	    		Log.d("HANDLER", "" + apiUserPopuAgreeUpdateBean);
	    		((MocaJoinFragment)parent).callbackApiWcsWifiReg(apiUserPopuAgreeUpdateBean);
	    	}
	    	
	    	// Loading2 only appears in this success path. The error branch below checks just the
	    	// other three parent types.
	    	if ( parent instanceof Loading2 ) {
	    		((Loading2)parent).callbackApiWcsWifiReg(apiUserPopuAgreeUpdateBean);
	    	}
		} else {
	    	// Failure path, used when param is null or its toString is empty. This method returns
	    	// 0 on both paths.
	    	if ( parent instanceof WCSManager ) {
	    		((WCSManager)parent).errorApiWcsWifiReg();
	    	}
	    	if ( parent instanceof MocaWebFragment ) {
	    		((MocaWebFragment)parent).errorApiWcsWifiReg();
	    	}
	    	if ( parent instanceof MocaJoinFragment ) {
	    		((MocaJoinFragment)parent).errorApiWcsWifiReg();
	    	}
		}
		return 0;
	}

}
