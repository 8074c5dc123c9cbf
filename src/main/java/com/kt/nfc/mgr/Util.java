/*
 * Shared static helpers for the app. The largest groups are: parsing of ';'-separated package
 * strings, hex, number, phone and date formatting, encoding and decoding of NFC URI and text
 * record payloads, and text download and file caching. The rest wraps Android calls for dialogs,
 * intents, network and roaming checks, shared preferences and the tag list row display. There is
 * no instance state. The only mutable statics are the URI prefix table, filled once in the static
 * initializer, and the service object that samInit stores. Most helpers catch their own exceptions
 * and return null, false or a default instead of throwing.
 */
package com.kt.nfc.mgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.kt.nfc.mgr.ch.data.PackageFile;
import com.kt.nfc.mgr.db.TagData.TagInfo;
import com.kt.nfc.mgr.scan.CryptoService;
import com.rcm.android.util.Log;
import com.rcm.sam.Sam;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.NoOpDialogClickListener;
import unnamed.FinishActivityDialogListener;
import unnamed.CloseDialogCancelListener;
import unnamed.NfcSettingOkListener;
import unnamed.NfcSettingCancelListener;
import unnamed.RoamingOkListener;
import unnamed.RoamingCancelListener;

/**
 * All members are static, so the class is used only as a namespace.
 */
public class Util implements Const {
	/**
	 * Set by samInit. It stays null until samInit succeeds.
	 */
	private static Sam sam;
	private static final String tagName = Util.class.getSimpleName();

	/**
	 * Default listener that alert attaches to a button when the caller passes no listener of its
	 * own.
	 */
	public static final DialogInterface.OnClickListener CLOSE_DIALOG_LISTENER = new NoOpDialogClickListener();
	public static final DialogInterface.OnClickListener FINISH_DIALOG_LISTENER = new FinishActivityDialogListener();

	/**
	 * Parses the fixed 14-digit timestamp form that formatDate accepts.
	 */
	public static final SimpleDateFormat PARSER = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Output pattern for formatDate. It uses a 12-hour clock with an English AM/PM marker, which
	 * formatDate then lowercases.
	 */
	public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy.MM.dd hh:mma", Locale.ENGLISH);

	/**
	 * Maps an NFC Forum URI identifier code to the prefix it abbreviates. The static initializer
	 * below fills it, and createFullUri and createUriPayload read it.
	 */
	public static final Map<Integer, String> URI_PREFIX = new HashMap<Integer, String>();
	
	/**
	 * Groups tokens into id/count pairs, counting numeric tokens instead of storing them. Trace
	 * for "A;1;2;B;3;": A becomes the id; 1 and 2 raise cnt to 2; B emits (A,2) and starts a new
	 * group; 3 raises cnt to 1 and, being the last char, emits (B,1). A group is emitted only when
	 * a new id arrives or when a numeric token's ';' is the final character. Empty tokens from
	 * ";;" are ignored, and text after the last ';' is never read.
	 */
	public static List<PackageFile> parserPackageFile(final String pkgStr) {
		List<PackageFile> result = new ArrayList<PackageFile>();
		StringBuilder sb = null;
		String id = null;
		int cnt = 0;
		// Index of the final character. It detects that the ';' just consumed ends the string, so
		// the open group can be flushed.
		final int endIdx = pkgStr.length() - 1;
		for (int i = 0; i < pkgStr.length(); i++) {
			final char c = pkgStr.charAt(i);
			switch(c) {
			case ';':
				if( sb != null ) {
					final String s = sb.toString();
					if( isNumeric(s) ) {		// number
						cnt++;
						if( i == endIdx ) {
							result.add(new PackageFile(id, cnt));
							id = null;
							cnt = 0;
						}
					} else if( id == null ) {
						id = s;
					} else {
						result.add(new PackageFile(id, cnt));
						id = s;
						cnt = 0;
					}
				}
				// Resetting to null rather than clearing is how an empty token is told apart from
				// a real one on the next ';'.
				sb = null;
				break;
			default:
				if( sb == null ) sb = new StringBuilder();
				sb.append(c);
				break;
			}
		}
		return result;
	}
	
	/**
	 * Keeps only the all-digit tokens, in order. For example "A;1;B;22;" gives ["1","22"]. Only
	 * tokens closed by ';' count, so a trailing token without ';' is dropped.
	 */
	public static List<String> parserPackageState(final String pkgStr) {
		List<String> plist = new ArrayList<String>();
		StringBuilder sb = null;
		for (int i = 0; i < pkgStr.length(); i++) {
			final char c = pkgStr.charAt(i);
			switch(c) {
			case ';':
				if( sb != null && isNumeric(sb.toString()) ) plist.add(sb.toString());
				sb = null;
				break;
			default:
				if( sb == null ) sb = new StringBuilder();
				sb.append(c);
				break;
			}
		}
		return plist;
	}
	
	/**
	 * Splits on ';' and returns every non-empty token closed by a separator. For example "a;;b;c"
	 * gives ["a","b"], because "c" has no closing ';'.
	 */
	public static List<String> parserPackage(final String pkgStr) {
		List<String> plist = new ArrayList<String>();
		StringBuilder sb = null;
		for (int i = 0; i < pkgStr.length(); i++) {
			final char c = pkgStr.charAt(i);
			switch(c) {
			case ';':
				if( sb != null ) plist.add(sb.toString());
				sb = null;
				break;
			default:
				if( sb == null ) sb = new StringBuilder();
				sb.append(c);
				break;
			}
		}
		return plist;
	}
	
	/**
	 * Returns the line number's MD5 digest as 32 lowercase hex digits. It returns null when the
	 * line number is unavailable or MD5 is missing.
	 */
	public static String getPhoneNumberToMD5(Context ctx) {
    	
    	TelephonyManager functionPhon = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	try {
    		MessageDigest digest = MessageDigest.getInstance("MD5");
    		
    		final String line1 = functionPhon.getLine1Number();
    		if( line1 == null ) return null;
    		digest.update(line1.getBytes());
    		
    		byte messageDigest[] = digest.digest();
    		
    		StringBuffer buff = new StringBuffer();
    		for(int i=0;i<messageDigest.length;i++) 
    		{
    			// Adding 256 forces three hex digits, and substring(1) drops the leading '1' to
    			// leave a zero-padded pair. For example 0x0A gives 266, which is "10a" and becomes
    			// "0a".
    			buff.append( Integer.toString(   (messageDigest[i]&0xff) + 256,16).substring(1));
    		}
    		
    		return buff.toString();    		
    		
    	} catch (NoSuchAlgorithmException e) {
    		Log.e("ollehtouchNFC", "", e);
    	}    	
    	return null;
	}

	
    /**
     * Hex-encodes (uppercase, via hexToStr) the bytes from CryptoService.getHash. Any exception,
     * including one from hexToStr on a null hash, yields null.
     */
    public static String getPhoneNumberToSHA256(String number) {
    	CryptoService cp = new CryptoService();
    	String result = null;
    	try{ 
    		result =  hexToStr(cp.getHash(number));
    	} catch(Exception ex) {
    		
    	}
		return result;
    }

    
	/**
	 * Never returns null. A fixed fallback string replaces a missing line number.
	 */
	public static String getPhoneNumber(Context ctx){
		
		TelephonyManager mgr = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		
		String phoneNo = mgr.getLine1Number();
		
		if( phoneNo == null ) phoneNo = "+821000000000";
		return phoneNo;
	}
	
    public static String hexToStr(final byte[] bs) {
    	return hexToStr(bs, bs.length);
    }

    /**
     * Writes two uppercase hex digits per byte for the first dataLen bytes. A dataLen of zero or
     * less, or one past the array end, means the whole array. For example {0x1F, 0xA0} gives
     * "1FA0".
     */
    public static String hexToStr(final byte[] bs, int dataLen) {
    	char[] hexStr;
    	int idx = 0;
    	if( dataLen <= 0 || dataLen > bs.length ) dataLen = bs.length;
    	hexStr = new char[dataLen * 2];
    	final byte[] hex = new byte[2];

    	for(int i=0;i<dataLen; i++) {
    		// last 4 bits
    		hex[1] = (byte) (bs[i] & 0x0F);
    		hex[0] = (byte) ((bs[i] & 0xF0) >> 4);          // shift first 4 bits to end
    		for(int j=0; j < 2; j++) {
    			// 0–9 map to '0'–'9' by adding 48, and 10–15 map to 'A'–'F' by adding 55
    			// (10+55=65='A').
    			if(hex[j] < 10) hexStr[idx] = (char)(hex[j] + 48);      // '0'
    			else hexStr[idx] = (char)(hex[j] + 55);                 // 'A'
    			idx++;
    		}
    	}

    	return String.valueOf(hexStr);

    }
    
    /**
     * Inserts hyphens into an 8-character value as 4-2-2, for example "12345678" becomes
     * "1234-56-78". Any other length, or null, is returned unchanged.
     */
    public static String formatRegDate( String regDate ) {
    	if( regDate != null && regDate.length() == 8 ) {
    		StringBuilder sb = new StringBuilder();
    		sb.append(regDate.substring( 0, 4) ).append("-")
    		  .append(regDate.substring( 4, 6) ).append("-")
    		  .append(regDate.substring( 6, 8) );
    		return sb.toString();
    	}
    	return regDate;
    }

	/**
	 * Zero-pads on the left, for example ("42",5) gives "00042".
	 */
	public static String setFormatNC(String data, int padLen) {
		return paddinStr(data, padLen, '0');
	}

	/**
	 * Left-pads data with align up to padLen characters.
	 * Returns "ERR Padding Size" when data is longer than padLen.
	 */
	public static String paddinStr(String data, int padLen, char align) {
		// Null is treated as an empty string, so it is padded entirely with align characters.
		if( data == null ) data = "";
		int dataLen = data.length();
		if (padLen < dataLen) {
			data = "ERR Padding Size";
		} else if (padLen != dataLen) {
			StringBuffer sb = new StringBuffer(data);

			for (int i = 0; i < padLen - dataLen; i++) {
				sb.insert(0, align);
			}
			data = sb.toString();
		}
		return data;
	}
	
	/**
	 * Drops every occurrence of the given char, for example ("010-1234",'-') gives "0101234".
	 * Throws on a null str.
	 */
	public static String removeChar(final String str, final char remove) {
		final int size = str.length();
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			final char ch = str.charAt(i);
			if( ch != remove ) sb.append(ch);
		}
		return sb.toString();
	}
	
    /**
     * Splits on a single char. Empty fields between separators are kept, but a trailing separator
     * adds no empty field. With maxSize > 0, splitting stops after maxSize fields and the rest
     * becomes one more element. So ("a,b,c,d",',',2) gives ["a","b","c,d"], three elements.
     */
    public static String[] split(String value, char separator, int maxSize) {
    	int length = value.length();
    	int start = 0;
    	final List<String> strList = new ArrayList<String>();
    	for(int i=0; i<length; i++){
    		if(value.charAt(i) == separator){
    			strList.add(value.substring(start, i));
    			start = i+1;
    			// 파라미터에 지정한 size에 도달되면 새로운 Line을 생성하지 않는다.
    			if(maxSize > 0 && strList.size() >= maxSize) break;
    		}
    	}
    	// 마지막
    	if(start < length){
    		strList.add(value.substring(start, length));
    	}
    	// 문자열 배열에 삽입
    	String strTemp[] = new String[strList.size()];
    	for(int i=0; i<strList.size(); i++){
    		strTemp[i] = strList.get(i);
    	}
    	return strTemp;
    }

	/**
	 * Reads four bytes from idx as a big-endian int. bs[idx..idx+3] must exist. Masking each byte
	 * with 0xFF stops sign extension, so bytes 01 02 03 04 give 0x01020304.
	 */
	public static int readInt32BE(byte bs[], int idx) {
		int val = (((int)bs[idx+0] & 0xFF) << 24) |
			(((int)bs[idx+1] & 0xFF) << 16) |
			(((int)bs[idx+2] & 0xFF) << 8) |
			(((int)bs[idx+3] & 0xFF) << 0);
		return val;
	}
	
	/**
	 * Inverse of readInt32BE. It stores the most significant byte first at idx, and needs four
	 * bytes of room.
	 */
	public static void writeInt32BE(byte bs[], int idx, int val) {
		bs[idx+0] = (byte)((val >> 24) & 0xFF);
		bs[idx+1] = (byte)((val >> 16) & 0xFF);
		bs[idx+2] = (byte)((val >> 8) & 0xFF);
		bs[idx+3] = (byte)((val >> 0) & 0xFF);
	}
	
	public static boolean isEmpty(String msg) {
		return msg == null || msg.length() == 0;
	}
	
	/**
	 * An empty string counts as numeric. Character.isDigit also accepts non-ASCII Unicode digits.
	 * Throws on null.
	 */
	public static boolean isNumeric(String numStr) {
		for (int i = 0; i < numStr.length(); i++) {
			if( !Character.isDigit(numStr.charAt(i)) ) return false;
		}
		return true;
	}
	
	/**
	 * Inserts thousands separators into a digit string. For example "1234567" has length 7, so
	 * head=1 and body=2, giving "1" + "," + "234" + "," + "567". Input is expected to be bare
	 * digits with no sign or decimal point.
	 */
	public static String formatAmount(final String amt) {
		StringBuffer sb = new StringBuffer();

		// head is the leftover leading digits (0–2) before the first full group of three.
		final int head = amt.length() % 3;
		final int body = amt.length() / 3;
		
		if (head > 0) {
			sb.append(amt.substring(0, head));
			if (body > 0) sb.append(",");
		}
		
		for (int i = 0; i < body; i++) {
			final int idx = head + i * 3;
			sb.append(amt.substring(idx, idx + 3));
			if (i < body - 1) sb.append(",");
		}

		return sb.toString();
	}
	
	/**
	 * Hyphenates a phone number that has none, after stripping a "tel:" scheme. The last four
	 * digits always form the final group. "0212345678" gives "02-1234-5678", "01012345678" gives
	 * "010-1234-5678" and "15881234" gives "1588-1234". Values that already contain '-' or have
	 * four or fewer characters are returned as they are, and null becomes "".
	 */
	public static String formatTel(String tel) {
		if( tel == null ) tel = "";
		else {
			if( tel.startsWith("tel:") ) tel = tel.substring("tel:".length());
			if( tel.indexOf('-') < 0 ) {
				final int len = tel.length();
				if( len > 4 ) {
					final String last = tel.substring(len - 4);
					final String number = tel.substring( 0, len - 4);
					String prefix = null, first = null, middle = null;
					if( number.startsWith("02") ) {
						first = "02";
						middle = number.substring(2);
					} else if( number.startsWith("0") && number.length() >= 3 ) {
						first = number.substring(0, 3);
						middle = number.substring(3);
					} else if( number.length() == 4 ) {
						first = number;
					} else if( number.length() > 4 ) {
						prefix = number.substring(0, 2);
						first = number.substring(2, 4);
						middle = number.substring(4);
					} else {
						middle = number;
					}
					// An empty middle part is dropped so that no "--" appears in the output.
					if( middle == null || middle.length() <= 0 ) middle = null;
					final StringBuilder buf = new StringBuilder();
					buf.append(prefix != null ? prefix + "-" : "").append(first != null ? first + "-" : "").append(middle != null ? middle + "-" : "").append(last);
					
					tel = buf.toString();
				}
			}
		}
 
		return tel;
	}
	/**
	 * Keeps only '+' and digits, for example "+82 10-1234" gives "+82101234". Null gives "".
	 */
	public static String normalizePhoneNumber(String number) {
		
		final StringBuilder buf = new StringBuilder();
		
		if( number != null ) {
		
			for (int i = 0; i < number.length(); i++) {
				final char ch = number.charAt(i);
				if( ch == '+' || Character.isDigit(ch) ) buf.append(ch);
			}
		}
		return buf.toString();
	}

    public static String wgetText( String urlString ) throws IOException {
    	return wgetText( urlString, null );
    }
    
    /**
     * Downloads a URL as text, adding any given request headers first. It decodes with the charset
     * from Content-Type and unwraps gzip when the response says so. Failures after the connection
     * is opened are logged and return null. A malformed URL throws before the try, and an
     * exception from close in finally also propagates.
     */
    public static String wgetText( String urlString, Map<String, String> headers ) throws IOException {

		final URL url = new URL(urlString);
		final URLConnection conn = url.openConnection();
        InputStream is = null;
        try {
        	if( headers != null ) {
        		for ( String headerName : headers.keySet() ) {
					conn.addRequestProperty(headerName, headers.get(headerName));
				}
        	}

        	is = conn.getInputStream();
			final String encoding = charsetOf(conn.getContentType());
			// The gzip wrapper goes around the raw stream before the reader is built, so the
			// decoded bytes are what reach the charset decoder.
			if( "gzip".equalsIgnoreCase(conn.getContentEncoding()) ) is = new GZIPInputStream(is);

			final char buf[] = new char[8192];
	    	final InputStreamReader  reader = new InputStreamReader (is, encoding);

			final StringBuilder sb = new StringBuilder();
			while(true) {
				int sz = reader.read(buf);
				if( sz < 0 ) break;
				sb.append(buf, 0, sz);
			}
	    	return sb.toString();

        } catch (Exception ex) {
        	Log.e("ollehtouchNFC", "", ex);
        } finally {
        	if( is != null ) is.close();
        }
        return null;
    }

    
    /**
     * Extracts the charset parameter case-insensitively, stripping quotes, so "text/html;
     * Charset=\"UTF-8\"" gives UTF-8. Falls back to utf-8 when there is no header or no charset
     * part.
     */
    private static String charsetOf(String contentType) {
    	if( contentType != null ) {
    		for (String part : contentType.split(";")) {
    			part = part.trim();
    			if( part.regionMatches(true, 0, "charset=", 0, 8) ) return part.substring(8).replace("\"", "").trim();
    		}
    	}
    	return "utf-8";
    }

    /**
     * Creates the directory chain, then writes msg to path/filename in the platform default
     * charset, replacing any existing file. Errors are logged and otherwise ignored.
     */
    public static void saveFile( String msg, String path, String filename ) {
    	FileWriter fw = null;
    	try {
        	File dir = new File( path );
        	dir.mkdirs();
        		
    		fw = new FileWriter( path + "/" + filename );
    		fw.write( msg );
    	} catch( Exception e ) {
    		Log.e("ollehtouchNFC", "", e);
    	} finally {
    		try {
    			if( fw != null ) fw.close();
    	    } catch( Exception ex ) {
    	    }    		
    	}
    }
    
    /**
     * Reads a whole text file, but only if it is a regular file modified less than 24 hours
     * (86400000 ms) ago. Otherwise it returns null, which lets files written by saveFile act as a
     * one-day cache. Read errors are logged and return null.
     */
    public static String readTextFile( String path ) {
    	
    	final File file = new File( path );
    	
    	if( file.exists() && file.isFile() && System.currentTimeMillis() - file.lastModified() < 86400000 ) {
    	} else 
    		return null;
        
    	String str = null;
    	FileReader reader = null;
        try {
		    reader = new FileReader(file);
	        StringWriter writer = new StringWriter();
	        
	        final char buffer[] = new char[4096];
	        while(true) {
	            int size=reader.read(buffer);
	            if( size < 0 ) break;
	            writer.write(buffer,0,size);
	        }
	        str = writer.toString();
    	} catch( Exception e ) {
    		Log.e("ollehtouchNFC", "", e);
    	} finally {
    		try {
    			if( reader != null ) reader.close();
    	    } catch( Exception ex ) {
    	    }
        }
        return str;
    }
    
    /**
     * Always gives eight uppercase hex digits. A negative int is first widened to its unsigned
     * value by adding 2^32, so -1 gives "FFFFFFFF" and 255 gives "000000FF".
     */
    public static String toHexString(int val) {
        StringBuffer sb = new StringBuffer();
    	long l = val;
    	if( l < 0 ) l += 4294967296L;
        for (int i = 7; i >= 0; i--) {
        	final int idx = (int)((l >> (i * 4)) & 0xF);
        	sb.append(CHARS.charAt(idx));
        }
    	return sb.toString();
    }
    
    /**
     * Two uppercase hex digits. Masking after the shift drops sign bits, so (byte)0x9C gives "9C".
     */
    public static String toHexString(byte c) {
    	StringBuilder sb = new StringBuilder();
    	int idx = (c >> 4) & 0xF;
    	sb.append(CHARS.charAt(idx));
    	idx = c & 0xF;
    	sb.append(CHARS.charAt(idx));
    	return sb.toString();
    }
    
	/**
	 * Each byte becomes two hex digits followed by a space, including a trailing space after the
	 * last byte.
	 */
	public static String toHexString(byte bs[]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {
			sb.append(toHexString(bs[i])).append(" ");
		}
		return sb.toString();
	}
    public static String checkNull(String in) {
    	if( in == null) return "";
    	else return in;
    }

	/**
	 * Digit table indexed by nibble value 0–15 for the toHexString overloads.
	 */
	public static final String CHARS = "0123456789ABCDEF";

	/**
	 * Builds and shows a dialog that back or outside taps cannot dismiss. Any label passed as null
	 * leaves out that button, title or message. A missing listener falls back to
	 * CLOSE_DIALOG_LISTENER. Returns null if show throws.
	 */
	public static AlertDialog alert(Context ctx, String title, String msg, String okMsg, final DialogInterface.OnClickListener okListener, String cancelMsg, final DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setCancelable(false);
		if( title != null ) builder.setTitle(title);
		if( msg != null ) builder.setMessage(msg);
		
		// The OK label is placed on the negative button and the cancel label on the positive
		// button. Callers pass labels in the ok/cancel order regardless.
		if( okMsg != null ) builder.setNegativeButton(okMsg, okListener != null ? okListener : CLOSE_DIALOG_LISTENER);
		if( cancelMsg != null ) {
			builder.setPositiveButton(cancelMsg, cancelListener != null ? cancelListener : CLOSE_DIALOG_LISTENER);
			builder.setOnCancelListener(new CloseDialogCancelListener(cancelListener));
		}
		AlertDialog dialog = null;
		try {
			dialog = builder.show();
		} catch (Exception ex) {
		}
		return dialog;
	}

	/**
	 * Turns a 14-character yyyyMMddHHmmss string into "yyyy.MM.dd hh:mm" with a lowercase am/pm.
	 * Other lengths pass through unchanged, and a parse failure or null gives "".
	 */
	public static String formatDate(String val) {
		String str;
		try {
			if( val.length() == 14 ) {
				final Date date = PARSER.parse(val);
				str = FORMATTER.format(date).toLowerCase();
			} else str = val;
		} catch (Exception ex) {
			Log.e("ollehtouchNFC", "", ex);
			str = "";
		}
		return str;
	}

//--------------------------------------------------------------------------------------------------
// NFC Util
//--------------------------------------------------------------------------------------------------
	public static String createFullUri(byte payload[]) {
		try {
			// The UnsupportedEncodingException rethrown below is checked but cannot occur for
			// UTF-8, so it becomes an unchecked exception.
			return createFullUri(payload[0], new String(payload, 1, payload.length - 1, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}

	/**
	 * Codes not in the table, including 0, add no prefix and return body as is.
	 */
	public static String createFullUri(byte headerCode, String body) {
		final String header = URI_PREFIX.get(new Integer(headerCode));
		return header != null ? header + body : body;
	}

	/**
	 * Encodes a URI as an NFC URI payload: the code of the first prefix matched in the map's
	 * iteration order, then the UTF-8 remainder. Without a match the code is 0 and the whole URL
	 * is kept. For example "tel:123" gives {0x05,'1','2','3'}. Several prefixes overlap, such as
	 * those for codes 0x01 and 0x03, so the iteration order decides which one applies.
	 */
	public static byte[] createUriPayload(String url) {
		byte headerCode = 0;
		for (Integer key : URI_PREFIX.keySet()) {
			final String prefix = URI_PREFIX.get(key);
			if( url.startsWith(prefix) ) {
				headerCode = key.byteValue();
				url = url.substring(prefix.length());
				break;
			}
		}
		try {
			final byte bs[] = url.getBytes("UTF-8");

			final byte res[] = new byte[1 + bs.length];
			res[0] = headerCode;
			System.arraycopy(bs, 0, res, 1, bs.length);
			return res;
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}
	
	/**
	 * Decodes an NFC text record payload into [text, languageCode]. Status bit 7 selects UTF-16
	 * when set and UTF-8 when clear, and the low five bits give the language code length. The
	 * language code is decoded with the platform default charset.
	 */
	public static String[] createText(byte payload[]) {
		try {
	        //get the status byte
	        final boolean isUTF8 = (payload[0] & 0x80) == 0;

	        //get the language code length
	        final int languageCodeLength = (payload[0] & 0x1F);

	        //get language
			final String languageCode = new String(payload, 1, languageCodeLength);

			//get text
			final String text = new String(payload, 1 + languageCodeLength, payload.length - (1 + languageCodeLength), isUTF8 ? "UTF-8" : "UTF-16");
			return new String[] { text, languageCode };
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}
	
	/**
	 * Builds an NFC text record payload. The status byte carries the language length in its low
	 * five bits with bit 7 clear (UTF-8), and the language and text bytes follow. For example
	 * ("Hi","en") gives {0x02,'e','n','H','i'}.
	 */
	public static byte[] createTextPayload(String text, String locale) {
		try {
			final byte[] textBytes = text.getBytes("utf-8");
			final byte[] languageBytes = locale.getBytes("utf-8");

			byte res[] = new byte[1 + languageBytes.length + textBytes.length];
			// Masking keeps only five bits, so the header is correct only while the locale is at
			// most 31 bytes long.
			res[0] = (byte)(languageBytes.length & 0x1F);
			System.arraycopy(languageBytes, 0, res, 1, languageBytes.length);
			System.arraycopy(textBytes, 0, res, 1 + languageBytes.length, textBytes.length);

			return res;
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}

	static {
		URI_PREFIX.put(new Integer(0x01), "http://www.");
		URI_PREFIX.put(new Integer(0x02), "https://www.");
		URI_PREFIX.put(new Integer(0x03), "http://");
		URI_PREFIX.put(new Integer(0x04), "https://");
		URI_PREFIX.put(new Integer(0x05), "tel:");
		URI_PREFIX.put(new Integer(0x06), "mailto:");
		URI_PREFIX.put(new Integer(0x07), "ftp://anonymous:anonymous@");
		URI_PREFIX.put(new Integer(0x08), "ftp://ftp.");
		URI_PREFIX.put(new Integer(0x09), "ftps://");
		URI_PREFIX.put(new Integer(0x0A), "sftp://");
		URI_PREFIX.put(new Integer(0x0B), "smb://");
		URI_PREFIX.put(new Integer(0x0C), "nfs://");
		URI_PREFIX.put(new Integer(0x0D), "ftp://");
		URI_PREFIX.put(new Integer(0x0E), "dav://");
		URI_PREFIX.put(new Integer(0x0F), "news:");
		URI_PREFIX.put(new Integer(0x10), "telnet://");
		URI_PREFIX.put(new Integer(0x11), "imap:");
		URI_PREFIX.put(new Integer(0x12), "rtsp://");
		URI_PREFIX.put(new Integer(0x13), "urn:");
		URI_PREFIX.put(new Integer(0x14), "pop:");
		URI_PREFIX.put(new Integer(0x15), "sip:");
		URI_PREFIX.put(new Integer(0x16), "sips:");
		URI_PREFIX.put(new Integer(0x17), "tftp:");
		URI_PREFIX.put(new Integer(0x18), "btspp://");
		URI_PREFIX.put(new Integer(0x19), "btl2cap://");
		URI_PREFIX.put(new Integer(0x1A), "btgoep://");
		URI_PREFIX.put(new Integer(0x1B), "tcpobex://");
		URI_PREFIX.put(new Integer(0x1C), "irdaobex://");
		URI_PREFIX.put(new Integer(0x1D), "file://");
		URI_PREFIX.put(new Integer(0x1E), "urn:epc:id:");
		URI_PREFIX.put(new Integer(0x1F), "urn:epc:tag:");
		URI_PREFIX.put(new Integer(0x20), "urn:epc:pat:");
		URI_PREFIX.put(new Integer(0x21), "urn:epc:raw:");
		URI_PREFIX.put(new Integer(0x22), "urn:epc:");
		URI_PREFIX.put(new Integer(0x23), "urn:nfc:");
	}


//--------------------------------------------------------------------------------------------------
// Activity Util
//--------------------------------------------------------------------------------------------------

	public static AlertDialog alertNfcSetting(final Context ctx, Runnable okListener, Runnable cancelListener) {
		// Shows the NFC settings prompt through alert. The ctx and the two runnables are handed to
		// listener objects built here, which the dialog buttons then invoke.
		final String msg = ctx.getString(R.string.NFC_SETTING_MESSAGE);
		return alert(ctx, null, msg, ctx.getString(R.string.NFC_SETTING_MENU1),
				new NfcSettingOkListener(ctx, okListener), ctx.getString(R.string.CANCEL),
				new NfcSettingCancelListener(cancelListener));
	}

	/**
	 * Opens the dialer (ACTION_DIAL, which does not place the call) only when the phone is idle,
	 * adding "tel:" if needed. Returns false when a call is active, when there is no telephony
	 * service, or when anything throws.
	 */
	public static boolean call(Activity act, String number) {
		try {
			TelephonyManager functionPhon = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
			if( functionPhon != null && functionPhon.getCallState() == TelephonyManager.CALL_STATE_IDLE ) {

				if( number != null && !number.startsWith("tel:") ) number = "tel:" + number;

				act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(number)));

				return true;

			}
		} catch (Exception ex) {
		}
		return false;
	}

	public static void openBrowser(Activity act, String url) {

		if (url.indexOf(':') < 0) url = "http://" + url; // 스키마가 없는 URL일 경우 스키마를 HTTP로 적용
		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			act.startActivity(i);
		} catch (Exception ex) {
			Log.w("ollehtouchNFC", "", ex);
		}
	}

	/**
	 * The body argument is used as the single recipient address (EXTRA_EMAIL), title as the
	 * subject, and message as the text. With formatting set, the text is converted from HTML to
	 * styled text first.
	 */
	public static void sendEmail(Activity act, String body, String title, String message, boolean formatting) {

		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");

		if(body != null) sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { body } );
		if(title != null) sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		if(message != null) sendIntent.putExtra(Intent.EXTRA_TEXT, formatting ? Html.fromHtml(message) : message);

		act.startActivity(sendIntent);
	}

	public static void openMap(Activity act, final String strUrl) {
		// strUrl is appended to the geo query without URL-encoding.
		Uri zxingURI = Uri.parse("geo:0,0?q="+strUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, zxingURI);

		act.startActivity(intent);
	}

	/**
	 * Renders data as a CODE_128 barcode: set modules are opaque black and the rest opaque white,
	 * in a row-major ARGB array (index y*width+x). The bitmap takes the matrix size, which the
	 * writer may make larger than requested. An encoding failure returns null.
	 */
	public static Bitmap createBarcode(String data, int barWidth, int barHeight) {
		MultiFormatWriter writer = new MultiFormatWriter();

		Bitmap bitmap = null;

		try {
			final BitMatrix matrix = writer.encode(data, BarcodeFormat.CODE_128, barWidth, barHeight);

			final int width = matrix.getWidth();
			final int height = matrix.getHeight();
			final int pixels[] = new int[width * height];

			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					pixels[y * width + x] = (matrix.get(x, y) ? 0xff000000 : 0xffffffff);
				}
			}
			bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			bitmap = null;
			Log.e("ollehtouchNFC", "", e);
		}
		return bitmap;
	}
	/**
	 * Starts the target app if it resolves, passing params as string extras. Otherwise it opens
	 * appUri, then asks a service to handle appOdmUri, and shows a message dialog when those fail.
	 * With className null the package launch intent is used; otherwise the explicit component must
	 * match at least one activity to count as installed.
	 */
	public static void startOrDownloadApplication(Context act, String appName, String appUri, String appOdmUri, String pkgName, String className, Map<String, String> params) {

		Intent i = null;

		if( className == null ) {
			i = act.getPackageManager().getLaunchIntentForPackage(pkgName);
		} else {
			i = new Intent();
			i.setClassName(pkgName, className);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if( act.getPackageManager().queryIntentActivities(i, 0).size() == 0 ) i = null;
		}

		boolean isInstalledApp = i != null;
		if( isInstalledApp && params != null ) {
			for (String key : params.keySet() ) {
				i.putExtra(key, params.get(key));
			}
		}

		if( isInstalledApp ) {
			act.startActivity(i);
		} else {
			if (appUri != null && appUri.length() > 0) {
				i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(appUri));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					act.startActivity(i);
				} catch (Exception ex) {
					// The service fallback is tried only when starting appUri throws. If appOdmUri
					// is empty, nothing further happens and no message is shown.
					if (appOdmUri != null && appOdmUri.length() > 0) {
						i = new Intent();
						i.setDataAndType(Uri.parse(appOdmUri), "vnd.olleh.app.store/vnd.contents.introduce");
						try {
							act.startService(i);
						} catch (Exception ex2) {
							Util.alert(act, null, act.getString(R.string.N_DL_FLAY_VOD_STORE), act.getString(R.string.OK), null, null, null);
						}
					}
				}
			} else {
				Util.alert(act, null, act.getString(R.string.N_DL_FLAY_VOD_URL), act.getString(R.string.OK), null, null, null);
			}
		}
	}
	/**
	 * Parses a decimal int, returning defaultValue on null or malformed input.
	 */
	public static int toInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value);
		} catch (Exception ex) {
		}
		return defaultValue;
	}

	/**
	 * Opens NFC settings, falling back first to an explicit settings component and then to the
	 * wireless settings screen. An exception from the last fallback is not caught and reaches the
	 * caller.
	 */
	public static void nfcCheck(Context ctx) {
		try {
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			ctx.startActivity(intent);

		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.android.settings", "com.android.settings.nfc.NfcSettings");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				ctx.startActivity(intent);

			} catch (Exception e1) {
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				ctx.startActivity(intent);
			}
		}
	}
	/**
	 * Same as toInt(value, 0).
	 */
	public static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception ex) {
		}
		return 0;
	}
	/**
	 * Cuts value to len chars and adds append (if non-null) only when it was longer. For example
	 * ("abcdef",3,"...") gives "abc...". Null comes back as null.
	 */
	public static String truncate(String value, final int len, final String append) {
		if( value != null && value.length() > len ) {
			value = value.substring(0, len) + (append != null ? append : "");
		}
		return value;
	}
	public static boolean isWifi(Context ctx) {
		ConnectivityManager conMan = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info.isConnected();
	}

	/**
	 * True while the mobile network is connected or still connecting. False when the device
	 * reports no mobile network.
	 */
	public static boolean usingMobileNetwork(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isNetworkRoaming(Context ctx) {
		TelephonyManager telManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.isNetworkRoaming();
	}

	/**
	 * Asks for confirmation only when data goes over a roaming mobile network. Otherwise runnable
	 * runs at once on the calling thread, and cancelRunnable is not used.
	 */
	public static void checkRoamingAndRun(final Context ctx, final Runnable runnable, final Runnable cancelRunnable) {
		if( usingMobileNetwork(ctx) && isNetworkRoaming(ctx) ) {
			alert(ctx, null, ctx.getString(R.string.ROAMING), ctx.getString(R.string.ROAMING_MENU1),
					new RoamingOkListener(runnable), ctx.getString(R.string.ROAMING_MENU2),
					new RoamingCancelListener(cancelRunnable));
		} else {
			runnable.run();
		}
	}

	/**
	 * Asks PackageManager for the package's info. NameNotFoundException or a null PackageManager
	 * means not installed.
	 */
	public static boolean isPackageLoaded(Context ctx, String packageInfo) {
		boolean installed = false;
		PackageManager pm = ctx.getPackageManager();
		if( pm != null ) {
			try {
				//the getPackageInfo() method throws an exception if the package isn't installed
				pm.getPackageInfo(packageInfo, 0);
				installed = true;
			}
			catch (PackageManager.NameNotFoundException e) {
			}
		}
		return installed;
	}
	
	/**
	 * Every preference helper below uses the same private preferences file. commit writes
	 * synchronously before returning.
	 */
	public static void setStringPref(Context c, String name, String value) {
		SharedPreferences.Editor pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE).edit();
		pre.putString(name, value);
		pre.commit();
	}
	public static String getStringPref(Context c, String name) {
		SharedPreferences pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE);
		return pre.getString(name, null);
	}
	public static void setIsPref(Context c, String name, boolean value) {
		SharedPreferences.Editor pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE).edit();
		pre.putBoolean(name, value);
		pre.commit();
	}
	public static boolean getIsPref(Context c, String name, boolean defaultValue) {
		SharedPreferences pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE);
		return pre.getBoolean(name, defaultValue);
	}
	/**
	 * Only ever sets the flag to true. getNotiPref reads it with a default of false.
	 */
	public static void setNotiPref(Context c) {
		SharedPreferences.Editor pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE).edit();
		pre.putBoolean("NFC_Noti", true);
		pre.commit();
	}
	public static boolean getNotiPref(Context c) {
		SharedPreferences pre = c.getSharedPreferences("ollehtouchNFC", Context.MODE_PRIVATE);
		return pre.getBoolean("NFC_Noti", false);
	}
	/**
	 * Fills a tag row's icon and value text from info's value, which is an Integer state, an HHMM
	 * String or a Map holding a "state" string. isOn starts true, so cases that set no text still
	 * get the "on" colour. res stays -1 when no branch picks an icon, and the background is then
	 * cleared with 0.
	 */
	public static void addTagView(Context c, ImageView icon, TextView value, TagInfo info, boolean showBtn) {

		boolean isOn = true;

		int res = -1;

		if( info.getValue() instanceof Integer) {

			int state = (Integer)info.getValue();
	        // For the key that getTagIcon maps to button_alarm_on, any state from 0 up shows ">"
	        // or the number. Its icon is set even for negative states.
	        if ( "\ubc1d\uae30".equals(info.getKey()) ) {
	        	if( state >= 0 ) {
		        	if( showBtn ) {
		        		value.setText(">");
		        	} else {
		        		value.setText(String.valueOf(info.getValue()));
		        	}	        		
	        	}
	        	res = Util.getTagIcon(info.getKey());
	        } else if( state > 0 ) {
	        	// For the key mapped to button_sound, state 1, 2 or anything higher picks one of
	        	// three labels, all drawn with the "on" colour. For the remaining keys only state
	        	// 1 means ON, and any higher state shows OFF.
	        	if ( "\uc18c\ub9ac".equals(info.getKey()) ) {
	        		if( state == 1) {
	        			value.setText("소리");
	        			isOn = true;
	        		} else if( state == 2) {
	        			value.setText("진동");
	        			isOn = true;
	        		} else {
	        			value.setText("무음");
	        			isOn = true;
	        		}
	        	} else {
		        	if( state == 1) {
		        		value.setText("ON");
		        		isOn = true;
		        	} else {
		        		value.setText("OFF");
		        		isOn = false;
		        	}
	        	}
	        	res = Util.getTagIcon(info.getKey());
	        }
		} else if( info.getValue() instanceof String ) {
        	String val = (String)info.getValue();
        	// The string is an HHMM number. A negative value means off. Integer.parseInt throws on
        	// non-numeric text, and that is not caught here.
        	int ampm = Integer.parseInt(val);
        	if( ampm < 0 ) {
        		value.setText("OFF");
        		isOn = false;
        	} else {
        		// Hours stay in 24-hour digits; only the suffix comes from the 1200 threshold. So
        		// "1430" shows "14:30 PM", and with showBtn a " >" is added to the suffix.
        		String amText = showBtn ? ampm < 1200 ? "AM >" : "PM >" : ampm < 1200 ? "AM" : "PM";
				value.setText(val.substring(0, 2)+":"+val.substring(2,4)+" "+amText);
				isOn = true;
        	}
        	res = Util.getTagIcon(info.getKey());
		} else { // Map
			// Map values carry "state" as a string: 1 shows OFF, above 1 shows ON, and 0 or less
			// leaves both text and icon unset.
			final int state = Integer.parseInt((String)((Map)info.getValue()).get("state"));
			if ( state > 0 ) {
				res = Util.getTagIcon(info.getKey());
				if( state == 1 ) {
					value.setText("OFF");
					isOn = false;
				} else {
					value.setText("ON");
				}
			}
		}

		icon.setBackgroundResource(res != -1 ? res : 0);

		setValueColor(c, value, isOn);
	}
	/**
	 * Maps a tag key to its button drawable. Any unknown key gives -1, which addTagView turns into
	 * no background.
	 */
	private static int getTagIcon(String key) {
		int res = -1;
		if ("Wi-Fi".equals(key)) {
			res = R.drawable.button_wifi;
		} else if ("\ube14\ub8e8\ud22c\uc2a4".equals(key)) {
			res = R.drawable.button_bluetooth;
		} else if ("\ub370\uc774\ud130\ub124\ud2b8\uc6cc\ud06c".equals(key)) {
			res = R.drawable.button_wificall;
		} else if ("\ubc1d\uae30".equals(key)) {
			res = R.drawable.button_alarm_on;
		} else if ("\uc18c\ub9ac".equals(key)) {
			res = R.drawable.button_sound;
		} else if ("\uc790\ub3d9\ud68c\uc804".equals(key)) {
			res = R.drawable.button_autorotation;
		} else if ("\uc77c\ud68c\uc6a9\uc54c\ub78c".equals(key)) {
			res = R.drawable.button_everyday;
		} else if ("\uc2e4\ud589".equals(key)) {
			res = R.drawable.button_incall;
		}
		return res;
	}
	public static void setValueColor(Context ctx, TextView value, boolean isOn) {
        if( isOn ) value.setTextColor(ctx.getResources().getColor(R.drawable.tagViewTextOn));
		else value.setTextColor(ctx.getResources().getColor(R.drawable.tagViewTextOff));
	}
	/**
	 * Tries three ways in order to open an SMS composer with number and msg prefilled: an explicit
	 * messaging activity, a second explicit activity, then any app handling the generic mms-sms
	 * type. Each attempt runs only if the previous one threw. A toast appears only when all three
	 * fail.
	 */
	public static void sendSms(Context ctx, String number, String msg) {
		boolean executed = false;

		try {
			Intent intent = new Intent();
			intent.setClassName("com.lge.message", "com.lge.message.ui.ComposeMessageActivity");
			intent.putExtra("address", number);
			intent.putExtra("sms_body", msg);
			ctx.startActivity(intent);

			executed = true;

		} catch (Exception e1) {
		}

		if( !executed ) {
			try {
				Intent intent = new Intent( Intent.ACTION_SEND );
				intent.putExtra("address", number);
				intent.putExtra("sms_body", msg);
				intent.setClassName("com.kt.mmsclient","com.kt.mmsclient.activity.ComposeMessageActivity");
				ctx.startActivity(intent);

				executed = true;

			} catch (Exception e1) {
			}
		}

		if( !executed ) {
			try {
				Intent intent = new Intent( Intent.ACTION_VIEW );
				intent.putExtra("address", number);
				intent.putExtra("sms_body", msg);
				intent.setType("vnd.android-dir/mms-sms");
				ctx.startActivity(intent);

			} catch ( Exception ex ) {
				Toast.makeText(ctx, ctx.getString(R.string.ERR_SEND_MESSAGE), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 상세 화면 메뉴 아이디 가져오기
	 */
	public static String getMenu(final int tnum) {
		String menu = "";
		switch (tnum) {
		case 100:
			menu = "J01";
			break;
		case 200:
			menu = "J02";
			break;
		case 300:
			menu = "J03";
			break;
		case 400:
			menu = "J04";
			break;
		default:
			menu = "J05";
			break;
		}
		return menu;
	}

	/**
	 * 상세 화면 메뉴 아이디 가져오기
	 */
	public static String getFuntionMenu(final int fnum, boolean nearby) {
		String menu = "";
		switch (fnum) {
		case 8:
			menu = "J11";
			break;
		case 5:
			menu = "J09";
			break;
		case 6:
			menu = "J07";
			break;
		case 7:
			menu = "J08";
			break;
		case 4:
			menu = "J10";
			break;
		case 9:
			menu = "J06";
			break;
		default:
			menu = "J10";
		}
		return menu;
	}

	public static void samInit(Context c, boolean isAppInfoStart) {
		try {
			// Builds the service object with this package's versionName and a start index of "1"
			// or "4" chosen by isAppInfoStart, keeps it in the static sam, and initializes it. Any
			// failure, including a missing package info, is only logged and can leave sam null.
			sam = Sam.getInstance(c, "YOUR_SERVICE_CODE", c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName, isAppInfoStart ? "1" : "4", "YOUR_PUSH_PROJECT_NUMBER", false);
			sam.init();
		} catch (Exception ex) {
			Log.e("ollehtouchNFC", "", ex);
		}

		/*
		 * sam initialize
		 *
		 * 서비스코드 (발급받은 서비스코드를 입력한다.)
		 * 서비스버전 (서비스 버전을 string type으로 입력한다.)
		 * 디폴트 서비스 index(시작하기)
		 * Push Service - google project no (구글에서 발급받은 PUSH Service용 project number를 입력한다)
		 * SSO 사용여부 (sso 사용여부 true/false, default:false)
		 */
	}

	/**
	 * True on API level 21 and later.
	 */
	public static boolean checkLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
