/*
 * Launches OpenData with a type extra of 10 for a result under request code 6.
 * OpenDataItemClickListener later returns an "email" extra with RESULT_OK for that request.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.newtag.OpenData;

public class NewTagOpenDataClickListener
        implements View.OnClickListener
{
    NewTagActivity activity;

    public NewTagOpenDataClickListener(NewTagActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        Intent intent = new Intent(this.activity, OpenData.class);
        intent.putExtra("type", 10);
        this.activity.startActivityForResult(intent, 6);
    }
}
