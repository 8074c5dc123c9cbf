/*
 * Completion callback for the data sync that message 4 in MocaMessageHandler starts. It reads two
 * static flags on GlobalApps, launches MocaActivity with FLAG 1012 when the first is set, clears
 * both flags, and finishes the fragment's host activity.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;

class AgreeSyncListener implements OnDataSyncListener
{
	final MocaMessageHandler handler;

	AgreeSyncListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
    public void onComplete()
    {
        //약관동의 했을경우
        if(GlobalApps.isReceiptAgree)
        {
            Intent intent = new Intent(MocaWebFragment.getAppContext(), MocaActivity.class);
            intent.putExtra("FLAG", 1012);
            MocaWebFragment.getAppContext().startActivity(intent);
            // Cleared after the launch, so a later sync completion does not start the screen
            // again.
            GlobalApps.isReceiptAgree = false;
        }

        //푸쉬를 받아야 할 경우
        if(GlobalApps.isReceiptAlarm)
            GlobalApps.isReceiptAlarm = false;
                
        // Runs whether or not either flag was set.
        MocaWebFragment.getHostActivity(handler.fragment).finish();
    }
}
