/*
 * Delivers the multi-barcode registration result to the screen that made the request. action
 * treats a null response, or one whose toString text is empty, as failure and calls the parent's
 * error method; otherwise it casts the response to ApiMultiBarRegBean and passes it on. The parent
 * is tested against three fragment types with separate if statements, so a parent matching none of
 * them gets no call at all.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiMultiBarRegBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddPackFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackInfoFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class MultiBarRegHandler extends CipherApiHandler {

	@SuppressWarnings("unused")
	private final String handlerName = "MultiBarRegHandler";
	
	public MultiBarRegHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			// A non-empty response of any other class makes this cast throw ClassCastException.
			ApiMultiBarRegBean bean = (ApiMultiBarRegBean) obj;

			/**
			 *  멤버십 등록 등록 B 계열 
			 */
			if( parent instanceof MocaMembershipAddPackFragment ) {
				((MocaMembershipAddPackFragment)parent).callbackApiMultiBarReg(bean);	
			}
			/**
			 *  멤버십 정보 등록 B 계열 
			 */
			if( parent instanceof MocaMembershipPackInfoFragment ) {
				((MocaMembershipPackInfoFragment)parent).callbackApiMultiBarReg(bean);
			}
			
			/**
			 *  웹뷰  
			 */
			if( parent instanceof MocaWebFragment ) {
				((MocaWebFragment)parent).callbackApiMultiBarReg(bean);
			}
			
		} else {
			/**
			 *  멤버십 등록 등록 B 계열 
			 */
			if( parent instanceof MocaMembershipAddPackFragment ) {
				((MocaMembershipAddPackFragment)parent).errorApiMultiBarReg();
			}
			/**
			 *  멤버십 정보 등록 B 계열 
			 */
			if( parent instanceof MocaMembershipPackInfoFragment ) {
				((MocaMembershipPackInfoFragment)parent).errorApiMultiBarReg();
			}
			/**
			 *  웹뷰  
			 */
			if( parent instanceof MocaWebFragment ) {
				((MocaWebFragment)parent).errorApiMultiBarReg();
			}
		}


		return 0;
	}

}
