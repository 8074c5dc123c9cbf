/*
 * Handler callback that ignores every message and returns false, so handling falls through to the
 * owning Handler's handleMessage.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;

public class NoOpMessageHandler
    implements android.os.Handler.Callback
{

    final StartProcess process;

    public NoOpMessageHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        return false;
    }
}
