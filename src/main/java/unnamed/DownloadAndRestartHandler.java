/*
 * Handler callback that, for any message, passes the StartProcess context to Func.downloadMoca and
 * then kills the app's own process by its pid. The message's contents are never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;
import com.kt.android.showtouch.util.Func;

public class DownloadAndRestartHandler implements Handler.Callback
{

    final StartProcess process;

    public DownloadAndRestartHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        Func.downloadMoca(StartProcess.getContext(process));
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
