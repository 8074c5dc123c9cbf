package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;

/**
 * On a group collapse, marks that group's isOpen as false and refreshes the adapter. When
 * isDoubleClick flags the event, both steps are skipped and the flag keeps its old value.
 */
public class LocationGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
    final MocaCouponPopupLocation popup;

    public LocationGroupCollapseListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onGroupCollapse (int groupPosition)
    {
        if (!MocaCouponPopupLocation.isDoubleClick (this.popup))
        {
            this.popup.mAdapter.mItems.get (groupPosition).isOpen = false;
            this.popup.mAdapter.notifyDataSetChanged ();
        }
    }
}
