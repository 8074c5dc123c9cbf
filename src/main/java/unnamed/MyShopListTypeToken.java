/*
 * Captures the generic type ArrayList<MyShopInfo> in a TypeToken subclass so Gson builds
 * MyShopInfo elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.MyShopInfo;

import java.util.ArrayList;

class MyShopListTypeToken extends TypeToken<ArrayList<MyShopInfo>> {
   final MyShopListListener owner;

   MyShopListTypeToken(MyShopListListener owner) {
      this.owner = owner;
   }
}
