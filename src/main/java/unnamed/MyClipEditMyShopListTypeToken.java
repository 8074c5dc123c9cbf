package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.MyShopInfo;

import java.util.ArrayList;

/**
 * Subclassing captures ArrayList<MyShopInfo> so Gson can read the element type.
 */
class MyClipEditMyShopListTypeToken extends TypeToken<ArrayList<MyShopInfo>>
{

	final MyClipEditMyShopListListener listener;

	/**
	 * constructor
	 * 
	 * @param target owner listener
	 */
	MyClipEditMyShopListTypeToken(final MyClipEditMyShopListListener target)
	{
		super();
		listener = target;
	}
	
}
