/*
 * Volley image callback that, once an image load succeeds, has the manager's image loader download
 * from the host and URL on the bean that getCpnBean returns. Load errors are ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.manager.DataSyncManager;

public class AltImageHostDownloadListener implements ImageLoader.ImageListener{
    final DataSyncManager manager;

    public AltImageHostDownloadListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
        // The loaded image is not used; host and URL are read from the bean when the callback
        // fires.
        DataSyncManager.getImageLoader(manager).imageDownloader(DataSyncManager.getCpnBean(manager).getM_host(), DataSyncManager.getCpnBean(manager).getM_url());
    }
}
