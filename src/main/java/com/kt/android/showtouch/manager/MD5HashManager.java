/*
 * Hashes the string given to the constructor with MD5 and returns it as 32 lowercase hex
 * characters. An empty input returns an empty string.
 */
package com.kt.android.showtouch.manager;

import com.rcm.android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5HashManager {
	final String tag = "MD5HashManager";
	private String data;
	
	public MD5HashManager(String phonenumber) {
		data = phonenumber;
		
		Log.d(tag,"data : " + data);
	}

	public String computeMD5Hash() {
		try
        {
            if(data.length() > 0)
            {
				MessageDigest md = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so the hash depends on that
				// encoding.
				md.update(data.getBytes());
				
				byte byteData[] = md.digest();
				
				//convert the byte to hex format method 1
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < byteData.length; i++) {
					// Masking with 0xff turns the signed byte into 0 to 255; for example byte -1
					// gives "ff" and byte 10 gives "a", which the loop pads to "0a".
					String nextVal = Integer.toHexString(0xff & byteData[i]);

					while(nextVal.length() < 2){
						nextVal = "0" + nextVal;
					}
					sb.append(nextVal);
				}
				
				return sb.toString();
            }
            else
                return "";
        }
        catch (NoSuchAlgorithmException nsaEx)
        {
            // This path also returns "", so callers cannot tell a missing algorithm from an empty
            // input.
            Log.e(tag, "[computeMD5Hash] NoSuchAlgorithmException "+ nsaEx);
            return "";
        }
	}

}
