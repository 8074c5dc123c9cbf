/*
 * Item click handler for OpenData that returns the email given at construction, not anything read
 * from the clicked row. Every row handled by one instance therefore returns the same value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.nfc.mgr.newtag.OpenData;

public class OpenDataItemClickListener
        implements AdapterView.OnItemClickListener
{
    private final String email;
    OpenData openData;

    public OpenDataItemClickListener(OpenData openData, String email)
    {
        this.openData = openData;
        this.email = email;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Intent intent = new Intent();
        intent.putExtra("email", this.email);
        // With RESULT_OK the caller's onActivityResult receives the "email" extra.
        this.openData.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish, or the calling activity receives no data.
        this.openData.finish();
    }
}
