/*
 * Handler callback that drives the ticker's auto-slide. Each message advances TickerManager's
 * stored page index by one, moves the view pager there and reposts itself.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.manager.TickerManager;
import com.kt.android.showtouch.view.TickerViewPager;

public class TickerSlideHandler
    implements android.os.Handler.Callback
{

    public TickerSlideHandler()
    {
    }

    // Moves the ticker to the next page and schedules the next slide
    @Override
    public boolean handleMessage(Message message)
    {
        if(TickerManager.getTickerViewPager() != null)
        {
            TickerViewPager tickerViewPager = TickerManager.getTickerViewPager();
            // The index only grows, for example from page 4 to 5; no wrap is applied here.
            int i = TickerManager.getCurrentPage() + 1;
            TickerManager.setCurrentPage(i);
            tickerViewPager.setCurrentItem(i);
        }
        // Reposted even when no view pager exists, so the loop keeps ticking every 3 seconds
        // whether or not a pager is set.
        TickerManager.getAutoSlideHandler().sendEmptyMessageDelayed(0, 3000L);
        return false;
    }
}
