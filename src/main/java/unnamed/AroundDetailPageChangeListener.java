/*
 * Passes each ViewPager page selection to the activity's setCurrentNavi, while scroll progress and
 * scroll-state callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class AroundDetailPageChangeListener implements OnPageChangeListener {
    final AroundDetailActivity activity;

    public AroundDetailPageChangeListener( AroundDetailActivity act ) {
        activity = act;
    }


    @Override
    public void onPageScrollStateChanged( int index ) {


    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

    }

    /**
     * For example, swiping from page 0 to page 1 passes 1.
     */
    @Override
    public void onPageSelected( int index ) {
        activity.setCurrentNavi( index );

    }
}
