/*
 * Holds a vCard as a map from property name to its records. The map is filled either by parse,
 * which runs VCardParser with a VBuilder bound to this object, or by addProperty. getFirstProperty
 * and getPropertys read it. generateVCard turns it back into text that is used for both the parcel
 * and the NDEF message. Title, description and equality are all derived from the first value of
 * fixed properties.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.AnalysisResult;
import com.kt.nfc.mgr.ch.vcard.VBuilder;
import com.kt.nfc.mgr.ch.vcard.VCardException;
import com.kt.nfc.mgr.ch.vcard.VCardParser;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.VCardDataCreator;
import com.kt.nfc.mgr.R;

public class VCardData extends ContentData implements Parcelable {
	public static final Creator<VCardData> CREATOR = new VCardDataCreator();

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		// The parcel holds only generateVCard's text, which leaves out VERSION lines and empty
		// values.
		out.writeString(generateVCard());
	}

	/**
	 * Keys are property names; each list keeps records in the order they were added.
	 */
	private Map<String, List<VCardData$VCardRecord>> properties = new HashMap<String, List<VCardData$VCardRecord>>();

	public VCardData() {

	}

	public VCardData(AnalysisResult bcr) throws VCardException {
		// bcr.data must be a String, or the cast throws.
		parse((String) bcr.data);
	}

	public VCardData(String s) throws VCardException {
		parse(s);
	}

	public static boolean check(String data) {

		// Case-sensitive prefix test; leading whitespace or lowercase text fails, and null input
		// throws.
		if (data.startsWith("BEGIN:VCARD")) {
			return true;
		}

		return false;
	}

	protected void parse(String data) throws VCardException {
		VCardParser n = new VCardParser();
		VBuilder p = new VBuilder(this);

		n.parse(data, p);
	}

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public void addProperty(String name, List<VCardData$VCardRecord> data) {
		// Replaces any existing list for that name instead of appending to it.
		this.properties.put(name, data);
	}

	public void addProperty(String name, String data) {
		// The record takes the key as its name and has no type or language.
		addProperty(name, new VCardData$VCardRecord(name, data, null, null));
	}

	public void addProperty(String name, VCardData$VCardRecord dataobject) {
		List<VCardData$VCardRecord> set = this.properties.get(name);
		if (set == null) {
			set = new ArrayList<VCardData$VCardRecord>();
			this.properties.put(name, set);
		}
		set.add(dataobject);
	}

	public List<VCardData$VCardRecord> getProperty(String name) {
		return this.properties.get(name);
	}
	
	public List<String> getPropertys(String name) {
		List<String> items = new ArrayList<String>();
		List<VCardData$VCardRecord> set = this.properties.get(name);
		// Values come back in insertion order; a missing name yields an empty list, never null.
		if(set!=null && set.size() > 0) {
			for (VCardData$VCardRecord data : set) {				
	            items.add(data.data);
			}
			return items;
		}
		return items;
	}

	public String getFirstProperty(String name) {
		return getFirstProperty(name, null);
	}

	/**
	 * With a null type the first record wins; otherwise it is the first whose TYPE list contains
	 * type. Example: TEL[HOME] "1" then TEL[CELL] "2" gives "2" for "CELL".
	 */
	public String getFirstProperty(String name, String type) {
		List<VCardData$VCardRecord> set = this.properties.get(name);
		if (set != null && set.size() > 0) {
			for (VCardData$VCardRecord data : set) {
				if (type == null || data.hasType(type)) {
					return data.data;
				}
			}
		}
		return null;
	}

	public Iterator<String> getPropertyNames() {
		return this.properties.keySet().iterator();
	}

	public String generateVCard() {
		StringBuffer sb = new StringBuffer();

		sb.append("BEGIN:VCARD\r\n");

		// HashMap iteration, so the order of properties in the output is not fixed.
		for (String name : this.properties.keySet()) {
			// VERSION is skipped case-insensitively, so the output carries no version line.
			if (!"VERSION".equalsIgnoreCase(name)) {

				List<VCardData$VCardRecord> set = this.properties.get(name);

				for (int i = 0; i < set.size(); i++) {
					VCardData$VCardRecord d = set.get(i);
					// Records with null or empty values are left out.
					if (d.data != null && d.data.length() > 0) {
						sb.append(d.toString());
						sb.append("\r\n");
					}
				}
			}
		}

		sb.append("END:VCARD");

		return sb.toString();
	}

	public Intent getIntent(Context context, boolean shouldAppend) {
        Intent intent = new Intent("com.kt.nfc.ACTION_NAMECARD");
        // The extra carries this object as a Parcelable, which travels as generated vCard text.
        intent.putExtra("data", this);
        return intent;
	}

	public String getTitle(Context context) {
		// Example: FN "Kim" gives "Kim " followed by the business-card string.
		String sName = getFirstProperty("FN");
		if (sName == null) {
			sName = context.getString(R.string.nfc_business_card);
		} else {
			sName = sName+ " " + context.getString(R.string.nfc_business_card);
		}
		return sName;
	}

	public int getContType() {
		return 70;
	}

	public String getDesc() {

		// Joins the first TEL, ORG and EMAIL values with spaces, skipping missing ones; TEL "0101"
		// plus EMAIL "a@b" gives "0101 a@b".
		String tel = getFirstProperty("TEL");
		String org = getFirstProperty("ORG");
		String email = getFirstProperty("EMAIL");

		StringBuilder sb = new StringBuilder();

		if (tel != null) {
			sb.append(tel);
			sb.append(" ");
		}

		if (org != null) {
			sb.append(org);
			sb.append(" ");
		}

		if (email != null) {
			sb.append(email);
		}
		return sb.toString();
	}

	public NdefMessage generateNDEF() {
		try {
			byte[] data = generateVCard().getBytes("euc-kr");

			// One MIME record of type text/x-vcard with an empty id.
			NdefRecord r = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
					"text/x-vcard".getBytes(), new byte[0], data);

			return new NdefMessage(
					new NdefRecord[] { r});

		} catch (UnsupportedEncodingException e) {
			Log.e("ollehtouchNFC", "", e);
		}

		// Reached only if the euc-kr charset is unsupported.
		return null;
	}

	@Override
	public boolean equals(Object obj) {

		// Only the first value of nine properties is compared; other properties and later records
		// are ignored.
		if (obj != null && obj instanceof VCardData) {
			VCardData parsedResult = (VCardData) obj;
			return !(valuesDiffer(getFirstProperty("FN"), parsedResult.getFirstProperty("FN")) 
					|| valuesDiffer(getFirstProperty("ORG"), parsedResult.getFirstProperty("ORG"))
					|| valuesDiffer(getFirstProperty("ROLE"), parsedResult.getFirstProperty("ROLE"))
					|| valuesDiffer(getFirstProperty("TEL"), parsedResult.getFirstProperty("TEL")) 
					|| valuesDiffer(getFirstProperty("EMAIL"), parsedResult.getFirstProperty("EMAIL"))
					|| valuesDiffer(getFirstProperty("URL"), parsedResult.getFirstProperty("URL"))
					|| valuesDiffer(getFirstProperty("ADR"), parsedResult.getFirstProperty("ADR"))
					|| valuesDiffer(getFirstProperty("X-TWITTER"), parsedResult.getFirstProperty("X-TWITTER"))
					|| valuesDiffer(getFirstProperty("NOTE"), parsedResult.getFirstProperty("NOTE"))
					);
		}

		return false;
	}

	private boolean valuesDiffer(Object a, Object b) {
		// Two nulls count as equal; exactly one null counts as different.
		return (a != null && !a.equals(b)) || (b != null && !b.equals(a));
	}
}
