/*
 * Parses MECARD text into one list per known key, rebuilds the text from those lists, and packages
 * it as an NDEF MIME record in euc-kr. The lists are the only state: parse and addProperty fill
 * them, and getProperty and getFirstProperty read them. generateMeCard feeds both the NDEF payload
 * and the parcel, which holds nothing but that string.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.AnalysisResult;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MeCardDataCreator;
import com.kt.nfc.mgr.R;

public class MeCardData extends ContentData implements Parcelable {
	public static final Parcelable.Creator<MeCardData> CREATOR = new MeCardDataCreator();

	public static boolean check(String result) {
		// A null argument throws NullPointerException.
		return result.startsWith("MECARD:");
	}

	public List<String> names = new ArrayList<String>();

	public List<String> sounds = new ArrayList<String>();

	public List<String> tels = new ArrayList<String>();

	public List<String> telAvs = new ArrayList<String>();

	public List<String> emails = new ArrayList<String>();

	public List<String> notes = new ArrayList<String>();

	public List<String> birthdays = new ArrayList<String>();

	public List<String> addresses = new ArrayList<String>();

	public List<String> urls = new ArrayList<String>();

	public List<String> nicknames = new ArrayList<String>();

	public MeCardData() {

	}

	public MeCardData(AnalysisResult data) {
		parse((String) data.data);
	}

	public MeCardData(String result) {
		parse(result);
	}

	protected void parse(String cardInfo) {
		// The input must start with "MECARD:", because those 7 characters are cut off without any
		// check.
		cardInfo = cardInfo.substring("MECARD:".length());

		int state = 0; // 0:start, 1:key, 2:value, 3:escape

		int len = cardInfo.length();
		StringBuffer keyStr = null;
		StringBuffer valueStr = null;

		// Trace of "N:x;TEL:1;;": N starts a key, ':' switches to value, x is collected, and ';'
		// stores N=x and returns to the start state. TEL=1 goes the same way, and the last ';' in
		// the start state does nothing. A pair not closed by ';' is never stored.
		for (int i = 0; i < len; i++) {
			char c = cardInfo.charAt(i);
			switch (c) {
			case ':':
				if (state == 1) {
					state = 2;
				} else {
					// In escape state a ':' is kept as text rather than ending the key.
					valueStr.append(c);
					if (state == 3) {
						state = 2;
					}
				}
				break;
			case '\\':
				state = 3;
				break;
			case ';':
				// A key ended by ';' before any ':' is discarded.
				if (state == 1) {
					keyStr = null;
					valueStr = null;
				} else if (state == 2) {
					addProperty(keyStr.toString().trim(), valueStr.toString().trim());
					keyStr = null;
					valueStr = null;
					state = 0;
				} else if (state == 3) {
					// An escaped ';' is kept in the value instead of ending the field.
					valueStr.append(c);
					state = 2;
				}
				break;
			default:
				if (state == 0) {
					keyStr = new StringBuffer();
					valueStr = new StringBuffer();
					keyStr.append(c);
					state = 1;
				} else if (state == 1) {
					keyStr.append(c);
				} else if (state == 2) {
					valueStr.append(c);
				} else if (state == 3) {
					// After a backslash, any other character is kept only for URL values and is
					// dropped for every other key. The backslash itself is never kept.
					if ("URL".equals(keyStr.toString().trim())) {
						valueStr.append(c);
					}
					state = 2;
				}
			}
		}
	}

	/**
	 * Writes every value under its key in a fixed order, then a closing ';', so the output ends in
	 * ";;".
	 */
	public String generateMeCard() {
		StringBuilder sb = new StringBuilder();

		sb.append("MECARD:");

		appendField(sb, "N", names);
		appendField(sb, "SOUND", sounds);
		appendField(sb, "TEL", tels);
		appendField(sb, "TEL-AV", telAvs);
		appendField(sb, "EMAIL", emails);
		appendField(sb, "NOTE", notes);
		appendField(sb, "BDAY", birthdays);
		appendField(sb, "ADR", addresses);
		appendField(sb, "URL", urls);
		appendField(sb, "NICKNAME", nicknames);

		sb.append(";");

		return sb.toString();
	}

	private void appendField(StringBuilder sb, String key, List<String> list) {
		if (list != null) {
			for (String value : list) {
				sb.append(key).append(":").append(value).append(";");
			}
		}
	}

	/**
	 * Unknown keys are ignored.
	 */
	public void addProperty(String key, String value) {
		if ("N".equals(key)) {
			names.add(value);
		} else if ("SOUND".equals(key)) {
			sounds.add(value);
		} else if ("TEL".equals(key)) {
			tels.add(value);
		} else if ("TEL-AV".equals(key)) {
			telAvs.add(value);
		} else if ("EMAIL".equals(key)) {
			emails.add(value);
		} else if ("NOTE".equals(key)) {
			notes.add(value);
		} else if ("BDAY".equals(key)) {
			birthdays.add(value);
		} else if ("ADR".equals(key)) {
			addresses.add(value);
		} else if ("URL".equals(key)) {
			urls.add(value);
		} else if ("NICKNAME".equals(key)) {
			nicknames.add(value);
		}
	}

	/**
	 * Returns the live list, so changes to it change this card; unknown keys give null.
	 */
	public List<String> getProperty(String key) {
		if ("N".equals(key)) {
			return names;
		} else if ("SOUND".equals(key)) {
			return sounds;
		} else if ("TEL".equals(key)) {
			return tels;
		} else if ("TEL-AV".equals(key)) {
			return telAvs;
		} else if ("EMAIL".equals(key)) {
			return emails;
		} else if ("NOTE".equals(key)) {
			return notes;
		} else if ("BDAY".equals(key)) {
			return birthdays;
		} else if ("ADR".equals(key)) {
			return addresses;
		} else if ("URL".equals(key)) {
			return urls;
		} else if ("NICKNAME".equals(key)) {
			return nicknames;
		} else {
			return null;
		}
	}

	public String getFirstProperty(String key) {
		List<String> result = getProperty(key);
		return result != null && result.size() > 0 ? result.get(0) : null;
	}

	@Override
	public Intent getIntent(Context context, boolean fromHistory) {
		Intent intent = new Intent("com.kt.nfc.ACTION_NAMECARD");
		intent.putExtra("data", this);
		return intent;
	}

	@Override
	public String getTitle(Context context) {
		String name = getFirstProperty("N");
		// Prepends the name, if there is one, to the localized business-card label.
		return name == null ? context.getString(R.string.nfc_business_card)
				: name + " " + context.getString(R.string.nfc_business_card);
	}
	
	@Override
	public int getContType() {
		return 80;
	}
	
	@Override
	public String getDesc() {
		// Gives "tel email". There is a trailing space when only tel exists, and an empty string
		// when neither exists.
		String tel = getFirstProperty("TEL");
		String email = getFirstProperty("EMAIL");

		StringBuilder sb = new StringBuilder();

		if (tel != null) {
			sb.append(tel).append(" ");
		}
		if (email != null) {
			sb.append(email);
		}

		return sb.toString();
	}

	@Override
	public NdefMessage generateNDEF() {
		NdefMessage ndef = null;
		try {
			// An unsupported encoding is logged and leaves the result null.
			byte[] payload = this.generateMeCard().getBytes("euc-kr");
			ndef = new NdefMessage(new NdefRecord[] { new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/x-mecard;charset=euc-kr".getBytes(), new byte[0], payload) });
		} catch (UnsupportedEncodingException e) {
			Log.e("ollehtouchNFC", "", e);
		}
		return ndef;
	}

	@Override
	public void applyView(ContentView view) {
		// SOUND values are not shown, and TEL and TEL-AV share field type 10002.
		for (String name : this.names) {
			view.addContent(80, 10001, name);
		}
		for (String tel : this.tels) {
			view.addContent(80, 10002, tel);
		}
		for (String tel : this.telAvs) {
			view.addContent(80, 10002, tel);
		}
		for (String email : this.emails) {
			view.addContent(80, 10003, email);
		}
		for (String note : this.notes) {
			view.addContent(80, 10007, note);
		}
		for (String birthday : this.birthdays) {
			view.addContent(80, 10008, birthday);
		}
		for (String address : this.addresses) {
			view.addContent(80, 10006, address);
		}
		for (String url : this.urls) {
			view.addContent(80, 10009, url);
		}
		for (String nickname : this.nicknames) {
			view.addContent(80, 10010, nickname);
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Readers must parse this string back, since the lists are not written one by one.
		dest.writeString(this.generateMeCard());
	}
}
