/*
 * Runs a PIN screen that either checks a stored 4-digit password or takes a new password with its
 * confirmation, then hands the outcome to the host activity through setResult and finishes it.
 * onCreate reads the action type and the caller name from the activity's intent. onCreateView
 * inflates the view and calls setLayout, which sets the title, attaches the text watchers and
 * shows the short or long input by currentPwdType. checkPassword tests input against the stored
 * value and counts failures; savePassword stores a new value and returns old and new passwords in
 * the result. A static field holds one shared instance, and static wrappers that take the instance
 * expose its private state and methods.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MticPasswordActivityClickListener;
import unnamed.MticPasswordCheckClickListener;
import unnamed.MticPasswordEditorActionListener;
import unnamed.MticPasswordConfirmWatcher;
import unnamed.MticPasswordEntryWatcher;
import unnamed.NewPasswordTextWatcher;

public class MocaMticPasswordFragment extends Fragment
{
	/**
	 * Taken from getActivity() in onCreate and used for toasts, preferences and settings lookups.
	 */
	private Context context;
	
	/**
	 * Set in onAttach by casting the attaching activity, so the host must be a MocaActivity;
	 * setTextForCommonPassword reports each title change to it.
	 */
	private MocaActivity mocaActivity;
	/**
	 * Obtained in onCreate; classifies parentFragment (isMticPassword and the others), which
	 * decides the storage path, the title handling and the onStop behaviour.
	 */
	private MocaMticUtil mticUtil; 
	
	// 패스워드 입력 Fragment
	private LinearLayout useMticLayout;			//모티켓 체크박스
	private CheckBox useMticCheckBox;			//모티켓 체크박스
	private TextView titleText;					//타이틀
	private TextView retryText1;				//재시도 메세지1
	private TextView retryText2;				//재시도 메세지2
	private LinearLayout shortPasswordLayout;	//기 설정된 패스워드 입력창
	private EditText passwordInput;				//패스워드 입력 edittext
	private CheckBox shortDigitBox1;			//패스워드 체크박스 1
	private CheckBox shortDigitBox2;			//패스워드 체크박스 2
	private CheckBox shortDigitBox3;			//패스워드 체크박스 3
	private CheckBox shortDigitBox4;			//패스워드 체크박스 4
	private LinearLayout longPasswordLayout;	//신규 패스워드 입력창
	private TextView longTitleText;				//타이틀
	private TextView longSubtitleText;			//서브타이틀
	private TextView forgotPasswordText;		//비밀번호를 잊으셨나요? 텍스트
	private EditText newPasswordInput;			//신규 패스워드 edittext
	private EditText confirmPasswordInput;		//패스워드 확인 입력 edittext
	private CheckBox longDigitBox1;				//신규 패스워드 체크박스 1
	private CheckBox longDigitBox2;				//신규 패스워드 체크박스 2
	private CheckBox longDigitBox3;				//신규 패스워드 체크박스 3
	private CheckBox longDigitBox4;				//신규 패스워드 체크박스 4
	private CheckBox longDigitBox5;				//확인 패스워드 체크박스 1
	private CheckBox longDigitBox6;				//확인 패스워드 체크박스 2
	private CheckBox longDigitBox7;				//확인 패스워드 체크박스 3
	private CheckBox longDigitBox8;				//확인 패스워드 체크박스 4
	/**
	 * Made visible only when retryCount reaches 3 in checkPassword; both layout methods hide it
	 * again.
	 */
	private LinearLayout retryWarningLayout;
	/**
	 * Shown and hidden together with shortPasswordLayout, as longPasswordButtons is with
	 * longPasswordLayout.
	 */
	private LinearLayout shortPasswordButtons;
	private LinearLayout longPasswordButtons;
	
	/**
	 * Fragment View
	 */
	private View rootView;
	
	private final String logTag = MocaMticPasswordFragment.class.getSimpleName();
	
	private boolean initialized = false;
	/**
	 * Rebuilt by showShortPasswordLayout (4 boxes) or showLongPasswordLayout (8 boxes), so index i
	 * always maps to the i-th entered digit in the current layout.
	 */
	private ArrayList<CheckBox> digitCheckBoxes = new ArrayList<CheckBox>();	//자릿수 체크박스 목록
	/**
	 * Goes up by one per mismatch and is capped at 3; at 3, checkPassword ignores further input
	 * until onDetach resets it.
	 */
	private int retryCount = 0; 				//패스워드 입력 오류 횟수
	/**
	 * From the intent extra, -1 when absent; 400 and 406 verify, 402 verifies and then changes or
	 * removes, 401 shows the 8-box new-password layout. onActivityResult can switch it to 401.
	 */
	private int currentPwdType;					//현재 패스워드 타입
	/**
	 * When true, a successful 402 verification ends with the removal result instead of moving to
	 * the new-password layout.
	 */
	private boolean removePassword = false;		//패스워드 삭제 여부
	/**
	 * Set once a 402 verification passes and the long layout opens; cleared in onDetach.
	 */
	private boolean passwordChangeStarted = false;	//패스워드 변경 여부 
	
	/**
	 * 패스워드 입력 edittext의 자릿수 체크를 위한 Watcher
	 */
	private MticPasswordEntryWatcher passwordWatcher = new MticPasswordEntryWatcher(this);
	
	/**
	 * 신규 패스워드 입력 edittext의 자릿수 체크를 위한 Watcher
	 */
	private NewPasswordTextWatcher newPasswordWatcher = new NewPasswordTextWatcher(this);
	
	/**
	 * (패스워드 확인 입력 edittext & 신규 패스워드 입력 edittext)의 비교를 위한 Watcher
	 */
	private MticPasswordConfirmWatcher confirmPasswordWatcher = new MticPasswordConfirmWatcher(this);
	
	/**
	 * Defaults to "" when the extra is missing; it is compared with dialog class simple names and
	 * passed back in every result intent.
	 */
	private String parentFragment;				//패스워드 모듈을 호출하고 처리 결과를 돌려받을 fragment 명
	
	/**
	 * Shared instance handed out by newInstance; onDestroy and resetInstance clear it, so the next
	 * call creates a fresh fragment.
	 */
	public static MocaMticPasswordFragment fragment;

	/**
	 * 싱글톤으로 패스워드 Fragment객체 생성
	 * @param bundle
	 * @return
	 */
	public static MocaMticPasswordFragment newInstance(Bundle bundle)
	{
		// Reuses the shared instance when present and replaces its arguments on every call.
		if(fragment == null)
		{
			fragment = new MocaMticPasswordFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static MocaMticPasswordFragment newInstance()
	{
		// Unlike the overload above, leaves the existing instance's arguments untouched.
		if(fragment == null)
		{
			fragment = new MocaMticPasswordFragment();
		}
		return fragment;
	}
	
	public static void resetInstance()
	{
		// Dropping the reference makes the next newInstance build a new fragment.
		if(fragment != null)
		{
			fragment = null;
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps the soft keyboard shown for the host window so the hidden EditText can take digits
		// at once.
		mocaActivity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
		super.onActivityCreated(savedInstanceState);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		mticUtil = MocaMticUtil.getInstance(context);
		
		Intent intent = getActivity().getIntent();
		// An intent without this extra yields -1, which showLayoutForType leaves unmatched.
		currentPwdType = intent.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
		
		if(intent != null)
		{
			parentFragment = intent.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
			Log.d(logTag, "[lockscreen][onCreate] mCurrentPwdType  = " + currentPwdType);
			Log.d(logTag, "[lockscreen][onCreate] mParentFragment  = " + parentFragment);
			Log.d(logTag, "[lockscreen][onCreate] is mtic password  = " + mticUtil.isMticPassword(parentFragment));
			Log.d(logTag, "[lockscreen][onCreate] UseApplicationLock = " + mticUtil.UseApplicationLock(getActivity() ));
			Log.d(logTag, "[lockscreen][onCreate] MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC  = " + MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC );
			// The tests run in order and the first match wins: mtic gives 0, picture card 3,
			// lock-screen setting 2, and any other caller 1.
			if(mticUtil.isMticPassword(parentFragment))
			{
				MocaMticConstants.PASSWORD_FRAGMENT_TYPE = 0;
			}
			else if(mticUtil.isPictureCardPassword(parentFragment))
			{
				MocaMticConstants.PASSWORD_FRAGMENT_TYPE = 3;
			}
			else if(mticUtil.isSettingLockScreenPassword(parentFragment))
			{
				MocaMticConstants.PASSWORD_FRAGMENT_TYPE = 2;
			}
			else
			{
				MocaMticConstants.PASSWORD_FRAGMENT_TYPE = 1;
			}
		}
		else
		{
			Log.d(logTag, "[lockscreen][onCreate] intent is null !!!!!!!!!!!!!!!!");
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A view from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        
        try
        {
        	rootView = inflater.inflate(R.layout.password_fragment, container, false);
        	findViews();
        }
        catch (InflateException e)
        {
        	Log.e(logTag, "[onCreateView] InflateException " + e);
        }
        finally
        {
			// Runs in finally, after findViews in the normal path, so the screen is configured
			// right after inflation.
			setLayout();
        }

        return rootView;
    }
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mocaActivity = (MocaActivity)activity;
	}


	@Override
	public void onDetach()
	{
		// The fragment instance is shared, so the failure count and flags are reset here;
		// otherwise the next attach could start at 3 failures and block all input.
		retryCount = 0;
		removePassword = false;
		passwordChangeStarted = false;
		super.onDetach();
	}
	

	/**
	 * TextView, EditText, CheckBox 등의 view 찾기
	 */
    private void findViews()
    {
		shortPasswordLayout = (LinearLayout)rootView.findViewById(R.id.view_shortPasswordLayout);
		longPasswordLayout = (LinearLayout)rootView.findViewById(R.id.view_longPasswordLayout);
		titleText = (TextView)rootView.findViewById(R.id.view_password_fragment_titleText);
		shortPasswordButtons = (LinearLayout)rootView.findViewById(R.id.view_shortPasswordButtons);
		longPasswordButtons = (LinearLayout)rootView.findViewById(R.id.view_longPasswordButtons);
		retryWarningLayout = (LinearLayout)rootView.findViewById(R.id.view_retryLayout);
		useMticLayout = (LinearLayout)rootView.findViewById(R.id.view_useMticPassword_layout);
		useMticCheckBox = (CheckBox)rootView.findViewById(R.id.view_useMticPassword);
		retryText1 = (TextView)rootView.findViewById(R.id.view_password_fragment_retryTxt1);
		retryText2 = (TextView)rootView.findViewById(R.id.view_password_fragment_retryTxt2);
		passwordInput = (EditText)rootView.findViewById(R.id.view_passwordInput);
		
		shortDigitBox1 = (CheckBox)rootView.findViewById(R.id.checkBox1);
		shortDigitBox2 = (CheckBox)rootView.findViewById(R.id.checkBox2);
		shortDigitBox3 = (CheckBox)rootView.findViewById(R.id.checkBox3);
		shortDigitBox4 = (CheckBox)rootView.findViewById(R.id.checkBox4);
		
		longTitleText = (TextView)rootView.findViewById(R.id.view_long_password_fragment_titleText);
		longSubtitleText = (TextView)rootView.findViewById(R.id.view_long_password_fragment_subTitleText);
		newPasswordInput = (EditText)rootView.findViewById(R.id.view_newPasswordInput);
		confirmPasswordInput = (EditText) rootView.findViewById(R.id.view_confirmPasswordInput);
		
		longDigitBox1 = (CheckBox)rootView.findViewById(R.id.longcheckBox1);
		longDigitBox2 = (CheckBox)rootView.findViewById(R.id.longcheckBox2);
		longDigitBox3 = (CheckBox)rootView.findViewById(R.id.longcheckBox3);
		longDigitBox4 = (CheckBox)rootView.findViewById(R.id.longcheckBox4);
		longDigitBox5 = (CheckBox)rootView.findViewById(R.id.longcheckBox5);
		longDigitBox6 = (CheckBox)rootView.findViewById(R.id.longcheckBox6);
		longDigitBox7 = (CheckBox)rootView.findViewById(R.id.longcheckBox7);
		longDigitBox8 = (CheckBox)rootView.findViewById(R.id.longcheckBox8);
		 
		forgotPasswordText = (TextView)rootView.findViewById(R.id.view_forgotPassword);
		// The click handler is built with this fragment, and it reaches the fragment's state
		// through the static accessors below.
		forgotPasswordText.setOnClickListener(new MticPasswordActivityClickListener(this));
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	Log.d(logTag, "[lockscreen][onActivityResult]requestCode = " + requestCode);
    	Log.d(logTag, "[lockscreen][onActivityResult]resultCode = " + resultCode);
    	// Only request 303 with RESULT_OK matters: it shows a toast, switches to type 401 and
    	// reruns setLayout, which opens the new-password layout; other results are ignored.
    	if(requestCode == 303)
    	{
	    	if(resultCode == Activity.RESULT_OK)
	    	{
	    		Toast.makeText(context, context.getResources().getString(R.string.mtic_long_pin_system_change), Toast.LENGTH_SHORT).show();
    			currentPwdType = 401;
    			setLayout();
	    	}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    

	/**
	 * 화면 설정
	 */
	private void setLayout()
	{
		// Mtic callers keep the checkbox row, and its checked state comes from
		// isUsingMaticPassword; other callers hide the row and get a title chosen by type.
		if(mticUtil.isMticPassword(parentFragment))
		{
			useMticCheckBox.setOnClickListener(new MticPasswordCheckClickListener(this));
			if(MocaMticUtil.getInstance(context).isUsingMaticPassword(context, "0000"))
			{
				useMticCheckBox.setChecked(true);
			}
			else
			{
				useMticCheckBox.setChecked(false);
			}
		}
		else
		{
			useMticLayout.setVisibility(View.GONE);
			setTextForCommonPassword(currentPwdType);
		}
		
		Log.d(logTag, "[lockscreen][setLayout]mCurrentPwdType = " + currentPwdType);
		Log.d(logTag, "[lockscreen][setLayout]isRemovePassword = " + removePassword);

		// Watchers are attached before the layout is shown, so later typing in the visible fields
		// is seen by them.
		addTextWatchers();
		showLayoutForType();
	}

	/**
	 * 타입에 따라 제목 설정
	 */
	private void setTextForCommonPassword(int type)
	{
		// Starts from the short-PIN title; 401 and 402 replace it, and any other type keeps it.
		String commonTitleStr = getResources().getString(R.string.mtic_set_short_pin_title);
		
		Log.d(logTag, "[lockscreen][setTextForCommonPassword]type = " + type);

		switch(type)
		{
			case 401:
				{
					commonTitleStr = getResources().getString(R.string.mtic_delete_pin_system_delete);
				}
				break;
				
			case 402:
				{
					commonTitleStr = getResources().getString(R.string.mtic_delete_pin_system_change);
				}
				break;
			default:
				break;
		}

		Log.d(logTag, "[lockscreen][setTextForCommonPassword]commonTitleStr = " + commonTitleStr);

		// The activity is told the type on every call, including the call with 401 made by
		// showLongPasswordLayout.
		mocaActivity.onMticPasswordSettingChange(type);
		// Type 401 writes to longTitleText because only the long layout is visible then; other
		// types write to titleText.
		if(type == 401)
		{
			longTitleText.setText(commonTitleStr);
		}
		else
		{
			titleText.setText(commonTitleStr);
		}
	}
	
	

	/**
	 * 패스워드 입력 레이아웃 설정
	 */
	private void showLayoutForType()
	{
		// 400, 406 and 402 show the 4-box entry and 401 the 8-box entry; other values, such as -1,
		// change nothing and leave the layout as inflated.
		switch(currentPwdType)
		{
			/** 기존 비밀번호 입력 4자리 */
			case 400:
	        case 406:
				{
					showShortPasswordLayout();
				}
				break;
				
				/** 기존 비밀번호 입력 4자리(비밀번호 변경)*/
				case 402:
				{
					showShortPasswordLayout();
				}
				break;
				
				/**신규 비밀번호 설정 8자리*/
				case 401:
				{
					showLongPasswordLayout();
				}
				break;
			default:
				break;
		
		}
	}

	/**
	 * 변경용 패스워드를 보여주기 위한 레이아웃 설정(4자리 패스워드)
	 */
	public static void showShortPasswordLayout(MocaMticPasswordFragment f)
	{
		f.showShortPasswordLayout();
	}
	
	private void showShortPasswordLayout()
	{
		shortPasswordLayout.setVisibility(View.VISIBLE);
		longPasswordLayout.setVisibility(View.GONE);
		shortPasswordButtons.setVisibility(View.VISIBLE);
		longPasswordButtons.setVisibility(View.GONE);
		
		retryWarningLayout.setVisibility(View.GONE);
		//최초에는 재시도 횟수와 관련된 문구는 안 보여줌
		retryText1.setVisibility(View.GONE);
		retryText2.setVisibility(View.GONE);
		
		// Clearing before refilling keeps the list at exactly four boxes even after the long
		// layout has been shown.
		if(digitCheckBoxes != null)
		{
			digitCheckBoxes.clear();
		}
		digitCheckBoxes.add(shortDigitBox1);
		digitCheckBoxes.add(shortDigitBox2);
		digitCheckBoxes.add(shortDigitBox3);
		digitCheckBoxes.add(shortDigitBox4);
		
		// Clearing the field and focusing it start each verification attempt from an empty entry.
		clearPasswordInput();
		passwordInput.requestFocus();
		getActivity().getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
	}
	
	/**
	 * 신규 패스워드를 보여주기 위한 레이아웃 설정 (8자리 패스워드)
	 */
	public static void showLongPasswordLayout(MocaMticPasswordFragment f)
	{
		// Static wrapper for the 8-box layout, used the same way as showShortPasswordLayout above.
		f.showLongPasswordLayout();
	}
	
	private void showLongPasswordLayout()
	{
		shortPasswordLayout.setVisibility(View.GONE);
		longPasswordLayout.setVisibility(View.VISIBLE);
		shortPasswordButtons.setVisibility(View.GONE);
		longPasswordButtons.setVisibility(View.VISIBLE);
		retryWarningLayout.setVisibility(View.GONE);
		longSubtitleText.setVisibility(View.GONE);
		
		if(digitCheckBoxes != null)
		{
			digitCheckBoxes.clear();
		}
		// Boxes 1–4 track the new password and 5–8 the confirmation; updatePasswordCheckBoxes
		// moves focus to the confirmation field once index 3 is checked.
		digitCheckBoxes.add(longDigitBox1);
		digitCheckBoxes.add(longDigitBox2);
		digitCheckBoxes.add(longDigitBox3);
		digitCheckBoxes.add(longDigitBox4);
		digitCheckBoxes.add(longDigitBox5);
		digitCheckBoxes.add(longDigitBox6);
		digitCheckBoxes.add(longDigitBox7);
		digitCheckBoxes.add(longDigitBox8);
		clearNewPasswordInputs();
		newPasswordInput.requestFocus();	
		getActivity().getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
		// Non-mtic callers always get the 401 title here. For example, a 402 change that passes
		// verification arrives here and notifies the activity with 401, while currentPwdType stays
		// 402.
		if(!mticUtil.isMticPassword(parentFragment))
		{
			setTextForCommonPassword(401);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		Log.d(logTag, "[mtic_onPause]mCurrentPwdType = " + currentPwdType);
		// Leaving the screen during a 402 flow finishes the activity. Because currentPwdType stays
		// 402 after verification, this also applies while the new password is being entered.
		if(currentPwdType == 402)
		{
			getActivity().finish();
		}
	}
	
	@Override
	public void onStop()
	{
		// For mtic callers with the application lock on, stopping returns RESULT_OK with
		// INTENT_KEY_DUPLICATE_PASSWORD set to true and finishes the activity.
		if(mticUtil.isMticPassword(parentFragment) && mticUtil.UseApplicationLock(getActivity()) )
		{
			Log.d(logTag, "[mtic_onStop]setResult ========================================");
			Intent intent = new Intent();
			intent.putExtra("INTENT_KEY_DUPLICATE_PASSWORD", true);
			
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
		super.onStop();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clearing the shared instance and the global mtic flag keeps a later screen from
		// inheriting this one's state.
		fragment=null;
		MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = false;
		Log.d(logTag, "onDestroy");
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		Log.d(logTag, "onDestroyView");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.d(logTag, "onResume ");
	}




	/**
	 * 신규 패스워드 설정을 위해 입력 받은 첫번째 패스워드
	 */
	private String firstPassword = "";
	
	/**
	 * 첫번째 패스워드와 일치하는 지 알아보기 위해 입력 받은 두번째 패스워드
	 */
	private String secondPassword = "";
	
	/**
	 * Holds the first entry of the new password; the static setter and getter are how it is read
	 * and written from outside the instance.
	 */
	public static void setFirstPassword(MocaMticPasswordFragment f,String s)
	{
		f.firstPassword = s;
	}
	
	public static String getFirstPassword(MocaMticPasswordFragment f)
	{
		return f.firstPassword;
	}
	
	/**
	 * Holds the confirmation entry, which is compared with firstPassword through isSamePassword.
	 */
	public static void setSecondPassword(MocaMticPasswordFragment f,String s)
	{
		f.secondPassword = s;
	}
	
	public static String getSecondPassword(MocaMticPasswordFragment f)
	{
		return f.secondPassword;
	}
	
	/**
	 * 패스워드 입력 시
	 * 패스워드 자릿수에 따라 체크 박스 설정/해제
	 */
	public static void updatePasswordCheckBoxes(MocaMticPasswordFragment f,String s)
	{
		f.updatePasswordCheckBoxes(s);
	}
	
	private void updatePasswordCheckBoxes(String plainPassword)
	{
		// Counts the trimmed input. Example in the long layout: length 6 checks boxes 0–5 and
		// clears boxes 6 and 7, and focus goes to the confirmation field on each call whose length
		// reaches at least 4.
		int length = plainPassword.trim().length();
		Log.d(logTag, "[lockscreen][setPasswordCheck] length = " + length);
		Log.d(logTag, "[lockscreen][setPasswordCheck] mCheckboxArr.size() = " + digitCheckBoxes.size());
		
		for(int i = 0; i < digitCheckBoxes.size(); i++)
		{
			if(i < length)
			{
				digitCheckBoxes.get(i).setChecked(true);
				if(longPasswordLayout.getVisibility() == View.VISIBLE && i == 3)
				{
					//신규 & 확인 패스워드 입력 시 신규 비밀번호 4자리만 먼저 입력 받은 후
					//확인 비밀번호 입력창으로 넘어간다.
					confirmPasswordInput.requestFocus();
				}
			}
			else
			{
				digitCheckBoxes.get(i).setChecked(false);
			}
		}
	}
	
	public static void checkPassword(MocaMticPasswordFragment f,String s)
	{
		f.checkPassword(s);
	}
	
	/**
	 * 패스워드 입력 수를 체크해서 횟수가 남아 있으면
	 * 패스워드 유효성 체크한다. 
	 */
	private void checkPassword(String plainPassword)
	{
		Log.d(logTag, "[lockscreen][checkPassword] mRetryCnt = " + retryCount);
		// After three failures the method does nothing, so no attempt is checked until onDetach
		// resets the count.
		if(retryCount < 3)
		{
			if(isPasswordMatch(plainPassword))
			{
				Log.d(logTag, "[lockscreen][checkPassword]mCurrentPwdType = " + currentPwdType);
				Log.d(logTag, "[lockscreen][checkPassword]isRemovePassword = " + removePassword);

				// Only 400, 406 and 402 act on a match; a match under 401 or -1 does nothing.
				switch(currentPwdType)
				{
					case 400:
	        		case 406:
						{
							finishInputPassword(plainPassword);
							// The checkout flag is true only when the caller is
							// MocaPopupCardUseDialog or MocaPopupMyBenefitDialog, and is cleared
							// for all other callers.
							if(parentFragment.equals(MocaPopupCardUseDialog.class.getSimpleName()) ||
								parentFragment.equals(MocaPopupMyBenefitDialog.class.getSimpleName()))
							{
								MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT = true;
							}
							else
							{
								MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT = false;
							}
						}
						break;
					case 402:
						{
							if(removePassword)
							{
								finishInputPassword(plainPassword);
							}
							else
							{
								passwordChangeStarted = true;
								showLongPasswordLayout();
							}
						}
						break;	
				}
			}
			else
			{
				// A mismatch clears the field and counts the failure. Example: the third wrong
				// entry sets retryCount to 3, shows the warning layout and sets the message ending
				// in "(3회오류)".
				passwordInput.setText("");
				retryCount++;
				if(retryCount >= 3)
				{
					retryCount = 3;
					retryWarningLayout.setVisibility(View.VISIBLE);
				}
				retryText1.setVisibility(View.VISIBLE);
				retryText2.setVisibility(View.VISIBLE);
				
				String preString = getResources().getString(R.string.mtic_pin_system_incorrect);
				retryText1.setText(preString +"("+retryCount+ "회오류)");
			}
		}
	}
	
	/**
	 * 저장되어 있는 패스워드와 입력 받은 패스워드 일치 여부 확인
	 */
	private boolean isPasswordMatch(String plainPassword)
	{
		boolean isPwdMatch = false;
		// Mtic callers are checked by decrypting the stored "mtic_pwd" preference and comparing
		// plain text, and encPassword is used only in the log. Other callers compare the MD5 hash
		// of the input with the settings DB value.
		if(mticUtil.isMticPassword(parentFragment))
		{
			String encPassword = AES256Cipher.setAesMsg(plainPassword);
			
			String prefPwd = MocaSharedPreference.getInstance(context).getPrefString("mtic_pwd");
			
			String decPassword = AES256Cipher.getAesMsg(prefPwd);
			
			Log.d(logTag, "[lockscreen][isPasswordMatch]check match prefPwd = " + encPassword.equals(prefPwd));
			Log.d(logTag, "[lockscreen][isPasswordMatch]check match decPassword = " + plainPassword.equals(decPassword));
			
			isPwdMatch = plainPassword.equals(decPassword);
		}
		else
		{
			MD5HashManager hM = new MD5HashManager(plainPassword);
			String dbPwd = SettingDbAdapterUtil.getSettings(context).getPassword();
			// An empty stored hash leaves the result false, so no input matches when no password
			// has been set.
			if(dbPwd.length() > 0)
			{
				isPwdMatch = dbPwd.equals(hM.computeMD5Hash());
			}
		}
		return isPwdMatch;
	}
	
	/**
	 * 패스워드 비교를 위해 이미 입력한 패스워드와 현재 입력 받는 패스워드가 일치하는 지 확인
	 */
	public static boolean isSamePassword(MocaMticPasswordFragment f,String psw1,String psw2)
	{
		return f.isSamePassword(psw1, psw2);
	}
	
	/**
	 * Plain equals comparison: psw1 must not be null, and a null psw2 gives false.
	 */
	private boolean isSamePassword(String psw1,String psw2)
	{
		boolean isMatch = false;
		if(psw1.equals(psw2))
		{
			isMatch = true;
		}
		return isMatch;
	}
	
	/**
	 * 패스워드 입력 작업을 종료 하고 결과 코드를 전달한다.
	 */
	private void finishInputPassword(String plainPassword)
	{
		Intent result = new Intent();
		Log.d(logTag, "[lockscreen][finishInputPassword]isRemovePassword = " + removePassword);
		// The removal path returns action 403, the old password and an empty new password. Any
		// other path sets result to null, so the activity finishes with RESULT_OK and no data.
		if(removePassword)
		{
			Log.d(logTag, "[mtic_api][finishInputPassword]mParentFragment = " + parentFragment);
			// The remove flag is true only for MocaPopupCardUseDialog and is reset for every other
			// caller.
			if(parentFragment.equals(MocaPopupCardUseDialog.class.getSimpleName()))
			{
				MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = true;
			}
			else
			{
				MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = false;			
			}
			result.putExtra("INTENT_KEY_PWD_REMOVED", true);
			result.putExtra("INTENT_KEY_NEW_PWD","");
			result.putExtra("INTENT_KEY_OLD_PWD",plainPassword);
			result.putExtra("INTENT_KEY_PWD_ACTIONTYPE", 403);
			result.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentFragment);
			mticUtil.makeToastLenghShort(context, "비밀번호가 삭제되었습니다.");
		}
		else
		{
			result = null;
		}
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}
		
	public static void savePassword(MocaMticPasswordFragment f,String s)
	{
		f.savePassword(s);
	}
	
	/**
	 * 패스워드 저장 작업을 종료 하고 결과 코드를 전달한다.
	 */
	private void savePassword(String plainPassword)
	{
		Intent result = new Intent();
		
		String oldEncPassword = MocaSharedPreference.getInstance(context).getPrefString("mtic_pwd");
		String oldPlainPassword = "";
		// The old value is decrypted only when the preference is not blank, so a first-time setup
		// returns "" as the old password.
		if(oldEncPassword.trim().length() > 0)
		{
			oldPlainPassword = AES256Cipher.getAesMsg(oldEncPassword);
		}
		
		// Only non-mtic callers get the MD5 hash written to the settings DB here; for mtic callers
		// nothing is stored by this method, and the plain value goes back in the result extras.
		if(!mticUtil.isMticPassword(parentFragment))
		{
			MD5HashManager hM = new MD5HashManager(plainPassword);
			mticUtil.setSettingDB(getActivity(), "PASSWORD", hM.computeMD5Hash());
			
		}
		
		
		String toastStr = "";
		// 402 and 401 get their own toast text; any other type shows an empty toast string.
		if(currentPwdType == 402)
		{
			toastStr = "비밀번호가 변경되었습니다.";
		}
		else if(currentPwdType == 401)
		{
			toastStr = "비밀번호가 설정되었습니다.";
		}
		
		mticUtil.makeToastLenghShort(context, toastStr);

		result.putExtra("INTENT_KEY_NEW_PWD", plainPassword);
		result.putExtra("INTENT_KEY_OLD_PWD", oldPlainPassword);
		result.putExtra("INTENT_KEY_PWD_ACTIONTYPE", currentPwdType);
		result.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentFragment);
		
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}
	
	/**
	 * 입력 칸 별로 TextWatcher 설정
	 */
	private void addTextWatchers() 
	{
		// The null checks cover the case where findViews did not run; removing each watcher before
		// adding it stops repeated setLayout calls, such as the one from onActivityResult, from
		// attaching it twice.
		if(passwordInput != null && passwordWatcher != null)
		{
			passwordInput.removeTextChangedListener(passwordWatcher);
			passwordInput.addTextChangedListener(passwordWatcher);
			// A new editor-action listener replaces the old one on each call, since a view holds
			// only one.
			passwordInput.setOnEditorActionListener(new MticPasswordEditorActionListener(this));
		}

		if(newPasswordInput != null && newPasswordWatcher != null)
		{
			newPasswordInput.removeTextChangedListener(newPasswordWatcher);
			newPasswordInput.addTextChangedListener(newPasswordWatcher);
		}
		
		if(confirmPasswordInput != null && confirmPasswordWatcher != null)
		{
			confirmPasswordInput.removeTextChangedListener(confirmPasswordWatcher);
			confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);
		}
	}
	
	/**
	 * 현재 패스워드 입력 edittext에 입력된 텍스트를 지운다.
	 */
	public static void clearPasswordInput(MocaMticPasswordFragment f)
	{
		f.clearPasswordInput();
	}
	
	private void clearPasswordInput()
	{
		if(passwordInput != null)
		{
			passwordInput.setText("");
		}
	}
	
	/**
	 * 현재 신규 & 확인 패스워드 입력 edittext에 입력된 텍스트를 지운다.
	 */
	private void clearNewPasswordInputs()
	{
		if(newPasswordInput != null)
		{
			newPasswordInput.setText("");
		}
		if(confirmPasswordInput != null)
		{
			confirmPasswordInput.setText("");
		}
	}
	
	/**
	 * Finishes the host activity without setting a result here.
	 */
	public void closePasswordFragment()
	{
		getActivity().finish();
	}

	/**
	 * These static accessors return the given instance's own fields, so changes made through the
	 * returned views act on the live screen.
	 */
	public static String getLogTag(MocaMticPasswordFragment f) {
		return f.logTag;
	}

	public static Context getHostContext(MocaMticPasswordFragment f)
    {
        return f.context;
    }

	public static CheckBox getUseMticCheckBox(MocaMticPasswordFragment f) {
		return f.useMticCheckBox;
	}

	public static TextView getTitleText(MocaMticPasswordFragment f) {
		return f.titleText;
	}

	public static EditText getPasswordInput(MocaMticPasswordFragment f) {
		return f.passwordInput;
	}

	public static TextView getLongSubtitleText(MocaMticPasswordFragment f) {
		return f.longSubtitleText;
	}

	public static EditText getNewPasswordInput(MocaMticPasswordFragment f) {
		return f.newPasswordInput;
	}

	public static EditText getConfirmPasswordInput(MocaMticPasswordFragment f) {
		return f.confirmPasswordInput;
	}

	public static int getCurrentPwdType(MocaMticPasswordFragment f) {
		return f.currentPwdType;
	}

	public static int getRetryCount(MocaMticPasswordFragment f) {
		return f.retryCount;
	}
	
	/**
	 * To take the removal path, this must be set before a 402 verification succeeds in
	 * checkPassword.
	 */
	public static void setRemovePassword(MocaMticPasswordFragment f,boolean b) {
		f.removePassword = b;
	}
	
	public static boolean isRemovePassword(MocaMticPasswordFragment f) {
		return f.removePassword;
	}
	
	public static boolean isPasswordChangeStarted(MocaMticPasswordFragment f) {
		return f.passwordChangeStarted;
	}
	
	public static MocaActivity getMocaActivity(MocaMticPasswordFragment f)
	{
		return f.mocaActivity;
	}
	
	public static MocaMticUtil getMticUtil(MocaMticPasswordFragment f)
	{
		return f.mticUtil;
	}
}
