/*
 * Runnable that selects tab 4 on the activity and then calls FragmentSelected(0), in that order.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

public class ShowHomeTabTask implements Runnable
{
    final Loading2 loadingActivity;

    public ShowHomeTabTask(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    public void run()
    {
        Loading2.selectTabFor(loadingActivity,4);
        loadingActivity.FragmentSelected(0);
    }

}
