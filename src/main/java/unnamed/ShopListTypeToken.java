/*
 * Gson type token that captures ArrayList<ClipKailosShopListBean>, so JSON arrays deserialize with
 * that element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.kailos.ClipKailosShopListBean;

import java.util.ArrayList;

public class ShopListTypeToken extends TypeToken<ArrayList<ClipKailosShopListBean> > {
}
