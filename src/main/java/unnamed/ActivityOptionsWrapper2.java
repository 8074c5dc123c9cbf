package unnamed;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

/**
 * Adapts a TransitionOptions to the ActivityOptionsCompat API.
 */
public class ActivityOptionsWrapper2 extends ActivityOptionsCompat{

	private final TransitionOptions delegate;

	public ActivityOptionsWrapper2(TransitionOptions delegate) {
		this.delegate = delegate;
	}

	@Override
	public Bundle toBundle() {
		return delegate.toBundle();
	}

	@Override
	public void update(ActivityOptionsCompat otherOptions) {
		// Options of any other type are ignored; only another wrapper's delegate is merged.
		if( otherOptions instanceof ActivityOptionsWrapper2 ) {
			ActivityOptionsWrapper2 otherWrapper = (ActivityOptionsWrapper2)otherOptions;
			delegate.updateFrom(otherWrapper.delegate);
		}
	}

}
