/*
 * Shows the shared fragment_menu_common layout and does no other setup on it. One static instance
 * is kept: both factories create it or reuse it. newInstance(param) replaces its arguments with a
 * new bundle that holds "args". onDestroy clears the view and context references, and clears the
 * static instance when it is this fragment.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

/**
 * 사용방법
 *
 */
public class MocaInfoFragment extends Fragment {
	private Context activity;
	private MocaConstants constants;
	private View rootView;
	
	private static final String tag = MocaInfoFragment.class.getSimpleName();
	public static MocaInfoFragment fragment;
	
	public static MocaInfoFragment newInstance(String param){
		if(fragment == null) {
			fragment = new MocaInfoFragment();
		}
		// A new bundle is made on each call, so any earlier argument keys are dropped.
		Bundle bundle = new Bundle();
        bundle.putString("args", param);
        fragment.setArguments(bundle);
		return fragment; 
	}
	
	public static MocaInfoFragment newInstance(){
		if(fragment == null) {
			fragment = new MocaInfoFragment();
		}
        return fragment; 
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		this.constants = MocaConstants.getInstance(this.activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Detaches an earlier root view from its parent before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		try {
			rootView = inflater.inflate(R.layout.fragment_menu_common, container, false);
		} catch (InflateException e) {
			Log.e(tag, "[onCreateView] InflateException " + e);
		}

		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static field is cleared only while it still points at this fragment, so a newer
		// instance made by newInstance is not dropped.
		rootView = null;
		activity = null;
		if (fragment == this) {
			fragment = null;
		}
	}


}
