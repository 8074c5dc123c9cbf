/*
 * Handler callback that takes no action for any message and returns false, which leaves the
 * message to the Handler's own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;

public class IdleMessageHandler implements Handler.Callback
{

    final StartProcess process;

    public IdleMessageHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        return false;
    }
}
