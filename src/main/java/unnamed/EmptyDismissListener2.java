/*
 * Dialog dismiss listener whose callback does nothing. The stored activity reference is never
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.Loading2;

public class EmptyDismissListener2 implements DialogInterface.OnDismissListener
{
    final Loading2 loadingActivity;
    public EmptyDismissListener2(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
}
