/*
 * Click handler that passes true to NewTagActivity.setToggle. The off variant passes false, so the
 * two drive the same toggle both ways.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagSecondaryToggleClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagSecondaryToggleClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        NewTagActivity.setToggle(this.activity, true);
    }
}
