/*
 * Handler callback that clears stored app data through Func.resetData and then sends a local
 * SHOW_INTRO broadcast so a registered receiver can show the intro screen. The message content is
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.Func;

public class IntroRestartHandler implements Handler.Callback{
    final DataSyncManager manager;

    public IntroRestartHandler(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Func.resetData(DataSyncManager.getContext(manager));
        //데이터를 초기화하고 인트로 화면 표시를 요청한다.
        Intent intent = new Intent("SHOW_INTRO");
        // LocalBroadcastManager delivers only to receivers in this app process.
        LocalBroadcastManager.getInstance(DataSyncManager.getContext(manager)).sendBroadcast(intent);
        // false lets the Handler's own handleMessage also process the message.
        return false;
    }
}
