/*
 * Finishes the activity on any broadcast it receives. Context and intent are ignored, so which
 * broadcasts reach it depends on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagFinishReceiver
        extends BroadcastReceiver
{
    NewTagActivity activity;

    public NewTagFinishReceiver(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context paramContext, Intent paramIntent)
    {
        this.activity.finish();
    }
}
