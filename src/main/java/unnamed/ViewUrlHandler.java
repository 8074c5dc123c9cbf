/*
 * Handler callback that opens the start bean's W_url with an ACTION_VIEW intent through the
 * StartProcess context. Nothing here catches a failure to parse the URL or to find a matching
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.kt.android.showtouch.manager.StartProcess;

public class ViewUrlHandler
    implements android.os.Handler.Callback
{

    final StartProcess process;

    public ViewUrlHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(StartProcess.getStartBean(process).getW_url()));
        StartProcess.getContext(process).startActivity(intent);
        return false;
    }
}
