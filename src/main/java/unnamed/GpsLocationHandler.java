/*
 * Handler that receives a Location in msg.obj and only logs whether it arrived or was null; the
 * location itself is not stored or passed on.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.rcm.android.util.Log;

public class GpsLocationHandler extends Handler
{
    final ClipKailosManager manager;

    public GpsLocationHandler(final ClipKailosManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message inMessage)
    {
        // The cast requires obj to be a Location or null; any other type throws
        // ClassCastException.
        Location p = (Location) inMessage.obj;

        if (p != null)
        {
            Log.d(ClipKailosManager.getLogTag(), "[getLocationKailos][kailos] received GPS Location");
        }
        else
        {
            Log.d(ClipKailosManager.getLogTag(), "[getLocationKailos][kailos] Location IS NULL");
        }
        super.handleMessage(inMessage);
    }

}
