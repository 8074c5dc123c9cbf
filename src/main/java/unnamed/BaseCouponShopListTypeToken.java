/*
 * Gives Gson the full generic type ArrayList<Shop_list>, which a plain class literal cannot carry,
 * so a JSON array parses into typed shop entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Shop_list;

import java.util.ArrayList;

class BaseCouponShopListTypeToken extends TypeToken<ArrayList<Shop_list>>{
    /*
     * Attribute
     */
    final BaseCouponResponseListener parser;


    /*
     * Constructor
     */
    BaseCouponShopListTypeToken(final BaseCouponResponseListener parser){ this.parser = parser; }
}
