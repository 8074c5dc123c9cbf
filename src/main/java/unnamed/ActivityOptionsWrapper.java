/*
 * Wraps a platform ActivityOptions object behind static factories. Callers build custom, scale-up
 * or thumbnail scale-up transition options and then hand them to the platform as a Bundle.
 * Instances can only be made through the factories; the private constructor stores the built
 * options, and every other method passes its call to that object.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsWrapper {

    /**
     * Set once by the constructor; update() changes what it holds but never replaces the
     * reference.
     */
    private final ActivityOptions options;

    public static ActivityOptionsWrapper makeCustomAnimation(Context
    context, int enterResId, int exitResId) {

        return new ActivityOptionsWrapper(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));

    }

    public static ActivityOptionsWrapper makeScaleUpAnimation(View source, int startX, int startY, int startWidth, int startHeight) {
        return new ActivityOptionsWrapper(ActivityOptions.makeScaleUpAnimation(source, startX, startY, startWidth, startHeight));
    }

    public static ActivityOptionsWrapper makeThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
        return new ActivityOptionsWrapper(ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY));
    }
    private ActivityOptionsWrapper(ActivityOptions options) {
        this.options = options;

    }

    public Bundle toBundle() {
        return options.toBundle();

    }

    public void update(ActivityOptionsWrapper otherWrapper) {
        options.update(otherWrapper.options);

    }

}
