/*
 * Captures the generic type ArrayList<PoiItem> in a Gson TypeToken subclass, so Gson can turn a
 * JSON array into that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.PoiItem;
import com.kt.android.showtouch.service.O2OService;

import java.util.ArrayList;

public class PoiListTypeToken extends TypeToken<ArrayList<PoiItem>>
{
	final O2OService service;
	
	public PoiListTypeToken(O2OService o2oService)
    {
		super();
		this.service = o2oService;
    }
}
