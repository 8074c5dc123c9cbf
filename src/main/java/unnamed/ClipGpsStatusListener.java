/*
 * GPS status listener that counts satellite-status events on the shared ClipKailosManager, raising
 * its wait count by one per event and logging the new value; every other event type is ignored.
 */
package unnamed;

import android.location.GpsStatus;

import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.rcm.android.util.Log;

public class ClipGpsStatusListener implements GpsStatus.Listener
{
    final ClipKailosManager manager;

    public ClipGpsStatusListener(final ClipKailosManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onGpsStatusChanged(int event)
    {
        switch (event)
        {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // The count goes through the manager's getter and setter, so for example 4 becomes
                // 5 on the next satellite update.
                manager.setGpsWaitCount( manager.getGpsWaitCount() + 1 );

                Log.d(ClipKailosManager.getLogTag(), "[kailos]" + "GpsStatus.GPS_EVENT_SATELLITE_STATUS " + manager.getGpsWaitCount());
                break;
        }
    }

}
