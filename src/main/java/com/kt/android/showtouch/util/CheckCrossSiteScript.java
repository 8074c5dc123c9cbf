package com.kt.android.showtouch.util;

/**
 * DB 인자에 섞여 들어온 스크립트 태그를 무력화한다.
 */
public class CheckCrossSiteScript
{
	/** &lt; 와 &gt; 를 HTML 엔티티로 바꾼다. null 은 그대로. */
	public static String CheckCrossSiteScript(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("<", "&lt;").replace(">", "&gt;");
	}
}
