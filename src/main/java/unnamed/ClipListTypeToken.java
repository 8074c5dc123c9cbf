/*
 * Subclassing TypeToken keeps the generic ArrayList<ClipBean.Clip_list> type at run time for
 * Gson's list parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.ClipBean;

import java.util.ArrayList;

class ClipListTypeToken extends TypeToken< ArrayList<ClipBean.Clip_list>> 
{
	final ClipListResponseListener parent;
	ClipListTypeToken(ClipListResponseListener responseListener)
	{
		parent = responseListener;
	}
}
