/*
 * Supplies two factories that each return a new fragment, and one of them stores param under
 * "args" in the arguments. onCreate only calls super, and the class defines no onCreateView.
 */
package com.kt.android.showtouch.fragment.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 1:1 질문하기
 *
 */
public class MocaCsQuestionFragment extends Fragment {
	
	public static MocaCsQuestionFragment newInstance(String param){
		MocaCsQuestionFragment fragment = new MocaCsQuestionFragment();
		Bundle bundle = new Bundle();
        bundle.putString("args", param);
        fragment.setArguments(bundle);
		return fragment; 
	}
	
	public static MocaCsQuestionFragment newInstance(){
		return new MocaCsQuestionFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
