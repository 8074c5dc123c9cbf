/*
 * Gson TypeToken subclass that captures ArrayList<Cpn_list>, so getType() keeps the element type
 * at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.util.ArrayList;

class CouponListTypeToken extends TypeToken<ArrayList<Cpn_list>> {
	final CouponListResponseListener listener;

	CouponListTypeToken(CouponListResponseListener listener) {
		super();
		this.listener = listener;
	}
}
