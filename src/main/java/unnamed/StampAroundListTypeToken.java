/*
 * A TypeToken subclass that captures ArrayList<StampItemBean>, so Gson can read the full generic
 * type when parsing branch_list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.api.bean.StampItemBean;

import java.util.ArrayList;

class StampAroundListTypeToken extends TypeToken<ArrayList<StampItemBean>> {
    final StampAroundResponseListener owner;

    StampAroundListTypeToken(StampAroundResponseListener stampAroundResponseListener) {
        this.owner = stampAroundResponseListener;
    }
}
