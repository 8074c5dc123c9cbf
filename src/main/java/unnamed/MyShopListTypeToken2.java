package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.MyShopInfo;

import java.util.ArrayList;

/**
 * Subclassing captures ArrayList<MyShopInfo> so Gson can read the element type.
 */
class MyShopListTypeToken2 extends TypeToken<ArrayList<MyShopInfo>>
{

	final MyShopListListener2 listener;

	/**
	 * constructor
	 * 
	 * @param target owner listener
	 */
	MyShopListTypeToken2(final MyShopListListener2 target)
	{
		super();
		listener = target;
	}
	
}
