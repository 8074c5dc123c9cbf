/*
 * Routes messages for the around screen's stamp flow: what 0 asks the fragment to request stamp
 * agreement, and what 99 opens the stamp description for the fragment's stored stamp code and
 * pending shop id.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class AroundHandler extends Handler {
   final AroundFragment fragment;

   public AroundHandler(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Overriding dispatchMessage handles each message here directly, and what values other than 0
    * and 99 are ignored.
    */
   public void dispatchMessage(Message message) {
      switch(message.what) {
      case 0:
         AroundFragment.requestStampAgreeFor(this.fragment);
         break;
      case 99:
         AroundFragment.openStampDescription(this.fragment, AroundFragment.getStampCode(this.fragment), AroundFragment.getPendingShopId(this.fragment));
         break;
      default:
      }
   }
}
