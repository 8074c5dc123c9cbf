/*
 * Android Handler holding a BannerManager reference; every message it receives, whatever its what
 * code, produces only one debug log entry under the BannerManager tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.BannerManager;
import com.rcm.android.util.Log;

public class BannerHandler extends Handler
{
    final BannerManager bannerManager;
    public BannerHandler(final BannerManager bannerManager)
    {
        this.bannerManager = bannerManager;
    }

    @Override
    public void handleMessage(Message message)
    {
        Log.d("BannerManager", "handler");
    }
}
