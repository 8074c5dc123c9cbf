/*
 * Maps menu button ids to a NewTagActivity launch that carries an int "type" extra. The scan
 * button is the exception and only shows an alert.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.util.DialogUtil;
import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.newtag.NewTagMenu;

public class NewTagMenuItemClickListener implements View.OnClickListener
{
    final NewTagMenu menu;

    public NewTagMenuItemClickListener(NewTagMenu menu) {
        this.menu = menu;
    }

    public void onClick(View paramView) {
        Intent intent = new Intent(menu, NewTagActivity.class);
        // Contacts maps to 5, message to 4, web to 1 and history to 7. Any id not listed still
        // launches NewTagActivity, but with no type extra.
        switch (paramView.getId()) {
            case R.id.contactsBtn:
                intent.putExtra("type", 5);
                break;
            case R.id.messageBtn:
                intent.putExtra("type", 4);
                break;
            case R.id.webBtn:
                intent.putExtra("type", 1);
                break;
            case R.id.historyBtn:
                intent.putExtra("type", 7);
                break;
            case R.id.scanBtn:
                // Returns before startActivity, so tapping scan never opens NewTagActivity.
                DialogUtil.alert(menu.getApplicationContext(), this.menu.getResources().getString(R.string.common_txt_37));
                return;
        }
        menu.startActivity(intent);
    }
}
