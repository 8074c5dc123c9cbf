/*
 * Subclassing TypeToken keeps ArrayList<Cpn_list> past erasure, so Gson's getType yields the full
 * element type for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.util.ArrayList;

class PackNewCouponCpnListTypeToken extends TypeToken<ArrayList<Cpn_list>> {
    final MembershipPackAddNewCouponListListener outer;

    PackNewCouponCpnListTypeToken(MembershipPackAddNewCouponListListener outer) {
        this.outer = outer;
    }
}
