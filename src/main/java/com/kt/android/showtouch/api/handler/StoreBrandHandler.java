/*
 * Passes the store brand result for the location service to MocaMainFranchiseFragment, calling
 * callbackApiStoreBrand with the ApiStoreBrandBean or, on a null or empty response,
 * errorApiStoreBrand. A parent of any other type receives nothing.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiStoreBrandBean;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public class StoreBrandHandler extends CipherApiHandler {

	public StoreBrandHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiStoreBrandBean bean = (ApiStoreBrandBean) obj;

			/**
			 * 위치 정보 서비스 - Api 콜백 (ApiStoreBrandBean)
			 */
			if( parent instanceof MocaMainFranchiseFragment ) {
				// The bean is logged under the HANDLER tag only when the parent matches; string
				// concatenation turns it into its toString text.
				Log.d("HANDLER", "" + bean);
				((MocaMainFranchiseFragment)parent).callbackApiStoreBrand(bean);	
			}
			
		} else {
			/**
			 * 위치 정보 서비스 - Api 콜백 (ApiStoreBrandBean) 에러
			 */
			if( parent instanceof MocaMainFranchiseFragment ) {
				((MocaMainFranchiseFragment)parent).errorApiStoreBrand();
			}
		}


		return 0;
	}

}
