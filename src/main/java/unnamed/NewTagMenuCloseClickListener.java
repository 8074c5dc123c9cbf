/*
 * Close button handler that finishes the NewTagMenu activity on any click of the view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagMenu;

public class NewTagMenuCloseClickListener implements View.OnClickListener
{
    final NewTagMenu menu;

    public NewTagMenuCloseClickListener(NewTagMenu menu) {
        this.menu = menu;
    }

    public void onClick(View paramView) {
        menu.finish();
    }
}
