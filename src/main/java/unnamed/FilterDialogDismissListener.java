/*
 * Applies the choice made in MocaPopupFilterDialog once it closes. The filter button is deselected
 * first, and a negative retSelectmenu stops there. Choices 0 and 2 set filter type 0, reset
 * AroundFragment to position 0, reselect the current tab and set sort mode 1. Choice 1 either
 * sends a new member to a join prompt served by FilterMocaLaunchHandler or restarts GPS. Choices 3
 * to 5 store a sort mode and re-sort AroundFragment's list.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupFilterDialog;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.GpsInfo;
import com.rcm.android.util.AES256Cipher;

public class FilterDialogDismissListener implements DialogInterface.OnDismissListener {
    final Loading2 loading;
    public FilterDialogDismissListener(Loading2 input) {
        loading = input;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Loading2.getFilterButton(loading).setSelected(false);
        // The cast requires that this listener is attached only to a MocaPopupFilterDialog; any
        // other dialog throws ClassCastException here, after the button is already deselected.
        MocaPopupFilterDialog dlg = (MocaPopupFilterDialog) dialog;
        // A negative value leaves every filter and sort setting as it was.
        if (dlg.retSelectmenu < 0)
            return;

        switch (dlg.retSelectmenu) {
            case 0:
                Loading2.setFilterType(loading, 0);
                // Case 0 takes the area and sido from the stored selection, resets
                // AroundFragment to position 0, reselects the current tab, then sets sort mode 1.
                Loading2.setSelectedArea(loading, Loading2.getSelectedArea(loading));
                Loading2.setSelectedSido(loading, Loading2.getSelectedSido(loading));
                AroundFragment.currentPosition = 0;
                Loading2.selectTabFor(loading, Loading2.getCurrentCardTab(loading));
                Loading2.setSortMode(loading, 1);
                break;
            case 1:
                // When the getAesMsg value for CUST_ID contains "NEW", only a confirm dialog
                // appears, its handler going to FilterMocaLaunchHandler; no filter or sort setting
                // changes.
                if (AES256Cipher.getAesMsg(Loading2.getConstants(loading).CUST_ID).contains("NEW")) {
                    DialogUtil.confirm(loading, R.string.regist_need_msg, R.string.regist_near_disc, R.string.button_join, new FilterMocaLaunchHandler(this),
                        null);
                } else {

                    // Otherwise a progress dialog opens and any running gps is stopped before
                    // TurnOnGPS is called; filter type 1 and sort mode 1 are stored only when
                    // TurnOnGPS returns false.
                    if (!GpsInfo.isRequest) {
                        DialogUtil.openProgress(Loading2.getContext(loading));
                        if (Loading2.getGlobalApps(loading).gps != null) {
                            Loading2.getGlobalApps(loading).gps.stopUsingGPS();
                        }

                        if (!Loading2.getGlobalApps(loading).TurnOnGPS(loading, true)) {
                            Loading2.setFilterType(loading, 1);
                            Loading2.setSortMode(loading, 1);
                        }
                    }
                }
                break;
            case 2:
                Loading2.setFilterType(loading, 0);
                // The dialog's location, area and sido become the stored selection.
                Loading2.setSelectLocation(loading, dlg.selectLocation);
                Loading2.setSelectedArea(loading, dlg.select_area);
                Loading2.setSelectedSido(loading, dlg.select_sido);

                // Location and sub-sigungu are then set from Loading2's stored getters rather than
                // from the dialog's fields.
                Loading2.setSelectLocation(loading, Loading2.getSelectedLocation(loading));
                Loading2.setSubSigungu(loading, Loading2.getSelectedSubArea(loading));

                AroundFragment.currentPosition = 0;
                Loading2.selectTabFor(loading, Loading2.getCurrentCardTab(loading));
                Loading2.setSortMode(loading, 1);

                break;
            // Cases 3, 4 and 5 store sort modes 0, 1 and 2 and sort the AroundFragment singleton
            // by the mode just stored; e.g. choice 5 stores 2 and sorts by 2.
            case 3:
                Loading2.setSortMode(loading, 0);
                AroundFragment.getInstance().sortArray(Loading2.getSortMode(loading));
                break;
            case 4:
                Loading2.setSortMode(loading, 1);
                AroundFragment.getInstance().sortArray(Loading2.getSortMode(loading));
                break;
            case 5:
                Loading2.setSortMode(loading, 2);
                AroundFragment.getInstance().sortArray(Loading2.getSortMode(loading));
                break;
            default:
                break;
        }
    }
}
