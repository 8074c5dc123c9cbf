/*
 * Gson TypeToken subclass that fixes ArrayList<Cpn_list> for decoding in
 * CouponBrandResponseListener, with that listener kept in a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.util.ArrayList;

class CpnListTypeToken extends TypeToken<ArrayList<Cpn_list>> {
    final CouponBrandResponseListener listener;

    CpnListTypeToken(CouponBrandResponseListener couponBrandResponseListener) {
        listener = couponBrandResponseListener;
    }
}
