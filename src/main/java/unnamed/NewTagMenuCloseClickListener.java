package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagMenu;

public class NewTagMenuCloseClickListener implements View.OnClickListener
{
    final NewTagMenu menu;

    public NewTagMenuCloseClickListener(NewTagMenu param1NewTagMenu) {
        this.menu = param1NewTagMenu;
    }

    public void onClick(View paramView) {
        // Closes the menu screen without starting anything.
        menu.finish();
    }
}
