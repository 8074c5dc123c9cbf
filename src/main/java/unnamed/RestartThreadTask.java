package unnamed;

import com.kt.android.showtouch.Loading2;

import java.util.TimerTask;

/**
 * Timer task that starts the guard thread when it fires.
 */
public class RestartThreadTask extends TimerTask
{
    final Loading2 loadingActivity;

    public RestartThreadTask(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void run()
    {
        // start() is called only when the thread is not alive.
        if(!Loading2.getGuardThread(loadingActivity).isAlive())
            Loading2.getGuardThread(loadingActivity).start();
    }

}
