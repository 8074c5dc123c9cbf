/*
 * Stateless helpers: MD5 and SHA-1 hex digests, decimal FNV-1a hashes of 32 and 64 bits, UTF-8 URL
 * encoding and decoding, a formatted current time, connectivity checks through
 * ConnectivityManager, and whitespace-to-underscore replacement.
 */
package com.telriza.nstracker.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {
	
	/**
	 * make md5 hash value
	 * 
	 * @param value origin value
	 */
	public static String md5(String value) {
		String md5String = null;
		
		if (value != null && value.length() > 0) {
			try {
				final MessageDigest hash = MessageDigest.getInstance("MD5");
				hash.update(value.getBytes(), 0, value.length());
				md5String = String.format("%032x", new BigInteger(1,hash.digest()));			
			} catch (NoSuchAlgorithmException e) {
				md5String = value.substring(0, 32);
			}		
		}
		
		while (md5String.length() < 32) md5String = "0" + md5String;
		
		return md5String;
	}
	
	/**
	 * make sha-1 hash value
	 * 
	 * @param value origin value
	 */
	public static String sha1(String value) {
		String sha1String = null;
		
		if (value != null && value.length() > 0) {
			try {
				final MessageDigest hash = MessageDigest.getInstance("SHA-1");
				hash.update(value.getBytes(), 0, value.length());
				sha1String = String.format("%040x", new BigInteger(1,hash.digest()));			
			} catch (NoSuchAlgorithmException e) {
				sha1String = value.substring(0, 40);
			}		
		}
		
		while (sha1String.length() < 40) sha1String = "0" + sha1String;
		
		return sha1String;
	}	
	
    // FNV-1a
    public static String fnv32(String str) {
        final int prime = 0x01000193;
        int seed = 0x811C9DC5;
 
        int hash = seed;
        final int len = str.length();
        for (int i = 0; i < len; ++i) {
            hash ^= str.charAt(i);
            hash *= prime;
        }
 
        return String.valueOf(hash & 0xFFFFFFFFL);
    }
 
    // FNV-1a
    public static String fnv64(String str) {
        final long prime = 0x100000001b3L;
        final long seed = 0xcbf29ce484222325L;
 
        long hash = seed;
        final int len = str.length();
        for (int i = 0; i < len; ++i) {
            hash ^= str.charAt(i);
            hash *= prime;
        }
 
        final BigInteger result = BigInteger.valueOf(hash);
        return result.signum() < 0 ? result.add(BigInteger.ONE.shiftLeft(64)).toString() : result.toString();
    }	

	/**
	 * string encode
	 * 
	 * @param value origin value
	 */
	public static String encodeUrl(String value) {
		String encodeString = "";
		if (value != null && value.length() > 0) {
			try {
				encodeString = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {			
			}
		}
		
		return encodeString;
	}

	/**
	 * string decode
	 * 
	 * @param value origin value
	 */
	public static String decodeUrl(String value) {
		String decodeString = "";
		if (value != null && value.length() > 0) {
			try {
				decodeString = URLDecoder.decode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {			
			}
		}
		
		return decodeString;
	}	
	
	/**
	 * get date time
	 * 
	 * @param format yyyyMMddHHmmss
	 */
	public static String getDateNow(String format) {
		String dateNow = "";
		
		if (format != null) {
			Calendar c = Calendar.getInstance();
			c.setLenient(true);

			Locale l = Locale.getDefault();
			SimpleDateFormat f = new SimpleDateFormat(format, l);  // yyyyMMddHHmmss
			dateNow = f.format(c.getTime());
		}		
		
		return dateNow;
	}
	
	/**
	 * get network connected
	 */
	public static boolean isNetworkConnected(Context context) {				
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo mobNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo wimaxNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		
		return (wifiNetInfo != null && wifiNetInfo.isConnected()) 
			|| (mobNetInfo != null && mobNetInfo.isConnected()) 
			|| (wimaxNetInfo != null && wimaxNetInfo.isConnected());
	}
	
	/**
	 * get network status
	 */
	public static String getNetworkStatus(Context context) {
		String result = "unknown";
		
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wimaxNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		
		if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
			result = "wifi";
		}
		else if (wimaxNetInfo != null && wimaxNetInfo.isConnected()) { 
			result = "wimax"; 
		}
		else if (mobNetInfo != null && mobNetInfo.isConnected()) {
			if (mobNetInfo.getSubtypeName() != null) {
				result = mobNetInfo.getSubtypeName();	
			}
			else {
				result = "mobile";				
			}
		}
		
		return result;
	}	
	

	/**
	 * Trims the ends, then replaces each inner whitespace character on its own, so "a  b" becomes
	 * "a__b". Null and "" are returned unchanged.
	 */
	public static String whiteToUnderbar(String value) {
		String temp = null;
		
		if (value != null && value.length() > 0) {
			temp = value.trim().replaceAll("[\\p{Space}\\t\\n\\r]", "_");
		}
		else {
			temp = value;
		}
		
		return temp;
	}
	
}
