/*
 * Handler callback that closes the progress dialog and initializes USIM state. It restores
 * GlobalApps.sync_bean from the data_sync preferences only when it is not already in memory, then
 * sets USIM_YN from getUsimStatus. The global sync bean is shared state, and this handler fills it
 * but never overwrites a loaded one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Preparence;

public class SyncBeanLoadHandler implements Handler.Callback {
    final DataSyncManager manager;

    public SyncBeanLoadHandler(DataSyncManager manager) {
        this.manager = manager;
    }

    /**
     * USIM 상태를 초기화하고 저장된 동기화 데이터를 불러온다.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Closed first, before any of the loading work below.
        DialogUtil.closeProgress();

        MocaConstants mocaConstants = MocaConstants.getInstance(DataSyncManager.getContext(manager));
        mocaConstants.getUsimYnAndInit();


        // An existing in-memory bean is kept; only a null one is reloaded.
        if (GlobalApps.sync_bean == null) {
            //localPrefrence에 저장된 sync_bean을 가져옴
            Preparence pre = new Preparence(DataSyncManager.getContext(manager), "data_sync", 0);
            // The saved sync data is stored as JSON text under the key data.
            String jsonStr = pre.getPrefrenceData("data", "");
            // Gson maps the JSON fields onto DataSyncBean; a JsonSyntaxException from malformed
            // text is not caught here.
            GlobalApps.sync_bean = new Gson().fromJson(jsonStr, DataSyncBean.class);
        }
        // Overwrites USIM_YN after getUsimYnAndInit, so this value is the one that remains.
        mocaConstants.USIM_YN = mocaConstants.getUsimStatus(10);

        return false;
    }
}
