/*
 * Parses newline-separated tag text whose first non-empty line names the kind. Only "APP" is
 * recognised and yields a KtAppInfo; anything else, including empty text, gives null.
 */
package com.kt.nfc.mgr.ch.data;

import java.util.StringTokenizer;

public class KtTag {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public static KtTag createKtTag(String data) {
		StringTokenizer st = new StringTokenizer(data, "\n");
		if (st.hasMoreTokens()) {
			String type = st.nextToken().trim();

			if ("APP".equals(type)) {
				return KtAppInfo.parseKtTag(st);
			}

		}
		return null;
	}
}
