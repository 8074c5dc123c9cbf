/*
 * Opens HistoryForWrite for a result under request code 7, which the activity's onActivityResult
 * must match. The menu passes the same 7 as the type for its history button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.history.HistoryForWrite;
import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagHistoryClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagHistoryClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        this.activity.startActivityForResult(new Intent(this.activity, HistoryForWrite.class), 7);
    }
}
