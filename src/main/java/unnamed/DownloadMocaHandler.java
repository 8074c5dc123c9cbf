/*
 * Handler callback that hands the StartProcess context to Func.downloadMoca for any message and
 * returns false, so the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;
import com.kt.android.showtouch.util.Func;

public class DownloadMocaHandler
    implements android.os.Handler.Callback
{

    final StartProcess process;

    public DownloadMocaHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        Func.downloadMoca(StartProcess.getContext(process));
        return false;
    }
}
