/*
 * Carries the generic type ArrayList<StampItemBean> so Gson can build typed stamp items from the
 * Pang branch_list array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.api.bean.StampItemBean;

import java.util.ArrayList;

class StampPangListType extends TypeToken<ArrayList<StampItemBean>> {
    final StampPangResponseListener listener;

    StampPangListType(StampPangResponseListener listener) {
        this.listener = listener;
    }
}
