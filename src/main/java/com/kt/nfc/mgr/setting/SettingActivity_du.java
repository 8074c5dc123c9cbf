/*
 * Builds a shorter settings screen with alarm, direct and tag-action checkboxes and a back button.
 * The alarm value lives in NfcDB as "Y"/"N". The direct and tag-action values are read through
 * Util.getIsPref, under "Direct" and "TagAct", both defaulting to true. Each checkbox gets a
 * change listener and a click listener that receive this activity, and the static getDb gives
 * those helpers the database.
 */
package com.kt.nfc.mgr.setting;

import com.kt.nfc.mgr.R;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kt.nfc.mgr.NFCBaseActivity;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.TitleBar;

import unnamed.NfcCheckClickListener;
import unnamed.SettingDuAlarmListener;
import unnamed.SettingDuDirectListener;
import unnamed.SettingDuEmptyClickListener;
import unnamed.SettingDuDirectEmptyClickListener;
import unnamed.SettingDuTagActEmptyClickListener;
import unnamed.SettingDuTagActListener;

public class SettingActivity_du extends NFCBaseActivity {
	private TitleBar titleBar;
	private ImageButton backButton;
	private CheckBox alarmCheck;
	private CheckBox directCheck;
	private CheckBox tagActCheck;
	private NfcDB db;
	protected NfcAdapter adapter;
	private TextView osVersionText;

	public static NfcDB getDb(SettingActivity_du activity) {
		return activity.db;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_setting_du);
		
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitleText(getString(R.string.menu_settings));
		
		db = NfcDB.get(this);
		// getDefaultAdapter returns null on devices without NFC, so users of adapter must allow
		// for null.
		adapter = NfcAdapter.getDefaultAdapter(this);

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
		// As in SettingActivity, the listener is attached before setChecked, so loading a stored
		// value that changes the box's state fires it.
		alarmCheck.setOnCheckedChangeListener(new SettingDuAlarmListener(this));
		
		alarmCheck.setOnClickListener(new SettingDuEmptyClickListener(this));
		String alarmSetting = db.getSetting("alarm", "Y");
		alarmCheck.setChecked("Y".equals(alarmSetting));
				
		directCheck = (CheckBox) findViewById(R.id.directCheck);		
		directCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		directCheck.setOnCheckedChangeListener(new SettingDuDirectListener(this));
		
		directCheck.setOnClickListener(new SettingDuDirectEmptyClickListener(this));
		// Unlike the alarm, this value comes from Util.getIsPref rather than NfcDB, and it is
		// checked when no preference is stored yet.
		directCheck.setChecked(Util.getIsPref(this, "Direct", true));

		tagActCheck = (CheckBox) findViewById(R.id.tagactCheck);		
		tagActCheck.setButtonDrawable(R.drawable.nfc_setting_n_checkbox);
		tagActCheck.setOnCheckedChangeListener(new SettingDuTagActListener(this));
		
		tagActCheck.setOnClickListener(new SettingDuTagActEmptyClickListener(this));
		tagActCheck.setChecked(Util.getIsPref(this, "TagAct", true));
		
		backButton = (ImageButton)findViewById(R.id.settingBackbtn);
		// The back button's click is handled by NfcCheckClickListener, which receives this
		// activity.
		backButton.setOnClickListener(new NfcCheckClickListener(this));
		
		setUpNothing();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void setUpNothing() {
	}
}
