/*
 * Handler that takes the MarkerState carried in a message and passes it to runBuild when a
 * NotificationUtils instance exists; with no instance, the message is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.beacon.utils.NotificationUtils;

public class MarkerHandler extends Handler {
    private MarkerHandler() {}

    public MarkerHandler(MarkerHandler handler) {
      this();
    }

    @Override
    public void handleMessage(Message message) {
      MarkerState marker = (MarkerState) message.obj;

      if (NotificationUtils.peekInstance() != null) {
        NotificationUtils.runBuild(NotificationUtils.peekInstance(), marker);
      }
    }
  }
