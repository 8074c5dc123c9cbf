/*
 * Reports the app end to the server and then shuts the whole app down, using the holder's activity
 * for context and teardown. It builds a StatisticsManager, an AppEndHandler and a
 * MocaVolleyManager, and sends the app_end request only while the USIM checker reports it is
 * running. Every exit path runs the same teardown: set kill mode, finish the activity, kill this
 * process, kill the package's background processes, then call System.exit(0). These paths are
 * normal completion, a failure while building the managers, and a failure while sending the
 * request.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.handler.AppEndHandler;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.rcm.android.util.Log;

class AppEndKillTask implements Runnable
{
    /**
     * Holder whose loading field supplies the activity used for the context, the kill-mode flag
     * and the finish call.
     */
    final KillTaskReceiver loadingHolder;

    AppEndKillTask(KillTaskReceiver loading)
    {
        this.loadingHolder = loading;
    }

    // Reports the app end to the server, then terminates the process whether or not that succeeded
    @Override
    public void run()
    {
        try
        {
            StatisticsManager statisticsManager;
            AppEndHandler appEndHandler;
            MocaVolleyManager volleyManager;

            statisticsManager = new StatisticsManager(Loading2.getContext(loadingHolder.loading));
            appEndHandler = new AppEndHandler(Loading2.getContext(loadingHolder.loading),
                                    PointBean.class);
            // The volley manager gets an Android Handler built from the AppEndHandler created just
            // above.
            volleyManager = new MocaVolleyManager(Loading2.getContext(loadingHolder.loading), new Handler((AppEndHandler) appEndHandler));

            try{
                // The request is skipped when the USIM checker is not running, and control falls
                // through to the teardown below. The access_str value comes from the statistics
                // manager.
                if (Loading2.getUsimChecker(loadingHolder.loading).isRunning())
                   volleyManager.setApiUri("/wallets/app_end.php?").appendParam("access_str", statisticsManager.getParam()).read();
            }catch (Exception e1)
            {
                // A failure while sending the request does not stop shutdown: this path runs the
                // same teardown sequence and returns.
                Log.e(Loading2.getTag(), "[killReceiver][onReceive][run] Exception " + e1);

                Loading2.setKillMode(loadingHolder.loading,true);
                loadingHolder.loading.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                ActivityManager activityManager = (ActivityManager)loadingHolder.loading.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses(loadingHolder.loading.getPackageName());

                System.exit(0);
                System.gc();
                return;
            }
        }catch (Exception e)
        {
            // Failures while constructing the managers or reading the context land here and still
            // tear the app down.
            Log.e(Loading2.getTag(), "[killReceiver][onReceive][run] Exception " + e);

            Loading2.setKillMode(loadingHolder.loading,true);
            loadingHolder.loading.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager activityManager = (ActivityManager)loadingHolder.loading.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(loadingHolder.loading.getPackageName());

            System.exit(0);
            System.gc();
            return;
        }

        // Reached after the request was sent or skipped. The teardown order here matches both
        // catch blocks.
        Log.d(Loading2.getTag(), "[killReceiver][onReceive][run] isKillMode true");

        Loading2.setKillMode(loadingHolder.loading,true);
        loadingHolder.loading.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        ActivityManager activityManager = (ActivityManager)loadingHolder.loading.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(loadingHolder.loading.getPackageName());

        System.exit(0);
        System.gc();
    }
}
