/*
 * Lets the user fill in the content for a new tag whose kind comes from the "type" extra. The form
 * is then either turned into an NDEF message for a write or share activity, or, in edit mode, sent
 * back as the result. Picker and history activities come back through onActivityResult, which
 * fills form fields, using ContactsContract queries for contacts. A lock-screen cycle runs across
 * the lifecycle. onStop sets lockPending when the app-lock setting is "Y" and the app has left the
 * foreground. onResume then starts the password activity with code 400 and sets
 * lockAwaitingResult. A cancelled result broadcasts "CLOSE" and "KILL" and finishes.
 */
package com.kt.nfc.mgr.newtag;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.scan.ScanActivity;
import com.kt.nfc.mgr.scan.TagWriteActivity;
import com.kt.nfc.mgr.share.TagShareActivity;
import com.kt.nfc.mgr.tag.CustomSpinnerView;
import com.kt.nfc.mgr.tag.CustomSpinnerView$OnSelectedSpinnerListener;
import com.kt.nfc.mgr.ui.NewTag;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.NewTagBackClickListener;
import unnamed.NewTagContactPickClickListener;
import unnamed.NewTagAppSelectClickListener;
import unnamed.NewTagDialogClickListener;
import unnamed.NewTagDialogConfirmListener;
import unnamed.NewTagFinishReceiver;
import unnamed.NewTagHistoryClickListener;
import unnamed.NewTagOpenDataClickListener;
import unnamed.NewTagPickContactClickListener;
import unnamed.NewTagPickPhoneClickListener;
import unnamed.NewTagPrimaryToggleClickListener;
import unnamed.NewTagSecondaryToggleClickListener;
import unnamed.NewTagSecondaryToggleOffClickListener;

/**
 * Implements the spinner callback so that a chosen application updates the app button.
 */
public class NewTagActivity extends ScanActivity implements CustomSpinnerView$OnSelectedSpinnerListener {

	private InputMethodManager inputMethodManager;
	/**
	 * Numeric tag kind. It picks the listeners and title in configureByType, the validation in
	 * writeOrShare, the field handling in onActivityResult and the text from getSaveMessage.
	 */
	private int tagType;
	private NewTag newTag;
	/**
	 * editMode hides the write/share controls and returns the edited data instead of writing it.
	 * optMode is read only to decide whether to preload data.
	 */
	private boolean editMode, optMode;
	/**
	 * Maximum size from the "size" extra. The max-size views are shown only when this is nonzero
	 * and preloaded data exists.
	 */
	private int tagSize;

	private final String logTag = "NewTagActivity";
	/**
	 * In edit mode, back only leaves once this is set through setAllowBack. Until then it shows
	 * the exit confirmation.
	 */
	private boolean allowBack = false;
	private TitleBar titleBar;
	private LinearLayout bottomLayout;

	/***************************************** Lock Screen Variable ***************************************/
	private Context context;
	/**
	 * Must equal the literal 400 passed to startPasswordActivity in onResume, or the lock result
	 * will not be recognised.
	 */
	private final int appLockRequestCode = 400;
	/**
	 * Set in onStop and used up in onResume, so the lock screen opens at most once per trip to the
	 * background.
	 */
	private boolean lockPending = false;
	
	private MocaConstants mocaConstants;
	
	private MocaMticUtil mticUtil;
	
	/**
	 * True only between starting the password screen and getting its result. A code-400 result
	 * that arrives while this is false is ignored.
	 */
	private boolean lockAwaitingResult = false;
	/******************************************************************************************************************/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		Intent i = getIntent();
		// Defaults to 0, which no case in configureByType handles, so no open button gets a
		// listener.
		tagType = i.getIntExtra("type", 0);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout newTagWrapper = (LinearLayout)inflater.inflate(R.layout.nfc_new_tag, null);
		setContentView(newTagWrapper); 
		// NewTag is built from the inflated layout before any data is loaded, because setData and
		// the static size views below depend on it.
		newTag = new NewTag(this, newTagWrapper, tagType);
		
		optMode = getIntent().getBooleanExtra("opt", false);
		editMode = getIntent().getBooleanExtra("edit", false);
		tagSize = getIntent().getIntExtra("size", 0);
		
		if(optMode || editMode){
			UnifiedTagData data = getIntent().getParcelableExtra("data");
			if(data != null){
				newTag.setData(data);
				if(tagSize != 0){
					NewTag.curlayout.setVisibility(View.VISIBLE);
					NewTag.tagMaxLayout.setVisibility(View.VISIBLE);
					NewTag.maxSize.setText(Integer.toString(tagSize));
				}
			}
		}
		
		titleBar = (TitleBar)findViewById(R.id.title_bar_view);
		customSpinner = new CustomSpinnerView(this);
		customSpinner.setOnSelectedItemListener(this);
		
		// Must run after titleBar, customSpinner and newTag are set, since it uses all three.
		configureByType();
		
		Button tagWrite = (Button)findViewById(R.id.new_btn_write_tag);
		Button tagShare = (Button)findViewById(R.id.new_btn_share_tag);
		bottomLayout = (LinearLayout)findViewById(R.id.layout_newtag_bottom);

		tagWrite.setOnClickListener(new NewTagPrimaryToggleClickListener(this));
		tagShare.setOnClickListener(new NewTagSecondaryToggleOffClickListener(this));
		// Edit mode hides both buttons and the bottom bar. Saving is then reached through the
		// title bar's done button set in configureByType.
		if(editMode){
			bottomLayout.setVisibility(View.GONE);
			tagShare.setVisibility(View.GONE);
			tagWrite.setVisibility(View.GONE);
		}
		
		/********************************* Lock Screen Code*************************************/
		mocaConstants = MocaConstants.getInstance(NewTagActivity.this);
		// onStop, onResume and the lock result handling all use context, so it has to be set
		// before the activity can stop.
		context = NewTagActivity.this;
		
		mticUtil = MocaMticUtil.getInstance(context);
		/***************************************************************************************************/
		
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("CLOSE"));
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Outside edit mode, back always works. In edit mode it waits for allowBack.
		if(editMode){
			if(allowBack)
				super.onBackPressed();
			else
				ensurePermissionDialog();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Asks before leaving without saving. The yes and no answers are handled by separate listener
	 * classes that get this activity.
	 */
	private void ensurePermissionDialog(){
		Util.alert(this, null, getString(R.string.nfc_exit_without_saving_confirm), getString(R.string.nfc_yes), 
				new NewTagDialogConfirmListener(this), getString(R.string.nfc_no), new NewTagDialogClickListener(this));
	}
	
	/**
	 * Validates the form and then ends one of three ways. With bad input it shows an alert and
	 * stays. In edit mode it returns createData with RESULT_OK and finishes. Otherwise it builds
	 * the NDEF message and starts TagWriteActivity (isWrite true) or TagShareActivity with request
	 * code 0, whose result 1 is handled in onActivityResult.
	 */
	private void writeOrShare(boolean isWrite){
		
		// 5: vCard
		if(tagType != 5){
			
			if(newTag.checkData()){
				if(editMode){
					Intent intent = new Intent();
					intent.putExtra("data", newTag.createData());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					NdefMessage ndefMessage = newTag.createNdef();
					
					Intent writeIntent;
					if(isWrite)
						writeIntent = new Intent(NewTagActivity.this, TagWriteActivity.class);
					else
						writeIntent = new Intent(NewTagActivity.this, TagShareActivity.class);
					
					writeIntent.putExtra("ndef_message", ndefMessage);
					writeIntent.putExtra("menu", Util.getFuntionMenu(tagType, isWrite));
					// Request code 0 ties the write or share result back to the success branch in
					// onActivityResult.
					startActivityForResult(writeIntent, 0);
				}
			} else {
				Util.alert(this, null, getString(R.string.nfc_check_input), getString(R.string.nfc_ok), null, null, null);
			}
		} else {
			
			// Two checks, so a name of only spaces, such as "   ", has length 3 but trims to 0 and
			// is still rejected.
			if(newTag.name.getText().length() ==0 || newTag.name.getText().toString().trim().length() ==0)
				Util.alert(this, null, getString(R.string.nfc_enter_name), getString(R.string.nfc_ok), null, null, null);
			else{
				// Business cards need a name plus what checkVCard accepts. Other kinds only need
				// checkData.
				if(newTag.checkVCard()){
					if(editMode){
						Intent intent = new Intent();
						intent.putExtra("data", newTag.createData());
						setResult(RESULT_OK, intent);
						finish();
					} else {
						NdefMessage ndefMessage = newTag.createNdef();
						
						Intent writeIntent;
						if(isWrite)
							writeIntent = new Intent(NewTagActivity.this, TagWriteActivity.class);
						else
							writeIntent = new Intent(NewTagActivity.this, TagShareActivity.class);
						
						writeIntent.putExtra("menu", Util.getFuntionMenu(tagType, isWrite));
						writeIntent.putExtra("ndef_message", ndefMessage);
						startActivityForResult(writeIntent, 0);
					}
				} else {
					Util.alert(this, null, getString(R.string.nfc_enter_phone_or_email), getString(R.string.nfc_ok), null, null, null);
				}
			}
		}
	}
	
	/**
	 * Sets the title and open-button listener for each known tag kind. Kind 6 only shows a "not
	 * supported" alert, and kind 9 only wires the app button without setting a title. Any other
	 * value changes nothing apart from the edit-mode title bar buttons.
	 */
	private void configureByType(){
		if(editMode){

			titleBar.setLeftButton(getString(R.string.nfc_cancel), new NewTagBackClickListener(this));
			titleBar.setRightNewButton(getString(R.string.nfc_done), new NewTagSecondaryToggleClickListener(this));
		}
		switch(tagType){
			
			case 8 : // SMS
				newTag.getOpenButton().setOnClickListener(smsListener);
				titleBar.setTitleText(getString(R.string.nfc_sms_tag));
				break;
			case 4 : // call
				newTag.getOpenButton().setOnClickListener(phoneListener);
				titleBar.setTitleText(getString(R.string.nfc_call_tag));
				break;
			case 1 : 
				titleBar.setTitleText(getString(R.string.nfc_url_tag));
				newTag.phoneOpen.setOnClickListener(phoneListener);
				break;
			case 5 : // vCard
				newTag.getOpenButton().setOnClickListener(vcardListener);
				titleBar.setTitleText(getString(R.string.nfc_business_card_tag));
				break;
			case 6 : 
				DialogUtil.alert(getApplicationContext(), getResources().getString(R.string.nfc_not_supported_yet));
				break;
			case 7 : // memo
				newTag.getOpenButton().setOnClickListener(memoListener);
				titleBar.setTitleText(getString(R.string.nfc_memo_tag));
				break;
			case 9 : // app
       		 	newTag.getAppButton().setOnClickListener(new NewTagAppSelectClickListener(this));
				break;
		}
	}
	
	/**
	 * Static entry point so outside listener classes can run the private writeOrShare.
	 */
	public static void setToggle(NewTagActivity instance, boolean isWrite){
		instance.writeOrShare(isWrite);
	}
	
	/**
	 * Codes 4, 8 and 5 are contact picks accepted only with RESULT_OK. Codes 7, 6 and 60 need only
	 * non-null data. Code 0 with result 1 means the tag write succeeded. The lock check after
	 * super runs for every call, whatever branch was taken.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 4 && resultCode == RESULT_OK){
			
			Uri phoneUri = data.getData();
			
			readContact(phoneUri);
			
		} else if(requestCode == 8 && resultCode == RESULT_OK){
			
				Uri phoneUri = data.getData();
				readContact(phoneUri);

			
		} else if(requestCode == 5 && resultCode == RESULT_OK){
			
			Uri uri = data.getData();
			readContact(uri);
			
		} else if(requestCode == 7 && data != null){

			// Bytes of a stored NDEF message. A malformed array makes the NdefMessage constructor
			// throw, which is caught below and shown as a read-failure toast.
			byte[] ndefRawData = data.getByteArrayExtra("history_data");
			if(ndefRawData != null){

				try {
					NdefMessage message = new NdefMessage(ndefRawData);
					UnifiedTagData tmp = new ContentAnalyzer().analyze(message);

					// The title is filled from history only for memo tags and only when empty, so
					// text the user typed is kept. Only the first memo is copied.
					if(tagType == 7 && 
							newTag.title.getText().length() == 0 && tmp.title != null && tmp.title.length() > 0)
						newTag.title.setText(tmp.title);

					if(tmp.memos != null && tmp.memos.size() > 0){
						newTag.memo.setText(tmp.memos.get(0));
					}
					newTag.title.setSelection(newTag.title.getText().length());

				} catch (Exception e) {
					Log.e("ollehtouchNFC", "", e);                    		
					Toast.makeText(this, getString(R.string.nfc_tag_read_failed), Toast.LENGTH_LONG).show();
				}
			}

		} else if(requestCode == 6 && data != null){
		
			if(tagType == 6 && 
					newTag.title.getText().length() == 0){
				
				newTag.title.setText(data.getStringExtra("url_title"));
			}
			
			// When the URL field already holds text, the picked address goes into an added field
			// rather than overwriting it.
			if(newTag.url.getText().length() > 0){
				newTag.autoAddNewField(6, data.getStringExtra("url_addr"));
			} else {
				newTag.url.setText(data.getStringExtra("url_addr"));
			}
			
			newTag.title.setSelection(newTag.title.getText().length());
			
		} else if(requestCode == 60 && data != null){
			
			// Same rule as for URLs: a filled email field causes a new field to be added.
			if(newTag.email.getText().length() > 0){
				newTag.autoAddNewField(60, data.getStringExtra("email"));
			} else {
				newTag.email.setText(data.getStringExtra("email"));
			}
		} else if(requestCode == 0 && resultCode == 1) {
			// The toast ends with the tag-kind message from getSaveMessage.
			Toast.makeText(this, "Tag에 저장했습니다. 휴대폰을 Tag에 터치하시면 " + getSaveMessage(), Toast.LENGTH_LONG).show();
			
			// Saves the current form contents, not the written message, into history before
			// closing.
			saveHistory(newTag.createData(), tagType);
			
			finish();
		}
		
		// Called after this class's own handling. The lock check below runs whatever branch was
		// taken above.
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
		case appLockRequestCode:
			Log.d("NewTagActivity", "APP_LOCK");
			if(lockAwaitingResult){
				// Success just clears the wait. Cancel sends "CLOSE", which also reaches this
				// activity's own receiver, and "KILL", then finishes.
				if (resultCode == RESULT_OK) {
					Log.d("NewTagActivity", "RESULT_OK");
					lockAwaitingResult = false;
				}
				else {
					Log.d("NewTagActivity", "RESULT_CANCEL");
					Intent closeActivityIntent = new Intent("CLOSE");
					LocalBroadcastManager.getInstance(context).sendBroadcast(closeActivityIntent);
					
					Intent killReceiverIntent = new Intent("KILL");
					LocalBroadcastManager.getInstance(context).sendBroadcast(killReceiverIntent);
					
					finish();
				}
			}
			break;
		}
		
	}
	
	/**
	 * Picks the end of the write-success toast by tag kind. Kinds without a case, such as 1, get
	 * the general default.
	 */
	private String getSaveMessage(){
		String ret = "저장할 수 있습니다.";
		
		switch(tagType){
		case 4:
			ret = "전화를 바로 걸 수 있습니다.";
			break;
		case 5:
			ret = "주소록에 바로 저장할 수 있습니다.";
			break;
		case 6:
			ret = "URL을 바로 연결 할 수 있습니다.";
			break;
		case 7:
			ret = "메모를 바로 확인할 수 있습니다.";
			break;
		case 8:
			ret = "SMS를 바로 보낼 수 있습니다.";
			break;
		case 9:
			ret = "앱을 바로 실행하실 수 있습니다.";
			break;
		}
		
		return ret;
	}
	
	private void saveHistory(UnifiedTagData data, int type){
		
		// A null form result is skipped, so nothing is written to history.
		if(data != null) {
			UnifiedTagData unitTagData = data;
			
			NfcDB db = NfcDB.get(this);
			// 2: written to a tag
			db.insertHist(new HistData(unitTagData, HistData.calculateKind(unitTagData), 2, null, this));
		}

	}
	
	/**
	 * Fills form fields from the picked contact for every row the cursor returns. Business cards
	 * look up each field by the contact's _ID in separate Data queries, but keep an existing name.
	 * SMS tags read the number from the picked row itself. Other kinds put the number in the first
	 * phone field, or in an added field if one is already filled.
	 */
	private void readContact(Uri contactData) {
		Cursor c = getContentResolver().query(contactData, null, null, null, null);
		
		while (c.moveToNext()) {
			String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
			
			if(tagType == 5){

				if(newTag.name.getText().length() ==0)
					newTag.name.setText(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
				
				// These setText calls overwrite existing values, even with "" when the contact has
				// no such data.
				newTag.phone.setText(getContactPhone(id));
				newTag.company.setText(getContactOrganization(id));
				newTag.email.setText(getContactEmail(id));
				newTag.url.setText(getContactWebsite(id));
				newTag.address.setText(getContactAddress(id));
				newTag.name.setSelection(newTag.name.getText().length());
			} else if (tagType == 8) {
				
				// getColumnIndexOrThrow throws IllegalArgumentException if the picked row has no
				// number column.
				newTag.sms_num.setText(c.getString(
						c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			 }else {
				
				if(tagType == 4 && 
						newTag.title.getText().length() == 0)
					newTag.title.setText(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
				
				if(newTag.phone.getText().length() > 0){
					newTag.autoAddNewField(4,c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				} else {
					
					newTag.phone.setText(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					
				}
				newTag.title.setSelection(newTag.title.getText().length());
			}
		}
		
		c.close();
	}
	
	/**
	 * Queries the contact's Data rows of the phone MIME type. The loop keeps overwriting content,
	 * so the result is the last row's number, or "" when there are none. For example, a contact
	 * with two numbers yields the one the cursor returns second.
	 */
	private String getContactPhone(String id){

		// The MIME type is written into the selection as a constant, while the contact id is bound
		// through the "?" argument.
		String condition =ContactsContract.CommonDataKinds.Phone.MIMETYPE + 
	       		"='"+ ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +"' AND " +
	       		ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?"; 

		Cursor phones = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, condition, new String[] { String.valueOf(id) }, null);
		
		String content ="";
		while (phones.moveToNext()) {	            
			content = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		}
		
		phones.close();
		
		return content;
	}
	
	/**
	 * Same last-row-wins pattern as getContactPhone, but for the organization company field.
	 */
	private String getContactOrganization(String id){
		
		String condition =ContactsContract.CommonDataKinds.Organization.MIMETYPE + 
	       		"='"+ ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE +"' AND " +
	       		ContactsContract.CommonDataKinds.Organization.CONTACT_ID + "=?";  
		
		Cursor org = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, condition, new String[] { String.valueOf(id) }, null);
		
		String content ="";
		while (org.moveToNext()) {	            
			content = org.getString(org.getColumnIndex(
					ContactsContract.CommonDataKinds.Organization.COMPANY));
		}
		
		org.close();
		
		return content;
		
	}
	
	/**
	 * Same pattern, returning the last email address found, or "".
	 */
	private String getContactEmail(String id){
		
		String condition =ContactsContract.CommonDataKinds.Email.MIMETYPE + 
	       		"='"+ ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE +"' AND " +
	       		ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?";  
		
		Cursor order = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, condition, new String[] { String.valueOf(id) }, null);
		
		String content ="";
		while (order.moveToNext()) {	            
			content = order.getString(order.getColumnIndex(
					ContactsContract.CommonDataKinds.Email.ADDRESS));
		}
		
		order.close();
		
		return content;
		
	}
	
	/**
	 * Same pattern for the website DATA column.
	 */
	private String getContactWebsite(String id){
		
		String condition =ContactsContract.CommonDataKinds.Website.MIMETYPE + 
	       		"='"+ ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE +"' AND " +
	       		ContactsContract.CommonDataKinds.Website.CONTACT_ID + "=?";  
		
		Cursor web = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, condition, new String[] { String.valueOf(id) }, null);
		
		String content ="";
		while (web.moveToNext()) {	            
			content = web.getString(web.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA));
		}
		
		web.close();
		
		return content;
		
	}
	
	
	
	/**
	 * Same pattern for the formatted postal address.
	 */
	private String getContactAddress(String id){
		
		String condition =ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE + 
	       		"='"+ ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE +"' AND " +
	       		ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=?";  
		
		Cursor address = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, condition, new String[] { String.valueOf(id) }, null);
		
		String content ="";
		while (address.moveToNext()) {	            
			content = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
		}
		
		address.close();
		
		return content;
		
	}
	
	
	/**
	 * These field initialisers run before onCreate, so each listener holds this activity.
	 * configureByType attaches them per tag kind.
	 */
	protected View.OnClickListener smsListener = new NewTagPickContactClickListener(this);
	protected View.OnClickListener phoneListener = new NewTagPickPhoneClickListener(this);
	protected View.OnClickListener urlListener = new NewTagOpenDataClickListener(this);
	protected View.OnClickListener memoListener = new NewTagHistoryClickListener(this);
	protected View.OnClickListener vcardListener = new NewTagContactPickClickListener(this);
	

	private BroadcastReceiver closeReceiver =new NewTagFinishReceiver(this);

	
	/**
	 * These static accessors let the outside listener classes reach private state of a given
	 * instance.
	 */
	public static CustomSpinnerView getCustomDialog(NewTagActivity instance){
		return instance.customSpinner;
	}
	
	public static NewTag getInitTagDialog(NewTagActivity instance){
		return instance.newTag;
	}
	
	public static void setAllowBack(NewTagActivity instance, boolean isAllow){
		instance.allowBack = isAllow;
	}
	

	public static InputMethodManager getInputMethodManager(NewTagActivity instance){
		return instance.inputMethodManager;
	}
	
	/**
	 * Shows the app's label and stores its ApplicationInfo as the button tag, where later code can
	 * read it back.
	 */
	@Override
	public void onSelectedSpinnerListener(ApplicationInfo info) {
		newTag.getAppButton().setText(info.loadLabel(getPackageManager()).toString());
		newTag.getAppButton().setTag(info);
	}

	/**
	 * Only marks the lock as pending here. Showing it waits for onResume, so nothing is started
	 * while the app is in the background.
	 */
	@Override
	protected void onStop() {
		Log.d("NewTagActivity", "onStop");
		super.onStop();

		SettingsBean sBean = SettingDbAdapterUtil.getSettings(context);
		if(sBean != null && sBean.getAppLockYn() != null && sBean.getAppLockYn().equals("Y") &&isApplicationBroughtToBackground()){
			Log.d("NewTagActivity", "Success getting set infomation!!");
			Log.d("NewTagActivity", "start lock activity!!");
			lockPending = true;
		}
	}
	
	   /**
	    * Looks at the top task from getRunningTasks(1). Because && binds tighter than ||, the
	    * result is true in two cases. The first is when the top package is not this app and the
	    * top activity name contains none of the excluded fragments. The second is when the name
	    * contains "com.google.android.finsky", whatever the package, even though "com.google" is
	    * otherwise excluded. An empty task list gives false.
	    */
	   public boolean isApplicationBroughtToBackground() {
	        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1); 
	        if (!tasks.isEmpty()) {
	            ComponentName topActivity = tasks.get(0).topActivity;

	            Log.w("NewTagActivity", "topActivity.getPackageName() : " + topActivity.getPackageName());
	            Log.w("NewTagActivity", "getPackageName() : " + getPackageName());
	            Log.w("NewTagActivity", "getClassName() : " + topActivity.getClassName());
	            Log.w("NewTagActivity", "Func.getTopActivityName(mContext) : " + Func.getTopActivityName(context));
	            
	            if (!topActivity.getPackageName().equals(getPackageName())
	                    && !Func.getTopActivityName(context).contains("AppLockActivity")
	                    && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
	                    && !Func.getTopActivityName(context).contains("PasswordActivity")
	                    && !Func.getTopActivityName(context).contains("android.settings")
	                    && !Func.getTopActivityName(context).contains("camera")
	                    && !Func.getTopActivityName(context).contains("com.google")
	                    && !Func.getTopActivityName(context).contains("gallery")
	                    || Func.getTopActivityName(context).contains("com.google.android.finsky")) { 
	            												  
	            	Log.w("NewTagActivity", "isApplicationBroughtToBackground true");
	                return true;
	            }
	        }else{
          	  Log.w("NewTagActivity", "isApplicationBroughtToBackground false");
	        }

	        return false;
	    }
	@Override
	protected void onResume() {
		super.onResume();

		SettingsBean sBean = SettingDbAdapterUtil.getSettings(context);

		Log.d("NewTagActivity", "[lockscreen][onResume]isStop = " + lockPending);
		Log.d("NewTagActivity", "[lockscreen][onResume]getSettings().getAppVer() = " + sBean.getAppVer());

		// The password screen opens only when no password fragment is already showing, a lock is
		// pending and the settings flag is "Y". It clears lockPending and sets lockAwaitingResult
		// so the result check in onActivityResult applies.
		if(MocaMticPasswordFragment.fragment == null
				&& lockPending
				&& sBean.getAppVer().equals("Y")){
			mticUtil.startPasswordActivity(this, context, 400, "NewTagActivity");
			lockPending = false;
			lockAwaitingResult = true;
		}
	}

}
