/*
 * Returns the store search result to MocaFranchiseDetailFragment: callbackStoreBrandSearch with
 * the ApiStoreBrandSearchBean when the response is non-null and its toString text is not empty,
 * errorStoreBrandSearch otherwise. Other parent types get no callback, and action returns 0 in
 * every case.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiStoreBrandSearchBean;
import com.kt.android.showtouch.fragment.franchise.MocaFranchiseDetailFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class StoreBrandSearchHandler extends CipherApiHandler {

	public StoreBrandSearchHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			ApiStoreBrandSearchBean bean = (ApiStoreBrandSearchBean) obj;

			/**
			 * 매장찾기 Call
			 */
			if( parent instanceof MocaFranchiseDetailFragment ) {
				((MocaFranchiseDetailFragment)parent).callbackStoreBrandSearch(bean);	
			}
			
		} else {
			/**
			 * 매장찾기 에러 Call
			 */
			if( parent instanceof MocaFranchiseDetailFragment ) {
				((MocaFranchiseDetailFragment)parent).errorStoreBrandSearch();
			}
		}


		return 0;
	}

}
