/*
 * Hands the fragment's view to the transition code through the view-retriever interface. getView
 * asks the fragment on every call instead of keeping a copy, so the result is whatever view exists
 * at that moment.
 */
package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21$ViewRetriever;
import android.view.View;

public class FragmentViewRetriever implements FragmentTransitionCompat21$ViewRetriever {
	final BackStackRecord record;
	final Fragment fragment;

	public FragmentViewRetriever(final BackStackRecord brec, final Fragment frag) {
		record = brec;
		fragment = frag;
	}

	@Override
	public View getView() {
		return fragment.getView();
	}
}
