/*
 * Runs once, on the next pre-draw pass of the given view, to finish a fragment transition after
 * layout. If a transition object exists, it refills sharedElements from the values of the map that
 * BackStackRecord.a builds from the record, state, pop flag and incoming fragment. It then hands
 * that list and map on to further calls. Returning true lets the frame draw.
 */
package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.BackStackRecord$TransitionState;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class FragmentTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final BackStackRecord record;
	final View view;
	final Object transition;
	final ArrayList sharedElements;
	final BackStackRecord$TransitionState state;
	final boolean isPop;
	final Fragment inFragment;
	final Fragment outFragment;

	public FragmentTransitionPreDrawListener(BackStackRecord record, View view, Object object, ArrayList sharedElements, BackStackRecord$TransitionState state, boolean flag, Fragment infrag, Fragment outfrag) {
		this.record = record;
		this.view = view;
		this.transition = object;
		this.sharedElements = sharedElements;
		this.state = state;
		this.isPop = flag;
		this.inFragment = infrag;
		this.outFragment = outfrag;
	}
	
	@Override
	public boolean onPreDraw() {
		// Removing the listener first means the work runs on this one pass only; if it stayed
		// registered, it would repeat before every frame.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		if (transition != null) {
			FragmentTransitionCompat21.a(transition, sharedElements);
			sharedElements.clear();
			ArrayMap map = BackStackRecord.a(record, state, isPop, inFragment);
			// If the map is empty, state.nonExistentView is added in its place, so the list handed
			// on always holds at least one entry.
			if (map.isEmpty()) {
				sharedElements.add(state.nonExistentView);
			} else {
				sharedElements.addAll(map.values());
			}
			FragmentTransitionCompat21.b(transition, sharedElements);
			BackStackRecord.a(record, map, state);
			BackStackRecord.a(record, state, inFragment, outFragment, isPop, map);
		}
		return true;
	}
}
