/*
 * Builds the settings screen. Each checkbox reads its value from NfcDB, where it is stored as "Y"
 * or "N", and gets change and click listeners that receive this activity. It also shows version,
 * build and OS details and sets up two links. Every time the screen starts, onStart may end the
 * process if required permissions are missing.
 */
package com.kt.nfc.mgr.setting;

import com.kt.nfc.mgr.R;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.IconButton;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import unnamed.DeleteMyTagClickListener;
import unnamed.MailClickListener;
import unnamed.SettingAlarmListener;
import unnamed.SettingDirectCallListener;
import unnamed.SettingDirectUrlListener;
import unnamed.SettingEmptyClickListener;
import unnamed.SettingMaxAlarmEmptyClickListener;
import unnamed.SettingDirectCallEmptyClickListener;
import unnamed.SettingDirectUrlEmptyClickListener;
import unnamed.SettingMaxAlarmListener;

public class SettingActivity extends Activity {	
	private TitleBar titleBar;
	private CheckBox maxAlarmCheck;
	private CheckBox alarmCheck;
	private CheckBox directCallCheck;
	private CheckBox directUrlCheck;
	private IconButton iconButton;
	private TextView financeLinkText;
	private TextView mailLinkText;
	private NfcDB db;
	private TextView versionText;
	private TextView buildText;
	private TextView osVersionText;
	private GroupBoxItem groupBoxItem;

	/**
	 * Static accessors give the listener classes the database and the mail link view.
	 */
	public static NfcDB getDb(SettingActivity activity) {
		return activity.db;
	}

	public static TextView getMailLinkText(SettingActivity activity) {
		return activity.mailLinkText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_setting);
		
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitleText(getString(R.string.menu_settings));
		groupBoxItem = (GroupBoxItem)findViewById(R.id.settingInfoGroupBoxItem);
		groupBoxItem.setText(getString(R.string.setting_info));
		
		db = NfcDB.get(this);
		
		
		versionText = (TextView) findViewById(R.id.SettingVersionText);		
		try {
			// getPackageInfo can throw NameNotFoundException. On any failure the version text
			// stays as the layout left it.
			PackageInfo	packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);				
			versionText.setText(packageInfo.versionName);
		} catch (Exception e) {
			Log.e("TagToolApp", "", e);
		}
		// Shows the build number
		buildText = (TextView) findViewById(R.id.SettingBuildText);
		buildText.setText("BN 14082601");
		osVersionText = (TextView)findViewById(R.id.SettingOSversionText);
		// From API level 14 only the OS version string is shown. Older devices show two strings
		// joined with "/".
		if(Build.VERSION.SDK_INT >=  14){
			osVersionText.setText(getString(R.string.nfc_os_version));
		}else{
			osVersionText.setText(new StringBuilder().append(getString(R.string.nfc_main_os_text_both)).append("/").append(getString(R.string.nfc_os_version)).toString());
		}

		alarmCheck = (CheckBox) findViewById(R.id.alarmCheck);		
		alarmCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		// The change listener is attached before setChecked, so the initial sync fires it whenever
		// the stored value differs from the box's current state.
		alarmCheck.setOnCheckedChangeListener(new SettingAlarmListener(this));
		
		alarmCheck.setOnClickListener(new SettingEmptyClickListener(this));
		// Any stored value other than exactly "Y" leaves the box unchecked.
		String alarmSetting = db.getSetting("alarm", "Y");
		alarmCheck.setChecked("Y".equals(alarmSetting));
				
				
		maxAlarmCheck = (CheckBox) findViewById(R.id.maxAlarmCheck);		
		maxAlarmCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		maxAlarmCheck.setOnCheckedChangeListener(new SettingMaxAlarmListener(this));
		
		maxAlarmCheck.setOnClickListener(new SettingMaxAlarmEmptyClickListener(this));
		String maxalarmSetting = db.getSetting("maxAlarm", "Y");
		maxAlarmCheck.setChecked("Y".equals(maxalarmSetting));

		directCallCheck = (CheckBox)findViewById(R.id.onetapDirectCall);
		directCallCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		directCallCheck.setOnCheckedChangeListener(new SettingDirectCallListener(this));
		directCallCheck.setOnClickListener(new SettingDirectCallEmptyClickListener(this));
		// Direct call is the one setting here that defaults to "N". The alarm, max alarm and
		// direct URL settings default to "Y".
		String directcallSetting = db.getSetting("directCall", "N");
		directCallCheck.setChecked("Y".equals(directcallSetting));

		directUrlCheck = (CheckBox)findViewById(R.id.onetapDirectURL);
		directUrlCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		directUrlCheck.setOnCheckedChangeListener(new SettingDirectUrlListener(this));
		directUrlCheck.setOnClickListener(new SettingDirectUrlEmptyClickListener(this));
		String directurlSetting = db.getSetting("directUrl", "Y");
		directUrlCheck.setChecked("Y".equals(directurlSetting));


		iconButton = (IconButton)findViewById(R.id.settingIcon);
		iconButton.setOnClickListener(new DeleteMyTagClickListener(this));
		
		financeLinkText = (TextView) findViewById(R.id.NFCLinkText);
		// Html.fromHtml turns the anchor into a URL span. The span only reacts to taps after
		// setUpLinks sets a movement method.
		financeLinkText.setText(Html.fromHtml("<a href=\"http://finance.example\">http://finance.example</a>"));
		mailLinkText = (TextView) findViewById(R.id.NFCMailText);
		mailLinkText.setText(Html.fromHtml("<a href=\"mailto:contact@mail.example\">contact@mail.example</a>"));
		
		setUpLinks();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// This check runs on every onStart, so returning to the screen after permissions are
		// revoked kills the process.
		if(Func.isDeviceMarshmallow()) {
			if(!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
	}
	private void setUpLinks() {
		// Make link works			
		financeLinkText.setMovementMethod(LinkMovementMethod.getInstance()); 
		// The mail text gets a click listener instead of a movement method, so MailClickListener
		// decides what a tap does.
		mailLinkText.setOnClickListener(new MailClickListener(this));
	}
}
