/*
 * Click handler that calls NewTagActivity.setToggle with true, doing the same as the secondary
 * toggle listener whatever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagPrimaryToggleClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagPrimaryToggleClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        NewTagActivity.setToggle(this.activity, true);
    }
}
