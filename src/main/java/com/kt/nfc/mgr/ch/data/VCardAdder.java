/*
 * Turns tag data into an Android contact and inserts it into the contacts provider in one batch,
 * unless the card's first phone number is already stored there. The tag-data overload either
 * reuses the tag's vCard or builds one from the title, phone numbers and emails, then hands it to
 * the VCardData overload. That overload asks notExists first, then queues a raw-contact insert
 * followed by name, phone and email rows that point back to it, applies the batch, and shows a
 * toast on success. The duplicate check in notExists runs only the phone-number query.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import com.kt.nfc.mgr.R;

public class VCardAdder {
	
	private final Context context;
	private final ContentResolver resolver;
	private Toast toast;
	
	public VCardAdder(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
	}
	
	/**
	 * 전화번호부 추가
	 */
	public boolean contactAdder(UnifiedTagData data) {
		
		boolean isSuc = false;
		
		// With vCards on the tag its card is used as is; otherwise FN comes from the title and
		// each phone or email entry becomes one TEL or EMAIL record, in list order.
		if (data.vcards!=null) {
			isSuc = contactAdder(data.getVCardData());
		} else {
			VCardData vdata = new VCardData();
			vdata.addProperty("FN", data.getTitle(context));
			if (data.tels!=null) {
				for (String item:data.tels) {
					vdata.addProperty("TEL", item);
				}
			}
			if (data.emails!=null) {
				for (String item:data.emails) {
					vdata.addProperty("EMAIL", item);
				}
			}
			
			isSuc = contactAdder(vdata);
		}
		return isSuc;
	}
	
	/**
	 * 전화번호부 추가
	 */
	public boolean contactAdder(VCardData data) {
		
		// A card whose first number is already stored returns false here with no insert and no
		// toast.
		if(notExists(data)) {

			// Null when the card has no FN record.
			String name = data.getFirstProperty("FN"); 
			
			// The raw contact must stay at index 0, because every later operation takes its
			// RAW_CONTACT_ID from back reference 0.
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			
			// 연락처 추가(일단 계정은 없다음)
			ops.add(ContentProviderOperation.newInsert(
					RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, null)
					.withValue(RawContacts.ACCOUNT_NAME, null)
					.build());
			
			// 연락처 이름 추가
			ops.add(ContentProviderOperation.newInsert(
					ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
							0)
					.withValue(
							ContactsContract.Data.MIMETYPE,
							CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(CommonDataKinds.StructuredName.DISPLAY_NAME,
							name).build());
			// 전화번호
			List<VCardData$VCardRecord> rds = data.getProperty("TEL");
			// Every TEL record is stored as a mobile number, whatever TYPE parameters it carries.
			if(rds!=null) {
				for(VCardData$VCardRecord rd:rds) {
					ops.add(ContentProviderOperation.newInsert(
							ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.Data.RAW_CONTACT_ID, 0)
							.withValue(ContactsContract.Data.MIMETYPE,
									CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(CommonDataKinds.Phone.NUMBER,
									rd.data)
									.withValue(
											CommonDataKinds.Phone.TYPE,
											CommonDataKinds.Phone.TYPE_MOBILE)
											.build());
				}
			}
			// 이메일
			List<VCardData$VCardRecord> rdes = data.getProperty("EMAIL");
			// Every EMAIL record is stored with the work type.
			if(rdes!=null) {
				for(VCardData$VCardRecord rd:rdes) {
					ops.add(ContentProviderOperation.newInsert(
							ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.Data.RAW_CONTACT_ID, 0)
							.withValue(ContactsContract.Data.MIMETYPE,
									CommonDataKinds.Email.CONTENT_ITEM_TYPE)
									.withValue(CommonDataKinds.Email.DATA,
											rd.data)
											.withValue(
													CommonDataKinds.Email.TYPE,
													CommonDataKinds.Email.TYPE_WORK)
									.build());
				}
			}

			// The batch fails as a whole; any exception is only logged and the method falls
			// through to return false.
			try {
				this.resolver.applyBatch(ContactsContract.AUTHORITY, ops);
				toast = Toast.makeText(context, context.getString(R.string.nfc_saved_to_contacts), Toast.LENGTH_SHORT);
				toast.show();
				return true;
			} catch (Exception e) {
				Log.e("ContactsAdder",
						"Exceptoin encoutered while inserting contact: " + e);
			}
		}
		return false;
	}
	
	/**
	 * 전화번호부에 기 등록된 번호인지 check
	 */
	protected int contactCheckNumber(VCardData data) {
		
		int state = 0;
		// Counts data rows of the phone kind whose data1 equals the first TEL value exactly, so
		// "010-1234" and "0101234" do not match each other.
		String where = "mimetype='vnd.android.cursor.item/phone_v2' AND data1=?";
		// String.valueOf turns a missing TEL into the text "null"; notExists only calls this when
		// TEL exists.
		String[] whereArgs = new String[] { String.valueOf(data.getFirstProperty("TEL")) };
		Cursor c = null;
		try {
			c = this.resolver.query(
					ContactsContract.Data.CONTENT_URI, null, where, whereArgs, null);
			state = c.getCount();
		} finally {
			// The finally block closes the cursor even when the count throws.
			if (c != null) {
				c.close();
			}
		}

		return state;
	}
	
	/**
	 * 전화번호부 기 등록된 이름인지 check
	 */
	protected int contactCheckName(VCardData data) {
		
		int state = 0;
		// Counts aggregated contacts whose display name equals the first FN value.
		String where = "display_name=?";
		String[] whereArgs = new String[] { String.valueOf(data.getFirstProperty("FN")) };

		Cursor c = null;
		try {
			c = this.resolver.query(
					ContactsContract.Contacts.CONTENT_URI, null, where, whereArgs, null);
			state = c.getCount();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return state;
	}
	
	/**
	 * 전화번호부 기 등록된 이메일인지 check
	 */
	protected int contactCheckEmail(VCardData data) {
		
		int state = 0;

		// Counts data rows of the email kind whose data4 column equals the first EMAIL value.
		String where = "mimetype='vnd.android.cursor.item/email_v2' AND data4=?";
		String[] whereArgs = new String[] { String.valueOf(data.getFirstProperty("EMAIL")) };

		Cursor c = null;
		try {
			c = this.resolver.query(
					ContactsContract.Data.CONTENT_URI, null, where, whereArgs, null);
			state = c.getCount();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return state;
	}
	
    /**
     * 기 전화번호부 등록 검토
     */
    protected boolean notExists(VCardData data) {
    	
    	// A card without a TEL record counts as new, so it is always inserted. Example: TEL
    	// "0101234" already stored once gives a count of 1, so this returns false.
    	if (data.getFirstProperty("TEL") == null) {
    		return true;
    	} else {
    		if (contactCheckNumber(data) != 0) {
    			return false;
    		}
    	}
		return true;
    }
	
}
