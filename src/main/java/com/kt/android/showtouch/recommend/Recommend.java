package com.kt.android.showtouch.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import com.kakao.KakaoLink;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.net.URLEncoder;

/**<pre>
 *
 * Recommend.java
 *
 * 추천하기 클래스
 * 카카오톡 SDK 이용.
 *
 * </pre>
 */

public class Recommend {

	/**
 * 로그 tag
 */
final String tag = "Recommend";

	/**
	 * 어플 추천하기
	 */
	public static final int RECOMMEND_TYPE_APP 		= 0x00;
	/**
	 * 멤버십 추천하기
	 */
	public static final int RECOMMEND_TYPE_MEMBERSHIP = 0x01;
	/**
	 * 쿠폰 추천하기
	 */
	public static final int RECOMMEND_TYPE_COUPON 	= 0x02;

	int recommendType;
	private Context context;
	private Activity activity;
	private String subject;
	private String bodyText;
	private	String shareUrl;
	private String shareTitle;
	MocaConstants constants;

	/**
	 * 생성자
	 * @param _context context활동정보
	 * @param _requestType 추천 구분
	 * @param _recommendID 본문에 들어갈 추천 대상 정보
	 * @param _recommendList 공유 URL에 붙는 추천 대상 정보
	 */
	public Recommend(Context _context, int _requestType, String _recommendID, String _recommendList) {
		Log.d(tag, "Recommend");
		constants = MocaConstants.getInstance(_context);
		context = _context;										//부모창 활동 정보
		// Cast without a check: the constructor throws ClassCastException unless it is given an
		// Activity context.
		activity = (Activity)_context;
		this.subject = _recommendID;
		// buildBody also assigns shareTitle and shareUrl and reads context, so it must run after
		// context is set.
		this.bodyText = buildBody(_requestType, _recommendID, _recommendList);
		this.recommendType = _requestType;
	}


	/**<pre>
	 *  카카오톡 메시지 전송
	 * </pre>
	 */
	public void sendKakao() {
		
		Log.d(tag, "sendKakao() : " + this.recommendType);
		
		// Every type falls through to default, so the type only changes the text already built in
		// buildBody.
		switch(this.recommendType) {
		case RECOMMEND_TYPE_APP:
		case RECOMMEND_TYPE_MEMBERSHIP:
		case RECOMMEND_TYPE_COUPON:
		default:
			// 카카오 링크 생성
			try {
				// 카카오링크 메시지 발송 빌드를 위한 객체입니다.
				KakaoLink kakaoLink = KakaoLink.getKakaoLink(context);
				KakaoTalkLinkMessageBuilder kmsgBuilder = kakaoLink
						.createKakaoTalkLinkMessageBuilder();

				kmsgBuilder.addText(bodyText+ "\n" + shareUrl);

				kakaoLink.sendMessage(kmsgBuilder.build(), context);

			} catch (Exception e) {
				Log.e(tag, "[sendKakao] Exception " + e);
			}

			break;
		}
	}

	/**<pre>
	 * 트위터로 내용 공유하기
	 * </pre>
	 */
	public void sendTwitter() {
		Log.d(tag, "sendTwitter()");
		switch(this.recommendType) {
		case RECOMMEND_TYPE_APP:
		case RECOMMEND_TYPE_MEMBERSHIP:
		case RECOMMEND_TYPE_COUPON:
		default:
			try {
				Intent wv_intent = new Intent(context, MocaActivity.class);
				wv_intent.putExtra("FLAG", 18);
				// Both text and url are percent-encoded as UTF-8 query values. Any exception while
				// building or launching is only logged.
				wv_intent.putExtra("URL", "https://twitter.com/intent/tweet?text=" + URLEncoder.encode(shareTitle+"\n"+bodyText+"\n", "UTF-8") + "&url=" + URLEncoder.encode(shareUrl, "UTF-8"));
				wv_intent.putExtra("TITLE", context.getString(R.string.recommend_twitter_label));
				context.startActivity(wv_intent);
			} catch (Exception e) {
				Log.e(tag, "[BasicWebActivity] Exception " + e);
			}
			break;
		}
	}
	
	/**<pre>
	 * 페이스북으로 내용 공유하기
	 * </pre>
	 */
	public void sendFacebook() {
		Log.d(tag, "sendFacebook()");
		switch(this.recommendType) {
		case RECOMMEND_TYPE_APP:
		case RECOMMEND_TYPE_MEMBERSHIP:
		case RECOMMEND_TYPE_COUPON:
		default:
			try {
				Intent wv_intent = new Intent(context, MocaActivity.class);
				wv_intent.putExtra("FLAG", 18);
				wv_intent.putExtra("URL", "https://m.facebook.com/sharer.php?u=" + shareUrl + "&t=" + URLEncoder.encode(shareTitle+"\n"+bodyText, "UTF-8"));
				wv_intent.putExtra("TITLE", context.getString(R.string.recommend_facebook_label));
				context.startActivity(wv_intent);
			} catch (Exception e) {
				Log.e(tag, "[BasicWebActivity] Exception " + e);
			}
			break;
		}
	}
	
	/**<pre>
	 * 기본 문자앱으로 내용 공유하기
	 * </pre>
	 */
	public void sendSMS() {
		Log.d(tag, "sendSMS()");
		// isSMSMode is set before either branch launches the SMS app and is not reset here.
		MocaActivity.isSMSMode = true;
		
		switch(this.recommendType) {
		case RECOMMEND_TYPE_APP:
		case RECOMMEND_TYPE_MEMBERSHIP:
		case RECOMMEND_TYPE_COUPON:
		default:
			String s_packageName = "";
			
			//kitkat이후 default app package name get
			if(android.os.Build.VERSION.SDK_INT > 18) {
				s_packageName = Telephony.Sms.getDefaultSmsPackage(context);
				
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
	            sendIntent.setType("text/plain");
	            sendIntent.putExtra(Intent.EXTRA_TEXT, shareTitle+"\n"+bodyText + "\n" + shareUrl);
	            
	            if(s_packageName != null) {
		            // set package name for default sms application
		            sendIntent.setPackage(s_packageName);
	            }
	            
	            context.startActivity(sendIntent);
			} else {
				// Older releases have no default-SMS API, so this opens the messaging app through
				// a view intent carrying the text in sms_body.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
	            intent.setData(Uri.parse("sms:"));
	            intent.setType("vnd.android-dir/mms-sms");
	            intent.putExtra("sms_body", shareTitle+"\n"+bodyText + "\n" + shareUrl);
	            context.startActivity(intent);
			}

			break;
		}
	}
	
	/**<pre>
	 * 전달될 메세지를 구성한다.
	 * 
	 * 메세지 구성 형식
	 * -------------------------------
	 * 
	 * 본문
	 * 
	 * -------------------------------
	 * </pre>
	 * @param _type 본문 구성을 위한 판별자 
	 * @param param1 본문에 들어갈 추천 대상 정보
	 * @param param2 공유 URL에 붙는 추천 대상 정보
	 */
	private String buildBody(int _type, String param1, String param2) {
		/** 전달될 메세지 본문 */
		bodyText = "";
		// Any other type leaves bodyText empty, and shareTitle and shareUrl keep whatever values
		// they already had, null on first construction.
		switch(_type) {
		case RECOMMEND_TYPE_APP:
			shareTitle = "";
			bodyText = context.getString(R.string.recommend_body_prefix) + context.getString(R.string.recommend_body_app);
			shareUrl = "http://recommend.example/web/clip.html";
			break;
		case RECOMMEND_TYPE_MEMBERSHIP:
			shareTitle = "";
			bodyText = context.getString(R.string.recommend_body_prefix) + context.getString(R.string.recommend_body_membership) + " " + param1 + " " + context.getString(R.string.recommend_body_membership_post);
			shareUrl = "http://recommend.example/web/member.html?m=" + param2;
			break;
		case RECOMMEND_TYPE_COUPON:
			shareTitle = "";
			bodyText = context.getString(R.string.recommend_body_prefix) + context.getString(R.string.recommend_body_coupon) + " " + param1 + " " + context.getString(R.string.recommend_body_coupon_post);
			shareUrl = "http://recommend.example/web/coupon.html?c=" + param2;
			break;
		}

		Log.d(tag, "bodyBuilder () " + bodyText);
		return bodyText;
	}
}
