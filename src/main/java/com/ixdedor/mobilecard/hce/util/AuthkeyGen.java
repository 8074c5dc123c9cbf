package com.ixdedor.mobilecard.hce.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AuthkeyGen {
	static String keyString = "";
    static String connGubn = ""; 
    static String authkeyVer = ""; 
    static String pkgNm = ""; 
    static String pkgClss = "";
    static String note = "";
    
    public String encrypt(String rawText, String keyString) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        byte[] keyBytes = keyString.getBytes();

        Key key = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return asHex(cipher.doFinal(rawText.getBytes()));
    }

    public String decrypt(String encText,String keyString) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        byte[] keyBytes = keyString.getBytes();

        Key key = new SecretKeySpec(keyBytes, "AES");
        encText = encText.trim();

        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] cipherText = cipher.doFinal(fromString(encText));
        return new String(cipherText);
    }
    
	private static String asHex(byte buf[]) {
	    StringBuffer strbuf = new StringBuffer(buf.length * 2);
	    for (int i = 0; i < buf.length; i++) {
	      if (((int) buf[i] & 0xff) < 0x10)
	    	  strbuf.append("0");
	
	      strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
	    }
	    return strbuf.toString();
	  }
	
	 private static byte[] fromString(String HexStr) {
		    int len = HexStr.length();
		    byte[] out = new byte[(len + 1) / 2];
		    int i = 0;
		    int j = 0;
		    // an odd-length string starts with a single low nibble
		    if ((len % 2) == 1) {
		      out[i++] = (byte) fromDigit(HexStr.charAt(j++));
		    }
		    while (j < len) {
		      out[i++] = (byte) ((fromDigit(HexStr.charAt(j++)) << 4) | fromDigit(HexStr.charAt(j++)));
		    }
		    return out;
		}
	 
	 private static int fromDigit(char ch) {
		    
		 if (ch >= '0' && ch <= '9')
		      return ch - '0';
		    if (ch >= 'A' && ch <= 'F')
		      return ch - 'A' + 10;
		    if (ch >= 'a' && ch <= 'f')
		      return ch - 'a' + 10;
		    throw new IllegalArgumentException("invalid hex digit" + ch + "'");
	 }
}
