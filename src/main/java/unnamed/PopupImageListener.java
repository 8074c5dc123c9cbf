/*
 * Volley success listener that shows the downloaded image in the push popup activity's ImageView.
 * adjustViewBounds is set first so the view keeps the bitmap's aspect ratio; the cast assumes the
 * response is a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.kt.android.showtouch.gcm.GCMPopupActivity;

public class PopupImageListener implements Response.Listener{
    final GCMPopupActivity activity;

    public PopupImageListener(GCMPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        applyBitmap((Bitmap) response);
    }

    public void applyBitmap(Bitmap bm) {
        GCMPopupActivity.getImageView(activity).setAdjustViewBounds(true);
        GCMPopupActivity.getImageView(activity).setImageBitmap(bm);
    }
}
