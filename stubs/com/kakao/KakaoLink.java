/*
 * Stand-in for the Kakao link SDK's KakaoLink (com.kakao, not served by any registry). Own code: a
 * message is handed to KakaoTalk through a plain text share intent addressed to its package.
 */
package com.kakao;

import android.content.Context;
import android.content.Intent;

public class KakaoLink {

	static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

	private final Context context;

	private KakaoLink(Context context) {
		this.context = context;
	}

	public static KakaoLink getKakaoLink(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		return new KakaoLink(context);
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder(context.getPackageName());
	}

	/** Opens KakaoTalk's share screen with the built message. */
	public void sendMessage(String message, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(KAKAOTALK_PACKAGE);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
