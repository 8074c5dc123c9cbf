/*
 * Subclass whose generic superclass records ArrayList<StampItemBean>, letting Gson parse typed
 * stamp beans. outer holds the creating listener.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.api.bean.StampItemBean;

import java.util.ArrayList;

class StampListTypeToken extends TypeToken<ArrayList<StampItemBean>> {

	final StampListResponseListener outer;

	StampListTypeToken(StampListResponseListener outer) {
		this.outer = outer;
	}
}
