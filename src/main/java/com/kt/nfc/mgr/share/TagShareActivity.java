/*
 * Pushes an NdefMessage, taken from the launching intent, to another device over NFC. It also
 * saves a tag picked from history as the user's own tag. onResume enables foreground dispatch plus
 * either a push callback (API 14 and later) or a foreground NDEF push (older), and onPause turns
 * them off, so pushing happens only while the screen is in front. An app-lock cycle runs alongside
 * this. When app lock is on and the app seems to have left the foreground, onStop sets
 * lockPending. The next onResume then opens the password screen with request 400, and a failed
 * password result makes onActivityResult close the app through the "CLOSE" and "KILL" local
 * broadcasts.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.NFCActivity;
import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.ShareNdefCallback;
import unnamed.TagShareFinishReceiver;
import unnamed.TagShareNewTagClickListener;
import unnamed.TagShareNfcCheckClickListener;

public class TagShareActivity extends NFCActivity {
	/**
	 * Read from the EXTRA_NDEF extra in onCreate. When it is absent the activity finishes.
	 */
	private NdefMessage ndefMessage;
	private String menu;
	private TextView statusText;
	/**
	 * Set in onNewIntent and not cleared anywhere in this class. Once set, onResume and onPause
	 * stop calling Func.openSam and Func.closeSam.
	 */
	private boolean newIntentReceived;
	private boolean resultHandled;
	private PendingIntent pendingIntent;

	private ShareNdefCallback ndefCallback;
	public static final String EXTRA_NDEF = "ndef_message";

	public static NdefMessage getNdefMessage(TagShareActivity activity) {
		return activity.ndefMessage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_tag_share);
		// getDefaultAdapter returns null on a device without NFC. Every NFC step checks adapter
		// for null first.
		adapter = NfcAdapter.getDefaultAdapter(this);

        // Re-delivers incoming NFC intents to this activity
        pendingIntent = PendingIntent.getActivity(this, 0,
        		new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        titlebar.setTitleText(getString(R.string.nfc_tag_share_title));

		ndefMessage = getIntent().getParcelableExtra(EXTRA_NDEF);
		menu = getIntent().getStringExtra("menu");
		// finish does not return from onCreate, so the setup below still runs.
		if (ndefMessage == null) finish();
	
		statusText = (TextView)findViewById(R.id.share_tag_status);
		// Only API 14 and later get a push callback. Older devices leave it null and use
		// enableForegroundNdefPush with the message instead.
		if (Build.VERSION.SDK_INT >= 14) ndefCallback = new ShareNdefCallback(this, null);

		bindTitleBarListeners();
		setStatusText();
		constants = MocaConstants.getInstance(this);
		context = this;
		
		mticUtil = MocaMticUtil.getInstance(context);
		// Registered here and unregistered in onDestroy. This activity also sends "CLOSE" on a
		// failed password, so it receives its own broadcast through TagShareFinishReceiver.
		LocalBroadcastManager.getInstance(this)
		.registerReceiver(closeReceiver, new IntentFilter("CLOSE"));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(Func.isDeviceMarshmallow() && !AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()))
		{
			AppPermissionUtil.killProcess(getApplicationContext());
		}
	}

	private void setStatusText() {
		if (Build.VERSION.SDK_INT >= 14) {
			statusText.setText(getString(R.string.nfc_share_touch_to_send));
		} else {
			statusText.setText(getString(R.string.nfc_share_bring_phone_close));
		}
	}

	private void bindTitleBarListeners() {
		titlebar.getImageButton().setOnClickListener(new TagShareNewTagClickListener(this));
		titlebar.getNfcSet().setOnClickListener(new TagShareNfcCheckClickListener(this));
	}

    final private String logTag = "TagShareActivity";
    final private int requestCode = 54;

    private MocaConstants constants;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		resultHandled = false;
		// Request 0 with RESULT_OK carries a tag's raw NDEF bytes under "history_data", which are
		// stored as the user's tag. Every other result goes to the superclass. The switch below
		// runs in both cases.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (data != null) {
				byte[] ndefMessageBytes = data.getByteArrayExtra("history_data");
				registerMyTag(this, ndefMessageBytes);
			} else {
				Log.w("ollehtouchNFC", "HistoryForShare result is null");
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	     // Case 400 falls through to default, which does nothing more. A password result is acted
	     // on only while passwordRequested is set. On rejection the app sends "CLOSE" then "KILL"
	     // and finishes.
	     switch (requestCode)
	        {   
	        case 400: // mtic password
	           {
	              if(passwordRequested)
	              {
	                 if (resultCode == RESULT_OK)  // mtic password right
	                 {
	                    Log.d(logTag, "RESULT_OK");
	                    passwordRequested  = false;
	                 }
	                 else         // mtic password wrong
	                 {
	                    Log.d(logTag, "RESULT_CANCEL");

	                      Intent goMainMenuIntent = new Intent("CLOSE");
	                      LocalBroadcastManager.getInstance(context)
	                      .sendBroadcast(goMainMenuIntent);
	                      Intent kill = new Intent("KILL");
	                      LocalBroadcastManager.getInstance(context).sendBroadcast(kill);
	                      finish();
	                 }
	                 
	              }
	           }
	        default:
	           break;
	        }
	}

	/**
	 * Parses the bytes into an NdefMessage and classifies it with ContentAnalyzer. It then stores
	 * the result through replaceMyTag, with direction 0 and the kind the analyzer reports. Null
	 * bytes return silently. A parse or analysis failure is logged and shown as a long toast, so
	 * context must be able to show one.
	 */
	public static void registerMyTag(Context context, byte[] ndefMessageBytes) {
		NdefMessage tapped = null;
		try {
			if (ndefMessageBytes == null) return;
			tapped = new NdefMessage(ndefMessageBytes);    
		      
		      ContentAnalyzer analyzer = new ContentAnalyzer();
		      UnifiedTagData data = analyzer.analyze(tapped);
		      NfcDB _nfcDB = NfcDB.get(context);
		      _nfcDB.replaceMyTag(new HistData(data, data.getTagKind(), 0, null, context));
			
		} catch (Exception e) {
			Log.d("ollehtouchNFC", "", e);
            Toast.makeText(context, context.getString(R.string.nfc_tag_read_failed), Toast.LENGTH_LONG).show();
		}
	}
	
    private MocaMticUtil mticUtil;
    private Context context;
    private boolean lockPending = false;
    private boolean passwordRequested = false;
	@Override
	protected void onResume() {
		super.onResume();

          SettingsBean info = com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil.getSettings(context);
          // The password screen opens only when no MocaMticPasswordFragment is currently set.
          // lockPending is cleared as soon as the screen opens, so each trip to the background
          // prompts at most once.
          if(com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment.fragment == null) {
             if( lockPending  && info.getAppLockYn().equals("Y"))
             {
            	mticUtil.startPasswordActivity(this, context, 400, "TagShareActivity");
                lockPending = false;
                
                // 비밀번호를 입력하라는 화면이 열림
                passwordRequested = true;
             }
          }
		// Foreground NFC needs both the adapter and the re-delivery PendingIntent.
		if (adapter != null && pendingIntent != null) enableForegroundNfc();
		// Opens the SAM for the menu extra on every resume until a new NFC intent arrives. onPause
		// closes it under the same condition.
		if (menu != null && !newIntentReceived) 
		{
			Func.openSam(menu, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (adapter != null && pendingIntent != null) disableForegroundNfc();
		if (menu != null && !newIntentReceived) Func.closeSam(menu, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		newIntentReceived = true;
		// Replaces the stored intent so that later getIntent calls return the newest NFC intent
		// rather than the launch intent.
		setIntent(intent);
	}
	
	private void enableForegroundNfc() {
		if (adapter == null) return;
		// With NFC switched off, nothing is registered. onPause repeats the same check before
		// unregistering.
		if (!adapter.isEnabled()) return;

		if (Build.VERSION.SDK_INT >= 14) {
			adapter.setNdefPushMessageCallback(ndefCallback, this);
			// Null filters and tech lists mean every tag intent is caught. It comes back through
			// pendingIntent with SINGLE_TOP and so lands in onNewIntent.
			adapter.enableForegroundDispatch(this, pendingIntent, null, null);
			Log.d("ollehtouchNFC", "NFC enabled high sdk");
		} else {
			try {
				// Exceptions from the older push call are logged and not rethrown, so onResume
				// finishes normally.
				adapter.enableForegroundNdefPush(this, ndefMessage);
			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
		}
	}

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void disableForegroundNfc() {
        	if (adapter == null) return;
        	if (!adapter.isEnabled()) return;

        	// Foreground dispatch is turned off on all API levels. Only the push mechanism being
        	// cleared depends on the SDK version.
        	adapter.disableForegroundDispatch(this); 
    		if (Build.VERSION.SDK_INT >= 14) {
    			adapter.setNdefPushMessageCallback(null, this); 
    		} else {
    			adapter.disableForegroundNdefPush(this);
    		}
	}

	private BroadcastReceiver closeReceiver = new TagShareFinishReceiver(this);

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		Log.d(logTag, "onStop");
		super.onStop();
	      SettingsBean settings =
	            SettingDbAdapterUtil.getSettings(context);
	         
	         // The settings bean and its lock flag are both null-checked before the comparison.
	         if(settings!=null && settings.getAppLockYn()!=null&&
	               settings.getAppLockYn().equals("Y") && isApplicationBroughtToBackground())
	         {
	            Log.d(logTag, "Success getting set infomation!!");
	            Log.d(logTag, "start lock activity!!");
	            lockPending = true;
	         }
	}
	
	/**
	 * Looks at the top task through getRunningTasks(1). It returns true when the top package
	 * belongs to another app and Func.getTopActivityName contains none of the listed substrings,
	 * or whenever that name contains the finsky package. For example, another app's camera screen
	 * on top contains "camera", so the result stays false and no lock is queued. An empty task
	 * list also gives false.
	 */
	public boolean isApplicationBroughtToBackground(){
	      boolean result=false;
	        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

	        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	        if (!tasks.isEmpty()) {
	            ComponentName topActivity = tasks.get(0).topActivity;
	            Log.w(logTag, "topActivity.getPackageName() : " + topActivity.getPackageName());
	            Log.w(logTag, "getPackageName() : " + getPackageName());
	            Log.w(logTag, "getClassName() : " + topActivity.getClassName());
	            Log.w(logTag, "Func.getTopActivityName(mContext) : " + Func.getTopActivityName(context));
	            if ((!topActivity.getPackageName().equals(getPackageName())
	                    && !Func.getTopActivityName(context).contains("AppLockActivity")
	                    && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
	                    && !Func.getTopActivityName(context).contains("PasswordActivity")
	                    && !Func.getTopActivityName(context).contains("android.settings")
	                    && !Func.getTopActivityName(context).contains("camera")
	                    && !Func.getTopActivityName(context).contains("com.google")
	                    && !Func.getTopActivityName(context).contains("gallery"))
	                    || Func.getTopActivityName(context).contains("com.google.android.finsky"))
	            {
                    Log.w(logTag, "isApplicationBroughtToBackground true");
                    result=true;
	            }
	        }else{
	            Log.w(logTag, "isApplicationBroughtToBackground false");
	        }
	        return result;
	    }
}
