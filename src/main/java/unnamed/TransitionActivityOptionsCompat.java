/*
 * ActivityOptionsCompat that hands its work to a TransitionOptions. toBundle returns the
 * delegate's bundle, and update merges another wrapper's delegate into this one.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

public class TransitionActivityOptionsCompat extends ActivityOptionsCompat{

	private final TransitionOptions delegate;

	public TransitionActivityOptionsCompat(TransitionOptions delegate) {
		this.delegate = delegate;
	}

	@Override
	public Bundle toBundle() {
		return delegate.toBundle();
	}

	@Override
	public void update(ActivityOptionsCompat otherOptions) {
		// Options of any other ActivityOptionsCompat type are ignored without an error.
		if( otherOptions instanceof TransitionActivityOptionsCompat ) {
			TransitionActivityOptionsCompat otherWrapper = (TransitionActivityOptionsCompat)otherOptions;
			delegate.updateFrom(otherWrapper.delegate);
		}
	}

}
