/*
 * Adapts an ActivityOptionsWrapper to the support library's ActivityOptionsCompat type by
 * forwarding toBundle and update to the wrapped object.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

public class CompatOptionsWrapper extends ActivityOptionsCompat {
	private final ActivityOptionsWrapper delegate;

    public CompatOptionsWrapper(ActivityOptionsWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public Bundle toBundle() {
        return this.delegate.toBundle();
    }

    @Override
    public void update(ActivityOptionsCompat other) {
        // Merges only another wrapper of this class; any other ActivityOptionsCompat, and null
        // (instanceof is false for null), is silently ignored.
        if(other instanceof CompatOptionsWrapper) {
            this.delegate.update(((CompatOptionsWrapper) other).delegate);
        }
    }
}
