/*
 * A Handler holding a Loading2 reference whose handleMessage body is empty, so each message it
 * receives does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;

public class LoadingRefreshHandler extends Handler {
    final Loading2 loading;
    public LoadingRefreshHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
    }
}
