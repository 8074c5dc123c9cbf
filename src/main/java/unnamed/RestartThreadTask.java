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
        // start() is called only when the thread has not been started yet.
        if(Loading2.getUsimChecker(loadingActivity).getState() == Thread.State.NEW)
            Loading2.getUsimChecker(loadingActivity).start();
    }

}
