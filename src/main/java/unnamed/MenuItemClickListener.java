/*
 * A click handler that opens the filter dialog only when the sliding menu is not showing and
 * getTabBusy returns 1. Clicks in every other state are ignored.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.Loading2;

public class MenuItemClickListener implements View.OnClickListener {
    final Loading2 loading;
    public MenuItemClickListener(Loading2 loading) {
        this.loading = loading;
    }
    @Override
    public void onClick(View v) {
        if (!Loading2.getSlidingMenu(loading).isMenuShowing()) {

            switch (Loading2.getTabBusy(loading)) {
                case 1:
                    Loading2.openFilterDialog(loading);
                    break;
                default:
                    break;
            }
        }
    }
}
