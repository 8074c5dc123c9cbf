/*
 * Handler callback that confirms a JavaScript dialog result captured from the detail fragment's
 * web chrome client as soon as any message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class JsResultConfirmCallback implements Handler.Callback {
   final MocaMembershipDetailFragment.MocaMembershipWebChromeClient client;
   private final JsResult result;
   
   public JsResultConfirmCallback(MocaMembershipDetailFragment.MocaMembershipWebChromeClient client, JsResult result)
   {
      this.client = client;
      this.result = result;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      // The page's script stays blocked until confirm or cancel is called on the JsResult.
      result.confirm();
      return false;
   }      
}
