/*
 * Subclasses TypeToken so getType() yields ArrayList<Brand_list>, letting Gson build brand_list in
 * BrandListResponseListener.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Brand_list;

import java.util.ArrayList;

class CouponBrandListTypeToken extends TypeToken<ArrayList<Brand_list>> {
    final BrandListResponseListener parent;

    CouponBrandListTypeToken(BrandListResponseListener parent) {
        this.parent = parent;
    }
}
