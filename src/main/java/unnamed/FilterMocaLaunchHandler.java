/*
 * FilterDialogDismissListener passes this handler to DialogUtil.confirm. On any message it starts
 * MocaActivity with extra FLAG set to 1, using the Context it gets through the listener's
 * Loading2.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;

class FilterMocaLaunchHandler extends Handler {
    final FilterDialogDismissListener dialogListener;
    FilterMocaLaunchHandler(FilterDialogDismissListener input) {
        dialogListener = input;
    }
    @Override
    public void handleMessage(Message msg) {
        Intent i = new Intent(Loading2.getContext(dialogListener.loading), MocaActivity.class);
        i.putExtra("FLAG", 1);
        Loading2.getContext(dialogListener.loading).startActivity(i);
    }
}
