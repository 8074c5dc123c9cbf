/*
 * Moves the applet download onto a worker thread: run() passes the downloader's context, read
 * through AppletDownloader.getContext, and the handler given at construction to
 * UsimManager.usim.AppletDownload.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.AppletDownloader;
import com.kt.android.showtouch.usim.UsimManager;

public class AppletDownloadThread extends Thread
{
    private Handler handler;
    final AppletDownloader downloader;
    
    public AppletDownloadThread(AppletDownloader downloader, final Handler handler) {
        this.downloader = downloader;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        UsimManager.usim.AppletDownload(AppletDownloader.getContext(downloader), this.handler);
    }
}
