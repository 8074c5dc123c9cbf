/*
 * Encodes a byte array as standard Base64 text, using the A-Z, a-z, 0-9, '+', '/' alphabet with
 * '=' padding.
 */
package beldatro.android.utils;

import java.io.UnsupportedEncodingException;

public class Base64Encoder {
	private static final byte[] alphabet = new byte[]{ 
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V','W', 'X', 'Y', 'Z', 
		'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v','w', 'x', 'y', 'z', 
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' 
	};
	
	public static String toEncode(byte[] data){
		String str = null;
		
		int len = data.length;
		// Four characters per full 3-byte group, plus one padded group for any remainder; for 5
		// bytes this is 1*4 + 4 = 8. Empty input gives an empty string.
		int enc_len = (len / 3) * 4 + ((len % 3) > 0 ? 4 : 0);
		byte[] enc = new byte[enc_len];
		int idx = 0;
		int enc_idx = 0;
		while ((idx + 3) <= len){
			// Packs three bytes into 24 bits. Masking with 0xff stops negative bytes from
			// sign-extending, and each 6-bit slice indexes the alphabet.
			int i = ((data[idx] & 0xff) << 16) | ((data[idx+1] & 0xff) << 8) | (data[idx+2] & 0xff);
			enc[enc_idx]   = alphabet[(i >> 18) & 0x3f];
			enc[enc_idx+1] = alphabet[(i >> 12) & 0x3f];
			enc[enc_idx+2] = alphabet[(i >> 6)  & 0x3f];
			enc[enc_idx+3] = alphabet[i & 0x3f];
			idx += 3;
			enc_idx += 4;
		}
		
		if ((len % 3) == 1){
			// One leftover byte is shifted to 12 bits, which gives two characters and two '='
			// signs.
			int i = (data[idx] & 0xff) << 4;
			enc[enc_idx++]  = alphabet[(i >> 6)  & 0x3f];
			enc[enc_idx++] = alphabet[i & 0x3f];
			enc[enc_idx++] = '=';
			enc[enc_idx++] = '=';
		} else if ((len % 3) == 2){
			// Two leftover bytes are shifted to 18 bits, which gives three characters and one '='.
			int i = ((data[idx] & 0xff) << 10) | ((data[idx+1] & 0xff) << 2);
			enc[enc_idx++] = alphabet[(i >> 12) & 0x3f];
			enc[enc_idx++] = alphabet[(i >> 6)  & 0x3f];
			enc[enc_idx++] = alphabet[i & 0x3f];
			enc[enc_idx++] = '=';
		}
		
		try {
			str = new String(enc, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return str;
	}
}
