/*
 * Collects many kinds of content parsed from one tag (phone numbers, URLs, emails, memos, codes,
 * vCards, meCards, a situation tag, an SMS, an app reference and package lists) into lists created
 * on first add. Most add and set methods strip a known URI prefix where one applies and bump
 * itemCount; unknown and error records are kept but not counted. generateTitle, getTagKind and
 * isSingleData read the filled lists to summarize the tag. generateNDEF re-encodes most of the
 * content as records in a fixed order, and writeToParcel flattens a subset of the fields.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.TagAttr;
import com.kt.nfc.mgr.db.TagData;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.UnifiedTagDataCreator;
import com.kt.nfc.mgr.R;

public class UnifiedTagData extends ContentData {
	
	public static final String EXTRA_DATA = "UnifiedTagData";
	
	public String title;
	public List<String> tels;
	public List<String> urls;
	public List<String> emails;
	public List<String> memos;
	public List<String> mcodes;	// (kt.com:nfccode)
	public List<KtTag> ktTag;
	public TagData tagData;		// (application/vnd.kt-ollehnfc)
	public AppTag appTag;
	public String p2pUrl;
	public SMSTag smsTag;		// SMS
	public List<VCardData> vcards;
	public List<MeCardData> mecards;
	public List<NdefRecord> unknown;
	public List<NdefRecord> error;
	public List<PackageFile> packages;
	public List<PackageInstallData> datas;
	
	/**
	 * Incremented by the counting add and set methods, reset to 1 by setPackageData, and left
	 * unchanged by setTitle, setSMS(num, body), setP2PUrl, addTagAttr, addUnknown and addError; it
	 * is not written to the Parcel.
	 */
	private int itemCount;
	
	public UnifiedTagData() {
		
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Strips a leading tel:, so tel:0101234 is stored as 0101234; generateNDEF adds the prefix
	 * back.
	 */
	public void addTel(String rawPhoneNo) {
		if(tels == null) {
			tels = new ArrayList<String>();
		}		
		String parsed = rawPhoneNo.startsWith("tel:") ?
				rawPhoneNo.substring(4) : rawPhoneNo;
		tels.add(parsed);
		itemCount++;
	}
	
	public void addUrl(String url) {
		if(urls == null) {
			urls = new ArrayList<String>();
		}
		
		urls.add(url);
		itemCount++;
	}
	
	public void addEmail(String mail) {
		if(emails == null) {
			emails = new ArrayList<String>();
		}
		
		String parsed = mail.startsWith("mailto:") ?
				mail.substring(7) : mail;
		emails.add(parsed);
		itemCount++;
	}
	
	public void addMemo(String memo) {
		if(memos == null) {
			memos = new ArrayList<String>();
		}
		
		memos.add(memo);
		itemCount++;
	}
	
	/**
	 * Removes the 13-character prefix urn:mcode:id: and keeps only the code; generateNDEF adds it
	 * back and wraps the result in a kt.com:nfccode record.
	 */
	public void addMcode(String mcode) {
		if(mcodes == null) {
			mcodes = new ArrayList<String>();
		}		
		String parsed = mcode.startsWith("urn:mcode:id:") ?
				mcode.substring(13) : mcode;
		mcodes.add(parsed);
		itemCount++;
	}	
	
	public void addVCard(VCardData vcard) {
		if(vcards == null) {
			vcards = new ArrayList<VCardData>();
		}
		
		vcards.add(vcard);
		itemCount++;
	}	
	
	public void addMeCard(MeCardData mecard) {
		if(mecards == null) {
			mecards = new ArrayList<MeCardData>();
		}
		
		mecards.add(mecard);
		itemCount++;
	}

	/**
	 * The list is created even when KtTag.createKtTag returns null, but only a non-null tag is
	 * added and counted.
	 */
	public void addKtTag(String payload) {
		if(ktTag == null) {
			ktTag = new ArrayList<KtTag>();
		}
		KtTag tag = KtTag.createKtTag(payload);
		if(tag != null) {
			ktTag.add(tag);
			itemCount++;
		}
	}
	// (application/vnd.kt-ollehnfc)
	public void setSituationTag(String code, boolean autoAttr) {		
		itemCount++;
		tagData = new TagData(code, autoAttr);
	}
	
	/**
	 * Sets the inherited attr field and does not count as an item.
	 */
	public void addTagAttr(TagAttr attr) {
		this.attr = attr;
	}
	
	/**
	 * Unrecognized records are kept here but are not counted, not encoded by generateNDEF, and not
	 * parcelled.
	 */
	public void addUnknown(NdefRecord record) {
		if(unknown == null) {
			unknown = new ArrayList<NdefRecord>();
		}
		
		unknown.add(record);
	}
	
	public void addError(NdefRecord record) {
		if(error == null) {
			error = new ArrayList<NdefRecord>();
		}
		
		error.add(record);
	}
	
	public void setP2PUrl(String p2pUrl) {
		this.p2pUrl = p2pUrl;
	}
	
	/**
	 * Unlike setSMS(String), this overload leaves itemCount unchanged.
	 */
	public void setSMS(String num, String body) {
		smsTag = new SMSTag(num, body);
	}
	
	/**
	 * The number is the text between the first colon and the first ?, and the body is everything
	 * after the first =. For example, sms:0101234?body=hi gives 0101234 and hi, and sms:0101234
	 * with no ? gives an empty body. If there is a ? but no =, the body becomes the whole payload.
	 */
	public void setSMS(String payload) {
		itemCount++;
		if(payload.indexOf("?") < 0) {
			smsTag = new SMSTag(payload.substring(payload.indexOf(":") + 1), "");
			return;
		}
		smsTag = new SMSTag(payload.substring(payload.indexOf(":") + 1, payload.indexOf("?")),  
				payload.substring(payload.indexOf("=") + 1, payload.length()));
	}
	
	public void setApp(AppTag tag) {
		itemCount++;
		appTag = tag;
	}
		
	/**
	 * Drops any URLs and sets itemCount to exactly 1, so the tag counts as one package item;
	 * unless a title is set, generateTitle then returns the launch-app string.
	 */
	public void setPackageData(List<PackageFile> packageList){
		urls = null;
		
		itemCount = 0;
		itemCount++;
		packages = packageList;
	}
	
	/**
	 * Creates the AppTag on first use and fills either its package name or its display name, so
	 * two calls with different flags set both; itemCount rises on every call.
	 */
	public void setApp(String app, boolean isPackage) {
		itemCount++;
		if(appTag == null) appTag = new AppTag();
		
		if(isPackage)
			appTag.setPackageName(app);
		else
			appTag.setName(app);
	}
	
	/**
	 * Sums the sizes of tels, urls, emails, mcodes, vcards and mecards only; memos, ktTag and the
	 * single-value fields are ignored, so a tag holding two memos still returns true.
	 */
	public boolean isSingleData() {
		int count = 0;
		count += (tels != null ? tels.size() : 0);
		count += (urls != null ? urls.size() : 0);
		count += (emails != null ? emails.size() : 0);
		count += (mcodes != null ? mcodes.size() : 0);
		count += (vcards != null ? vcards.size() : 0);
		count += (mecards != null ? mecards.size() : 0);
		return count <= 1;
	}	
	
	public int getItemCount() {
		return itemCount;
	}
	
    public Intent getIntent(Context context, boolean ignoreAutoAttr) {
    	// No intent is produced for the aggregate itself.
    	return null;  
    }   
    
    public String getTitle(Context context) {
    	return generateTitle(context);
    }
    public String generateTitle(Context context) {
    	String out;
    	if(title != null && title.length() > 0) {
    		out = title;
    	} else if (packages != null){
    		out = context.getString(R.string.nfc_launch_app);
    	} else if (tels != null && tels.size() > 0) {
    		out = Util.formatTel(tels.get(0));
    	} else if (urls != null && urls.size() > 0) {
			out = urls.get(0);
			if(out.startsWith("http://")) 
				out = out.substring(7);
			else if(out.startsWith("https://"))
				out = out.substring(8);
		} else if (emails != null && emails.size() > 0) {
    		out = emails.get(0);
    	} else if (memos != null && memos.size() > 0) {
    		out = memos.get(0);
    	} else if (vcards != null && vcards.size() > 0) {
    		VCardData data = vcards.get(0);
    		String name = data.getFirstProperty("FN");
    		if(name == null) name = data.getFirstProperty("N");
    		if(name == null) name = context.getString(R.string.nfc_business_card);
    		out = name;
    	} else if (mecards != null && mecards.size() > 0) {
    		MeCardData data = mecards.get(0);
    		String name = data.getFirstProperty("N");
    		if(name == null) name = context.getString(R.string.nfc_business_card);
    		out = name;
    	} else if (tagData != null) {
    		out = tagData.getName();
    	} else if (smsTag != null) {
    		out = smsTag.getNum();
    	} else if (appTag != null) {
    		out = appTag.getName();
    	} else {
    		out = "";
    	}
    	return out;
    }
    
    public String getDesc() {
    	return null;
    }    
    /**
     * Records are appended in a fixed order: title text, tel URIs, URLs, mailto URIs, memo texts,
     * nested mcode records, vCards, meCards, the situation MIME record, the SMS URI, app records,
     * and finally the direct-action attribute.
     */
    public NdefMessage generateNDEF() {    	
    	final String charset = "ko";
    	ArrayList<NdefRecord> records = new ArrayList<NdefRecord>();
    	NdefRecord titleRecord = null;
    	if(title != null) {
    		byte[] titlePayload = Util.createTextPayload(title, charset);
    		titleRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(), new byte[0], titlePayload);
    		records.add(titleRecord);
    	}
    	if(tels != null) {    		
    		for(String tel : tels) {    			
    			String schemeSpecific = tel.startsWith("tel:") ? tel : "tel:" + tel;
    			byte[] payload = Util.createUriPayload(schemeSpecific);
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
    			records.add(record);
    		}
    	}
    	if(urls != null) {    		
    		for(String url : urls) {    			
    			String schemeSpecific = url.indexOf(':') < 0 ? "http://" + url : url;
    			byte[] payload = Util.createUriPayload(schemeSpecific);
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
    			records.add(record);
    		}
    	}
    	if(emails != null) {    		
    		for(String rawMail : emails) {    			
    			String schemeSpecific = rawMail.startsWith("mailto:") ? rawMail : "mailto:" + rawMail;
    			byte[] payload = Util.createUriPayload(schemeSpecific);
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
    			records.add(record);
    		}
    	}
    	if(memos != null) {    		
    		for(String memo : memos) {    			
    			byte[] payload = Util.createTextPayload(memo, charset);
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(), new byte[0], payload);
    			records.add(record);
    		}
    	}
    	if(mcodes != null) {    		
    		for(String mcode : mcodes) {    			
    			String schemeSpecific = mcode.startsWith("urn:mcode:id:") ? mcode : "urn:mcode:id:" + mcode;
    			byte[] payload = Util.createUriPayload(schemeSpecific);
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
    			// Each code is wrapped twice: first as a URI record inside its own one-record
    			// message, then that message's bytes become the payload of a kt.com:nfccode
    			// external record.
    			NdefMessage msg = new NdefMessage(new NdefRecord[]{record});
    			NdefRecord ext = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "kt.com:nfccode".getBytes(), 
    					new byte[0], msg.toByteArray());
    			records.add(ext);
    		}
    	}
    	if(vcards != null) {    		
    		for(VCardData vcard : vcards) {
    			// Each card is encoded in EUC-KR; if generation or encoding fails, the error is
    			// logged and only that card is skipped.
    			try {
	    			byte[] payload = vcard.generateVCard().getBytes("euc-kr");
	    			NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/x-vcard".getBytes(), 
	    					new byte[0], payload);
	    			records.add(record);
    			}catch(Exception e) {
    				Log.e("ollehtouchNFC", "", e);
    			}
    		}
    	}    	
    	if(mecards != null) {    		
    		for(MeCardData mecard : mecards) {
    			try {
	    			byte[] payload = mecard.generateMeCard().getBytes("euc-kr");
	    			NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/x-mecard".getBytes(),
	    					new byte[0], payload);
	    			records.add(record);
    			}catch(Exception e) {
    				Log.e("ollehtouchNFC", "", e);
    			}
    		}
    	}    	    	
    	if(tagData != null) {    		
    			try {    				
    				NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, 
    						"application/vnd.kt-ollehnfc".getBytes(), 
	    					new byte[0], tagData.payload.getBytes());
	    			records.add(record);
    			}catch(Exception e) {
    				Log.e("ollehtouchNFC", "", e);
    			}
    	}
    	if(smsTag != null) {    		
    			byte[] payload = Util.createUriPayload(smsTag.smsPayload());
    			NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
    			records.add(record);
    	}
    	if(appTag != null){
    		if (appTag.getPackageName() != null){
	    		// From ICE_CREAM_SANDWICH on, the platform's application-record helper is used;
	    		// older devices get an equivalent hand-built android.com:pkg record with the
	    		// package name bytes.
	    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    			records.add(NdefRecord.createApplicationRecord(appTag.getPackageName()));	
	    		}else {
	        		NdefRecord appRecord = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, 
	        				"android.com:pkg".getBytes(), 
	        				new byte[0], appTag.getPackageName().getBytes());
	        		records.add(appRecord);	        		
	        	}
            }
    		// A display name is written separately under kt.com:pkg, so an AppTag with both fields
    		// produces two records.
    		if (appTag.getName() != null){
    			NdefRecord appRecord = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "kt.com:pkg".getBytes(), 
        				new byte[0], appTag.getName().getBytes());
        		records.add(appRecord);
            }
    	}
		// When isDirect() holds, a kt.com:ta record with bytes {0, 1} is appended as the last
		// record.
		if(isDirect()) {
			records.add(new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "kt.com:ta".getBytes(), 
					new byte[0], new byte[]{0, 1}));
		}    	
    	NdefRecord[] recArray = records.toArray(new NdefRecord[records.size()]);
    	return new NdefMessage(recArray);
    }
    
    // Parcelable
    public static final Parcelable.Creator<UnifiedTagData> CREATOR = new UnifiedTagDataCreator();
    
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeStringList(tels);
		dest.writeStringList(urls);
		dest.writeStringList(emails);
		dest.writeStringList(memos);
		dest.writeStringList(mcodes);
		dest.writeParcelableArray(vcards != null ? vcards.toArray(new VCardData[vcards.size()]) : null, 0);
		dest.writeParcelableArray(mecards != null ? mecards.toArray(new MeCardData[mecards.size()]) : null, 0);
		dest.writeParcelable(appTag != null ? appTag : null, 0);
		dest.writeParcelable(smsTag != null ? smsTag : null, 0);
	}
	
	/**
	 * Returns only the first card, or null when the list is absent or empty.
	 */
	public VCardData getVCardData() {
		return vcards != null && vcards.size() > 0 ? vcards.get(0) : null;
	}
	
	public MeCardData getMeCardData() {
		return mecards != null && mecards.size() > 0 ? mecards.get(0) : null;
	}
	
	/**
	 * Kind codes: 4 for phones only, 6 for URLs only, 5 for only vCards or only meCards, and 7 for
	 * memos only, where these list checks ignore emails and mcodes. After those come 10 for a
	 * situation tag, 8 for SMS, 9 for an app, and 1 otherwise. For example, one tel plus one memo
	 * fails every list branch and falls through to the single-value checks.
	 */
	public int getTagKind() {
		int contentType;
		if(tels != null && tels.size() > 0 && (urls == null || urls.size() == 0) && (vcards == null || vcards.size() == 0) 
				&& (mecards == null || mecards.size() == 0) && (memos == null || memos.size() == 0)){
			contentType  = 4;
		}else if (urls != null && urls.size() > 0 && (tels== null|| tels.size() == 0) && (vcards == null || vcards.size() == 0) 
				&& (mecards == null || mecards.size() == 0) && (memos == null || memos.size() == 0)){ 	
			contentType  = 6;
		}else if (vcards != null && vcards.size() > 0 && (urls == null || urls.size() == 0) && (tels == null || tels.size() == 0)
				&& (mecards == null || mecards.size() == 0) && (memos == null || memos.size() == 0) ||
		   (mecards != null && mecards.size() > 0 && (urls == null || urls.size() == 0) && (vcards == null || vcards.size() == 0)
				&& (tels == null || tels.size() == 0) && (memos == null || memos.size() == 0))){ 
			contentType  = 5;
		}else if (memos != null && memos.size() > 0 && (urls == null || urls.size() == 0) && (vcards == null || vcards.size() == 0) 
				&& (mecards == null || mecards.size() == 0) && (tels == null || tels.size() == 0)){
			contentType  = 7;
		}else if (tagData != null){		
			contentType  = 10;
		}else if (smsTag != null){
			contentType  = 8;
		}else if(appTag != null)	
			contentType  = 9;
		else
			contentType  = 1;
		
		return contentType;
	}
}
