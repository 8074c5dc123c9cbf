/*
 * Volley image listener for the benefit dialog's avatar. A fetched bitmap is wrapped in a
 * RoundedAvatarDrawable and shown in mainImage, and a failed load shows errorResId there instead.
 * Each response also passes the stored imageUrl to the dialog's imageLoader.imageDownloader, with
 * an empty string as the first argument.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.rcm.android.util.Log;
import com.rcm.android.util.RoundedAvatarDrawable;

/**
 *  이미지 로더 리스너 클래스 - Avatar용
 *
 */
public class AvatarImageListener implements ImageListener {
    final MocaPopupMyBenefitDialog dialog;

    private final int errorResId;
    private final String imageUrl;

    public AvatarImageListener(MocaPopupMyBenefitDialog paramDialog, int errorResId, String imageUrl) {
        dialog = paramDialog;
        this.errorResId = errorResId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(MocaPopupMyBenefitDialog.getLogTag(dialog), error.toString());
        dialog.mainImage.setImageResource(errorResId);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {

        // Volley can call onResponse with a null bitmap while the image is still loading, and the
        // null check leaves mainImage unchanged in that case.
        if (response.getBitmap() != null) {
            RoundedAvatarDrawable roundedAvatarDrawable = new RoundedAvatarDrawable(response.getBitmap());
            dialog.mainImage.setImageDrawable(roundedAvatarDrawable);
        }
        // Runs on every response, including a null-bitmap one, so this call can happen more than
        // once for one request.
        dialog.imageLoader.imageDownloader("", imageUrl);

    }
}
