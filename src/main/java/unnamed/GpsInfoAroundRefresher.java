/*
 * Resets and reloads the shared AroundFragment after a location update. It does so only while the
 * static request flag is set and the location is either flagged for saving or more than 100 away
 * by GpsInfo.getDistance.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.BackOffice;
import com.kt.android.showtouch.util.GpsInfo;
import com.rcm.android.util.Log;

public class GpsInfoAroundRefresher implements Runnable
{
	final GpsInfo gpsInfo;
	
	public GpsInfoAroundRefresher(GpsInfo gpsInfo)
	{
		this.gpsInfo = gpsInfo;
	}
	
	@Override
	public void run() 
	{
    	if(GpsInfo.isRequest && (gpsInfo.saveFlag || GpsInfo.getDistance(gpsInfo) > 100))
        {
        	AroundFragment mAroundFragment = AroundFragment.getInstance();
            if(mAroundFragment != null && mAroundFragment.isResumed())	// only while AroundFragment is showing
            {
            	Log.d(BackOffice.TAG, "[GpsInfo][getLocation] AroundFragment currentPosition set 0");
                // The static position returns to 0 and setAreaSido(-1, -1) is applied before Init,
                // so the reload starts from the top with those area values rather than the
                // previous ones.
                AroundFragment.currentPosition = 0;
                mAroundFragment.setAreaSido(-1, -1);
                mAroundFragment.Init();
            }
        }
	}
}
