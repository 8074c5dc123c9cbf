/*
 * Holds one situation profile (Wi-Fi, Bluetooth, mobile data, brightness, ringer, auto-rotate, a
 * one-shot alarm and an app to launch) and moves it between a database row, a Parcel and a
 * "key:value;" text form. payload() and applyValue() read the text form into fields, and setMap()
 * and parse() then turn the set fields into labeled TagInfo entries. settingTag() applies the
 * profile to the device through an Activity context, writes each setting's previous state into sb
 * in the same text form, and saves that under the "SituationTag" preference unless cancelling.
 * setDB() seeds four built-in modes by filling fields, inserting through NfcDB and resetting
 * between each.
 */
package com.kt.nfc.mgr.db;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.kt.nfc.mgr.Util;
import com.rcm.android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TagDataCreator;
import unnamed.FinishActivityTask;

public class TagData implements Parcelable {

	//tag kind
	public static final int MODE_EMPTY   = 0;
	/**
	 * The toggle fields are read this way by the apply methods: 0 leaves the setting alone, 1
	 * turns it on, and any other positive value (2 here) turns it off.
	 */
	public static final int MODE_ON      = 1;
	public static final int MODE_OFF     = 2;
	/**
	 * Brightness needs its own unset marker because 0 is a valid brightness, so -1 means "leave
	 * unchanged".
	 */
	public static final int BR_MODE_EMPTY = -1;
	
	//default kind
	public static final int MODE_DRIVE  = 100;
	public static final int MODE_OFFICE = 200;
	public static final int MODE_SLEEP  = 300;
	public static final int MODE_CLASS  = 400;
	
	public static final int MODE_ADD1   = 500;
	public static final int MODE_ADD2   = 600;
	
    //tag kind - app 에서 sharedpreferences에 임시저장 시에 사용
	public static final String TAG_AUDIO      = "audio";
	/**
	 * These short keys are the ones applyValue accepts when parsing a payload and the ones
	 * appendSetting writes when recording previous state, so the saved string can be read back
	 * with payload().
	 */
	public static final String TAG_WIFI       = "wifi";
	public static final String TAG_BLUETOOTH  = "bt";
	public static final String TAG_NETWORK    = "net";
	public static final String TAG_BRIGHTNESS = "br";
	public static final String TAG_ROTATION    = "ro";
	public static final String TAG_APP        = "app";
	public static final String TAG_ALARM       = "alarm";


	//title
	public static final String TITLE_DRIVE  = "운전모드";
	public static final String TITLE_OFFICE = "사무실모드";
	public static final String TITLE_SLEEP  = "취침모드";
	public static final String TITLE_CLASS  = "수업모드";
	
	
	// Audio Type
	public static final int AUDIO_SOUND   = 1;
	/**
	 * applyAudio maps these both ways: 1 is RINGER_MODE_NORMAL, 2 is RINGER_MODE_VIBRATE and 3 is
	 * RINGER_MODE_SILENT.
	 */
	public static final int AUDIO_VIBRATE = 2;
	public static final int AUDIO_MUTE    = 3;
	
	// brightness
	public static final int BRIGHT_NESS_ON = 123;
	
	/**
	 * These are the display labels given to TagInfo entries in setMap; switchKey translates them
	 * back to the short TAG_* keys.
	 */
	public static final String KEY_WIFI       = "Wi-Fi";
	public static final String KEY_BLUETOOTH  = "블루투스";
	public static final String KEY_NETWORK    = "데이터네트워크";
	public static final String KEY_BRIGHTNESS = "밝기";
	public static final String KEY_AUDIO      = "소리";
	public static final String KEY_ROTATION    = "자동회전";
	public static final String KEY_APP        = "실행";
	public static final String KEY_ALARM      = "일회용알람";
	
	/**
	 * Row key read from the "situation_id" column; toContentValues leaves it out.
	 */
	private long id;
	private int kind;
	private String name;
	private int wifi = 0;
	private int bluetooth = 0;
	private int network = 0;
	/**
	 * Starts at BR_MODE_EMPTY rather than 0, so a new instance does not change brightness.
	 */
	private int brightness = -1;
	private int audio = 0;
	private int rotation = 0;
	private String app;
	private String alarm;
	
	public Map<String, Object> datas = new HashMap<String, Object>();
	/**
	 * Rebuilt on every parse() call; it holds the key/value pairs of the app string, plus a
	 * "package" entry for the text after '/'.
	 */
	public Map<String, String> executeApp = new HashMap<String, String>();
	/**
	 * Rebuilt by setMap; parse appends its "실행" entry to whatever list is current.
	 */
	public List<TagInfo> tagInfos = new ArrayList<TagInfo>();
	
	/**
	 * Assigned only in settingTag. The apply methods use it for system services, and
	 * applyBrightness and the finish step cast it to Activity.
	 */
	private Context context;
	/**
	 * Collects the previous device state as "key:value;" pairs during settingTag.
	 */
	private StringBuilder sb;
	/**
	 * Assigned only in setDB, so setTagData, insetTagData and updateTagData need setDB to have run
	 * on this instance first.
	 */
	private Context dbContext;
	
	/**
	 * Raw text read by payload(), e.g. "kind:100;name:운전모드;bt:1;".
	 */
	public String payload;

	public static final Parcelable.Creator<TagData> CREATOR = new TagDataCreator();
	
	/**
	 * Maps a display label such as "블루투스" to its short key "bt", and returns null for any label it
	 * does not know.
	 */
	public String switchKey(final String key) {
		String result = null;
		
		if (KEY_WIFI.equals(key)) {
			result = TAG_WIFI;
		} else if (KEY_BLUETOOTH.equals(key)) {
			result = TAG_BLUETOOTH;
		} else if (KEY_NETWORK.equals(key)) {
			result = TAG_NETWORK;
		} else if (KEY_BRIGHTNESS.equals(key)) {
			result = TAG_BRIGHTNESS;
		} else if (KEY_AUDIO.equals(key)) {
			result = TAG_AUDIO;
		} else if (KEY_ROTATION.equals(key)) {
			result = TAG_ROTATION;
		} else if (KEY_ALARM.equals(key)) {
			result = TAG_ALARM;
		} else if (KEY_APP.equals(key)) {
			result = TAG_APP;
		}
		return result;
	}
	
	/**
	 * Called by payload() once per completed pair. Numeric keys go through Integer.parseInt, so a
	 * non-numeric value throws NumberFormatException out of payload(). Unknown keys are ignored.
	 * For the app key, "com.foo/com.foo.Main" is stored as "state:2;app:com.foo/com.foo.Main", the
	 * form parse() expects.
	 */
	private void applyValue(final String key, final String value) {
		if ("kind".equals(key)) {
			this.kind = Integer.parseInt(value);
		} else if ("name".equals(key)) {
			this.name = value;
		} else if (TAG_WIFI.equals(key)) {
			this.wifi = Integer.parseInt(value);
		} else if (TAG_BLUETOOTH.equals(key)) {
			this.bluetooth = Integer.parseInt(value);
		} else if (TAG_NETWORK.equals(key)) {
			this.network = Integer.parseInt(value);
		} else if (TAG_BRIGHTNESS.equals(key)) {
			this.brightness = Integer.parseInt(value);
		} else if (TAG_AUDIO.equals(key)) {
			this.audio = Integer.parseInt(value);
		} else if (TAG_ROTATION.equals(key)) {
			this.rotation = Integer.parseInt(value);
		} else if (TAG_ALARM.equals(key)) {
			this.alarm = value;
		} else if (TAG_APP.equals(key)) {
			this.app = "state:2;app:" + value;
		}
	}

	public long getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getKind() {
		return this.kind;
	}
	
	public void setKind(final int kind) {
		this.kind = kind;
	}

	public int getWifi() {
		return this.wifi;
	}

	public int getBluetooth() {
		return this.bluetooth;
	}

	public int getAudio() {
		return this.audio;
	}
	
	public int getRotation() {
		return this.rotation;
	}
	
	public String getApp() {
		return this.app;
	}

	public int getBrightness() {
		return this.brightness;
	}

	public int getNetwork() {
		return this.network;
	}
	
	public String getAlarm() {
		return this.alarm;
	}
	
	public void setId(final long id){
		this.id = id;
	}

	public void setName(final String name){
		this.name = name;
	}
	
	public void setWifi(final boolean value){
		if(value == true){
			this.wifi = 1;
		}else{
			this.wifi = 0;
		}
	}
	
	public void setBluetooth(final boolean value){
		if(value == true){
			this.bluetooth = 1;
		}else{
			this.bluetooth = 0;
		}
	}
	
	public void setAudio(final boolean value){
		if(value == true){
			this.audio = 1;
		}else{
			this.audio = 0;
		}
	}
	
	/**
	 * true stores BRIGHT_NESS_ON (123) and false stores the unset marker -1, not 0.
	 */
	public void setBrightness(final boolean value){
		if(value == true){
			this.brightness = 123;
		}else{
			this.brightness = -1;
		}
	}
	
	public void setRotation(final boolean value){
		if(value == true){
			this.rotation = 1;
		}else{
			this.rotation = 0;
		}
	}
	
	/**
	 * Builds the app string parse() reads, e.g. ("com.foo", "com.foo.Main") gives
	 * "state:2;app:com.foo/com.foo.Main;". The state:2 part is what makes parse() add the launch
	 * entry.
	 */
	public void setApp(final boolean value, final String pkgName, final String className){
		if(value == true){
			this.app = "state:2;app:" + pkgName + "/" + className + ";";
		}else{
			this.app = null;
		}
	}
	
	public void setNetwork(final boolean value){
		if(value == true){
			this.network = 1;
		}else{
			this.network = 0;
		}
	}
	
	/**
	 * "-1" marks the alarm as chosen without a time. applyAlarm acts only on a 4-character "HHMM"
	 * value, so "-1" sets no alarm.
	 */
	public void setAlarm(final boolean value) {
		if (value == true) {
			this.alarm = "-1";
		} else {
			this.alarm = null;
		}
	}
	
	public TagData() {
	}
	
	public TagData(final int kind) {
		this.kind = kind;
	}
	
	/**
	 * Column names must match the NfcDB table; brightness comes straight from the row, so a stored
	 * -1 stays unset.
	 */
	public TagData(final Cursor cursor){
		this.id = NfcDB.getLong(cursor, "situation_id");
		this.name = NfcDB.getString(cursor, "name");
		this.kind = NfcDB.getInt(cursor, "kind");
		this.wifi = NfcDB.getInt(cursor, "wifi");
		this.bluetooth = NfcDB.getInt(cursor, "bluetooth");
		this.brightness = NfcDB.getInt(cursor, "brightness");
		this.network = NfcDB.getInt(cursor, "network");
		this.audio = NfcDB.getInt(cursor, "audio");
		this.rotation = NfcDB.getInt(cursor, "rotation");
		this.alarm = NfcDB.getString(cursor, "alarm");
		this.app = NfcDB.getString(cursor, "app");
	}
	
	/**
	 * Fields are read in the exact order writeToParcel writes them (id, name, kind, wifi,
	 * bluetooth, network, brightness, audio, rotation, alarm, app). Changing one side without the
	 * other mixes the fields up.
	 */
	public TagData(final Parcel resolve){
		this.id = resolve.readLong();
		this.name = resolve.readString();
		this.kind = resolve.readInt();
		this.wifi = resolve.readInt();
		this.bluetooth = resolve.readInt();
		this.network = resolve.readInt();
		this.brightness = resolve.readInt();
		this.audio = resolve.readInt();
		this.rotation = resolve.readInt();
		this.alarm = resolve.readString();
		this.app = resolve.readString();
	}

	/**
	 * network and brightness are not taken here, so they stay at 0 and -1 and settingTag skips
	 * both.
	 */
	public TagData(final String name, final int kind, final int wifi, final int bluetooth, final int audio, final int rotation, final String alarm, final String app) {
		this.name = name;
		this.kind = kind;
		this.wifi = wifi;
		this.bluetooth = bluetooth;
		this.audio = audio;
		this.rotation = rotation;
		this.alarm = alarm;
		this.app = app;
	}
	
	/**
	 * When isPayload is false the text is only stored, so the fields keep their defaults and
	 * tagInfos stays empty.
	 */
	public TagData(final String payload, final boolean isPayload) {
		this.payload = payload;
		if (isPayload) {
			payload();
		}
	}

	/**
	 * An int field counts as set when it is above 0. Brightness counts when it is 0 or more, and
	 * alarm when it is non-null, since isUnset treats any non-null String as set. Entries follow a
	 * fixed order, and the app entry, if any, comes last via parse().
	 */
	public void setMap() {
		tagInfos = new ArrayList<TagData.TagInfo>();

		if (!isUnset(wifi)) {
			tagInfos.add(new TagData.TagInfo(this, "Wi-Fi", wifi));
		}

		if (!isUnset(bluetooth)) {
			tagInfos.add(new TagData.TagInfo(this, "블루투스", bluetooth));
		}

		if (!isUnset(network)) {
			tagInfos.add(new TagData.TagInfo(this, "데이터네트워크", network));
		}

		if (!isBrightnessUnset(brightness)) {
			tagInfos.add(new TagData.TagInfo(this, "밝기", brightness));
		}

		if (!isUnset(audio)) {
			tagInfos.add(new TagData.TagInfo(this, "소리", audio));
		}
		
		if (!isUnset(rotation)) {
			tagInfos.add(new TagData.TagInfo(this, "자동회전", rotation));
		}
		
		if (!isUnset(alarm)) {
			tagInfos.add(new TagData.TagInfo(this, "일회용알람", alarm));
		}
		
		if (app != null) {
			parse(app);
		}
	}

	/**
	 * One display row: a label plus a value that is an Integer, the alarm String, or the
	 * executeApp map.
	 */
	public class TagInfo {
		private String key;
		private Object value;
		final TagData owner;

		public void setKey(final String key) {
			this.key = key;
		}

		public void setValue(final Object value) {
			this.value = value;
		}

		public String getKey() {
			return this.key;
		}

		public Object getValue() {
			return this.value;
		}

		public TagInfo(final TagData tagData, final String key, final Object value) {
			this.owner = tagData;
			this.key = key;
			this.value = value;
		}
	}
	
	
	/**
	 * A character state machine. Mode 0 waits for a key, 1 reads the key, 2 reads the value, 3
	 * follows a backslash, and 4 follows '/'. ';' ends a pair, and a key ended by ';' with no ':'
	 * is dropped. Tracing "state:2;app:com.foo/com.foo.Main;" gives state=2, app=com.foo and
	 * package=com.foo.Main, and because state 2 is above 0 the map is added as the "실행" entry.
	 */
	protected void parse(final String payload) {
		final int limit = payload.length();
		int mode = 0;
		int appState = -1;
		StringBuffer key = null;
		StringBuffer value = null;
		
		executeApp = new HashMap<String, String>();
		
		for (int i = 0; i < limit; i++) {
			char c = payload.charAt(i);
			switch (c) {
			// Escape: in mode 3 a ';' goes into the value instead of ending the pair.
			case '\\':
				mode = 3;
				break;
			case ':':
				if (mode == 1) {
					mode = 2;
				} else {
					value.append(c);
				}
				break;
			case ';':
				if (mode == 1) {
					value = null;
					key = null;
				} else if (mode == 2) {
					if ("state".equals(key.toString().trim())) {
						appState = Integer.parseInt(value.toString().trim());
					}
					executeApp.put(key.toString(), value.toString());
					value = null;
					key = null;
					mode = 0;
				} else if (mode == 3) {
					value.append(c);
				}
				break;
			// '/' closes the current value early; the text after it becomes a separate "package"
			// pair.
			case '/':
				executeApp.put(key.toString(), value.toString());
				key = null;
				mode = 4;
				value = null;
				break;
			default:
				if (mode == 0) {
					key = new StringBuffer();
					value = new StringBuffer();
					key.append(c);
					mode = 1;
				} else if (mode == 1) {
					key.append(c);
				} else if (mode == 2) {
					value.append(c);
				} else if (mode == 3) {
					// After an escape, an ordinary character is kept only when the key is "URL",
					// and in every case the parser returns to value mode.
					if ("URL".equals(key.toString().trim())) {
						value.append(c);
					}
					mode = 2;
				} else if (mode == 4) {
					// the part after '/' is stored as the package entry
					key = new StringBuffer();
					value = new StringBuffer();
					key.append("package");
					value.append(c);
					mode = 2;
				}
				break;
			}
		}
		
		// Without a "state" pair, or with state 0 or less, no launch entry is shown even though
		// executeApp was filled.
		if (appState > 0) {
			tagInfos.add(new TagData.TagInfo(this, "실행", executeApp));
		}
	}
	
	/**
	 * Integers of 0 or less count as unset, null counts as unset, and any other object (such as a
	 * String) counts as set.
	 */
	private boolean isUnset(final Object value){
		boolean isEmpty = false;
		if (value == null) {
			isEmpty = true;
		} else {
			if (value instanceof Integer) {
				if ((Integer)value <= 0) {
					isEmpty = true;
				}
			}
		}
		return isEmpty;
	}
	
	/**
	 * Same test as isUnset but with a threshold of -1, so a brightness of 0 counts as set.
	 */
	private boolean isBrightnessUnset(final Object value){
		boolean isEmpty = false;
		if (value == null) {
			isEmpty = true;
		} else {
			if (value instanceof Integer) {
				if ((Integer)value <= -1) {
					isEmpty = true;
				}
			}
		}
		return isEmpty;
	}
	
	/**
	 * Same grammar as parse() without the '/' rule; each completed pair is handed to applyValue.
	 * After an escape the next ordinary character is dropped. setMap runs at the end so tagInfos
	 * reflects the parsed fields.
	 */
	public void payload() {
		final int limit = payload.length();
		
		int mode = 0;
		StringBuffer key = null;
		StringBuffer value = null;
		
		for (int i = 0; i < limit; i++) {
			final char c = payload.charAt(i);
			switch (c) {
			case '\\':
				mode = 3;
				break;
			case ':':
				if (mode == 1) {
					mode = 2;
				} else {
					value.append(c);
				}
				break;
			case ';':
				if (mode == 1) {
					value = null;
					key = null;
				} else if (mode == 2) {
					applyValue(key.toString(), value.toString());
					value = null;
					key = null;
					mode = 0;
				} else if (mode == 3) {
					value.append(c);
				}
				break;
			default:
				if (mode == 0) {
					key = new StringBuffer();
					value = new StringBuffer();
					key.append(c);
					mode = 1;
				} else if (mode == 1) {
					key.append(c);
				} else if (mode == 2) {
					value.append(c);
				} else if (mode == 3) {
					mode = 2;
				}
				break;
			}
		}
		this.setMap();
	}

	/**
	 * Each mode method inserts a row and then resets, so the four calls store four separate rows.
	 * Their order only decides insertion order.
	 */
	public void setDB(final Context context) {
		this.dbContext = context;
		this.setDriveMode();
		this.setOfficeMode();
		this.setSleepMode();
		this.setClassMode();
	}

	/**
	 * The reset is needed because each mode method sets only some fields. Without it, office mode
	 * would inherit drive mode's bluetooth, rotation and brightness.
	 */
	public void setTagData() {
		NfcDB tagDb = NfcDB.get(this.dbContext);
		tagDb.insertTag(this);
		this.reset();
	}
	
	/**
	 * Unlike setTagData, this keeps the fields after inserting.
	 */
	public void insetTagData() {
		NfcDB tagDb = NfcDB.get(this.dbContext);
		tagDb.insertTag(this);
	}
	
	public void updateTagData() {
		NfcDB tagDb = NfcDB.get(this.dbContext);
		tagDb.updateTag(this);
	}
	
	/**
	 * Reset
	 */
	private void reset() {
		// Clears only the setting fields; id, name and kind remain until the next mode overwrites
		// them.
		this.wifi = 0;
		this.bluetooth = 0;
		this.network = 0;
		this.brightness = BR_MODE_EMPTY;
		this.audio = 0;
		this.rotation = 0;
		this.alarm = null;
		this.app = null;
	}
	
	/**
	 * 운전모드
	 */
	public void setDriveMode() {
		this.name = TITLE_DRIVE;
		this.kind = MODE_DRIVE;
		this.bluetooth = 1;
		this.brightness = BRIGHT_NESS_ON;
		this.audio = AUDIO_SOUND;
		this.rotation = 1;
		this.setTagData();
	}

	/**
	 * 사무실모드
	 */
	public void setOfficeMode() {
		this.name = TITLE_OFFICE;
		this.kind = MODE_OFFICE;
		this.wifi = 1;
		this.network = 1;
		this.audio = AUDIO_VIBRATE;
		this.setTagData();
	}
	
	/**
	 * 취침모드
	 */
	public void setSleepMode() {
		this.name = TITLE_SLEEP;
		this.kind = MODE_SLEEP;
		this.alarm = "-1";
		this.brightness = 123;
		this.audio = AUDIO_SOUND;
		this.setTagData();
	}

	/**
	 * 수업모드
	 */
	public void setClassMode() {
		this.name = TITLE_CLASS;
		this.kind = MODE_CLASS;
		// A network value of 2 means the apply step turns mobile data off.
		this.network = 2;
		this.audio = AUDIO_VIBRATE;
		this.setTagData();
	}
	
	/**
	 * Keys must match the NfcDB column names read by the Cursor constructor.
	 */
	public ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put("name", this.name);
		values.put("kind", this.kind);
		values.put("wifi", this.wifi);
		values.put("bluetooth", this.bluetooth);
		values.put("brightness", this.brightness);
		values.put("network", this.network);
		values.put("audio", this.audio);
		values.put("rotation", this.rotation);
		values.put("alarm", this.alarm);
		values.put("app", this.app);
		return values;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		parcel.writeLong(this.id);
		parcel.writeString(this.name);
		parcel.writeInt(this.kind);
		parcel.writeInt(this.wifi);
		parcel.writeInt(this.bluetooth);
		parcel.writeInt(this.network);
		parcel.writeInt(this.brightness);
		parcel.writeInt(this.audio);
		parcel.writeInt(this.rotation);
		parcel.writeString(this.alarm);
		parcel.writeString(this.app);
	}
	
	/**
	 * Each apply method first records the current device state, then changes it, so sb ends as
	 * "kind:…;name:…;" followed by one pair per applied setting. context must be an Activity
	 * because of the casts here and in applyBrightness. A cancel saves null instead of the
	 * recorded state.
	 */
	public void settingTag(final Context context, final boolean isCancel) {
		this.context = context;
		this.sb = new StringBuilder();
		boolean brightnessFlag = false;
		appendSetting("kind", this.kind);
		appendSetting("name", this.name);
		if (this.wifi > 0) {
			applyWifi();
		}
		if (this.bluetooth > 0) {
			applyBluetooth();
		}
		if (this.network > 0) {
			applyMobileData();
		}
		if (this.brightness >= 0) { // 밝기는 0이 허용 되므로, 기본값이 -1이다
			brightnessFlag = true;
			applyBrightness();
		}
		if (this.audio > 0) {
			applyAudio();
		}
		if (this.rotation > 0) {
			applyRotation();
		}
		if (this.alarm != null) {
			applyAlarm();
		}
		
		if (this.app != null) {
			startApp();
		}

		
		if (!isCancel) {
			Util.setStringPref(context, "SituationTag", this.sb.toString());
			final Toast popupToast = Toast.makeText(context, "휴대폰을 " + this.name + "로 설정 하였습니다.", Toast.LENGTH_SHORT);
			popupToast.show();
		} else {
			Util.setStringPref(context, "SituationTag", null);
			final Toast popupToast = Toast.makeText(context, this.name + "를 해제하고, 이전 상태로 설정됩니다.", Toast.LENGTH_SHORT);
			popupToast.show();
		}
		
		// When brightness was changed, finishing the Activity is posted through FinishActivityTask
		// to run after 100 ms. Otherwise the Activity finishes at once.
		if (!brightnessFlag) {
			((Activity)context).finish();
		} else {
			final Handler baseHandler = new Handler();
			baseHandler.postDelayed(new FinishActivityTask(this, context), 100);
		}
	}
	
	private void applyWifi() {
		final WifiManager wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			// Records 1 if Wi-Fi is on now and 2 if off, matching the on/off codes the profile
			// uses.
			appendSetting("wifi", wifiManager.isWifiEnabled() ? 1 : 2);
			// Only 1 enables Wi-Fi; any other positive value disables it.
			wifiManager.setWifiEnabled((this.wifi == 1) ? true : false);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void applyBluetooth() {
		final BluetoothAdapter bAdapt = BluetoothAdapter.getDefaultAdapter();
		if (bAdapt != null) {
			appendSetting("bt", bAdapt.isEnabled() ? 1 : 2);
			if (this.bluetooth == 1) {
				bAdapt.enable();
			} else {
				bAdapt.disable();
			}
		}
	}

	@SuppressWarnings({ "deprecation" })
	private void applyMobileData() {
		// When Util.checkLollipop() is true, nothing is recorded or changed for mobile data.
		if (Util.checkLollipop()) return;
		
		try {
			final ConnectivityManager dataManager;
			dataManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The getter and setter are reached by reflection on ConnectivityManager. If either
			// lookup or invoke throws, the exception is logged and the rest is skipped, so a
			// failed getter records no "net" pair.
			final Method getDataMtd = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
			getDataMtd.setAccessible(true);
			appendSetting("net", ((Boolean) getDataMtd.invoke(dataManager)) ? 1 : 2);
			final Method dataMtd = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
			dataMtd.setAccessible(true);
			dataMtd.invoke(dataManager, (this.network == 1) ? true : false);
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}
	}

	@SuppressWarnings("static-access")
	private void applyAudio() {
		final AudioManager audio = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		int setting = 1;
		// Converts the current ringer mode into the AUDIO_* codes before recording; an unknown
		// mode is recorded as 1.
		switch (audio.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			setting = 1;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			setting = 3;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			setting = 2;
			break;
		default:
			setting = 1;
		}
		appendSetting("audio", setting);
		if (this.audio == 1) {
			audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else if (this.audio == 2) {
			audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		} else if (this.audio == 3) {
			audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}

	private void applyBrightness() {
		try {
			// If the system setting is missing, SettingNotFoundException is thrown before anything
			// is recorded or changed, and it is logged.
			final int curBrightnessValue = android.provider.Settings.System.getInt(this.context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			appendSetting("br", curBrightnessValue);

			final WindowManager.LayoutParams layoutParams = ((Activity)this.context).getWindow().getAttributes();
			// The window wants a fraction from 0 to 1, so the 0–255 value is scaled, e.g. 123 /
			// 255 ≈ 0.48.
			layoutParams.screenBrightness = (float) this.brightness / 255F;
			((Activity)this.context).getWindow().setAttributes(layoutParams);

			android.provider.Settings.System.putInt(this.context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, this.brightness);
		} catch (Settings.SettingNotFoundException e) {
			Log.e("ollehtouchNFC", "", e);
		}
	}

	private void applyRotation() {
		// A missing setting reads as 0 and is recorded as 2 (off).
		final int curRotationValue = android.provider.Settings.System.getInt(this.context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
		appendSetting("ro", (curRotationValue == 1) ? 1 : 2);
		android.provider.Settings.System.putInt(this.context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, (this.rotation == 1) ? this.rotation : 0);
	}

	private void applyAlarm() {
		try {
			// Only an "HHMM" value is used, e.g. "0730" becomes hour 7 and minute 30. Other
			// lengths, such as "-1", do nothing, and any exception from parsing or starting the
			// alarm Activity is discarded. Unlike the other apply methods, no previous state is
			// recorded.
			if (this.alarm.length() == 4) {
				final int hour = Integer.parseInt(this.alarm.substring(0, 2));
				final int minutes = Integer.parseInt(this.alarm.substring(2, 4));
				Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
				alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, "New Alarm");
				alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, hour);
				alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
				this.context.startActivity(alarmIntent);
			}
		} catch (Exception e) {
			
		}
	}
	
	private void startApp() {
		Util.startOrDownloadApplication(this.context, null, null, null, getPackageName(), null, null);
	}

	/**
	 * Returns everything after the first '/' through the end of app; with no '/', indexOf gives -1
	 * and the whole string is returned.
	 */
	public String getPackageName(){
		String packageName = null;
		if (this.app != null) {
			packageName = this.app.substring(this.app.indexOf("/") + 1, this.app.length());
		}
		return packageName;
	}
	
	/**
	 * Takes the text between the last ':' and the first '/', e.g.
	 * "state:2;app:com.foo/com.foo.Main;" gives "com.foo".
	 */
	public String getAppName() {
		String name = null;
		if (this.app != null) {
			name = this.app.substring(this.app.lastIndexOf(":") + 1, this.app.indexOf("/"));
		}
		return name;
	}

	/**
	 * Writes one pair in the grammar payload() reads, e.g. ("wifi", 2) appends "wifi:2;".
	 */
	private void appendSetting(final String key, final Object value) {
		this.sb.append(key).append(":").append(value).append(";");
	}
}
