/*
 * Runnable that selects tab 4 on the activity, then calls FragmentSelected(0): tab first, fragment
 * second.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

public class ShowHomeTabRunnable implements Runnable
{
    final Loading2 loadingActivity;

    public ShowHomeTabRunnable(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    public void run()
    {
        Loading2.selectTabFor(loadingActivity, 4);
        loadingActivity.FragmentSelected(0);
    }
}
