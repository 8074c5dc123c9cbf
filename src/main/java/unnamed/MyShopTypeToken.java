/*
 * A Gson TypeToken subclass that captures the full generic type ArrayList<MyShopListBean>, which a
 * plain class literal would lose to erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;

import java.util.ArrayList;

class MyShopTypeToken extends TypeToken<ArrayList<MyShopListBean>> {
    final MyShopResponseListener owner;

    MyShopTypeToken(MyShopResponseListener owner) {
        super();
        this.owner = owner;
    }
}
