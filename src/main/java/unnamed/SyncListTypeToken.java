/*
 * Gson TypeToken subclass that captures ArrayList<Sync_list>, so CardSyncResponseListener can
 * deserialize the sync_list array with its generic element type kept.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Sync_list;

import java.util.ArrayList;

class SyncListTypeToken extends TypeToken<ArrayList<Sync_list>> {
    final CardSyncResponseListener outer;

    SyncListTypeToken(CardSyncResponseListener listener) {
        this.outer = listener;
    }
}
