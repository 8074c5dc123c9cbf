/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. Each static call builds a fresh Cipher from the fixed key and the shared static iv.
 * Only the private constructor fills iv, so getInstance must run before either method; with the
 * initial empty iv, init rejects the zero-length IV with InvalidAlgorithmParameterException.
 */
package com.kt.beacon.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding cipher with a fixed key; the IV is the key's first 16 characters,
 * set when the instance is created.
 */
public class AesCipher {
	/**
	 * <code>String aesKey = "12345678901234567890123456789012";</code>
	 */
	private static final String aesKey = "12345678901234567890123456789012";
    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance, and the
     * inner null check stops two racing threads from both constructing one.
     */
    private static volatile AesCipher instance;
    static String iv = "";
    
    public static AesCipher getInstance() {   
    	if (instance == null) {   
        	synchronized (AesCipher.class) { 
                     if (instance == null) {
                    	 instance = new AesCipher();
                     }    
                }   
        }   
        return instance;   
    } 
    
    private AesCipher() {
    	// The IV is the key's first 16 characters, matching the 16-byte block CBC requires.
    	iv = aesKey.substring(0, 16);
    }
    
	public static String encrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //--JCE implementation encrypt        
		byte[] keyb = aesKey.getBytes();		

		SecretKeySpec key = new SecretKeySpec(keyb, "AES");

		//Setup an IvParameterSpec with the IV to make CBC work
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes())); 
		
	    // Plaintext is encoded as UTF-8, and PKCS5 adds 1 to 16 padding bytes, so "hello" (5
	    // bytes) becomes one 16-byte block and 24 Base64 characters.
	    byte[] encryptedData = cipher.doFinal(str.getBytes("UTF-8"));
	    // Base64.DEFAULT wraps at 76 characters and ends with a newline, which the matching decode
	    // in decrypt reads back.
	    byte[] encryptedHex = Base64.encode(encryptedData, Base64.DEFAULT);	    
		String encryptedStr = new String(encryptedHex);

		return encryptedStr;    
	}

	public static String decrypt(String encryptedStr) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        //--JCE implementation decrypt
               
		byte[] keyb = aesKey.getBytes();
					
		SecretKeySpec key = new SecretKeySpec(keyb, "AES");    

		//Setup an IvParameterSpec with the IV to make CBC work
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes("UTF-8")));	
							
		byte[] encryptedHex = encryptedStr.getBytes(); 
		
		byte[] encryptedData = Base64.decode(encryptedHex, Base64.DEFAULT);
		
		// doFinal removes the padding and can throw BadPaddingException when the key, IV or
		// ciphertext do not match; malformed Base64 already fails in decode with
		// IllegalArgumentException.
		byte[] decryptedData = cipher.doFinal(encryptedData);
						
		String new_plaintext = new String(decryptedData, "UTF-8");
			
		return new_plaintext;
	}

}
