/*
 * Handler callback that hands the View carried in a message's obj to the fragment's ticker
 * manager; nothing happens when the manager or the view is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class TickerHandlerCallback implements Handler.Callback {
   final AroundFragment fragment;

   public TickerHandlerCallback(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public boolean handleMessage(Message message) {
      if(message != null) {
         View view = (View)message.obj;
         if(AroundFragment.getTickerManager(this.fragment) != null && view != null) {
            AroundFragment.getTickerManager(this.fragment).setTicker(view);
         }
      }

      // Returning false lets the Handler's handleMessage also receive the message.
      return false;
   }
}
