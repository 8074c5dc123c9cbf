/*
 * Click listener that forwards a view click to the activity's onBackPressed, reusing whatever back
 * handling the activity defines.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagBackClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagBackClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        this.activity.onBackPressed();
    }
}
