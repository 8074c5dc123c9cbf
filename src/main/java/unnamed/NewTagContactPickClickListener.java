/*
 * Opens the system contact picker with request code 5, so the result reaches the activity's
 * onActivityResult under that code. It then hides the soft keyboard attached to the init-tag
 * dialog's name field.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagContactPickClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagContactPickClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 5);
        NewTagActivity.getInputMethodManager(this.activity).hideSoftInputFromWindow(NewTagActivity.getInitTagDialog(this.activity).name.getWindowToken(), 0);
    }
}
