/*
 * A full-screen dialog with a close button and four share buttons that sends a coupon's summary
 * and link through a chat app, an in-app web share page or the SMS app. Each click first rebuilds
 * the share text and coupon id from the static coupon held in GlobalApps, then the clicked view's
 * id picks the channel. Every share branch appends the coupon id to shareUrl and dismisses the
 * dialog afterwards. onCreate must have run before any click, because it sets globalApps, which
 * onClick uses to format the validity period.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;

import com.kakao.KakaoLink;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.rcm.android.util.Log;

import java.net.URLEncoder;
import java.util.List;

public class MocaPopupShare extends Dialog implements android.view.View.OnClickListener{
	private final String tag = MocaPopupShare.class.getSimpleName();
	public Context mCon = null;
	GlobalApps globalApps;
	public Button btn_close = null, facebookShare, kakaoShre, twitterShare, messageShare = null;
	/**
	 * Package name used both for the install check and, when the app is missing, for the store
	 * page opened instead of sharing.
	 */
	private String kakaoPackage = "com.kakao.talk";
	
	private String shareTitle = "";
	private String shareText = "";
	/**
	 * Base share link; each branch appends the current coupon id to it, so an empty id leaves the
	 * bare base link.
	 */
	private String shareUrl = "http://www.coupon-share.example/fb.php?cpn_id=";

	public MocaPopupShare(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mCon = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The transparent window background stops the full-screen theme's own background from
		// covering what lies behind the layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_share);
        // The cast throws ClassCastException if the application object is not a GlobalApps.
        globalApps = (GlobalApps)mCon.getApplicationContext();
        
        btn_close = (Button) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
		
        kakaoShre = (Button) findViewById(R.id.btn_kakao_share);
        facebookShare = (Button) findViewById(R.id.btn_facebook_share);
        twitterShare = (Button) findViewById(R.id.btn_twitter_share);
        messageShare = (Button) findViewById(R.id.btn_message_share);
        
        kakaoShre.setOnClickListener(this);
        facebookShare.setOnClickListener(this);
        twitterShare.setOnClickListener(this);
        messageShare.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// The id starts empty on every click, but shareText is a field, so when both static
		// coupons are null it keeps whatever an earlier click built.
		String cpn_id = "";
		
		// cpn_item takes precedence over my_cpn. Dashes are stripped from the start and end days
		// before getDate formats the range, and the text ends with the share_etc string resource.
		if(GlobalApps.cpn_item != null) {
			cpn_id = GlobalApps.cpn_item.cpn_id ;
			shareText = "[" + GlobalApps.cpn_item.use_name + "]\n" 
					+ GlobalApps.cpn_item.name + "\n" 
					+ globalApps.getDate(GlobalApps.cpn_item.val_sday.replace("-", ""), GlobalApps.cpn_item.val_eday.replace("-", ""))
					+ "\n\n" + mCon.getString(R.string.share_etc);
		} else if(GlobalApps.my_cpn != null) {
			cpn_id = GlobalApps.my_cpn.getCpn_id();
			shareText = "[" + GlobalApps.my_cpn.getUse_name() + "]\n" 
					+ GlobalApps.my_cpn.getName() + "\n" 
					+ globalApps.getDate(GlobalApps.my_cpn.getVal_sday().replace("-", ""), GlobalApps.my_cpn.getVal_eday().replace("-", "")) 
					+ "\n\n" + mCon.getString(R.string.share_etc);
		}
		
		switch(view.getId()){
		case R.id.btn_close :
			this.dismiss();
			break;
			
		case R.id.btn_kakao_share :
			// Only when the chat app is installed is a message sent; otherwise the store page for
			// its package opens and nothing is shared.
			if(isAppInstall(mCon, kakaoPackage)){
				try{
					KakaoLink kakaoLink = KakaoLink.getKakaoLink(mCon);
					KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
					// The message body is the share text, a newline, then the base link with the
					// coupon id.
					kakaoTalkLinkMessageBuilder.addText(shareText + "\n" + shareUrl + cpn_id).build();
					kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder.build(), mCon);
				} catch(Exception e){
					Log.e(tag, "kakao error : " + e);
				}
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + kakaoPackage));
				mCon.startActivity(intent);
			}
			this.dismiss();
			break;
			
		case R.id.btn_facebook_share :
			try{
				 // The web share page is shown inside MocaActivity; FLAG 18 together with the URL
				 // and TITLE extras is what that activity receives.
				 Intent intent=new Intent(mCon,  MocaActivity.class);
	                intent.putExtra("FLAG", 18);
	                intent.putExtra("URL","https://m.facebook.com/sharer.php?u=" + shareUrl + cpn_id);
	                intent.putExtra("TITLE",mCon.getString(R.string.menu_facebook));
	                mCon.startActivity(intent);
			}catch (Exception e)
            {
                Log.e(tag, "BasicWebActivity exception");
            }
			this.dismiss();
			break;
			
		case R.id.btn_twitter_share :
			try {
				Intent intent=new Intent(mCon,  MocaActivity.class);
                intent.putExtra("FLAG", 18);
                // Text and link go into separate query parameters, each encoded as UTF-8;
                // URLEncoder.encode declares UnsupportedEncodingException, which the catch below
                // absorbs along with start failures.
                intent.putExtra("URL","https://twitter.com/intent/tweet?text=" + URLEncoder.encode(shareTitle + "\n" + shareText + "\n", "UTF-8") + 
                		"&url=" + URLEncoder.encode(shareUrl + cpn_id, "UTF-8"));
                intent.putExtra("TITLE",mCon.getString(R.string.menu_twitter));
                mCon.startActivity(intent);
			} catch(Exception e) {
				Log.e(tag, "BasicWebActivity exception");
			}
			this.dismiss();
			break;
			
		case R.id.btn_message_share :
			// Above API 18, Telephony.Sms.getDefaultSmsPackage is available, so the plain-text
			// send is aimed at the default SMS app; when it returns null the system resolves any
			// ACTION_SEND handler.
			if(Build.VERSION.SDK_INT > 18){				
				String myPackageName = Telephony.Sms.getDefaultSmsPackage(mCon);
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareUrl + cpn_id);
				
				if(myPackageName != null) {
					sendIntent.setPackage(myPackageName);
				}
				mCon.startActivity(sendIntent);
			} else {
				// Older versions fall back to the sms view intent, passing the body in the
				// sms_body extra.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.setData(Uri.parse("sms:"));
				sendIntent.setType("vnd.android-dir/mms-sms");
				sendIntent.putExtra("sms_body", shareText + "\n" + shareUrl + cpn_id);
				mCon.startActivity(sendIntent);
			}
			this.dismiss();
			break;
		}
	}
	
	/**
	 * Scans every installed package for an exact name match, skipping null entries and null names;
	 * it returns false when no package matches or the list is empty, and stops at the first match.
	 */
	public boolean isAppInstall(Context context, String packageName) {
		boolean result = false;
		
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> installPackages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		
		for(PackageInfo info:installPackages){
			if(info != null && info.packageName != null){
				if(info.packageName.equals(packageName)){
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
}
