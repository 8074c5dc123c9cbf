/*
 * Gson type token that carries the full generic type ArrayList<Memb_list>, so Gson can parse a
 * JSON array into that list type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Memb_list;

import java.util.ArrayList;

class CouponMembMemberListTypeToken extends TypeToken<ArrayList<Memb_list>> {
	final CouponMembResponseListener owner;

	CouponMembMemberListTypeToken(CouponMembResponseListener owner) {
		this.owner = owner;
	}
}
