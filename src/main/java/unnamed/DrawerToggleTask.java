/*
 * Runnable that toggles the activity's sliding menu each time it runs.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

public class DrawerToggleTask implements Runnable
{
    final Loading2 loadingActivity;

    public DrawerToggleTask(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    public void run()
    {
        Loading2.getSlidingMenu(loadingActivity).toggle();
    }

}
