/*
 * Sends one encrypted form POST to a given URL and keeps the response body as text. The
 * constructor appends a usim flag from UsimStateInfo.usimcheck and a fixed dummy field to in_str1,
 * and encrypts the string with the shared static cipher through encrypt. It then Base64- and
 * URL-encodes the result, posts it as xmlContents alongside auth=Y, and reads the whole response
 * into result, which result() returns. All network work runs inside the constructor, so creating
 * an instance blocks until the response is read or an IOException is thrown.
 */
package com.kt.android.showtouch.usim.notusimfunction.servermessage;

import android.util.Base64;

import com.kt.android.showtouch.usim.UsimStateInfo;
import com.rcm.android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class HttpPostData {
	
	final String tag = "HttpPostData";
	/**
	 * Response body; a constructed instance always has it set, since the constructor either
	 * assigns it or throws.
	 */
	String result;
	
	public HttpPostData(URL url, String in_str1, String in_str2) throws IOException{

        String strResult = null;
        
		try {
			String xmlgubun = "Y";
	        // The flag is Y when UsimStateInfo.usimcheck is true and N otherwise, so the initial Y
	        // is always replaced.
	        if(UsimStateInfo.usimcheck){
	        	xmlgubun = "Y";
	        }
	        else{
	        	xmlgubun = "N";
	        }
			String dummy = "111111111111111111111111111111111111111111111111111111111111111111111";
			
            // For in_str1 "id=7" with usimcheck false, the plaintext is "id=7&usim=N&dummy="
            // followed by the run of ones.
            String output =  in_str1 + "&usim=" + xmlgubun + "&dummy=" + dummy;
            Log.d("UsimWallet", "input : " + output);
            
      		strResult = Base64.encodeToString(encrypt(output), Base64.DEFAULT);
		} catch (Exception e) {
			Log.e(tag, "[HttpPostData] Exception " + e);
			throw new IOException(e);
		}

		// Base64.DEFAULT output may contain +, / and = as well as line breaks, which must be
		// percent-encoded to survive form decoding on the server.
		String encodedXMLstr = URLEncoder.encode(strResult,"UTF-8");
        StringBuffer buffer = new StringBuffer();
        buffer.append( "auth=Y" + "&" + "xmlContents" + "=" + encodedXMLstr );

	    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	    connection.setDefaultUseCaches( false );
	    connection.setDoInput( true );
	    connection.setDoOutput( true );
	    connection.setRequestMethod("POST");
	    connection.setRequestProperty( "content-type", "application/x-www-form-urlencoded" );
	    connection.setRequestProperty( "Connection", "Close" );
	    // Read timeout in milliseconds: a read that waits 20 seconds without data fails with an
	    // exception.
	    connection.setReadTimeout(20000);
	    
	    DataOutputStream os = null;
	    DataInputStream in = null;
	    try {
	    os = new DataOutputStream( new BufferedOutputStream( connection.getOutputStream() ) );
	    PrintWriter pw = new PrintWriter( os );
	    pw.write( buffer.toString() );
	    pw.flush();
	    
	    
	    in = new DataInputStream( new BufferedInputStream( connection.getInputStream() ) );
	    StringBuilder html = new StringBuilder();
	    
	    // Each byte becomes one char of value 0 to 255; no charset decoding is applied to the
	    // response.
	    for(int b; (b = in.read()) != -1;)
	    {
	      html.append((char) b);
	    }
	    
	    result = html.toString();
	    
	    } finally {
	    	try {
	    		if (in != null) in.close();
	    	} catch (IOException e) {
	    		Log.e(tag, "[HttpPostData] close " + e);
	    	}
	    	try {
	    		if (os != null) os.close();
	    	} catch (IOException e) {
	    		Log.e(tag, "[HttpPostData] close " + e);
	    	}
	    	connection.disconnect();
	    }
	  }
	
	public static byte[] encrypt(String input) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException
	{
		// The shared static cipher is re-initialised on every call, then encrypts the bytes of
		// input in the platform default charset.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] inputBytes = input.getBytes();
		return cipher.doFinal(inputBytes);
	}
	
	public String result() {
		Log.d("UsimWallet", "result : " + result);
		return result;
	}
	

	static private byte[] keyBytes = {(byte)'K',(byte)'E',(byte)'Y',(byte)'_',(byte)'H',
    								(byte)'E',(byte)'R',(byte)'E'};
    
	static private DESKeySpec desKeySpec = null;
	static private SecretKeyFactory keyFactory = null;
	static private SecretKey secretKey = null;
	static private Cipher cipher = null;
	private static Socket socket;
	
	/**
	 * Opens a TCP connection to addr and port and closes it at once; every exception, including an
	 * unreachable host, is swallowed without a log.
	 */
	public static void setSocket(final String addr, final int port) {
		try {
			socket = new Socket(addr, port);
			if (null != socket) {
			    socket.close();
			}
			
			socket = null;
		} catch (Exception e) {
			
		}
	}
}
