package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagDateSelectClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagDateSelectClickListener(NewTagActivity paramNewTagActivity)
    {
        this.activity = paramNewTagActivity;
    }

    public void onClick(View paramView)
    {
        NewTagActivity localNewTagActivity = this.activity;
        // Asks the activity's custom dialog for a date-select dialog on every click and shows it
        // through showEmptyDialog.
        localNewTagActivity.showEmptyDialog(NewTagActivity.getCustomDialog(this.activity).dialogDateSelect());
    }
}
