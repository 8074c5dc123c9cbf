/*
 * A Handler callback that handles nothing: returning false lets the Handler go on to its own
 * handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class NoOpMessageCallback2 implements Handler.Callback
{
   @Override
   public boolean handleMessage(Message msg)
   {
      return false;
   }
}
