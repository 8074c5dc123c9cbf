/*
 * Turns NDEF messages or plain strings read from a tag into a UnifiedTagData. For a message,
 * preAnalyze passes each record to analyzeRecord, which picks a helper by TNF. Each helper returns
 * an AnalysisResult that holds an integer action code and its data. analyze(NdefMessage) then
 * switches on those codes, in record order, to fill the tag. The string overload sorts by prefix
 * itself and uses none of the record helpers, and the class keeps no state between calls.
 */
package com.kt.nfc.mgr.ch;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.kt.nfc.mgr.Const;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.AppTag;
import com.kt.nfc.mgr.ch.data.ContentData;
import com.kt.nfc.mgr.ch.data.CouponData;
import com.kt.nfc.mgr.ch.data.MeCardData;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ch.data.VCardData;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tag로 부터 읽은 데이터를 분석한다.
 */
public class ContentAnalyzer implements Const
{
	public List<ContentData> analyze(byte[] buffer)
	{
		return null;
	}

	/**
	 * tag로 부터 읽은 NdefMessage를 분석한다.
	 * 
	 * @param message
	 *            tag로 부터 읽은 NdefMessage
	 * @return 분석된 tag data를 반환한다.
	 */
	public UnifiedTagData analyze(NdefMessage message)
	{
		// preAnalyze returns null only for a null message, and then an empty UnifiedTagData is
		// returned rather than null.
		List<AnalysisResult> resultList = preAnalyze(message);
		UnifiedTagData tag = new UnifiedTagData();
		if (resultList == null)
			return tag;
		
		// Cleared at the end of every pass, so it is true only while the first record is handled;
		// the text case uses it to choose title or memo.
		boolean first = true;
		// only the first package record is passed as the primary app
		boolean firstApp = true;
		AppTag appTag = new AppTag();
		Iterator<AnalysisResult> it = resultList.iterator();
		while (it.hasNext())
		{
			AnalysisResult result = it.next();
			switch (result.action)
			{
			// 오류 분석
			case -1:
				tag.addError(result.record);
				break;
			// 알수 없는 형식(분석하지 못한것도 포함)
			case 0:
				tag.addUnknown(result.record);
				break;
			// URL
			case 10:
			case 11:
				
				tag.addUrl((String) result.data);
				break;
			// email
			case 12:
				tag.addEmail((String) result.data);
				break;
			// Phone number
			case 20:
				tag.addTel((String) result.data);
				break;
			// Mobile code
			case 30:
				tag.addMcode((String) result.data);
				break;
			case 40:
				break;
			case 50:
				break;
			case 60:
				break;
			// vCard
			case 70:
				try
				{
					// VCardData parses the whole result; any exception is logged and that record
					// is dropped, while a MeCardData exception below is not caught here and leaves
					// analyze.
					tag.addVCard(new VCardData(result));
				}
				catch (Exception e)
				{
					Log.w("ollehtouchNFC", "", e);
				}
				break;
			// MeCard
			case 80:
				tag.addMeCard(new MeCardData(result));
				break;
			// TEXT
			case 90:
				// A text record becomes the title only when it is the first record of a message
				// with more than one record; e.g. [Text "Menu", URI] sets title "Menu", while a
				// lone Text record or a later one becomes a memo.
				if ( (resultList.size() > 1) && (first == true) )
					tag.setTitle((String) result.data);
				else
					tag.addMemo((String) result.data);
				break;
			// TAG특성
			case 100:
				tag.addTagAttr((TagAttr)result.data);
				break;
				
			// 쿠폰 데이터
			case 110:
				break;
			// 쿠폰번호
			case 111:
				break;
			// 복합데이터
			case 200:
				// Data is the {title, url} array from analyzeSp; either element is null when the
				// smart poster lacked that sub-record.
				tag.setTitle(((String[])result.data)[0]);
				tag.addUrl(((String[])result.data)[1]);
				break;
			case 300:
					tag.setSituationTag((String)result.data, true);
					break;
			case 120:
					tag.addKtTag((String)result.data);
					break;
			case 400:
				tag.setSMS((String)result.data);
				break;
			case 500:
				tag.setApp((String)result.data, firstApp);
				firstApp = false;
				break;
			case 1001:
				tag.setP2PUrl((String)result.data);
				break;
			}
			
			first = false;
		}

		
		
		return tag;
	}
	
	
    /**
     * Gives one result per record in message order, so the list size equals the record count.
     */
    protected List<AnalysisResult> preAnalyze(NdefMessage message) {
    	List<AnalysisResult> results = null;
    	if ( message == null ) return null;
    	
        results = new ArrayList<AnalysisResult>();

        NdefRecord[] records = message.getRecords();
        AnalysisResult result;
        // A null record array is treated as zero records, giving an empty list.
        final int count = (records == null) ? 0 : records.length;
        for (int i = 0; i < count; i++) {
            NdefRecord current = records[i];
            try {
                // A null from analyzeRecord (unhandled TNF or type) becomes code 0 wrapping the
                // record, and a thrown exception becomes code -1 carrying the exception, so one
                // bad record does not stop the rest.
                result = analyzeRecord(current);
                if (result != null)
                {
                	// Only recognized results get the message attached; code 0 and -1 results keep
                	// a null ndefMessage.
                	result.ndefMessage = message;
                    results.add(result);
                }
                else
                	results.add(new AnalysisResult(0, current, null));
            } catch (Exception e) {
            	Log.e("ollehtouchNFC", "Error while analyzing NdefRecord [" + i + "]", e);
                result = new AnalysisResult(-1, current, e);
                results.add(result);
            }
        }

    	return results;
    }

	/**
	 * tag로 부터 읽은 문자열을 분석한다.
	 * 
	 * @param message
	 *            tag로 부터 읽은 문자열
	 * @return 분석된 tag data를 반환한다.
	 */
    public UnifiedTagData analyze(String message)
    {
    	// A null input yields null, not an empty tag.
    	UnifiedTagData result = new UnifiedTagData();
    	
        if (message == null) {
        	result = null;
        } else if (message.startsWith("http://")) {
        	result.addUrl(message);
        } else if (message.startsWith("tel:") || message.startsWith("TEL:")) {
        	// Both cases of the prefix are accepted and the whole string is lowercased, so
        	// "TEL:0101" is stored as "tel:0101".
        	result.addTel(message.toLowerCase());
        } else if (message.startsWith("urn:mcode:id:")) {
        	result.addMcode(message);
        } else if (message.startsWith("urn:epc:id:")
                || message.startsWith("urn:ean.ucc:")
                || message.startsWith("urn:isbn:")) {
        } else if (VCardData.check(message)) {
        	try
			{
				// A parse failure is logged and leaves the tag empty.
				result.addVCard(new VCardData(message));
			}
			catch (Exception e)
			{
				Log.e("ollehtouchNFC", "", e);
			}
        } else if (MeCardData.check(message)) {
        	try
            {
                result.addMeCard(new MeCardData(message));
            }
            catch (Exception e)
            {
                Log.e("ollehtouchNFC", "", e);
            }
        } else {
        	result.addMemo(message);
        }
        
    	// For EPC, EAN.UCC and ISBN URNs no branch adds anything, so an empty tag is returned.
    	return result;
    }

    /**
     * Analyze the NdefRecord in an attempt to determine what type of content it represents.
     * If the type of content can be determined, an action is determined.
     * This action is encapsulated by the AnalysisResult object that is returned by this method,
     * along with any other data that is required by the action.
     * @param record NdefRecord to analyze.
     * @return AnalysisResult representing the possible action to take for the given NdefRecord.
     *         May return null if the NdefRecord is not recognized.
     * @throws android.nfc.FormatException
     * @throws UnsupportedEncodingException
     */
    protected AnalysisResult analyzeRecord(NdefRecord record)
            throws FormatException, UnsupportedEncodingException
    {
        final AnalysisResult result;
        // Empty, unknown, unchanged and unlisted TNFs give null, which preAnalyze records as code
        // 0.
        switch (record.getTnf())
        {
            case NdefRecord.TNF_ABSOLUTE_URI: {
                result = analyzeAbsoluteUri(record);
                break;
            }

            // URN type
            case NdefRecord.TNF_EXTERNAL_TYPE: {
                result = analyzeExternalType(record);
                break;
            }

            // MIME type
            case NdefRecord.TNF_MIME_MEDIA: {
                result = analyzeMimeType(record);
                break;
            }

            case NdefRecord.TNF_WELL_KNOWN: {
                result = analyzeWellKnownType(record);
                break;
            }

            case NdefRecord.TNF_EMPTY:
            case NdefRecord.TNF_UNKNOWN:
            case NdefRecord.TNF_UNCHANGED:
            default:
                result = null;
        }

        return result;
    }

    
    protected AnalysisResult analyzeWellKnownType(NdefRecord record)
            throws FormatException {
        AnalysisResult result = null;
        // Type bytes are decoded with the platform default charset and matched exactly against
        // "U", "T" and "Sp".
        String type = new String(record.getType());

        if ("U".equals(type)) {
            String url = Util.createFullUri(record.getPayload());
            result = analyzeUri(record, url);
        } else if ("T".equals(type)) {
            // Util.createText gives the text at index 0 and the language at index 1.
            String[] data = Util.createText(record.getPayload());
            String language = data[1];
            String text = data[0];
            result = analyzeText(record, text, language);
        } else if ("Sp".equals(type)) {
            String url = null;
            String title = null;

            // The smart poster payload is parsed as a nested NDEF message; a FormatException here
            // reaches preAnalyze and yields code -1.
            NdefMessage message = new NdefMessage(record.getPayload());
            if (message != null && message.getRecords().length > 0) {
                NdefRecord[] records = message.getRecords();
                // If several URI or text sub-records exist, the last of each wins; sub-records of
                // any other kind are skipped.
                for (NdefRecord r : records) {
                    String rType = new String(r.getType());

                    if (r.getTnf() == NdefRecord.TNF_WELL_KNOWN
                            && "U".equals(rType))
                        url = Util.createFullUri(r.getPayload());
                    else if (r.getTnf() == NdefRecord.TNF_WELL_KNOWN
                            && "T".equals(rType))
                        title = Util.createText(r.getPayload())[0];
                }

                result = analyzeSp(record, url, title);
            }
        }
        // Other well-known types, and a smart poster with no sub-records, return null.
        return result;
    }

    protected AnalysisResult analyzeMimeType(NdefRecord record)
            throws UnsupportedEncodingException {
        AnalysisResult result = null;
        // Lowercased and prefix-matched, so parameters after the media type, such as ";
        // charset=...", still match.
        String type = new String(record.getType()).toLowerCase();

        if (type.startsWith("text/plain")) {
        	// Plain text goes through analyzeText, so a text/plain payload holding a vCard or
        	// MeCard is classed as such.
        	result = analyzeText(record, createMimeText(record), null);
        } else if (type.startsWith("text/x-vcard")) {
        	String vCard = createMimeText(record);
        	// The raw card text is kept; VCardData parses it later in analyze.
        	result = new AnalysisResult(70, record, vCard);
        } else if (type.startsWith("text/x-mecard")) {
            String meCard = createMimeText(record);
            result = new AnalysisResult(80, record, meCard);
        } else if (type.startsWith("application/vnd.kt.com")) {
            String ticket = createMimeText(record);
            result = new AnalysisResult(120, record, ticket);
        } else if (type.startsWith("application/vnd.kt-ollehnfc")) {
            String ticket = createMimeText(record);
            result = new AnalysisResult(300, record, ticket);
        }
        
        return result;
    }

    protected AnalysisResult analyzeAbsoluteUri(NdefRecord record) {
        // For this TNF the URI is read from the type field as UTF-8, not from the payload.
        String url = new String(record.getType(), Charset.forName("UTF-8"));
        return analyzeUri(record, url);
    }

    protected AnalysisResult analyzeExternalType(NdefRecord record) {
        AnalysisResult result = null;
        String type = new String(record.getType());
        // These types hold a nested NDEF message; only its first record is used, and only if it is
        // a well-known URI, otherwise the result stays null (code 0).
        if("kt.com:nfccode".equals(type) || "kt.com:nfcroaming".equals(type)) {
        	try {
        		final NdefMessage message = new NdefMessage(record.getPayload());
        		if(message != null && message.getRecords().length > 0) {
        			final NdefRecord subRecord = message.getRecords()[0];
        			final String rType = new String(subRecord.getType());
        			if (subRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN 
        					&& "U".equals(rType)) 
        				result = analyzeUri(record, Util.createFullUri(subRecord.getPayload()));
        		} 
        	} catch (Exception e) {
        		Log.e("ollehtouchNFC", "", e);
        	}
        } else if ("kt.com:ta".equals(type)) {
        	// TagAttr reads the first two payload bytes; a shorter payload leaves both attributes
        	// 0.
        	TagAttr ta = new TagAttr(record.getPayload());
        	result = new AnalysisResult(100, record, ta);
        } else if ("kt.com:cpnNo".equals(type)) {
            String cpnNo = new String(record.getPayload());
            result = new AnalysisResult(111, record, cpnNo);
        } else if ("kt.com:cpn".equals(type)) {
            CouponData cpnData = new CouponData();
            cpnData.setData(record.getPayload());
            result = new AnalysisResult(110, record, cpnData);
        } else if ("android.com:pkg".equals(type)) {
            String packName = new String(record.getPayload());
            result = new AnalysisResult(500, record, packName);
        } else if ("kt.com:pkg".equals(type)){
            String packName = new String(record.getPayload());
            result = new AnalysisResult(500, record, packName);
        }
        
        return result;
    }
    
    protected String createMimeText(NdefRecord record) throws UnsupportedEncodingException {
    	// Default charset when the type names none; the type is not lowercased here, so only a
    	// lowercase "charset" parameter is read.
    	String charset = "utf-8";
    	String type = new String(record.getType());
    	// Only the text after the first ';' is checked: "text/plain; charset=euc-kr" gives
    	// "euc-kr", but "text/plain; format=flowed; charset=euc-kr" keeps utf-8 because that
    	// parameter starts with "format".
    	int paramIndex = type.indexOf(';');
    	if (paramIndex >= 0) {
    		String param = type.substring(paramIndex + 1).trim();
    		if (param.startsWith("charset")) {
    			String value = param.substring(7).trim();
    			if (value.startsWith("="))
    				charset = value.substring(1).trim();
    		}
    	}
    	
    	// An unknown charset name throws UnsupportedEncodingException, which preAnalyze turns into
    	// code -1.
    	return new String(record.getPayload(), charset);
    }

    protected AnalysisResult analyzeSp(NdefRecord record, String url, String title) {
        // Title comes first and URL second, the order case 200 reads them in.
        return new AnalysisResult(200, record, new String[] {title, url});
    }

    protected AnalysisResult analyzeUri(NdefRecord record, String url) {
        AnalysisResult result;
        if(url.startsWith("http://") || url.startsWith("https://")) {
        	result = new AnalysisResult(10, record, url);
        } else if (url.startsWith("tel:")) {
        	result = new AnalysisResult(20, record, url);
        } else if (url.startsWith("mailto:")) {
        	result = new AnalysisResult(12, record, url);
        } else if(url.startsWith("urn:mcode:id:")) {
        	result = new AnalysisResult(30, record, url);
        } else if (url.startsWith("ktnfc://")) {
            result = new AnalysisResult(1001, record, url);
        } else if (url.startsWith("sms")) {
            result = new AnalysisResult(400, record, url);
        } else if (url.indexOf(':') < 0) {
        	url = "http://" + url;
        	result = new AnalysisResult(10, record, url);
        } else {
        	result = new AnalysisResult(11, record, url);
        }
        
        return result;
    }

    protected AnalysisResult analyzeText(NdefRecord record, String text, String language)
    {
    	AnalysisResult result;
		// A vCard is checked before a MeCard, and anything else is plain text, code 90.
		if (VCardData.check(text))
			result = new AnalysisResult(70, record, text);
        else if (MeCardData.check(text))
        	result = new AnalysisResult(80, record, text);
		else
			result = new AnalysisResult(90, record, text);
		return result;
    }
}
