package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;

/**
 * Child-click handler for the location list. Unless isDoubleClick flags the click, it copies the
 * child's name and area code and the group's sido code onto the popup and dismisses it.
 */
public class LocationChildClickListener implements ExpandableListView.OnChildClickListener
{
    final MocaCouponPopupLocation popup;

    public LocationChildClickListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public boolean onChildClick (ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
    {
        if (!MocaCouponPopupLocation.isDoubleClick (this.popup))
        {
            // Reads from the adapter's own item lists, so groupPosition and childPosition must be
            // valid indexes into mAdapter.mItems.
            this.popup.strLocation = this.popup.mAdapter.mItems.get(groupPosition).mItems.get(childPosition).mName;
            this.popup.area_cd = this.popup.mAdapter.mItems.get(groupPosition).mItems.get(childPosition).area_cd;
            this.popup.sido_cd = this.popup.mAdapter.mItems.get(groupPosition).mSido;
            this.popup.dismiss ();
        }

        // Returning false tells ExpandableListView the click was not consumed, including when the
        // double-click check skipped it.
        return false;
    }
}
