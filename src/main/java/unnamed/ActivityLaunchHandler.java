/*
 * Handler that, for any message it receives, starts MocaActivity from the benefit dialog's context
 * with the integer extra FLAG set to 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

public class ActivityLaunchHandler extends Handler {
    final MocaPopupMyBenefitDialog dialog;

    public ActivityLaunchHandler(MocaPopupMyBenefitDialog paramDialog) {
        super();
        dialog = paramDialog;
    }

    /**
     * Overriding dispatchMessage skips the message's Runnable callback and any Handler.Callback,
     * so every message launches the activity whatever its what value.
     */
    @Override
    public void dispatchMessage(Message msg) {
        Intent i = new Intent(dialog.context, MocaActivity.class);
        i.putExtra("FLAG",1);
        dialog.context.startActivity(i);
    }
}
