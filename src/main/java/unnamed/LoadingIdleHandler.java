/*
 * A Handler tied to Loading2 whose handleMessage ignores every message, so sending to it has no
 * effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;

public class LoadingIdleHandler extends Handler {
    final Loading2 loading;
    public LoadingIdleHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
    }
}
