/*
 * Reads the lines after an "APP" header into an app descriptor. Each line is a key:value pair, and
 * parseKtTag routes values to plain fields or to helpers that split the Android package and class
 * and an &-separated parameter map.
 */
package com.kt.nfc.mgr.ch.data;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class KtAppInfo extends KtTag {
	private String name;
	private String iphoneUrl;
	private String iphoneDownloadUrl;
	private String androidPackage;
	private String androidClass;
	private Map<String, String> param;
	private String androidDownloadUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}

	public void setIphoneUrl(String iphoneUrl) {
		this.iphoneUrl = iphoneUrl;
	}

	public String getAndroidPackage() {
		return androidPackage;
	}

	public void setAndroidPackage(String androidPackage) {
		this.androidPackage = androidPackage;
	}

	public String getAndroidClass() {
		return androidClass;
	}

	public void setAndroidClass(String androidClass) {
		this.androidClass = androidClass;
	}

	public Map<String, String> getParam() {
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}

	public String getIphoneDownloadUrl() {
		return iphoneDownloadUrl;
	}

	public void setIphoneDownloadUrl(String iphoneDownloadUrl) {
		this.iphoneDownloadUrl = iphoneDownloadUrl;
	}

	public String getAndroidDownloadUrl() {
		return androidDownloadUrl;
	}

	public void setAndroidDownloadUrl(String androidDownloadUrl) {
		this.androidDownloadUrl = androidDownloadUrl;
	}

	/**
	 * Fills only fields that are still null. For "pkg;cls;x", pkg becomes the package, cls becomes
	 * the class and x is dropped, and a later A line cannot overwrite values already set.
	 */
	private void parseAndroidInfo(String value) {
		StringTokenizer st = new StringTokenizer(value, ";");

		while (st.hasMoreTokens()) {
			if (this.androidPackage == null) {
				this.androidPackage = st.nextToken().trim();
			} else if (this.androidClass == null) {
				this.androidClass = st.nextToken().trim();
			} else {
				// extra tokens are ignored
				break;
			}
		}
	}

	private void parseParam(String value) {
		// Each call replaces the whole map, so only the last AP line counts.
		this.param = new HashMap<String, String>();

		StringTokenizer st = new StringTokenizer(value, "&");
		while (st.hasMoreTokens()) {
			String str = st.nextToken();
			int i = str.indexOf('=');
			String key = null;
			String data = null;

			// For "a=1&b&=x", a maps to "1". b has no '=' and maps to null. In "=x" the '=' is at
			// position 0, so the whole token is the key, with a null value. A repeated key keeps
			// its last value.
			if (i > 0) {
				key = str.substring(0, i);
			} else {
				key = str;
			}

			if (i > 0) {
				data = str.substring(i + 1);
			} else {
				data = null;
			}

			this.param.put(key, data);
		}
	}

	public static KtAppInfo parseKtTag(StringTokenizer st) {
		KtAppInfo info = new KtAppInfo();
		while (st.hasMoreTokens()) {
			String str = st.nextToken().trim();
			// Splits at the first colon only, so values such as URLs keep their own colons; lines
			// with no colon are skipped.
			int i = str.indexOf(":");

			if (i >= 0) {
				String key = str.substring(0, i).trim();
				String value = str.substring(i + 1).trim();

				// N is checked on its own, outside the chain below, and keys not listed are
				// ignored.
				if ("N".equals(key)) {
					info.name = value;
				}

				if ("A".equals(key)) {
					info.parseAndroidInfo(value);
				} else if ("AP".equals(key)) {
					info.parseParam(value);
				} else if ("i".equals(key)) {
					info.iphoneUrl = value;
				} else if ("AD".equals(key)) {
					info.androidDownloadUrl = value;
				} else if ("iD".equals(key)) {
					info.iphoneDownloadUrl = value;
				}
			}
		}

		return info;
	}
}
