/*
 * Handler callback that closes the shared progress dialog on any message and returns false, so the
 * owning Handler's handleMessage still runs. Unlike ProgressDismissHandler, it does not catch
 * exceptions from closeProgress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class DismissProgressCallback implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   
   public DismissProgressCallback(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      DialogUtil.closeProgress();
      return false;
   }
}
