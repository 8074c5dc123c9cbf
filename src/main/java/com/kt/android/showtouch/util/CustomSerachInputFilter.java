package com.kt.android.showtouch.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/*
 * Rejects search input that contains characters outside the allowed set
 * (symbols, letters, digits and Hangul).
 */
public class CustomSerachInputFilter implements InputFilter
{

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		
		String pattern = "^[-!@#$%^&*()+= a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163\u318d\u119e\u11a2\u2022\u2025a\u00b7\ufe55]+$";

		Pattern chkPatt = Pattern.compile(pattern);

		// Empty input, such as a deletion, passes through. One disallowed character rejects the
		// whole inserted text, not just that character.
		if (!source.equals("") && !chkPatt.matcher(source).matches())
			return "";
		return source;
	
	}

}
