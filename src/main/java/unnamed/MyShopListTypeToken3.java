package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<MyShopListBean> readable at runtime for Gson through getType().
 */
class MyShopListTypeToken3 extends TypeToken<ArrayList<MyShopListBean>>
{
	final MyShopListResponseListener outer;
	
	 MyShopListTypeToken3(MyShopListResponseListener outer)
	 {
		 this.outer = outer;
	 }
}
