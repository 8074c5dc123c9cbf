/*
 * Subclasses TypeToken so getType() yields ArrayList<Shop_area_category_list>, the generic type
 * Gson needs when CouponAllShopListResponseListener builds shop_list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Shop_area_category_list;

import java.util.ArrayList;

class CouponAllShopListTypeToken extends TypeToken<ArrayList<Shop_area_category_list>> {
    final CouponAllShopListResponseListener parent;

    CouponAllShopListTypeToken(CouponAllShopListResponseListener parent) {
        this.parent = parent;
    }
}
