/*
 * Screen base that acts on one scanned tag held in data: it keeps the favorite (bookmark) state,
 * shares the content by email or SMS, hands an NDEF message to a write or share screen, and saves
 * numbers and cards to the contacts provider. initFavoriteBtn must run first, because it stores
 * the ScanInfo whose bookmark button every favorite change updates. The email and SMS bodies are
 * both built from data, plus mcode, through the shared vCard and MeCard text builders. Contact
 * saves build one batch of provider inserts whose first insert is the raw contact that all later
 * rows point back to.
 */
package com.kt.nfc.mgr.scan;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.nfc.mgr.NFCMainActivity;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.ch.data.MeCardData;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ch.data.VCardData;
import com.kt.nfc.mgr.ch.data.VCardData$VCardRecord;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.share.TagShareActivity;
import com.kt.nfc.mgr.ui.ScanInfo;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.TemplateChoiceListener;
import unnamed.FinishTemplateRunnable;
import unnamed.TemplateOptionListener;

public class TemplateActivity extends ScanActivity {

	/**
	 * Id of the favorite row for this screen; 0 means none is known, and removeFromFavorite acts
	 * only when it is positive.
	 */
	protected long favoriteId;
	protected ScanInfo scanInfo;

	public UnifiedTagData data;
	public MCodeData mcode;

	/**
	 * History row id of the scanned tag; initFavoriteBtn looks up a favorite only when it is
	 * positive.
	 */
	public long historyId;
	/**
	 * Passed with isReadyTemplate to Util.getFuntionMenu in actionWrite to pick the menu extra.
	 */
	protected int type;


	/**
	 * Closes this screen and reopens the main screen on its history tab. The tab goal stays
	 * untouched when type is 0; a screen opened from favorites always goes to tab 3, and any other
	 * screen goes to tab type. ICE_CREAM_SANDWICH and later start it with CLEAR_TOP plus NEW_TASK;
	 * older versions use CLEAR_TOP plus SINGLE_TOP.
	 */
	public void gotoMain(int type){
		finish();
		NFCMainActivity.setLastTabTag("history");
		Intent intent = new Intent(this, NFCMainActivity.class);
		if (type != 0) {
			if (HistoryView.fromFavorite(getIntent())) {
				HistoryView.setGotoTab(3);
			} else {
				HistoryView.setGotoTab(type);
			}
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		startActivity(intent);		
	}

	/**
	 * Works out the starting bookmark state. When opened from favorites, historyId is itself taken
	 * as the favorite id. Otherwise a positive historyId is looked up in the favorite table, and a
	 * miss leaves favoriteId at 0. With historyId 0 and no favorites intent, the button starts
	 * unchecked.
	 */
	protected void initFavoriteBtn(ScanInfo info) {


		boolean favorited = false;
		if (HistoryView.fromFavorite(getIntent())) {
			favorited = true;
			favoriteId = historyId;
		} else if (historyId > 0) {
			HistData favData = NfcDB.get(this).getFavByHistId(historyId);
			favorited = (favData != null);
			favoriteId = (favData != null) ? favData.getId() : 0; 
		}

		// Must be stored before bookmarkChecked, which reads the bookmark button from scanInfo.
		this.scanInfo = info;
		bookmarkChecked(favorited);
	}

	/**
	 * Returns null here, so addToFavorite in this class itself saves nothing and shows no toast.
	 */
	protected HistData getHistDataForFavorite(){
		return null;
	}
	
	public void addToFavorite(){

		// Links the new favorite to the current history row; a negative id from insertFav counts
		// as a failure and leaves the button unchecked.
		HistData favData = getHistDataForFavorite();
		if (favData != null) {
			favData.setHistId(historyId);
			long id = NfcDB.get(this).insertFav(favData);
			if (id < 0) {
				bookmarkChecked(false);
				Toast.makeText(TemplateActivity.this, getString(R.string.failed_to_save_bookmark), Toast.LENGTH_SHORT).show();
			} else {
				favoriteId = id;
				bookmarkChecked(true);
				Toast.makeText(TemplateActivity.this, getString(R.string.saved_to_bookmark), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void removeFromFavorite(){

		if (favoriteId > 0) {
			List<Long> idList = new ArrayList<Long>();
			idList.add(Long.valueOf(favoriteId));
			NfcDB.get(this).deleteFavList(idList, null);
			bookmarkChecked(false);
			Toast.makeText(this, getString(R.string.removed_from_bookmark), Toast.LENGTH_SHORT).show();			
		}		
	}

	protected void bookmarkChecked(boolean b) {
		scanInfo.getBookmarkBtn().setChecked(b);
	}

	/**
	 * Offers email at item 0 and SMS at item 1; TemplateChoiceListener receives the chosen index.
	 */
	protected void sendMessage() {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.send_message))
		.setItems(new String[] {
				getString(R.string.email),
				getString(R.string.sms)},
				new TemplateChoiceListener(this)).show();
	}

	public static void callSendEmail (TemplateActivity activity) {
		activity.ensurePermissionDialog();
	}

	/**
	 * Builds a plain-text send intent. The subject is the title resource, followed by a space and
	 * data.title when that is not null. Starting it throws when no app takes the intent, and the
	 * catch turns that into the no-email toast.
	 */
	private void ensurePermissionDialog() {
		try{
			String subject = getString(R.string.title);
			if(data.title != null)
				subject+=" "+data.title;
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, getEmailMessage());
			startActivity(emailIntent);
		}catch(Exception e){
			Toast.makeText(this, getString(R.string.no_email_app),Toast.LENGTH_LONG).show();		
		}
	}


	/**
	 * Needs data.smsTag to be set; it sends that tag's own number and body.
	 */
	public void putSms() {
		Util.sendSms(this, data.smsTag.getNum(), data.smsTag.getBody());
	}

	public static void callSendSms (TemplateActivity activity) {
		activity.sendSmsMessage();
	}

	/**
	 * Tries three composers in order and stops at the first that starts: an explicit composer
	 * class, then a second explicit composer class with ACTION_SEND, then a generic VIEW intent of
	 * type vnd.android-dir/mms-sms. The toast shows only when all three throw. Every attempt
	 * carries the same body from getSmsMessage under "sms_body".
	 */
	private void sendSmsMessage() {
		boolean success = false;
		try{
			Intent mmsc = new Intent();
			mmsc.setClassName("com.lge.message", "com.lge.message.ui.ComposeMessageActivity");
			mmsc.putExtra("sms_body", getSmsMessage());
			startActivity(mmsc);
			success = true;
		}catch(Exception e){

		}

		if(!success){
			try{
				Intent mmsc = new Intent(Intent.ACTION_SEND);
				mmsc.putExtra("sms_body", getSmsMessage());
				mmsc.setClassName("com.kt.mmsclient", "com.kt.mmsclient.activity.ComposeMessageActivity");
				startActivity(mmsc);
				success = true;
			}catch(Exception e){

			}		
		}

		if(!success){
			try{
				Intent mmsc = new Intent(Intent.ACTION_VIEW);
				mmsc.putExtra("sms_body", getSmsMessage());
				mmsc.setType("vnd.android-dir/mms-sms");
				startActivity(mmsc);
			}catch(Exception e){
				Toast.makeText(this, getString(R.string.no_message_app),Toast.LENGTH_LONG).show();
			}				
		}
	}

	/**
	 * SMS body: the title resource and the generated title come first, then one "label: value"
	 * line per phone, URL, email and memo. After those come the app mcode, the vCard and MeCard
	 * text, the SMS tag's number and body, and the app tag's name and package. Null lists are
	 * skipped.
	 */
	protected String getSmsMessage(){
		StringBuffer message = new StringBuffer();
		message.append(getString(R.string.title)).append("\n");
		message.append(data.generateTitle(this)).append("\n");

		if(data.tels != null){
			for(String tel : data.tels){
				message.append(getString(R.string.tel)+": ").append(tel).append("\n");
			}
		}
		if(data.urls != null){
			for(String url : data.urls){
				message.append(getString(R.string.url)+": ").append(url).append("\n");
			}
		}
		if(data.emails != null){
			for(String email : data.emails){
				message.append(getString(R.string.email)+": ").append(email).append("\n");
			}
		}
		if(data.memos != null){
			for(String memo : data.memos){
				message.append(getString(R.string.memo)+": ").append(memo).append("\n");
			}
		}

		// The mcode line appears only when the tag has mcodes and the loaded mcode is an app code.
		if(data.mcodes != null 
				&& mcode != null
				&& mcode.isAppCode()){
			message.append(getString(R.string.mcode)+": ").append(mcode.getTitle(this)).append("\n");
		}

		if(data.vcards != null){
			message.append(buildVCardText());
		}
		if(data.mecards != null){
			message.append(buildMeCardText());
		}

		if(data.smsTag != null){
			message.append(getString(R.string.tel)+": ").append(data.smsTag.getNum()).append("\n");
			// The Korean labels here are fixed literals, not resources, so they do not follow the
			// app language.
			message.append("내용: ").append(data.smsTag.getBody()).append("\n");
		}

		if(data.appTag != null){
			message.append("어플 이름: ").append(data.appTag.getName()).append("\n");
			message.append("어플 패키지: ").append(data.appTag.getPackageName()).append("\n");
		}
		return message.toString(); 
	}

	/**
	 * Same sections as getSmsMessage, but without the leading title lines, which
	 * ensurePermissionDialog puts in the subject. Phone, URL and email use "label:" with no space
	 * after the colon.
	 */
	protected String getEmailMessage(){
		StringBuffer message = new StringBuffer();

		if(data.tels != null){
			for(String tel : data.tels){
				message.append(getString(R.string.tel)+":").append(tel).append("\n");
			}
		}
		if(data.urls != null){
			for(String url : data.urls){
				message.append(getString(R.string.url)+":").append(url).append("\n");
			}
		}
		if(data.emails != null){
			for(String email : data.emails){
				message.append(getString(R.string.email)+":").append(email).append("\n");
			}
		}
		if(data.memos != null){
			for(String memo : data.memos){
				message.append(getString(R.string.memo)+": ").append(memo).append("\n");
			}
		}
		if(data.mcodes != null
				&& mcode != null
				&& mcode.isAppCode()){
			message.append(getString(R.string.mcode)+": ").append(mcode.getTitle(this)).append("\n");
		}
		if(data.vcards != null){
			message.append(buildVCardText());
		}
		if(data.mecards != null){
			message.append(buildMeCardText());
		}

		if(data.smsTag != null){
			message.append(getString(R.string.tel)+": ").append(data.smsTag.getNum()).append("\n");
			message.append("내용: ").append(data.smsTag.getBody()).append("\n");
		}

		if(data.appTag != null){
			message.append("어플 이름: ").append(data.appTag.getName()).append("\n");
			message.append("어플 패키지: ").append(data.appTag.getPackageName()).append("\n");
		}
		return message.toString(); 
	}

	/**
	 * Reads the tag's vCard from data.getVCardData(). FN is used as the name, falling back to N,
	 * and the line is left out if both are absent. Each listed property gives one line per record,
	 * with its resource label.
	 */
	private String buildVCardText() {
		StringBuilder builder = new StringBuilder();

		VCardData vcard = data.getVCardData();

		String fn = vcard.getFirstProperty("FN");
		if (fn == null) {
			fn = vcard.getFirstProperty("N");
		}
		if (fn != null) {
			builder.append(getString(R.string.name) + ": ").append(fn).append("\n");
		}
		appendVCardLines(builder, getString(R.string.ed_org), vcard.getProperty("ORG"));
		appendVCardLines(builder, getString(R.string.ed_role), vcard.getProperty("ROLE"));
		appendVCardLines(builder, getString(R.string.tel), vcard.getProperty("TEL"));
		appendVCardLines(builder, getString(R.string.email), vcard.getProperty("EMAIL"));
		appendVCardLines(builder, getString(R.string.url), vcard.getProperty("URL"));
		appendVCardLines(builder, getString(R.string.adr), vcard.getProperty("ADR"));
		appendVCardLines(builder, getString(R.string.vcard_sns), vcard.getProperty("X-TWITTER"));

		// Each note is split on ':' and consumed in pairs, label then value. Known URL or memo
		// labels are printed with their English label; any other label is printed as it is. A
		// trailing token with no partner appends the whole note under the memo label. For "a:b:c",
		// this gives "a: b", then the whole "a:b:c" as a memo line. A note with no ':' gives one
		// memo line.
		List<VCardData$VCardRecord> notes = vcard.getProperty("NOTE");
		if (notes != null) {
			for (VCardData$VCardRecord note : notes) {
				StringTokenizer tokens = new StringTokenizer(note.data, ":");
				while (tokens.hasMoreTokens()) {
					String type = tokens.nextToken();
					if (tokens.hasMoreTokens() && (type.equalsIgnoreCase(getString(R.string.ed_urllabel)) || type.equalsIgnoreCase(getString(R.string.ed_urllabel_eng)))) {
						builder.append(getString(R.string.ed_urllabel_eng) + ": ")
						.append(tokens.nextToken())
						.append("\n");
					} else if (tokens.hasMoreTokens() && (type.equalsIgnoreCase(getString(R.string.memolabel)) || type.equalsIgnoreCase(getString(R.string.memolabel_eng)))) {
						builder.append(getString(R.string.memolabel_eng) + ": ")
						.append(tokens.nextToken())
						.append("\n");
					} else if (tokens.hasMoreElements()) {
						builder.append(type)
						.append(": ")
						.append(tokens.nextToken())
						.append("\n");
					} else {
						builder.append(getString(R.string.memo)).append(": ").append(note.data).append("\n");
					}
				}
			}
		}

		return builder.toString();
	}

	/**
	 * TEL and TEL-AV both print under the phone label. Each property value gives its own line, and
	 * missing properties add nothing.
	 */
	private String buildMeCardText() {
		MeCardData mecard = data.getMeCardData();

		StringBuilder builder = new StringBuilder();
		appendMeCardLines(builder, getString(R.string.name), mecard.getProperty("N"));
		appendMeCardLines(builder, getString(R.string.la_nickname), mecard.getProperty("NICKNAME"));
		appendMeCardLines(builder, getString(R.string.tel), mecard.getProperty("TEL"));
		appendMeCardLines(builder, getString(R.string.tel), mecard.getProperty("TEL-AV"));
		appendMeCardLines(builder, getString(R.string.email), mecard.getProperty("EMAIL"));
		appendMeCardLines(builder, getString(R.string.birthday), mecard.getProperty("BDAY"));
		appendMeCardLines(builder, getString(R.string.url), mecard.getProperty("URL"));
		appendMeCardLines(builder, getString(R.string.adr), mecard.getProperty("ADR"));
		appendMeCardLines(builder, getString(R.string.note), mecard.getProperty("NOTE"));

		return builder.toString();
	}

	/**
	 * Null and empty lists add nothing; each value becomes one "label: value" line.
	 */
	private void appendMeCardLines(StringBuilder builder, String label, List<String> properties) {
		if (properties == null || properties.isEmpty()) {
			return;
		}
		for (String property : properties) {
			builder.append(label).append(": ").append(property).append("\n");
		}
	}

	/**
	 * Writes each record's data field, not the record itself, as one "label: value" line.
	 */
	private void appendVCardLines(StringBuilder builder, String label, List<VCardData$VCardRecord> properties) {
		if (properties == null || properties.isEmpty()) {
			return;
		}
		for (VCardData$VCardRecord property : properties) {
			builder.append(label).append(": ").append(property.data).append("\n");
		}
	}

	/**
	 * The NDEF message is built before the target screen is chosen: the write screen for a ready
	 * template, otherwise the share screen. Tag kind 10 takes its menu from the nested tag data's
	 * kind; every other kind uses type. The screen is started for a result with request code 0.
	 */
	public void actionWrite(boolean isReadyTemplate){
		Intent intent;
		NdefMessage message = data.generateNDEF();
		if (isReadyTemplate) {
			intent = new Intent(this, TagWriteActivity.class);			
		}else {
			intent = new Intent(this, TagShareActivity.class);	
		}

		if(data.getTagKind() != 10){
			intent.putExtra("menu", Util.getFuntionMenu(type, isReadyTemplate));	
		}else{
			intent.putExtra("menu", Util.getMenu(data.tagData.getKind()));
		}
		intent.putExtra("ndef_message", message);
		startActivityForResult(intent, 0);
	}

	protected boolean isPhoneRinging() {
		TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		return tMgr.getCallState() == TelephonyManager.CALL_STATE_RINGING;
	}
	/**
	 * Checks the call state only once, at call time. When it is ringing, the finish runnable runs
	 * after 1000 ms through a Handler on the calling thread's looper.
	 */
	protected void finishWhenRinging() {
		if (isPhoneRinging()) {
			new Handler().postDelayed(new FinishTemplateRunnable(this), 1000);
		}
	}

	/**
	 * Collects the save targets the content supports. Top-level phones and URLs take priority;
	 * only when both are null is the first vCard checked, and only when there are no vCards is the
	 * first MeCard checked. An empty list shows a toast, a single option runs directly, and two
	 * options open a choice dialog.
	 */
	public void saveIn(){
		ArrayList<String> _array = new ArrayList<String>();

		if (data.tels != null || data.urls != null) {
			if (data.tels != null) {
				_array.add(getString(R.string.phonebook));
			}
			if (data.urls != null) {
				_array.add(getString(R.string.browser_bookmark));
			}
		}else { 
			if(data.vcards != null){
				if (data.vcards.get(0).getFirstProperty("TEL") != null) {
					_array.add(getString(R.string.phonebook));
				}
				if (data.vcards.get(0).getFirstProperty("URL") != null) {
					_array.add(getString(R.string.browser_bookmark));
				}
			} else if(data.mecards != null){
				if (data.mecards.get(0).getFirstProperty("TEL") != null) {
					_array.add(getString(R.string.phonebook));
				}
				if (data.mecards.get(0).getFirstProperty("URL") != null) {
					_array.add(getString(R.string.browser_bookmark));
				}
			}
		}

		if(_array.isEmpty()){
			Toast.makeText(this, "전화번호, URL만 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();
		}else {
			if(_array.size() == 1){
				String __data = _array.get(0);
				if (getString(R.string.phonebook).equals(__data)) {
					savePhonebook();
				} else if (getString(R.string.browser_bookmark).equals(__data)) {
					saveBrowserBookmark();
				}
			}else {
				saveDialog(_array);
			}
		}
	}

	/**
	 * Saves to contacts only. If the tag has no phones, vCards or MeCards, a toast shows and
	 * nothing is saved.
	 */
	public void saveInForS220(){
		if ((data.tels == null) && (data.vcards == null) && (data.mecards == null)) {
				Toast.makeText(this, "전화번호만 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();
				return;
		}
		savePhonebook();
	}


	/**
	 * Op 0 inserts a raw contact with no account; every data row added later back-references its
	 * id. The source is chosen in this order: MeCard first, then a titled template, then a vCard.
	 * The lookup URI that comes back opens in the contact editor. If the batch fails, the intent
	 * carries no data.
	 */
	private void saveContact(){
		try {
			Intent contactIntent = new Intent();
			contactIntent.setAction(Intent.ACTION_EDIT);
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

			ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, null)
					.withValue(RawContacts.ACCOUNT_NAME, null).build());

			Uri insertUri = null;
			if(data.mecards != null){
				insertUri = buildMeCardContact(ops);
			}else if(data.title != null){
				insertUri = buildTemplateContact(ops);
			}else if(data.vcards != null){
				insertUri = buildVCardContact(ops);
			}
			if(insertUri != null)
				contactIntent.setData(insertUri);
			startActivity(contactIntent);
		} catch (Exception ex) {
			Toast.makeText(this, "주소록 저장에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
		}		
	}

	/**
	 * Passes the first vCard to the contacts app as if it came from an NFC discovery; check
	 * chooses which of the two import activity class names is used. If that class is missing,
	 * startActivity throws.
	 */
	private void importVCard(boolean check) {
		VCardData vcard = data.vcards.get(0);
		String type = check ? "com.android.contacts.common.vcard.NfcImportVCardActivity"
				: "com.android.contacts.vcard.NfcImportVCardActivity"; 
				Intent intent = new Intent().setClassName("com.android.contacts", type);
				intent.setAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
				intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { vcard.generateNDEF() });
				intent.setType("text/x-vcard");
				startActivity(intent);
	}
	/**
	 * On ICE_CREAM_SANDWICH and later with a vCard, it tries the first importer class, then the
	 * second, and falls back to the manual provider insert only if both throw. Older versions, and
	 * tags without vCards, go straight to the insert.
	 */
	public void savePhonebook() {
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& data.vcards != null) {
			try {
				importVCard(false);
			}catch (Exception e) {
				try {
					importVCard(true);
				} catch (Exception ex) {
					saveContact();
				}
			}
		}else{
			saveContact();
		}
	}

	public void saveBrowserBookmark(){
		DialogUtil.alert(getApplicationContext(), getResources().getString(R.string.no_function));
	}

	public void memosave(){

	}

	/**
	 * The created dialog is kept in curAlert; TemplateOptionListener gets the same label array so
	 * it can map the tapped index back to its option.
	 */
	public void saveDialog(ArrayList<String> array){
		final String[] list = array.toArray(new String[array.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("선택하세요");

		builder.setItems(list, new TemplateOptionListener(this, list));

		curAlert = builder.show();		
	}


	/**
	 * Adds one data row per value, each linked to the raw contact from op 0, and returns the same
	 * list. For phone rows, data2 holds the number type: "01012345678" starts with "010" and gets
	 * 2, while "0212345678" keeps 0. A number shorter than three characters also keeps 0.
	 */
	private ArrayList<ContentProviderOperation> addDataOperations(ArrayList<ContentProviderOperation> ops, String mimetype, List<String> values) {
		if (values != null && values.size() > 0) {
			for (int i = 0; i < values.size(); i++) {
				int type = 0;

				// Korean mobile prefixes are stored as the mobile phone type
				if (mimetype.equals("vnd.android.cursor.item/phone_v2")) {
					String number = values.get(i);
					if (number.length() >= 3) {
						if (number.startsWith("010") || number.startsWith("011") || number.startsWith("016")
								|| number.startsWith("017") || number.startsWith("018") || number.startsWith("019")) {
							type = (2 );
						}
					}
				}

				ops.add(ContentProviderOperation
						.newInsert(Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, 0)
						.withValue(Data.MIMETYPE, mimetype)
						.withValue("data1", values.get(i))
						.withValue("data2", type)
						.build());
			}
			return ops;
		}
		return ops;
	}

	/**
	 * Adds one row only when value is not null; unlike addDataOperations, no data2 type is set.
	 */
	private ArrayList<ContentProviderOperation> addDataOperation(ArrayList<ContentProviderOperation> ops, String mimetype, String value) {
		if (value != null) {
			ops.add(ContentProviderOperation
					.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, mimetype)
					.withValue("data1", value)
					.build());
		}
		return ops;
	}


	/**
	 * Applies the whole batch at once. results[0] is the raw contact insert, which is turned into
	 * a contact lookup URI. Any failure is logged and gives null.
	 */
	private Uri applyContactOperations(ArrayList<ContentProviderOperation> ops) {
		Uri insertUri = null;
		try {
			ContentResolver resolver = getContentResolver();
			ContentProviderResult[] results =  resolver.applyBatch(ContactsContract.AUTHORITY, ops);
			insertUri = RawContacts.getContactLookupUri(resolver, results[0].uri);
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}

		return insertUri;
	}

	/**
	 * Adds a row only when both company and title are present; the company goes in data1 and the
	 * title in data4.
	 */
	private ArrayList<ContentProviderOperation> addOrganizationOperation(ArrayList<ContentProviderOperation> ops, String type, String title, String company) {
		if (company != null && title != null) {
			ops.add(ContentProviderOperation
					.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, type)
					.withValue("data1", company)
					.withValue("data4", title)
					.build());
		}
		return ops;
	}

	
	/**
	 * Uses the first vCard only. Phones, emails, URLs and X-TWITTER handles add every value, while
	 * the address takes only the first ADR. ROLE is passed as the job title and ORG as the
	 * company.
	 */
	private Uri buildVCardContact(ArrayList<ContentProviderOperation> ops) {
		VCardData vcard = data.vcards.get(0);
		String name = vcard.getFirstProperty("FN");
		if (name == null) {
			name = vcard.getFirstProperty("N");
		}
		addDataOperation(ops, "vnd.android.cursor.item/name", name);
		addDataOperations(ops, "vnd.android.cursor.item/phone_v2", vcard.getPropertys("TEL"));
		addDataOperations(ops, "vnd.android.cursor.item/email_v2", vcard.getPropertys("EMAIL"));
		addDataOperation(ops, "vnd.android.cursor.item/postal-address_v2", vcard.getFirstProperty("ADR"));
		addDataOperations(ops, "vnd.android.cursor.item/website", vcard.getPropertys("URL"));
		addOrganizationOperation(ops, "vnd.android.cursor.item/organization", vcard.getFirstProperty("ROLE"), vcard.getFirstProperty("ORG"));
		addDataOperations(ops, "vnd.android.cursor.item/im", vcard.getPropertys("X-TWITTER"));

		return applyContactOperations(ops);
	}

	/**
	 * Uses the first MeCard only; its name is the first N value, while every other property adds
	 * one row per value.
	 */
	private Uri buildMeCardContact(ArrayList<ContentProviderOperation> ops) {
		MeCardData mecard = data.mecards.get(0);
		addDataOperation(ops, "vnd.android.cursor.item/name", mecard.getFirstProperty("N"));
		addDataOperations(ops, "vnd.android.cursor.item/phone_v2", mecard.getProperty("TEL"));
		addDataOperations(ops, "vnd.android.cursor.item/email_v2", mecard.getProperty("EMAIL"));
		addDataOperations(ops, "vnd.android.cursor.item/note", mecard.getProperty("NOTE"));
		addDataOperations(ops, "vnd.android.cursor.item/postal-address_v2", mecard.getProperty("ADR"));
		addDataOperations(ops, "vnd.android.cursor.item/website", mecard.getProperty("URL"));

		return applyContactOperations(ops);
	}

	/**
	 * Used for tags with a title: the title becomes the contact name, and the top-level phone,
	 * email, URL and memo lists each become rows.
	 */
	private Uri buildTemplateContact(ArrayList<ContentProviderOperation> ops) {
		addDataOperation(ops, "vnd.android.cursor.item/name", data.title);
		addDataOperations(ops, "vnd.android.cursor.item/phone_v2", data.tels);
		addDataOperations(ops, "vnd.android.cursor.item/email_v2", data.emails);
		addDataOperations(ops, "vnd.android.cursor.item/website", data.urls);
		addDataOperations(ops, "vnd.android.cursor.item/note", data.memos);

		return applyContactOperations(ops);
	}
}
