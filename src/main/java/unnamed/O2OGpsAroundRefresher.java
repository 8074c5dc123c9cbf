/*
 * Resets and reloads the shared AroundFragment after an O2O location update. It does so only while
 * the static request flag is set and the location is either flagged for saving or more than 100
 * away by O2OGpsInfo.getDistance.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.BackOffice;
import com.kt.android.showtouch.util.O2OGpsInfo;
import com.rcm.android.util.Log;

public class O2OGpsAroundRefresher implements Runnable
{
	final O2OGpsInfo o2oGpsInfo;
	
	public O2OGpsAroundRefresher(O2OGpsInfo o2oGpsInfo)
	{
		this.o2oGpsInfo = o2oGpsInfo;
	}
	
	@Override
	public void run() 
	{
    	if(O2OGpsInfo.isRequest && (o2oGpsInfo.saveFlag || O2OGpsInfo.getDistance(o2oGpsInfo) > 100))
        {
        	AroundFragment mFragment = AroundFragment.getInstance();
            if(mFragment != null && mFragment.isResumed())	// only while AroundFragment is showing
            {
            	Log.d(BackOffice.TAG, "[O2OGpsInfo][getLocation] AroundFragment currentPosition set 0");
                // The static position returns to 0 and setAreaSido(-1, -1) is applied before Init,
                // so the reload starts from the top with those area values rather than the
                // previous ones.
                AroundFragment.currentPosition = 0;
                mFragment.setAreaSido(-1, -1);
                mFragment.Init();
            }
        }
	}
}
