/*
 * Captures the generic type ArrayList<UsePaymentList> so Gson can build typed payment items from a
 * JSON array. The stored listener plays no part in the type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;

import java.util.ArrayList;

class BcPayHistoryListType extends TypeToken<ArrayList<ApiBcPayHistroyBean.UsePaymentList>> {
    final BcPayHistoryResponseListener listener;

    BcPayHistoryListType(BcPayHistoryResponseListener listener) {
        this.listener = listener;
    }
}
