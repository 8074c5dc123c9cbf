/*
 * Opens the phone-number picker under request code 8. NewTagPickPhoneClickListener opens the same
 * picker under code 4, so the activity tells the two results apart by code.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagPickContactClickListener implements View.OnClickListener
{
    final NewTagActivity activity;

    public NewTagPickContactClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 8);
    }
}
