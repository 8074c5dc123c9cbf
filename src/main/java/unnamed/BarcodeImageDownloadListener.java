/*
 * Volley image callback that, after a successful load, starts another download through the
 * manager's image loader. It uses the w_host and w_url of the MultiBarcodeBean given at
 * construction, and load errors are dropped.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.manager.DataSyncManager;

public class BarcodeImageDownloadListener implements ImageLoader.ImageListener{
    final DataSyncManager manager;

    /**
     * Fixed for the lifetime of the listener, so each bean needs its own listener instance.
     */
    private final MultiBarcodeBean bean;

    public BarcodeImageDownloadListener (DataSyncManager manager, MultiBarcodeBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
        DataSyncManager.getImageLoader(manager).imageDownloader(bean.getW_host(), bean.getW_url());
    }
}
