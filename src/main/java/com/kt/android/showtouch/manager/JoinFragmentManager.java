/*
 * Decides whether a user may go on to a requested screen or must first be asked to sign up as a
 * full member, and carries the requested destination along as an integer flag. The user type is
 * read from the shared preference "user_type" and compared with the USER_TYPE codes. If the user
 * is not a full member, the onShowDialog variants show a confirm dialog wired to the instance's OK
 * and cancel handlers. Otherwise they start MocaActivity with the flag in a "FLAG" extra, or they
 * notify a listener. The activity and the listeners are held in static fields, so a later call
 * replaces what an earlier caller stored.
 */
package com.kt.android.showtouch.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import java.util.Map;

import unnamed.JoinCancelHandler;
import unnamed.JoinDestroyReceiver;
import unnamed.JoinDirectOkHandler;
import unnamed.JoinOkHandler;
import unnamed.MoveFragmentHandler;
import unnamed.PasswordDialogCancelHandler;
import unnamed.AuthPopupCompleteRunnable;

public class JoinFragmentManager {
	/**
	 * Runtime simple class name, used as the log tag and exposed through getTag.
	 */
	private final String tag = this.getClass().getSimpleName();
    /**
     * Lazily created by getInstance; it is never cleared, so one instance lives for the whole
     * process.
     */
    private static JoinFragmentManager mInstance;//싱글톤
	/**
	 * These listeners are static, so they are shared by every caller and each onShowDialog
	 * overload replaces the ones a previous screen set.
	 */
	private static OnGotoFragmentListener mOnGotoFragmentListener;
    private static OnAuthPopupCompleteListener mOnAuthPopupCompleteListener;
    private static OnAuthPopupCancelListener mOnAuthPopupCancelListener;
    /**
     * Holds the activity of the most recent getInstance caller; all dialogs and startActivity
     * calls go through it.
     */
    private static Activity mActivity;
    
    /**
     * Destination flag of the pending request; -1 means none, which is what reseDestinationFlag
     * and the listener-based onShowDialog set, and sendBroadCast sends whatever value it holds.
     */
    private int mFlag;
    /**
     * The OK and cancel handlers wrap callbacks built with this instance and are passed to
     * DialogUtil.confirm as the dialog's button handlers.
     */
    private Handler mOkHandler = new Handler(new JoinOkHandler(this));
    private Handler mCancelHandler = new Handler(new JoinCancelHandler(this));
    
    /**
     * Used in place of mOkHandler only by onShowDialog(OnAuthPopupCompleteListener,
     * OnAuthPopupCancelListener).
     */
    private Handler mOkDirectAuthHandler = new Handler(new JoinDirectOkHandler(this));
    
    /**
     * Built with this instance and only reachable through getBroadcastReceiver.
     */
    private BroadcastReceiver broadcastReceiver = new JoinDestroyReceiver(this);
	
	/**
	 * The context is ignored; all state comes from the static activity that getInstance sets.
	 */
	public JoinFragmentManager(Context context) {
	}
	
	/**
	 * 싱글톤 인스턴스 리턴
	 */
	public static JoinFragmentManager getInstance(Activity activity) {
		// Assigned before the null check, so every call, not just the first, rebinds the shared
		// activity to the caller.
		mActivity = activity;
		if (mInstance == null) {
			mInstance = new JoinFragmentManager(activity);
		}
		return mInstance;
	}
	
	public void setOnGotoFragmentListener(OnGotoFragmentListener listener) {
		mOnGotoFragmentListener = listener;
	}
	/**
	 * 현재 유저의 회원 타입을 리턴
	 * USER_TYPE interface에 상수 정의
	 */
	public static String getUserType(Context context) {
		MocaSharedPreference sp = MocaSharedPreference.getInstance(context);
		// Returns the raw stored code with no mapping, so it may be any of the USER_TYPE values or
		// whatever else was saved.
		return sp.getPrefString("user_type");
	}
	
	/**
	 * 현재 유저가 풀회원 인지 대체적인지 검사
	 */
	public boolean isFullMember() {
		MocaSharedPreference sp = MocaSharedPreference.getInstance(mActivity);
		String userType = sp.getPrefString("user_type");
		
		Log.d(tag, "userType : " + userType);
		
		// Only "G" counts as full; "U", "N", an empty value and any unknown code all fall through
		// to false.
		if (userType.equals(USER_TYPE.ASSOCIATE_MEMBER)) {
			return false;
		} else if (userType.equals(USER_TYPE.FULL_MEMBER)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 현재 유저가 비회원인지 검사
	 */
	public boolean isNotMember() {
		MocaSharedPreference sp = MocaSharedPreference.getInstance(mActivity);
		String userType = sp.getPrefString("user_type");
		
		// An empty stored type is treated as not a member, while "U" yields false here and also
		// false from isFullMember.
		if (userType.equals(USER_TYPE.NOT_MEMBER) || userType.equals("")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 확인창을 보여 준다.
	 */
	public void onShowDialog(int flag, OnGotoFragmentListener listener) {
		Log.d(tag, "onShowDialog1");
		
		if (mActivity == null) return;
		// A negative flag is rejected only when there is no listener, so for example flag -1 with
		// a non-null listener still goes on and stores mFlag = -1.
		if (flag <= -1 && listener == null) return;
		
		mFlag = flag;
		
		// Stored before the membership check so the dialog's handlers can reach the listener
		// later; a null listener overwrites any earlier one.
		mOnGotoFragmentListener = listener;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else if (listener != null) {
			listener.onAlreadyFullMember();
		}
	}
	
	/**
	 * Same flow as the two-argument overload, but it also replaces the shared cancel listener,
	 * even with null.
	 */
	public void onShowDialog(int flag, OnGotoFragmentListener listener, OnAuthPopupCancelListener cancelListener) {
		Log.d(tag, "onShowDialog2");
		
		if (mActivity == null) return;
		if (flag <= -1 && listener == null) return;
		
		mFlag = flag;

		mOnGotoFragmentListener = listener;
        mOnAuthPopupCancelListener = cancelListener;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else if (listener != null) {
			listener.onAlreadyFullMember();
		}
	}
	
	public void onShowDialog(Intent intent) {
		Log.d(tag, "onShowDialog3");
		
		if (mActivity == null) return;
		// A missing FLAG extra reads as 0 and passes; unlike the other overloads this one never
		// updates mFlag.
		if (intent != null && intent.getIntExtra("FLAG", 0) <= -1) return;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else {
			// For a full member the caller's own intent is forwarded to MocaActivity with its
			// extras unchanged.
			onMoveFragment(intent);
		}
	}
	
	/**
	 * For a full member with isFinish set, it moves straight on when a password is stored, or
	 * otherwise first offers a dialog to set one; the current activity is never finished here.
	 */
	public void onShowDialog(final int flag, boolean isFinish) {
		if (mActivity == null) return;
		if (flag <= -1) return;
		
		mFlag = flag;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else {
			//패스워드 설정 여부체크..
			if (isFinish) {
				String title = mActivity.getResources().getString(R.string.member_flag_title);
				String greeting = mActivity.getResources().getString(R.string.member_flag_body);
				
				Spanned message;
				
				// The flag picks the prompt text: 2 uses the member_msg title and body strings, 9
				// uses the setting string alone, and any other flag, for example 5, uses the
				// member_flag title and body.
				switch (flag) {
				case 2:
					greeting = mActivity.getResources().getString(R.string.member_msg_title);
					String subGreeting = mActivity.getResources().getString(R.string.member_msg_body);
					message = Func.getSpannableString(greeting, subGreeting);
					break;
				case 9:
					String subTitle = mActivity.getResources().getString(R.string.setting);
					message = Func.getSpannableString(subTitle, true);
					break;
				default:
					message = Func.getSpannableString(title, greeting);
					break;
				}
				
				boolean isCheckPwd = false;
				String password = SettingDbAdapterUtil.getSettings(GlobalApps.mGlobalContext).getPassword();
				
				// A non-empty password from the settings table counts as already set, so the
				// prompt is skipped.
				if (password.length() > 0) {
					isCheckPwd = true;
				}
				
				if (isCheckPwd) {
					onMoveFragment(flag, false);
				} else {
					// The input button's handler carries this flag so it can move on once pressed;
					// the second button gets a separate cancel handler.
					DialogUtil.confirmWithButton(mActivity, message, R.string.str_input, R.string.str_not_today, new Handler(new MoveFragmentHandler(this, flag)), new Handler(new PasswordDialogCancelHandler(this)));
				}
			} else {
				onMoveFragment(flag, false);
			}
		}
	}
	
	/**
	 * 확인창을 보여 준다.
	 */
	public void onShowDialog(Map<String, String> param, final int flag) {
		Log.d(tag, "onShowDialog2");
		
		if (mActivity == null) return;
		if (flag <= -1) return;

		mFlag = flag;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else {
			onMoveFragment(flag, param, false);
		}
	}
	
	/**
	 * Same as the String-map overload, except values go through the Integer putExtra.
	 */
	public void onShowDialogIntegerMap(Map<String, Integer> param, final int flag) {
		Log.d(tag, "onShowDialog3");
		
		if (mActivity == null) return;
		if (flag <= -1) return;

		mFlag = flag;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			DialogUtil.confirm(mActivity, title, msg, mOkHandler, mCancelHandler);
		} else {
			onMoveFragmentIntegerMap(flag, param, false);
		}
	}
	
	public void onMoveFragment(Intent intent) {
		if (mActivity == null) return;
		
		// Only the target class is replaced; action, data and extras of the given intent are kept.
		// The intent must not be null.
		intent.setClass(mActivity, MocaActivity.class);
		mActivity.startActivity(intent);
	}
	
	/**
	 * 클릭한 탭으로 이동 - intent no use
	 */
	public void onMoveFragment(final int flag, boolean isFinishActivity) {
		Log.d(tag, "onMoveJoinFragment");
		if (mActivity == null) return;
		 
		Context ctx = mActivity.getApplicationContext();
		// The intent is built on the application context but started through the activity, so it
		// stays in the activity's task.
		Intent intent = new Intent(ctx, MocaActivity.class);
		intent.putExtra("FLAG", flag);
		mActivity.startActivity(intent);
		
		if (isFinishActivity) {
			mActivity.finish();
		}
	}
	
	public void onMoveFragment(final int flag, Map<String, String> param, boolean isFinishActivity) {
		Log.d(tag, "onMoveJoinFragment");
		if (mActivity == null) return;
		 
		Context ctx = mActivity.getApplicationContext();
		Intent intent = new Intent(ctx, MocaActivity.class);
		intent.putExtra("FLAG", flag);
		
		// A null or empty map leaves FLAG as the only extra.
		if (param != null && param.size() > 0) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				// Entries are added after FLAG, so a map key "FLAG" replaces the integer flag with
				// this value.
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		
		mActivity.startActivity(intent);
		
		if (isFinishActivity) {
			mActivity.finish();
		}
	}
	
	public void onMoveFragmentIntegerMap(final int flag, Map<String, Integer> param, boolean isFinishActivity) {
		Log.d(tag, "onMoveJoinFragment");
		if (mActivity == null) return;
		 
		Context ctx = mActivity.getApplicationContext();
		Intent intent = new Intent(ctx, MocaActivity.class);
		intent.putExtra("FLAG", flag);
		
		if (param != null && param.size() > 0) {
			for (Map.Entry<String, Integer> entry : param.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		
		mActivity.startActivity(intent);
		
		if (isFinishActivity) {
			mActivity.finish();
		}
	}
	
	public void sendBroadCast(String action) {
		Log.d(tag, "[auth_flow]sendBroadCast mFlag = " + mFlag);
		Intent intent = new Intent(action);
		// Receivers get the flag held at send time, -1 if it was reset or the last request was the
		// listener-based popup.
		intent.putExtra("FLAG", mFlag);
		LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
	}
	
	public void registerBroadCast(BroadcastReceiver receiver, String action) {
		Log.d(tag, "registerBroadCast");
		// The receiver is registered with the local broadcast manager, so it only gets broadcasts
		// sent in-process, such as those from sendBroadCast; pair it with unRegisterBroadCast.
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, new IntentFilter(action));
			
	}
	
	public void unRegisterBroadCast(BroadcastReceiver receiver) {
		Log.d(tag, "unRegisterBroadCast");
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
	}
	
	public void onShowDialog(OnAuthPopupCompleteListener listener, OnAuthPopupCancelListener canceListener) {
		Log.d(tag, "onShowDialog(OnAuthPopupCompleteListener)");
		
		if (mActivity == null) return;

		// No destination screen applies here, so the flag is set to -1 before either branch runs.
		mFlag = -1;
		
		mOnAuthPopupCompleteListener = listener;
		mOnAuthPopupCancelListener = canceListener;
		
		if (!isFullMember()) {
			String title = mActivity.getResources().getString(R.string.str_notice);
			String msg = mActivity.getResources().getString(R.string.member_join_msg);
			
			// Uses the direct-auth OK handler, so pressing OK is handled differently from the
			// flag-based overloads.
			DialogUtil.confirm(mActivity, title, msg, mOkDirectAuthHandler, mCancelHandler);
		} else {
			if (mOnAuthPopupCompleteListener != null) {
				Log.d(tag, "already auth. call onAuthPopupComplete");
				// Handler() binds to the calling thread's Looper, so the runnable runs after this
				// call returns, and the caller must be on a thread with a Looper.
				new Handler().post(new AuthPopupCompleteRunnable(this));
			}
		}
	}

	/**
	 * Sets the same -1 value that the flag guards in onShowDialog reject.
	 */
	public void reseDestinationFlag() {
		mFlag = -1;
	}

	public int getDestinationFlag() {
		return mFlag;
	}

	public static OnAuthPopupCompleteListener getAuthPopupCompleteListener() {
		return mOnAuthPopupCompleteListener;
	}

	public static OnAuthPopupCancelListener getAuthPopupCancelListener() {
		return mOnAuthPopupCancelListener;
	}

	public static Activity getActivity() {
		return mActivity;
	}

	/**
	 * These static accessors give code outside the class read access to the private tag, flag and
	 * receiver fields of an instance.
	 */
	public static String getTag(JoinFragmentManager obj) {
		return obj.tag;
	}

	public static int getFlag(JoinFragmentManager obj) {
		return obj.mFlag;
	}

	public static BroadcastReceiver getBroadcastReceiver(JoinFragmentManager obj) {
		return obj.broadcastReceiver;
	}


public interface OnAuthPopupCompleteListener {
    public void onAuthPopupComplete();
}

public interface OnAuthPopupCancelListener {
    public void onAuthPopupCancel();
}

public interface OnGotoFragmentListener {
    public void onAlreadyFullMember();
    public void onNextFragmentAfterAuth();
}

/**
 * Codes stored under the "user_type" preference and compared by isFullMember and isNotMember.
 */
public interface USER_TYPE{
    public static final String NOT_MEMBER = "N";
    public static final String ASSOCIATE_MEMBER = "U";
    public static final String FULL_MEMBER = "G";
}
}
