/*
 * On any message, starts MocaActivity with extra FLAG set to 1 from Loading2's context. It does
 * the same as FilterMocaLaunchHandler but holds Loading2 directly.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;

public class MocaLaunchHandler extends Handler {
    final Loading2 loading;
    public MocaLaunchHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
        Intent i = new Intent(Loading2.getContext(loading), MocaActivity.class);
        i.putExtra("FLAG", 1);
        Loading2.getContext(loading).startActivity(i);
    }
}
