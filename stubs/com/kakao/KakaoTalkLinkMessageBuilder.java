/*
 * Stand-in for the Kakao link SDK's KakaoTalkLinkMessageBuilder (com.kakao, not served by any
 * registry): collects the message text; build() gives what KakaoLink.sendMessage shares.
 */
package com.kakao;

public class KakaoTalkLinkMessageBuilder {

	private final String appPackage;
	private final StringBuilder text = new StringBuilder();

	KakaoTalkLinkMessageBuilder(String appPackage) {
		this.appPackage = appPackage;
	}

	public KakaoTalkLinkMessageBuilder addText(String line) {
		if (line == null || line.length() == 0) {
			throw new IllegalArgumentException("text is empty");
		}
		if (text.length() > 0) {
			text.append('\n');
		}
		text.append(line);
		return this;
	}

	public String build() {
		if (text.length() == 0) {
			throw new IllegalStateException("no message for " + appPackage);
		}
		return text.toString();
	}
}
