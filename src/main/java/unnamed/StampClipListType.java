/*
 * Carries the generic type ArrayList<StampItemBean> so Gson can build typed stamp items from the
 * branch_list array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.api.bean.StampItemBean;

import java.util.ArrayList;

class StampClipListType extends TypeToken<ArrayList<StampItemBean>> {
    final StampClipResponseListener listener;

    StampClipListType(StampClipResponseListener listner) {
        this.listener = listner;
    }
}
