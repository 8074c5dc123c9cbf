/*
 * A full-screen layer popup that shows a guide in a flipper and hands out one shared static
 * instance instead of a new fragment per call. onCreate hides the action bar, keeps the host
 * activity as the context and sets isShow. onCreateView inflates the layout and runs initViews,
 * which connects the flipper's touches to a gesture detector built around this fragment and
 * records in the "GUIDE" preferences that the guide was shown. The close button sends a local
 * "TAB_AROUND" broadcast and then finishes the host activity.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockFragment;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import unnamed.PackTouchListener;
import unnamed.PackGestureListener;

public class MocaLayerPopupMembershipPackFragment extends SherlockFragment implements
		OnClickListener {

	private final String logTag = "MocaLayerPopupMembershipPackFragment";
	private View rootView;
	int step = 1;

	/**
	 * Shared instance returned by both newInstance methods; onDestroy clears it.
	 */
	public static MocaLayerPopupMembershipPackFragment fragment = null;
	private Context activity;
	/**
	 * Set to true in onCreate.
	 */
	public static boolean isShow = false;
	private ViewFlipper flipper;
	private ImageView guideImage;
	private GestureDetector gestureDetector;
	private PackGestureListener gestureListener;
	private Button closeButton;

	public MocaLayerPopupMembershipPackFragment() {
	}

	public static MocaLayerPopupMembershipPackFragment newInstance(
			Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaLayerPopupMembershipPackFragment();
		}
		// Every call puts the given bundle on the shared instance, replacing any earlier
		// arguments.
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MocaLayerPopupMembershipPackFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaLayerPopupMembershipPackFragment();
		}

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Log.d(logTag, "onCreateView");
		// A reused instance may still hold a view attached to an earlier parent, so it is detached
		// before a new root is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(
					R.layout.moca_layer_popup_membership_pack, container, false);

			initViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		return rootView;
	}

	private void initViews() {

		flipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
		guideImage = (ImageView) rootView.findViewById(R.id.guide_image);
		gestureListener = new PackGestureListener(this);
		// The detector is built here, before the flipper's touch listener is set on the next line,
		// so it exists before any touch reaches the flipper.
		gestureDetector = new GestureDetector(gestureListener);
		flipper.setOnTouchListener(new PackTouchListener(this));
		closeButton = (Button) rootView
				.findViewById(R.id.button_layer_close);
		closeButton.setOnClickListener(this);
		// Remember that the guide has been shown
		SharedPreferences sp = this.getActivity().getSharedPreferences("GUIDE",
				0);
		SharedPreferences.Editor editor = sp.edit();

		editor.putBoolean("GUIDE", true);
		// commit writes the flag synchronously before initViews returns.
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a Sherlock activity with a support action bar, or this call fails.
		this.getSherlockActivity().getSupportActionBar().hide();
		// Kept as the context for the local broadcast in onClick.
		activity = this.getActivity();
		isShow = true;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_layer_close:

			Log.d(logTag, "button_layer_close");
			// The broadcast is sent before finish so that receivers registered with
			// LocalBroadcastManager in this app see it while the activity is still alive.
			Intent activityIntent = new Intent("TAB_AROUND");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(
					activityIntent);
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check stops the destruction of an older fragment from clearing a newer
		// shared instance.
		if (fragment == this) {
			fragment = null;
		}
	}

	// Gives the touch listener access to the gesture detector
	public static GestureDetector getGestureDetector(
			MocaLayerPopupMembershipPackFragment _this) {
		return _this.gestureDetector;
	}

}
