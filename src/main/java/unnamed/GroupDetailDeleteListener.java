/*
 * Delete callback for the barcode popup that clears the fragment's pending coupon selection: it
 * marks the selected item as no longer the user's, pushes it back into the adapter, refreshes the
 * list and resets the selection state.
 */
package unnamed;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class GroupDetailDeleteListener implements MocaPopupBarcode.DeleteCouponListener {

    final MocaNewSearchExpandGroupDetailFragment fragment;

    public GroupDetailDeleteListener(MocaNewSearchExpandGroupDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(String s)
    {
        try {
            // A flag of -1 means nothing is pending, and resetting it below makes a repeated
            // delete do nothing; the string argument is not read.
            if(fragment.flag > -1) {
                if(MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment) != null) {
                    fragment.selectedItem.cpn_my_info = null;
                    fragment.selectedItem.isMy = "N";
                    MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).updateChild(fragment.flag, fragment.selectedItem);
                    MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).notifyDataSetChanged();
                    fragment.flag = -1;
                    fragment.selectedItem = null;
                }
            }
        } catch(Exception e) { }
    }
}
