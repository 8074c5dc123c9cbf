/*
 * A settings screen fragment with a short-password row and a terms-of-use row, plus an information
 * row that stays hidden. Tapping the password row does one of two things. If a password is already
 * stored, it starts the password screen with request code 400. Otherwise it shows a confirm dialog
 * whose handlers are built around this fragment. When a password screen returns RESULT_OK,
 * onActivityResult handles it. Code 400 opens the member-info web page directly, and code 401
 * first MD5-hashes and saves the new password. A static field caches one instance, which both
 * newInstance methods hand out until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import unnamed.PersonalInfoRetryCallback;
import unnamed.NoopPersonalInfoCallback;

public class MocaSettingPersonalInfoFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared cached instance, so repeated newInstance calls return the same object, including any
	 * rootView it already built.
	 */
	public static MocaSettingPersonalInfoFragment fragment;
	
	/**
	 * Arguments are replaced on the cached instance each time this is called, under the key
	 * "args".
	 */
	public static MocaSettingPersonalInfoFragment newInstance(String param1) {
		if(fragment == null) fragment = new MocaSettingPersonalInfoFragment();
		Bundle args = new Bundle();
		args.putString("args", param1);
        fragment.setArguments(args);
		return fragment;
	}

	public static MocaSettingPersonalInfoFragment newInstance() {
		if(fragment == null) fragment = new MocaSettingPersonalInfoFragment();
		return fragment;
	}
	
	public static void resetInstance() {
		if(fragment != null) fragment = null;
	}

	private final String tag = MocaSettingPersonalInfoFragment.class.getSimpleName();
	
	private View rootView;
	private Context context;
	
	private RelativeLayout  passwordLayout,		// 단축비밀번호 설정
							userAgreeLayout,	// 이용약관
							infoLayout;			// 개인정보
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = (Context)getActivity();
        
        Func.openSam("Q20", getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A reused instance may still hold a view attached to an earlier container, so that view
        // is detached before a new one is inflated.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }
        // If inflation fails, rootView keeps its previous value (null the first time) and
        // initViews is skipped.
        try {
            rootView = inflater.inflate(R.layout.moca_setting_personal_info_layout, container, false);
            
            this.initViews();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }
        
        return rootView;
    }
    
	
	private void initViews() {
        passwordLayout      = (RelativeLayout)rootView.findViewById(R.id.relativeLayout_setting_password);
        userAgreeLayout     = (RelativeLayout)rootView.findViewById(R.id.relativeLayout_setting_user_agree);
        infoLayout          = (RelativeLayout)rootView.findViewById(R.id.relativeLayout_setting_info);

		// The info row gets no click listener, so the infoLayout branch in onClick is not reached
		// through this listener.
		passwordLayout.setOnClickListener(this);
		userAgreeLayout.setOnClickListener(this);
		
		/* Hidden Layout */
		infoLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity against the fields set in initViews.
		if(v == passwordLayout) {
			SettingsBean settings = SettingDbAdapterUtil.getSettings(getActivity());
			// A non-empty stored password means one exists, so the user must verify it first.
			// Request code 400 later routes to openModifyInfo in onActivityResult.
			if(settings.getPassword().length() > 0) {
				openPasswordScreen(400);
			} else {

				String title = context.getResources().getString(R.string.password_modify_setting_title);
				String msg = context.getResources().getString(R.string.password_modify_setting_msg);
				DialogUtil.confirmWithButton(context, Func.getSpannableString(title, msg), R.string.password_modify_confirm_setting, R.string.cmmn_cancel, new Handler(new PersonalInfoRetryCallback(this)), new Handler(new NoopPersonalInfoCallback(this)));
			}
		} else if (v == userAgreeLayout) {
			// The screen code Q22 is opened and closed back to back around the terms-of-use
			// launch.
			Func.openSam("Q22", getActivity());
			Func.closeSam("Q22", getActivity());
	    	Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 18);
			intent.putExtra("URL", MocaNetworkConstants.Url.USER_AGREE);
			intent.putExtra("TITLE", getString(R.string.setting_user_agree));
			startActivity(intent);
		} else if (v == infoLayout) {
	   	     	Intent intent = new Intent(getActivity(), MocaActivity.class);
		        intent.putExtra("TITLE", context.getResources().getString(R.string.setting_info));
		        intent.putExtra("FLAG", 44);
		        startActivity(intent);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
        Func.closeSam("Q20", getActivity());
	}
	
	/**
	 * Static entry point that lets code holding an instance start the password screen for a given
	 * action type.
	 */
	public static void startPasswordScreen(MocaSettingPersonalInfoFragment fragment, int actionType) {
		fragment.openPasswordScreen(actionType);
	}
	
	/**
	 * actionType is sent both as an extra and as the request code. For example, 400 comes back as
	 * requestCode 400 and hits the verify case. The tag tells the password screen which fragment
	 * started it.
	 */
	private void openPasswordScreen(int actionType) {
        Intent intent = new Intent(getActivity(),MocaActivity.class);
        intent.putExtra("FLAG", 1002);
        intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", actionType);
        intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", tag);
        startActivityForResult(intent, actionType);
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(tag, "[lockscreen][onActivityResult]requestCode = " + requestCode);
        Log.d(tag, "[lockscreen][onActivityResult]resultCode = " + resultCode);
        // Results other than RESULT_OK are not acted on, but they are still passed to super.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 기존 비밀번호 확인
                case 400:
                	openModifyInfo();
                    break;
                    
                // 새 비밀번호 설정
                case 401:
                    // With no result data, nothing is saved and the info page is not opened.
                    if(data != null) {
                        String nPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
                        String oPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
                        int pwdType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
                        String parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT","");
                        boolean isPwdRemove = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED",false);
                        // Passwords are logged only as "****" or an empty string, never in clear
                        // text.
                        Log.d(tag, "[lockscreen][SETTING/CHANGE]newPwd = " + (nPwd.isEmpty() ? "" : "****"));
                        Log.d(tag, "[lockscreen][SETTING/CHANGE]oldPwd = " + (oPwd.isEmpty() ? "" : "****"));
                        Log.d(tag, "[lockscreen][SETTING/CHANGE]pwdType = " + pwdType);
                        Log.d(tag, "[lockscreen][SETTING/CHANGE]parentFragment = " + parentFragment);
                        Log.d(tag, "[lockscreen][SETTING/CHANGE]isRemoved = " + isPwdRemove);

                        // Only the new password is stored. If its extra is missing, the "" default
                        // is hashed. The other extras are only logged.
                        MD5HashManager MD5HashManager = new MD5HashManager(nPwd);
                        String newPwd = MD5HashManager.computeMD5Hash();

                		// MTIC 데이타 적재
                		MocaMticUtil.getInstance(context).setSettingDB(getActivity(), "PASSWORD", newPwd);
                		
                    	openModifyInfo();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Records screen code Q21, then opens the member-info modification page in MocaActivity with
     * FLAG 18.
     */
    private void openModifyInfo() {
    	Func.openSam("Q21", getActivity());
    	Func.closeSam("Q21", getActivity());
    	
    	Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("URL", MocaNetworkConstants.Url.MODIFY_INFO);
		intent.putExtra("TITLE", getString(R.string.setting_info_modify));
		startActivity(intent);
    }
	
}
