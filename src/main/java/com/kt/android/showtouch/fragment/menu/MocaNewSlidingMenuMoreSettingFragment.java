/*
 * Shows a "more" menu of eight rows, each handled by onClick. A tap sends a Func.BackOffice call
 * with a row-specific button code and "?user_id=" followed by the encrypted customer id, and
 * several rows also call Func.openSam and Func.closeSam with a Q code. The row then navigates in
 * one of three ways: through Func.DirectMoveFragmentAfterAuth with a menu index, by starting
 * MocaActivity with a FLAG extra, or by starting MocaWidgetConfigActivity for a result. The shared
 * static instance is reused by both newInstance overloads until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

/*
 * 세컨레벨 메뉴에서 더보기로 사용하기 위한 Fragment
 * */
public class MocaNewSlidingMenuMoreSettingFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Unlike the other fragments here, this tag is an instance field; only the error log in
	 * onCreateView uses it.
	 */
	private final String TAG = MocaNewSlidingMenuMoreSettingFragment.class.getSimpleName();
	public static MocaNewSlidingMenuMoreSettingFragment fragment = null;
	
	private Context context;
	private View rootView;
	private MocaConstants constants;

	private RelativeLayout firstMenuLayout;
	private RelativeLayout secondMenuLayout;
	private RelativeLayout thirdMenuLayout;
	private RelativeLayout fourthMenuLayout;
	private RelativeLayout fifthMenuLayout;
	private RelativeLayout sixthMenuLayout;
	private RelativeLayout seventhMenuLayout;
	private RelativeLayout eighthMenuLayout;
	
	/**
	 * Reuses the shared instance and replaces its arguments on each call. The support library
	 * rejects setArguments once the fragment's state has been saved.
	 */
	public static MocaNewSlidingMenuMoreSettingFragment newInstance(Bundle bundle) {
    	
    	if(fragment ==null){
			fragment = new MocaNewSlidingMenuMoreSettingFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}
    
    public static MocaNewSlidingMenuMoreSettingFragment newInstance() {
    	
    	if(fragment ==null){
			fragment = new MocaNewSlidingMenuMoreSettingFragment();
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
		
		// onClick needs both values: context for the intents and constants for the customer id.
		this.context = getActivity();  
		constants = MocaConstants.getInstance(context);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		// A root view kept from an earlier call is detached from its old parent before a new
		// layout replaces it.
		if(rootView != null){
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null){
				parent.removeView(rootView);
			}
		}
		// If inflation throws, initViews is skipped and the previous rootView is returned, or null
		// on the first call.
		try {
			rootView = inflater.inflate(R.layout.newsliding_menu_more_fragment, container, false);
			initViews();
		} catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}
		return rootView;
	}
	
	/**
	 * All eight rows share this fragment as their click listener, and onClick tells them apart by
	 * view id.
	 */
	private void initViews(){
		
		firstMenuLayout = (RelativeLayout)rootView.findViewById(R.id.first_menu_layout);
		secondMenuLayout = (RelativeLayout)rootView.findViewById(R.id.second_menu_layout);
		thirdMenuLayout = (RelativeLayout)rootView.findViewById(R.id.third_menu_layout);
		fourthMenuLayout = (RelativeLayout)rootView.findViewById(R.id.fourth_menu_layout);
		fifthMenuLayout = (RelativeLayout)rootView.findViewById(R.id.fifth_menu_layout);
		sixthMenuLayout = (RelativeLayout)rootView.findViewById(R.id.sixth_menu_layout);
		seventhMenuLayout = (RelativeLayout)rootView.findViewById(R.id.seventh_menu_layout);
		eighthMenuLayout = (RelativeLayout)rootView.findViewById(R.id.eighth_menu_layout);
		
		//리스너 상속
		firstMenuLayout.setOnClickListener(this);
		secondMenuLayout.setOnClickListener(this);
		thirdMenuLayout.setOnClickListener(this);
		fourthMenuLayout.setOnClickListener(this);
		fifthMenuLayout.setOnClickListener(this);
		sixthMenuLayout.setOnClickListener(this);
		seventhMenuLayout.setOnClickListener(this);
		eighthMenuLayout.setOnClickListener(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		//앱설치 변경관리
		case R.id.first_menu_layout:
			// Rows one, three and six navigate through DirectMoveFragmentAfterAuth with menu
			// indexes 11, 8 and 9; the other rows start activities directly.
			Func.BackOffice(getActivity(), "btn049",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.DirectMoveFragmentAfterAuth(getActivity(), 11, 0);
			break;
		//스탬프관리항목
		case R.id.second_menu_layout: 
			Func.BackOffice(getActivity(), "btn044",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			// openSam and closeSam are called back to back with the same code, before the activity
			// starts.
			Func.openSam("Q13", getActivity());
			Func.closeSam("Q13", getActivity());
			// Rows two, four, five and seven start MocaActivity with FLAG set to 7, 0, 14 and 10
			// respectively.
			startActivity(new Intent(context, MocaActivity.class).putExtra("FLAG", 7));
			break;
		//계정관리
		case R.id.third_menu_layout:
			// In rows three and six, the Q-code calls come before BackOffice, which is the reverse
			// of the order in rows two, four and seven.
			Func.openSam("Q14", getActivity());
			Func.closeSam("Q14", getActivity());
			Func.BackOffice(getActivity(), "btn045",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.DirectMoveFragmentAfterAuth(getActivity(), 8, 0);
			break;
		//멤버십바우처관리
		case R.id.fourth_menu_layout:
			Func.BackOffice(getActivity(), "btn046",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q15", getActivity());
			Func.closeSam("Q15", getActivity());
			startActivity(new Intent(context, MocaActivity.class).putExtra("FLAG", 0));
			break;
		//카드백업
		case R.id.fifth_menu_layout:
			Func.BackOffice(getActivity(), "btn053",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			// Rows five and eight make no openSam or closeSam call.
			startActivity(new Intent(context, MocaActivity.class).putExtra("FLAG", 14));
			break;
		//멤버십포인트관리
		case R.id.sixth_menu_layout:
			Func.openSam("Q16", getActivity());
			Func.closeSam("Q16", getActivity());
			Func.BackOffice(getActivity(), "btn047",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.DirectMoveFragmentAfterAuth(getActivity(), 9, 0);
			break;
		//퀵메뉴관리
		case R.id.seventh_menu_layout:
			Func.BackOffice(getActivity(), "btn048",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q17", getActivity());
			Func.closeSam("Q17", getActivity());
			startActivity(new Intent(context, MocaActivity.class).putExtra("FLAG", 10));
			break;
		//내폰 위젯 관리 다폰
		case R.id.eighth_menu_layout:
			Func.BackOffice(getActivity(), "btn050",  "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			// Started for a result with request code 304, passing KILL as false and STARTPOINT as
			// 1.
			startActivityForResult(new Intent(getActivity(), MocaWidgetConfigActivity.class).putExtra("KILL", false).putExtra("STARTPOINT", 1), 304);
			break;
		// Views other than the eight rows are ignored.
		default:
			break;

		}
	}

}
