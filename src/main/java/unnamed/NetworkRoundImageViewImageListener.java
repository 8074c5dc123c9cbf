/*
 * A Volley image listener that shows a loaded bitmap as a round avatar drawable. When there is no
 * bitmap it falls back to the view's default image, and on failure it uses the error image.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.RoundedAvatarDrawable;

public class NetworkRoundImageViewImageListener implements ImageListener {

    final NetworkRoundImageViewForList imageView;

    /**
     * When this is true, immediate responses are reposted instead of being drawn inline.
     */
    private final boolean animate;

    public NetworkRoundImageViewImageListener(
            final NetworkRoundImageViewForList imageView,
            final boolean animate) {
        this.imageView = imageView;
        this.animate = animate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A resource id of 0 means no error image is set, so the view keeps what it already shows.
        if (NetworkRoundImageViewForList.getErrorImageResId(this.imageView) != 0) {
            this.imageView.setImageResource(NetworkRoundImageViewForList.getErrorImageResId(this.imageView));
        }
    }

    @Override
    public void onResponse(ImageContainer response,
                           boolean isImmediate) {
        // An immediate response comes back during the load request itself. Posting
        // ImageResponseTask replays it later with isImmediate false, which then takes the else
        // branch below.
        if (isImmediate && this.animate) {
            this.imageView.post(new ImageResponseTask(this, response));
        } else {
            if (response.getBitmap() != null) {
            	RoundedAvatarDrawable dr = new RoundedAvatarDrawable(response.getBitmap());
            	this.imageView.setImageDrawable(dr);
            } else if (NetworkRoundImageViewForList.getDefaultImageResId(this.imageView) != 0) {
                this.imageView.setImageResource(NetworkRoundImageViewForList.getDefaultImageResId(this.imageView));
            }
        }
    }

}
