/*
 * Offers two buttons that back up or restore the user's cards through CardBackupManager.
 * onCreateView inflates the layout, and initViews wires both buttons to onClick, which builds a
 * new manager on the host activity's context for each tap.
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
import android.widget.Button;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.rcm.android.util.Log;

public class MocaManageUserCardFragment extends Fragment implements View.OnClickListener {
	
	private View rootView;
	private final static String TAG = MocaManageUserCardFragment.class.getSimpleName();
	private Context context = null;
	
	private Button backupButton;
	private Button restoreButton;
	
	/**
	 * This shared instance is reused by both newInstance overloads until resetInstance clears it.
	 */
	public static MocaManageUserCardFragment fragment = null;
	
    /**
     * Reuses the shared instance and replaces its arguments with a bundle that holds content under
     * "args". The support library rejects setArguments once the fragment's state has been saved.
     */
    public static MocaManageUserCardFragment newInstance(String content) {
    	
    	if(fragment ==null){
			fragment = new MocaManageUserCardFragment();
		}
    	Bundle bundle = new Bundle();
    	bundle.putString("args", content);
    	fragment.setArguments(bundle);
		return fragment;
	}
    
    public static MocaManageUserCardFragment newInstance() {
    	
    	if(fragment ==null){
			fragment = new MocaManageUserCardFragment();
		}
		return fragment;
	}
    
    public static void resetInstance() {
    	if(fragment != null){
    		fragment = null;
    	}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		// A root view left from an earlier call is detached from its parent before a new one is
		// inflated.
		if(rootView!=null){
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent!=null){
				parent.removeView(rootView);
			}
		}
		
		// On InflateException, initViews is skipped and the previous rootView is returned, or null
		// on the first call.
		try{
			rootView = inflater.inflate(R.layout.menu_setting_manageusercard_fragment, container, false);
			initViews();
			
		}catch(InflateException e){
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * 멤버변수 초기화
	 * */
	private void initViews() {
	
		backupButton = (Button) rootView.findViewById(R.id.backupButton);
		restoreButton = (Button) rootView.findViewById(R.id.restoreButton);
		
		backupButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.backupButton:
			
			// The context comes from onCreate, so button clicks rely on onCreate having run.
			CardBackupManager backupManager = new CardBackupManager(context);
			backupManager.backupUserCard();
			
			break;
		case R.id.restoreButton:
			
			CardBackupManager restoreManager = new CardBackupManager(context);
			restoreManager.getUserCard();
			
			break;
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
