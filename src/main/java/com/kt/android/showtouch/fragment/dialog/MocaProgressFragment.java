/*
 * A DialogFragment whose whole view is the progress layout, inflated each time the framework asks
 * for a view. onCreate and show only delegate to the superclass.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

public class MocaProgressFragment extends DialogFragment {

	private final static String TAG = MocaProgressFragment.class.getSimpleName();
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A root view kept from an earlier call may still be attached, so it is detached from its
		// parent before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		try {
			rootView = inflater
					.inflate(R.layout.dialog_progress, container, false);
		} catch (InflateException e) {
			// On inflation failure the error is only logged, and the method returns the earlier
			// rootView, or null if none exists.
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}
}
