/*
 * Handler that, for any message, ignores its contents: it sets the global current card tab to 0,
 * selects fragment 0, then selects tab 4 on the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;

public class HomeTabHandler extends Handler
{
    final Loading2 loadingActivity;

    public HomeTabHandler(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void handleMessage(Message msg){
        GlobalApps.current_card_tab = 0;
        loadingActivity.FragmentSelected(0);
        Loading2.selectTabFor(loadingActivity,4);
    }
}
