package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;

/**
 * Group-click handler that returns false for every group, so ExpandableListView applies its
 * default expand or collapse, which in turn fires the expand and collapse listeners.
 */
public class LocationGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final MocaCouponPopupLocation popup;

    public LocationGroupClickListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public boolean onGroupClick (ExpandableListView expandableListView, View view, int groupPosition, long id)
    {
        return false;
    }
}
