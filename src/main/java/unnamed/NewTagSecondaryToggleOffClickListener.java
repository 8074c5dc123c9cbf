/*
 * Click handler that passes false to NewTagActivity.setToggle, the counterpart of the listeners
 * that pass true for the same activity.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagSecondaryToggleOffClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagSecondaryToggleOffClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        NewTagActivity.setToggle(this.activity, false);
    }
}
