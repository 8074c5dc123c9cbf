/*
 * A click listener tied to one ticker. A click hands that ticker to the pager's listener, and does
 * nothing if the pager has no listener set.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.new_bean.TickerInfo;
import com.kt.android.showtouch.view.TickerPager;

/**
 * 티커를 클릭하였을때 처리에 대한 리스너
 * 
 *
 */
public class TickerPagerClickListener implements View.OnClickListener {

    final TickerPager pager;

    private final TickerInfo ticker;

    /**
     * @param ticker 클릭된 티커에 대한 티커정보
     */
    public TickerPagerClickListener(final TickerPager pager, final TickerInfo ticker) {
        this.pager = pager;
        this.ticker = ticker;
    }

    @Override
    public void onClick(View v) {
        if (TickerPager.getListener(this.pager) != null) {
            TickerPager.getListener(this.pager).onClickTicker(this.ticker);
        }
    }

}
