/*
 * Opens the system picker over phone entries, not whole contacts, under request code 4. The
 * activity's onActivityResult must handle that code to receive the chosen entry.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagPickPhoneClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagPickPhoneClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 4);
    }
}
