/*
 * Turns the above view's children on or off depending on which page of the sliding layout is
 * selected.
 */
package unnamed;

import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove;
import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove.SimpleOnPageChangeListener;

public class ChildrenEnablePageListener extends SimpleOnPageChangeListener {
    final CustomViewAbove viewAbove;

    public ChildrenEnablePageListener(CustomViewAbove viewAbove) {
        this.viewAbove = viewAbove;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("CustomViewAbove", "position : " + position);
        // Nothing changes while CustomViewAbove.a(viewAbove) returns null.
        if (CustomViewAbove.a(viewAbove) != null) {
            // Pages 0 and 2 enable the children and page 1 disables them. Any other position
            // leaves their state as it was.
            switch (position) {
                case 0:
                case 2:
                    CustomViewAbove.a(viewAbove).setChildrenEnabled(true);
                    break;
                case 1:
                    CustomViewAbove.a(viewAbove).setChildrenEnabled(false);
                    break;
            }
        }
    }
}
