/*
 * Shows the widget info popup: onCreate hides the host's action bar, onCreateView inflates the
 * popup layout and wires its two buttons to this fragment, and onClick finishes the host activity
 * when either button is pressed. The host must be a SherlockFragmentActivity, since onCreate reads
 * its support action bar through getSherlockActivity.
 */
package com.kt.android.showtouch.fragment.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

/**
 * Widget info layer popup; both buttons close the hosting activity.
 */
public class MocaLayerPopupWidgetInfoFragment extends SherlockFragment implements View.OnClickListener
{
	private final String tag = "LayerPopupMembershipPackFragment";
	
	private Button firstButton;
	private Button secondButton;
	private View rootView;
	private Context activity;

	int mode = 1;

	
	/**
	 * The given bundle becomes the fragment arguments; the no-argument variant leaves the
	 * arguments unset.
	 */
	public static MocaLayerPopupWidgetInfoFragment newInstance(Bundle params) 
	{
		MocaLayerPopupWidgetInfoFragment f = new MocaLayerPopupWidgetInfoFragment();
		f.setArguments(params);
		
		return f;
	}
	
	public static MocaLayerPopupWidgetInfoFragment newInstance() 
	{
		return new MocaLayerPopupWidgetInfoFragment();
	}
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		
		// If a view from an earlier pass is still held, it is detached from its old parent before
		// a new one is inflated; inflating with attachToRoot false leaves attaching the returned
		// view to the fragment manager.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			
			if (parent != null)
				parent.removeView(rootView);
		} 
		
		try {
			rootView = inflater.inflate(R.layout.fragment_layer_popup_moca_widget, container, false);
			
			bindButtons();
		} catch (InflateException e) {
			Log.e(this.tag, "[onCreateView] InflateException "+e);
		}
		
		return rootView;
	}



	private void bindButtons() {
		firstButton = (Button)rootView.findViewById(R.id.btnClose);
		firstButton.setOnClickListener(this);
		
		secondButton = (Button)rootView.findViewById(R.id.btnContainerClose);
		secondButton.setOnClickListener(this);
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SherlockFragmentActivity sherlockActivity = getSherlockActivity();
		// Hidden in onCreate, before any view exists, so the action bar is already gone when the
		// popup's view is shown.
		ActionBar actionBar = sherlockActivity.getSupportActionBar();
		actionBar.hide();
		
		activity = getActivity();
	}	
	
	
	@Override
	public void onClick(View v) {
		// Both close buttons finish the host activity; clicks from any other view fall through the
		// switch and are ignored.
		switch(v.getId()){
		case R.id.btnClose :
			getActivity().finish();
			break;
		case R.id.btnContainerClose :
			getActivity().finish();
			break;
		}
	}
	

}
