/*
 * Captures ArrayList<MyShopListBean> as a runtime type so that Gson, through getType, can
 * deserialize a JSON array into that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;

import java.util.ArrayList;

class MyShopListBeanListTypeToken extends TypeToken<ArrayList<MyShopListBean>>
{
	final MyShopListResponseListener outer;
	
	 MyShopListBeanListTypeToken(MyShopListResponseListener outer)
	 {
		 this.outer = outer;
	 }
}
