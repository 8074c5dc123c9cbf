package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagAppSelectClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagAppSelectClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        // Asks the activity's custom dialog for an app-select dialog on every click and shows it
        // through showEmptyDialog.
        this.activity.showEmptyDialog(NewTagActivity.getCustomDialog(this.activity).dialogAppSelect());
    }
}
