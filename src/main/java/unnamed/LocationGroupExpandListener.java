package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;

/**
 * On a group expand, marks that group's isOpen as true and refreshes the adapter. When
 * isDoubleClick flags the event, both steps are skipped and isOpen keeps its previous value.
 */
public class LocationGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
    final MocaCouponPopupLocation popup;

    public LocationGroupExpandListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onGroupExpand (int groupPosition)
    {
        if (!MocaCouponPopupLocation.isDoubleClick (this.popup))
        {
            this.popup.mAdapter.mItems.get (groupPosition).isOpen = true;
            this.popup.mAdapter.notifyDataSetChanged ();
        }
    }
}
