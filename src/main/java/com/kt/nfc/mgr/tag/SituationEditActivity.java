/*
 * Screen for creating or editing a situation tag. It loads a TagData from the intent, turns its
 * settings into checkbox states, and lets the user choose an app through CustomSpinnerView; the
 * spinner's callback writes the chosen app into the TagData. Helper classes handle the buttons,
 * checkbox changes and a local "CLOSE" broadcast, and reach private state through the static
 * accessors. An app-lock cycle runs alongside: onStop marks a lock pending, onResume launches the
 * password screen, and onActivityResult either clears the lock or broadcasts "CLOSE" and "KILL"
 * and then finishes.
 */
package com.kt.nfc.mgr.tag;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.scan.ScanActivity;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.CancelClickListener;
import unnamed.AppSelectClickListener;
import unnamed.FinishOnReceiveReceiver;
import unnamed.SituationCheckedChangeListener;
import unnamed.SituationSaveClickListener;
import com.kt.nfc.mgr.R;

public class SituationEditActivity extends ScanActivity implements CustomSpinnerView$OnSelectedSpinnerListener {

	private TitleBar titleBar;
	/**
	 * The tag being edited. The spinner callback writes the chosen app into it, and helper classes
	 * read it through getTagData.
	 */
	private TagData tagData;
	
	private LinearLayout nameLayout, lollipopHiddenLayout;
	private View lollipopHiddenView;
	private EditText nameEdit;
	private CheckBox appCheck, wifiCheck, bluetoothCheck, networkCheck, brightnessCheck, audioCheck, 
	rotationCheck, alarmCheck;
	private Button appButton, cancelButton, saveButton;
	
	/**
	 * Taken from the "writeEdit" intent extra, defaulting to false, and read by helper classes
	 * through isWriteEdit.
	 */
	private boolean writeEdit;
	
	/**
	 * Stays true until an app is known, either from the loaded tag or from a spinner pick made
	 * while the app box is checked. While it is true and the app box is checked,
	 * ensurePermissionDialog reports a problem.
	 */
	private boolean appNotSelected;
	
	private final String logTag = "SituationEditActivity";
    
    private MocaConstants constants;
    
    private Context context;
    
    private MocaMticUtil mticUtil;
    
    /**
     * Request code for the password screen. onResume passes the literal 400 and onActivityResult
     * matches against this constant, so the two values must stay equal.
     */
    private final int appLockRequestCode = 400;

    /**
     * Set by onStop when the lock setting is on and another app has come to the front. Cleared by
     * the next onResume that launches the password screen.
     */
    private boolean appLockPending = false;
    
    /**
     * Set when the password screen is launched, so onActivityResult acts only on a result that
     * comes back from that launch.
     */
    private boolean appLockActive = false;
    
    /**
     * The last app picked in the spinner. It is kept even when the app box is unchecked.
     */
    private ApplicationInfo selectedApp = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_situation_edit);

		 appNotSelected = true;
		
		 titleBar = (TitleBar) findViewById(R.id.nfc_title_bar);
		 titleBar.setTitleText(getString(R.string.nfc_situation_setting));
		 
		 nameLayout = (LinearLayout) findViewById(R.id.situation_edit_name_layout);
		 nameEdit = (EditText) findViewById(R.id.situation_edit_name);
		 
		 appCheck = (CheckBox) findViewById(R.id.situation_edit_app_check);
		 wifiCheck = (CheckBox) findViewById(R.id.situation_edit_wifi);
		 bluetoothCheck = (CheckBox) findViewById(R.id.situation_edit_bluetooth);
		 networkCheck = (CheckBox) findViewById(R.id.situation_edit_network);
		 brightnessCheck = (CheckBox) findViewById(R.id.situation_edit_brightness);
		 audioCheck = (CheckBox) findViewById(R.id.situation_edit_audio);
		 rotationCheck = (CheckBox) findViewById(R.id.situation_edit_rotation);
		 alarmCheck = (CheckBox) findViewById(R.id.situation_edit_alarm);
		 
		 cancelButton = (Button) findViewById(R.id.nfc_close_button);
		 saveButton = (Button) findViewById(R.id.situation_edit_save);
		 appButton = (Button) findViewById(R.id.situation_edit_app);
		 
		 lollipopHiddenLayout = (LinearLayout) findViewById(R.id.situation_edit_lollipop_hidden_layout);
		 lollipopHiddenView = findViewById(R.id.situation_edit_lollipop_hidden_view);
		 
		 if(Util.checkLollipop()) {
			 lollipopHiddenLayout.setVisibility(View.GONE);
			 lollipopHiddenView.setVisibility(View.GONE);
		 }
		 
		 writeEdit = getIntent().getBooleanExtra("writeEdit", false);
		 tagData =  (TagData) getIntent().getParcelableExtra("tagData");
		 
		 // Without a tag extra, every box stays unchecked and no box gets a change listener,
		 // because bindCheckListener is reached only through applyTagData.
		 if(tagData != null) {
			 
			 // Only kinds 500 and above show the name field, filled with the tag's current name.
			 if(tagData.getKind() >= 500) {
				 nameLayout.setVisibility(View.VISIBLE);
				 nameEdit.setText(tagData.getName());
			 } 
			 
			 if(tagData.getApp() != null) {
				 appNotSelected = false; 
				 appButton.setText(tagData.getAppName());
			 }
			 
			 applyTagData(tagData);
		 }
		 
		 // Created after the views are found, so the selection callback can update appButton.
		 // Helper classes reach it through getDialogFactory.
		 customSpinner = new CustomSpinnerView(this);
		 customSpinner.setOnSelectedItemListener(this);
		 
		 appButton.setOnClickListener(new AppSelectClickListener(this));
		 cancelButton.setOnClickListener(new CancelClickListener(this));
		 saveButton.setOnClickListener(new SituationSaveClickListener(this));
		 
         // This is the only place context is assigned, and onResume and onStop rely on it having
         // been set.
         context = this;
         mticUtil = MocaMticUtil.getInstance(context);
         constants = MocaConstants.getInstance(this);
		 
	 	 // Registered here and unregistered in onDestroy, so the receiver is active for the
	 	 // activity's whole lifetime.
	 	 LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("CLOSE"));
	}
	
	public static CustomSpinnerView getDialogFactory(SituationEditActivity activity) {
		return activity.customSpinner;
	}
	
	public static EditText getNameEdit(SituationEditActivity activity) {
		return activity.nameEdit;
	}
	
	public static TagData getTagData(SituationEditActivity activity) {
		return activity.tagData;
	}
	
	public static Button getAppButton(SituationEditActivity activity) {
		return activity.appButton;
	}
	
	public static void setAppNotSelected(SituationEditActivity activity, boolean b) {
		activity.appNotSelected = b;
	}
	
	public static boolean isWriteEdit(SituationEditActivity activity) {
		return activity.writeEdit;
	}
	
	/**
	 * The field initialiser runs before onCreate, so the receiver already exists when onCreate
	 * registers it.
	 */
	private BroadcastReceiver closeReceiver = new FinishOnReceiveReceiver(this);
	
	public static boolean isAppSelectionInvalid(SituationEditActivity activity) {
	    return activity.ensurePermissionDialog();
	}
	
	// Shows a toast and returns true when the app option is checked but no app was chosen
	private boolean ensurePermissionDialog() {
	    boolean result = false;
	    
	    if(appCheck.isChecked()) {
	    	if(appNotSelected) {
	           Toast.makeText(this, "앱을 선택해 주세요.", Toast.LENGTH_SHORT).show();
	           result = true;
	    	}
	    }
	    return result;
	}
	
	public static boolean isAnyCheckboxChecked(SituationEditActivity activity) {
	    return activity.anyCheckboxChecked();
	}
	
	/**
	 * The OR chain stops at the first checked box and returns false only when all eight boxes are
	 * unchecked.
	 */
	private boolean anyCheckboxChecked() { 
	    return isBoxChecked(appCheck) || 
	        isBoxChecked(wifiCheck) || 
	        isBoxChecked(bluetoothCheck) || 
	        isBoxChecked(networkCheck) || 
	        isBoxChecked(brightnessCheck) || 
	        isBoxChecked(audioCheck) || 
	        isBoxChecked(rotationCheck) || 
	        isBoxChecked(alarmCheck);
	}
	
	private boolean isBoxChecked(CheckBox checkBox) {
	    return checkBox.isChecked();
	}
	
	/**
	 * Brightness uses the non-negative rule while every other number uses the positive rule.
	 * Example: wifi 1 checks its box but wifi 0 does not; brightness 0 checks its box but
	 * brightness -1 does not.
	 */
	private void applyTagData(TagData td) {
		applyPositiveSetting(Integer.valueOf(td.getWifi()), wifiCheck);
	    applyPositiveSetting(Integer.valueOf(td.getBluetooth()), bluetoothCheck);
	    applyPositiveSetting(Integer.valueOf(td.getNetwork()), networkCheck);
	    applyNonNegativeSetting(Integer.valueOf(td.getBrightness()), brightnessCheck);
	    applyPositiveSetting(Integer.valueOf(td.getAudio()), audioCheck);
	    applyPositiveSetting(Integer.valueOf(td.getRotation()), rotationCheck);
	    applyPositiveSetting(td.getAlarm(), alarmCheck);
	    applyPositiveSetting(td.getApp(), appCheck);
	}

	/**
	 * Any non-null String checks the box, and an Integer checks it only if it is above zero. Null
	 * or any other type leaves the box as it was. The listener is bound after the state is set, so
	 * this first setChecked does not trigger it.
	 */
	private void applyPositiveSetting(Object setting, CheckBox checkBox) {
	    if (setting != null) {
	        if (setting instanceof Integer) {
	            if ((Integer) setting > 0) {
	                checkBox.setChecked(true);
	            }
	        } else if (setting instanceof String) {
	            checkBox.setChecked(true);
	        }
	    }
	    bindCheckListener(checkBox);
	}

	private void applyNonNegativeSetting(Object setting, CheckBox checkBox) {
	    if (setting != null) {
	        if (setting instanceof Integer) {
	            if ((Integer) setting >= 0) {
	                checkBox.setChecked(true);
	            }
	        } else if (setting instanceof String) {
	            checkBox.setChecked(true);
	        }
	    }
	    bindCheckListener(checkBox);
	}

	/**
	 * Each box gets its own new listener instance, tied to this activity.
	 */
	private void bindCheckListener(CheckBox checkBox) {
	    checkBox.setOnCheckedChangeListener(new SituationCheckedChangeListener(this));
	}
	
	public static ApplicationInfo getSelectedApp(SituationEditActivity activity) {
		return activity.selectedApp;
	}
	
	/**
	 * The button always shows the chosen app's label. The tag's app and appNotSelected change only
	 * while the app box is checked; otherwise the pick is kept only in selectedApp.
	 */
	@Override
	public void onSelectedSpinnerListener(ApplicationInfo packageName) {
		selectedApp = packageName;
		appButton.setText(packageName.loadLabel(getPackageManager()).toString());
		
		if(appCheck.isChecked()) {
			appNotSelected = false;
			tagData.setApp(true, packageName.loadLabel(getPackageManager()).toString(), packageName.packageName);
		}
	}
	
    /**
     * Looks at the single top task. It returns true when that task's top activity belongs to
     * another package and Func's top-activity name contains none of the excluded fragments. It
     * also returns true whenever that name contains "com.google.android.finsky".
     */
    public boolean isApplicationBroughtToBackground() { 
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1); 

        // An empty task list counts as not having gone to the background.
        if (!tasks.isEmpty()) { 
            ComponentName topActivity = tasks.get(0).topActivity; 

            Log.w(logTag, "topActivity.getPackageName() : " + topActivity.getPackageName());
            Log.w(logTag, "getPackageName() : " + getPackageName());
            Log.w(logTag, "getClassName() : " + topActivity.getClassName());
            Log.w(logTag, "Func.getTopActivityName(mContext) : " + Func.getTopActivityName(context));
            
            // Example: another app's top activity whose name contains "camera" gives false. A name
            // containing "com.google.android.finsky" gives true, even though it also contains
            // "com.google".
            if ((!topActivity.getPackageName().equals(getPackageName()) && !Func.getTopActivityName(context).contains("AppLockActivity") && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity") && !Func.getTopActivityName(context).contains("PasswordActivity") && !Func.getTopActivityName(context).contains("android.settings") && !Func.getTopActivityName(context).contains("camera") && !Func.getTopActivityName(context).contains("com.google") && !Func.getTopActivityName(context).contains("gallery")) || Func.getTopActivityName(context).contains("com.google.android.finsky")) {
            	Log.w(logTag, "isApplicationBroughtToBackground true");
            	
                return true; 
            } 
        } else {
        	Log.w(logTag, "isApplicationBroughtToBackground false");
        }
        
        return false; 
    }
    
    @Override
	protected void onStart() {
		super.onStart();
    }
    
    @Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
    }
    
    @Override
	protected void onResume() 
	{
        super.onResume();
        SettingsBean sb = SettingDbAdapterUtil.getSettings(context);
        
        // The password screen is launched only when no password fragment is already showing and
        // onStop has flagged a pending lock. The flags then move from pending to active, so
        // onActivityResult will act on the result.
        if(MocaMticPasswordFragment.fragment == null) {
        	if(appLockPending) {
        		if (sb.getAppLockYn().equals("Y")) {
        			mticUtil.startPasswordActivity(this, context, 400, "SituationEditActivity");
        			appLockPending = false;
        			appLockActive = true;
        		}
        	}
        }
	}
    
    @Override
	protected void onStop() 
    {	
 		Log.d(logTag, "onStop");
		
		super.onStop();

		constants = MocaConstants.getInstance(this);

		SettingsBean sb = SettingDbAdapterUtil.getSettings(context);
		
 		// If the settings or the lock flag are null, the check is skipped and appLockPending is
 		// left unchanged.
 		if (sb != null && sb.getAppLockYn() != null) {					
			if (sb.getAppLockYn().equals("Y") && isApplicationBroughtToBackground() == true) {
				Log.d(logTag, "Success getting set infomation!!");

				Log.d(logTag, "start lock activity!!");
				
				// Only sets a flag here. The password screen is launched from onResume once the
				// activity comes back to the front.
				appLockPending = true; 
		    }
 		}
 	
}
    
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	
	Log.d(logTag, "onActivityResult");
	Log.d(logTag, "requestCode : " + requestCode);
	Log.d(logTag, "g.passwdResult : " + constants.passwdResult);
	
	Intent intent;
	
	switch (requestCode) {
	case appLockRequestCode:
		Log.d(logTag, "APP_LOCK");
		// A result with this code is ignored unless onResume launched the lock screen.
		if (this.appLockActive == true) { 
		    // 앱 다운 후 패스워드 인증 성공
			if (resultCode == RESULT_OK) {
				Log.d(logTag, "RESULT_OK");
				// Once this is cleared, later results with this code are ignored until onResume
				// launches the screen again.
				appLockActive = false;
						
			// 앱 다운 후 패스워드 인증 실패 (back, home)
			} else {
				Log.d(logTag, "RESULT_CANCEL");
				
				// 진행중인 MTIC울 종료한다
				intent = new Intent("CLOSE");
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	
				// 실행중인 MO를 종료한다
				intent = new Intent("KILL");
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				
				// finish runs after both broadcasts are sent, so every receiver is notified before
				// this screen closes.
				finish();
			}
		}
		break;
		
	default:
		break;
	}
}
}
