/*
 * Dismiss listener that copies a location choice from MocaCouponPopupLocation back into the filter
 * dialog and then closes the filter dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.fragment.dialog.MocaPopupFilterDialog;

public class LocationFilterDismissListener implements DialogInterface.OnDismissListener
{
    final MocaPopupFilterDialog dialog;

    public LocationFilterDismissListener(MocaPopupFilterDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialog)
    {
        // The test passes for any area_cd except -1: 3 or -2 pass, -1 fails and leaves the filter
        // dialog open and unchanged.
        if(((MocaCouponPopupLocation)dialog).area_cd >= 0 || (((MocaCouponPopupLocation)dialog).area_cd != -1 && ((MocaCouponPopupLocation)dialog).area_cd < 0))
        {
            this.dialog.retSelectmenu = 2 ;
            this.dialog.selectLocation = ((MocaCouponPopupLocation)dialog).strLocation ;
            this.dialog.select_area = ((MocaCouponPopupLocation)dialog).area_cd ;
            this.dialog.select_sido = ((MocaCouponPopupLocation)dialog).sido_cd ;
            // The fields are assigned before close, so they are set when the filter dialog closes.
            this.dialog.close();
        }
    }
}
