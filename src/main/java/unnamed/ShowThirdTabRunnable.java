/*
 * Runnable that selects tab 6 on the activity, then calls FragmentSelected(2): tab first, fragment
 * second.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

public class ShowThirdTabRunnable implements Runnable
{
    final Loading2 loadingActivity;

    public ShowThirdTabRunnable(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void run()
    {
        Loading2.selectTabFor(loadingActivity, 6);
        loadingActivity.FragmentSelected(2);
    }
}
