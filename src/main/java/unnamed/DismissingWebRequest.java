/*
 * JSWebRequest that removes itself from the given WindowManager as soon as its request ends, on
 * success or on failure. The parent callback runs first, and in this file the ApduLogDataManager
 * is used only for its log tag.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

public class DismissingWebRequest extends JSWebRequest {
  final ApduLogDataManager apduLogDataManager;
  private final WindowManager windowManager;

  public DismissingWebRequest(ApduLogDataManager apduLogDataManager, Context context, String jsName,
                              String url, Object callbackListener, WindowManager windowManager) {
    super(
        context,
        jsName,
        url,
        callbackListener);
    this.apduLogDataManager = apduLogDataManager;
    this.windowManager = windowManager;
  }

  @Override
  public void onSuccess(String jsName, String data) {
    // The parent's handling runs before the view is detached.
    super.onSuccess(jsName, data);

    Log.d(apduLogDataManager.TAG, "onSuccess : " + jsName + " : "+data);
    try {
      // removeView throws IllegalArgumentException when this view is not attached to the window
      // manager, for example after an earlier removal. Catching it lets a repeated callback finish
      // with just a log line.
      windowManager.removeView(this);
    } catch (IllegalArgumentException e) {
      Log.d(apduLogDataManager.TAG, "onSuccess IllegalArgumentException");
    }
  }

  @Override
  public void onFail(String jsName, String reason) {
    super.onFail(jsName, reason);

    Log.d(apduLogDataManager.TAG, "onFail");
    try {
      // Same detach as in onSuccess, with the same handling when the view is already gone.
      windowManager.removeView(this);
    } catch (IllegalArgumentException e) {
      Log.d(apduLogDataManager.TAG, "onFail IllegalArgumentException");
    }
  }


}
