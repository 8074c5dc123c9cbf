/*
 * Handler callback that kills the current app process by its own pid whenever a message arrives;
 * neither the message nor the stored StartProcess is read.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;

public class ExitAppHandler
    implements android.os.Handler.Callback
{

    final StartProcess process;

    public ExitAppHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
