/*
 * Gson type token whose captured superclass type argument makes getType() return
 * ArrayList<Area_list>, the generic type needed to deserialize the JSON array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Area_list;

import java.util.ArrayList;

class AreaListTypeToken extends TypeToken<ArrayList<Area_list>>
{
    final AreaListResponseListener owner;

    AreaListTypeToken (AreaListResponseListener listener)
    {
        this.owner = listener;
    }
}
