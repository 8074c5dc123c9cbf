/*
 * Broadcast receiver that passes a non-null intent, together with the stored activity, to
 * Func.DirectMoveFragmentAfterAuth. A null intent is only logged. The receiver's context argument
 * is not used.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class JoinFragmentReceiver extends BroadcastReceiver
{
    final Loading2 loadingActivity;
    public JoinFragmentReceiver(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void onReceive(Context context, Intent data)
    {
        Log.d(Loading2.getTag(),"[][startJoingFragmentReceiver]");

        if(data != null)
        {
            Func.DirectMoveFragmentAfterAuth(loadingActivity, data);
        }
    }
}
