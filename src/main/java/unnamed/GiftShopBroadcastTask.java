/*
 * Runnable that sends a local GIFTISHOP_MAIN broadcast through the activity's
 * LocalBroadcastManager. Whatever reacts to it lives in the receivers registered for that action.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;

public class GiftShopBroadcastTask implements Runnable
{
    final Loading2 loadingActivity;

    public GiftShopBroadcastTask(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void run()
    {
        LocalBroadcastManager.getInstance(loadingActivity).sendBroadcast(new Intent("GIFTISHOP_MAIN"));
    }

}
