/*
 * Closes the ticker on a tap: hides the layout, stops TickerManager's auto-slide and clears
 * Loading2.mIsTickerShow, as TickerErrorListener does after a failed load.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.TickerManager;

public class TickerHideClickListener implements View.OnClickListener {
    final TickerManager manager;
	private final LinearLayout layout; 
	
    public TickerHideClickListener(TickerManager manager, LinearLayout tickerLayout)
    {
        this.manager = manager;
        layout = tickerLayout;
    }

    @Override
    public void onClick(View view)
    {   
        layout.setVisibility(View.GONE);
        TickerManager.stopAutoSlide();
        Loading2.mIsTickerShow = false;
    }
}
