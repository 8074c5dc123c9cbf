/*
 * Wraps ActivityOptions built for a shared-element scene transition, either from one view or from
 * parallel arrays of views and names. It exposes the options only as a Bundle, or by merging
 * another instance's options into this one.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

public class TransitionOptions {
	private final ActivityOptions options;

	public static TransitionOptions fromSingleView(Activity activity, View transitionView, String transitionName) {
		return new TransitionOptions(ActivityOptions.makeSceneTransitionAnimation(activity, transitionView, transitionName));
	}
	
	public static TransitionOptions fromViewPairs(Activity activity, View[] views, String[] transitionNames) {
		Pair<View, String>[] pairs = null;
		
		if (views != null) {
			// views[i] is paired with transitionNames[i], so transitionNames needs at least
			// views.length entries. A null views array leaves pairs null, and it is passed on as
			// is.
			pairs = new Pair[views.length];
			
			for (int i = 0; i < pairs.length; ++i) {
				pairs[i] = Pair.create(views[i], transitionNames[i]);
			}
		}
		
		return new TransitionOptions(ActivityOptions.makeSceneTransitionAnimation(activity, pairs));
	}

	private TransitionOptions(ActivityOptions options) {
		this.options = options;
	}

	public Bundle toBundle() {
		return options.toBundle();
	}

	public void updateFrom(TransitionOptions transitionOptions) {
		options.update(transitionOptions.options);
	}
}
