/*
 * Shows a stamp screen with four tabs, each a toggle button that picks which child fragment fills
 * the resizeable_content container. onCreateView inflates the layout, binds the toggles to one
 * shared click listener and opens tab 0. setFragment then keeps exactly one toggle checked and
 * swaps in the matching child. refresh and onActivityResult look up whichever child currently
 * fills that container and pass the call on to it.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.IAction.IActionRefresh;
import com.rcm.android.util.Log;

import unnamed.StampMainClickListener;

public class StampMainFragment extends Fragment implements IActionRefresh {
	private final String tag = StampMainFragment.class.getSimpleName();

	/**
	 * One listener instance, built with this fragment, serves all four toggles; setFragmentFor is
	 * the public method that code outside the class can call to switch tabs.
	 */
	private View.OnClickListener clickListener = new StampMainClickListener(this);
	private ToggleButton aroundToggle;
	private ToggleButton clipToggle;
	private ToggleButton dgPlusToggle;
	private ToggleButton pangToggle;
	private Button actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_stamp_main, container, false);
		bindViews(view);
		// Must run after bindViews, because setFragment writes to the toggle fields that bindViews
		// assigns.
		setFragment(0);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void bindViews(View parent) {
		aroundToggle = (ToggleButton) parent.findViewById(R.id.btn_around);
		clipToggle = (ToggleButton) parent.findViewById(R.id.btn_clip);
		dgPlusToggle = (ToggleButton) parent.findViewById(R.id.btn_dgplus);
		pangToggle = (ToggleButton) parent.findViewById(R.id.btn_pang);
		aroundToggle.setOnClickListener(clickListener);
		clipToggle.setOnClickListener(clickListener);
		dgPlusToggle.setOnClickListener(clickListener);
		pangToggle.setOnClickListener(clickListener);
		// This view is looked up in the hosting activity's views, not the fragment's inflated
		// layout. It needs the activity attached and its layout to contain action_menu_1;
		// otherwise findViewById returns null.
		actionButton = (Button) getActivity().findViewById(R.id.action_menu_1);
	}

	public static void setFragmentFor(StampMainFragment fragment, int index) {
		fragment.setFragment(index);
	}

	private void setFragment(int index) {
		FragmentManager fm = getChildFragmentManager();

		// Each valid index unchecks the other three toggles and replaces the child with a new
		// instance, so returning to a tab starts a fresh child. For example, index 2 checks only
		// dgPlusToggle and shows StampDGPlusFragment. Any index outside 0 to 3 only logs, leaving
		// the toggles and the child unchanged.
		switch (index) {
		case 0:
			aroundToggle.setChecked(true);
			clipToggle.setChecked(false);
			dgPlusToggle.setChecked(false);
			pangToggle.setChecked(false);
			fm.beginTransaction().replace(R.id.resizeable_content, new StampAroundFragment()).commit();
			break;
		case 1:
			aroundToggle.setChecked(false);
			clipToggle.setChecked(true);
			dgPlusToggle.setChecked(false);
			pangToggle.setChecked(false);
			fm.beginTransaction().replace(R.id.resizeable_content, new StampClipFragment()).commit();
			break;
		case 2:
			aroundToggle.setChecked(false);
			clipToggle.setChecked(false);
			dgPlusToggle.setChecked(true);
			pangToggle.setChecked(false);
			fm.beginTransaction().replace(R.id.resizeable_content, new StampDGPlusFragment()).commit();
			break;
		case 3:
			aroundToggle.setChecked(false);
			clipToggle.setChecked(false);
			dgPlusToggle.setChecked(false);
			pangToggle.setChecked(true);
			fm.beginTransaction().replace(R.id.resizeable_content, new StampPangFragment()).commit();
			break;
		default:
			Log.d(tag, "setFragment index error : " + index);
		}
	}

	@Override
	public void refresh() {
		// Nothing happens when the container is empty or its child does not implement
		// IActionRefresh.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.resizeable_content);
		if (fragment != null && fragment instanceof IActionRefresh) {
			IActionRefresh fragmentRefresh = (IActionRefresh) fragment;
			fragmentRefresh.refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(tag, "onActivityResult requestCode : " + requestCode);
		// The result is handed to the current child explicitly before the default handling runs.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.resizeable_content);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
