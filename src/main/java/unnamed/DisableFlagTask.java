/*
 * Timer task that sets the activity's back-pressed-once flag back to false when the timer fires.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

import java.util.TimerTask;

public class DisableFlagTask extends TimerTask
{
    final Loading2 loadingActivity;

    public DisableFlagTask(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void run()
    {
        Loading2.setBackPressedOnce(loadingActivity,false);
    }
}
