/*
 * Supplies two factories that each build a new fragment, and one of them stores param under "args"
 * in the arguments. onCreate only calls super, and the class has no onCreateView.
 */
package com.kt.android.showtouch.fragment.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 자주묻는질문
 * 
 */
public class MocaCsFaqFragment extends Fragment {

	
	public static MocaCsFaqFragment newInstance(String param){
		MocaCsFaqFragment fragment = new MocaCsFaqFragment();
		Bundle bundle = new Bundle();
        bundle.putString("args", param);
        fragment.setArguments(bundle);
		return fragment; 
	}
	
	public static MocaCsFaqFragment newInstance(){
		return new MocaCsFaqFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
