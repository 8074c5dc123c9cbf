package com.ixdedor.mobilecard.hce.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherUtil {
	
	public static String testSHA256(String input) {
    	try {
    	    MessageDigest md = MessageDigest.getInstance("SHA-256");
    	    md.update(input.getBytes());
    	    
    	    byte byteData[] = md.digest();
    	    
    	    //convert the bytes to hex format
    	    StringBuffer sb = new StringBuffer();
    	    for (int i = 0; i < byteData.length; i++) {
    	    	sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
    	    }
    	    
    	    return sb.toString();
    	} 
    	catch(NoSuchAlgorithmException e) {
    	    e.printStackTrace();
    	}
    	
    	return null;
	}
    
	public static byte[] SHA256(String input) {
		byte[] kt = null;
    	try {
    	    MessageDigest md = MessageDigest.getInstance("SHA-256");
    	    md.update(input.getBytes());
    	    kt = md.digest();
    	} catch(NoSuchAlgorithmException e) {
    	    e.printStackTrace();
    	}
    	
    	return kt;
	}
	
}
