/*
 * A guide popup fragment that, unlike the pack popup, gets a new object from each newInstance
 * call. onCreate hides the action bar, and onCreateView inflates the guide layout and has
 * initViews register this fragment as the click listener for the close and confirm buttons. Both
 * buttons only finish the host activity.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

public class MocaLayerPopupMembershipPackGuideFragment extends
		SherlockFragment implements OnClickListener {

	private final String logTag = "LayerPopupMembershipPackFragment";
	private View rootView;
	int step = 1;

	private Context activity;
	private Button closeButton;
	private Button confirmButton;

	public MocaLayerPopupMembershipPackGuideFragment() {
	}

	public static MocaLayerPopupMembershipPackGuideFragment newInstance(
			Bundle bundle) {
		// A fresh fragment is built on every call, so arguments never carry over from earlier
		// instances.
		MocaLayerPopupMembershipPackGuideFragment fragment = new MocaLayerPopupMembershipPackGuideFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MocaLayerPopupMembershipPackGuideFragment newInstance() {
		return new MocaLayerPopupMembershipPackGuideFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Log.d(logTag, "onCreateView");
		// Detaches a root view left over from an earlier call before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(
					R.layout.moca_layer_popup_membership_pack_guide, container,
					false);

			initViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		return rootView;
	}

	private void initViews() {

		closeButton = (Button) rootView
				.findViewById(R.id.button_layer_close);
		closeButton.setOnClickListener(this);

		confirmButton = (Button) rootView
				.findViewById(R.id.layer_popup_membership_pack_btn_go);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a Sherlock activity with a support action bar, or this call fails.
		this.getSherlockActivity().getSupportActionBar().hide();
		activity = this.getActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_layer_close:
			getActivity().finish();
			break;
		// This case has no break and falls through to default, which only breaks, so confirm
		// behaves exactly like close.
		case R.id.layer_popup_membership_pack_btn_go:
			getActivity().finish();
		default:
			break;
		}
	}

}
