/*
 * Gson TypeToken subclass that captures the generic type ArrayList<SearchExpandableChildData>. Its
 * getType() gives Gson the element type needed to deserialize a list, and the fragment is only
 * stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

import java.util.ArrayList;

public class SearchExpandableChildTypeToken extends TypeToken<ArrayList<SearchExpandableChildData>> {

	final MocaNewSearchExpandFragment fragment;
	
	public SearchExpandableChildTypeToken(MocaNewSearchExpandFragment fragment) {
	    super();
	    this.fragment = fragment;
	}
	
}
