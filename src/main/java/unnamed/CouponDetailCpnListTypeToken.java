/*
 * Subclasses TypeToken so getType() yields ArrayList<Cpn_list>, letting Gson build cpn_list in
 * CouponDetailResponseListener.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.util.ArrayList;

class CouponDetailCpnListTypeToken extends TypeToken<ArrayList<Cpn_list>> {
    final CouponDetailResponseListener parent;

    CouponDetailCpnListTypeToken(CouponDetailResponseListener parent) {
        this.parent = parent;
    }
}
