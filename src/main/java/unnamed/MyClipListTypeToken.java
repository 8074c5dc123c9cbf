/*
 * Subclassing TypeToken fixes ArrayList<MyShopInfo> as the type argument, so getType() returns
 * that full generic type for Gson to deserialize into.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.MyShopInfo;

import java.util.ArrayList;

class MyClipListTypeToken extends TypeToken<ArrayList<MyShopInfo>>
{

	final MyClipListListener listener;

	/**
	 * constructor
	 * 
	 * @param target the listener
	 */
	MyClipListTypeToken(final MyClipListListener target)
	{
		super();
		listener = target;
	}
	
}
