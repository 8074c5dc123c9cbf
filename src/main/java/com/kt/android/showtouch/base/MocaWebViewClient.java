/*
 * Drives the app's WebViews. Every constructor applies the same WebSettings (JavaScript, zoom,
 * UTF-8 default encoding, plus Func.WebViewSettingAfterLollipop on API 21 and newer) and stores
 * whichever owner objects it was given. shouldOverrideUrlLoading is a long ordered dispatcher. It
 * turns matching URLs into activity launches, messages on the owner's messageHandler, external-app
 * intents, or GET/POST loads built from parameters; URLs that Func.parseMocaUrl turns into a
 * MocaProtocolBean are routed by their command. Parameters from those commands build up in the
 * shared userRegParams table, which getPostParameter and getParamString serialize. onPageFinished
 * completes deferred work: it fills the address form after an addrok post (the addressPending
 * flag), schedules hashReloadTask, and broadcasts the page title.
 */
package com.kt.android.showtouch.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.common.ComUtils;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiImproveRegCompleteBean;
import com.kt.android.showtouch.api.bean.MocaProtocolBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.WebViewHandler;
import unnamed.FullMemberAuthListener;
import unnamed.PageFinishRunnable;
import unnamed.TelOpenCallback;
import unnamed.RefreshHandler;
import unnamed.MessageSendTask;
import unnamed.GpsLocationListener;
import unnamed.DataSyncCompleteListener;
import unnamed.EmptyMessageTask;
import unnamed.AuthPopupListener;

/**
 * MOCA 앱 Base WebViewClient
 */
public class MocaWebViewClient extends WebViewClient {

	private final String logTag = MocaWebViewClient.class.getSimpleName();
	
	/**
	 * Set by the addrok command just before it posts the form. onPageFinished then pushes the
	 * stored address fields into the page through setAddress and clears the flag, so the fill runs
	 * once per post.
	 */
	private boolean				addressPending = false;
	/**
	 * Request parameters keyed by name, built up across calls; a later value with the same name
	 * replaces the earlier one. Only getParamString's idx removal takes entries out, so parameters
	 * merged by earlier commands ride along in later posts and query strings. The table is created
	 * on the first merge.
	 */
	private Hashtable<String, NameValuePair> userRegParams;
	/**
	 * Only the Dialog constructor sets this; finishActivity dismisses it when no activity is held.
	 */
	private Dialog dialog;
	
	private WebView webView;
	private Context context;
	/**
	 * Set by every constructor except the no-arg, WebView-only and Dialog ones. finishActivity,
	 * goto_notice, memb_add and memb_com read it.
	 */
	private Activity activity;
	/**
	 * Membership id from the memb_id constructors. When it is non-null it is added as memb_id to
	 * most parameter lists, and addrok uses it to choose the post target.
	 */
	private String mStrMembId;
	/**
	 * Receives the message codes and delayed tasks sent by the scheme and command branches. Only
	 * the constructors that take a Handler set it, so those branches need one of them.
	 */
	public Handler messageHandler;
	private String emptyText = "";
	/** 서비스 환경구성 설정 */
	MocaConstants		 		 constants = null;
	
	/**
	 * appConstants is set by every constructor, but the constants field above stays null with the
	 * no-arg, WebView-only and Activity constructors. The gift, ixdedor, news-list, IxdeDorAgree
	 * and goto_cpn multi-click branches read constants.CUST_ID, so they rely on a constructor that
	 * sets it.
	 */
	private MocaConstants appConstants;
	
	/**
	 * Only the constructor that takes the fragment first sets this; the MticClause branch calls
	 * restartUrl on it.
	 */
	private MocaWebFragment fragment; 
	
	/**
	 * Passed to loadApiMembershipReg by the memb_auth_complete command, so the result is delivered
	 * to a WebViewHandler bound to this client.
	 */
	Handler callbackHandler = new WebViewHandler(this);
	
	/** 프로토콜 파라메터 번들 */
	private MocaProtocolBean   mocaProtocolBean;	

  	/**
  	 * URL of the last page that finished loading. While it points at a NewsAllList page,
  	 * getParamString drops the idx parameter.
  	 */
  	private String currentUrl;
    /**
     * Cleared when a MticClause link is intercepted; code outside the class reads and sets it
     * through isReloadEnabled and setReloadEnabled.
     */
    private boolean reloadEnabled = true;
    /**
     * Built with the no-arg Handler constructor, so it posts to the looper of the thread that
     * created this client. onPageFinished schedules hashReloadTask on it and the MticClause branch
     * cancels it.
     */
    private Handler delayHandler = new Handler();
    /**
     * Posted 300 ms after a page on the checked hosts finishes with a trailing '#'. It is removed
     * again when a MticClause link is intercepted, so a pending run cannot follow the restart.
     */
    private Runnable hashReloadTask = new PageFinishRunnable(this);
    
	
    /**
     * Leaves webView, context and activity null and applies no WebView settings, so only callbacks
     * that don't touch those fields can run.
     */
    public MocaWebViewClient() {
        Log.d(logTag, "[생성자] null");
		appConstants = MocaConstants.getInstance(null);
    }
    
	/**
	 * Applies the shared WebView settings but stores no context, so the branches of
	 * shouldOverrideUrlLoading that start activities through context need another constructor.
	 */
	public MocaWebViewClient(WebView webView) {
        Log.d(logTag, "[생성자] null");
		appConstants = MocaConstants.getInstance(null);
    	
    	this.webView = webView;
    	
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		// Every constructor repeats this block. JavaScript must stay enabled because
		// onPageFinished injects a javascript:setAddress call.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		
		// Extra WebView setup from Func runs only on API level 21 (Lollipop) and newer; older
		// devices skip it.
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		
		// Set last so that pages with no declared charset decode as UTF-8; the before and after
		// logs bracket this change.
		webSettings.setDefaultTextEncodingName("UTF-8");
    }

	/**
	 * The context is cast to Activity, so a non-Activity Context throws ClassCastException here.
	 * Both activity and constants are derived from it.
	 */
	public MocaWebViewClient(WebView webView, Context context) {
        Log.d(logTag, "[생성자] Context");
        
		appConstants = MocaConstants.getInstance(context);
		
		this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.context = context;
		this.activity = (Activity)this.context;
		constants = MocaConstants.getInstance(this.context);
    }
	
	/**
	 * Takes the Activity directly, so no cast is needed, but constants stays null.
	 */
	public MocaWebViewClient(WebView webView, Activity activity) {
		Log.d(logTag, "[생성자] ACTIVITY");
        
		appConstants = MocaConstants.getInstance(activity);

        this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.activity = activity;
		this.context = activity;
	}
	
	/**
	 * Same as the Context constructor, plus the messageHandler that receives the branch messages.
	 */
	public MocaWebViewClient(WebView webView, Context context, Handler messageHandler) {
        Log.d(logTag, "[생성자] Context");
        
		appConstants = MocaConstants.getInstance(context);

        this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.context = context;
		this.activity = (Activity)this.context;
		constants = MocaConstants.getInstance(this.context);
		this.messageHandler = messageHandler;
    }

	/**
	 * The context comes from the dialog and activity stays null, so finishActivity dismisses this
	 * dialog instead of finishing an activity.
	 */
	public MocaWebViewClient(WebView webView, Dialog dialog) {
        Log.d(logTag, "[생성자] Context");
        
		appConstants = MocaConstants.getInstance(dialog.getContext());
		
    	this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());

    	this.context = dialog.getContext();
		this.dialog = dialog;
		constants = MocaConstants.getInstance(this.context);
    }
	
	
	/**
	 * Same as the Context constructor, plus the membership id used as memb_id.
	 */
	public MocaWebViewClient(WebView webView, Context context, String memb_id) {
        Log.d(logTag, "[생성자] Context memb_id : "+memb_id);
        
		appConstants = MocaConstants.getInstance(context);

        this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.mStrMembId = memb_id;
		this.context = context;
		this.activity = (Activity)this.context;
		constants = MocaConstants.getInstance(this.context);
    }

	
	/**
	 * Combines the Activity cast of the Context, the message handler and the membership id.
	 */
	public MocaWebViewClient(WebView webView, Context context, Handler messageHandler, String memb_id) {
        Log.d(logTag, "[생성자] Context memb_id : "+memb_id);
        
		appConstants = MocaConstants.getInstance(context);
		
        this.webView = webView;
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.mStrMembId = memb_id;
		this.context = context;
		this.activity = (Activity)this.context;
		constants = MocaConstants.getInstance(this.context);
		this.messageHandler = messageHandler;
    }

	
	/**
	 * The only constructor that keeps the fragment. It configures the given WebView's settings but
	 * does not store it in webView, so getWebView returns null for this client.
	 */
	public MocaWebViewClient(MocaWebFragment fragment, WebView webView, Context context, Handler messageHandler, String memb_id) {

        this.fragment = fragment;
        
		appConstants = MocaConstants.getInstance(context);
		
    	WebSettings				 webSettings = webView.getSettings();
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName before : "+webSettings.getDefaultTextEncodingName());
    	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");
    	Log.d(logTag, "[생성자] getDefaultTextEncodingName after : "+webSettings.getDefaultTextEncodingName());
    	
		this.mStrMembId = memb_id;
		this.context = context;
		this.activity = (Activity)this.context;
		constants = MocaConstants.getInstance(this.context);
		this.messageHandler = messageHandler;
    }

	/** True when url is on the host of the gift shop (shopUrl), the only host a join link sends the customer id to. */
	public static boolean isOnShopHost(String shopUrl, String url) {
		// Hosts are compared without regard to letter case. A null shopUrl, or a shopUrl or url
		// that has no host, gives false; two URLs whose hosts differ only in case give true.
		String shopHost = shopUrl == null ? null : Uri.parse(shopUrl).getHost();
		return shopHost != null && shopHost.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	/** True when url is on the host of the app's own web pages (WAPP_HOST), the only host its pages may send the member's ids or the device's location to. */
	public static boolean isOnAppHost(String url) {
		// A null url gives false before Uri.parse is reached. Callers use this check to gate the
		// user_id, cust_id and user_type parameters of the web command and the improveList,
		// improveAct and memb_add_page loads.
		return url != null && isOnShopHost(MocaNetworkConstants.WAPP_HOST, url);
	}

	/**
	 * The static accessors from here down expose private fields and methods to code outside the
	 * class that holds a client reference.
	 */
	public static String getLogTag(MocaWebViewClient client) {
		return client.logTag;
	}

	public static MocaConstants getAppConstants(MocaWebViewClient client) {
		return client.appConstants;
	}

	public static Context getContext(MocaWebViewClient client) {
		return client.context;
	}

	public static Hashtable getUserRegParams(MocaWebViewClient client) {
		return client.userRegParams;
	}

	public static String getMembId(MocaWebViewClient client) {
		return client.mStrMembId;
	}

	public static WebView getWebView(MocaWebViewClient client) {
		return client.webView;
	}

	public static MocaProtocolBean getProtocolBean(MocaWebViewClient client) {
		return client.mocaProtocolBean;
	}

	/**
	 * These delegate to the private helpers, so such code can merge parameters, serialize the
	 * table as a POST body, or close the host screen.
	 */
	public static void addUserRegParams(MocaWebViewClient client, ArrayList list) {
		client.addUserRegParams(list);
	}

	public static byte[] getPostParameter(MocaWebViewClient client) {
		return client.getPostParameter();
	}

	public static void finishActivity(MocaWebViewClient client) {
		client.finishActivity();
	}
	
	/**
	 * error load page
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Sets the global error flag on MocaActivity and replaces the page with the bundled 404
		// asset before the default handling runs.
		Log.d(logTag, "[onReceivedError] errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
		MocaActivity.isErrorWeb = true;
		view.loadUrl("file:///android_asset/404.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

   
    /**
     * Returns true when the URL is consumed here and false to let the WebView load it. Checks run
     * in a fixed order: substring and prefix matches first, protocol-command dispatch last, so an
     * earlier match shadows a later one. The memb_auth_complete, goto_cpn and news-list branches
     * act without returning and fall through to later checks.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.d(logTag, "[shouldOverrideUrlLoading][mtic]  url  = "+url);

        // Both landing links open MocaActivity with EVENT_LANDING. The gift link forwards GOODURL
        // and a fixed title; the brand-coupon link forwards ID, TITLE and INFO_TYPE read from the
        // URL's query.
        if(url.contains("moca://goto_giftishow") || url.contains("moca://goto_brandcoupon")){
            Intent moca_main    = new Intent(context, MocaActivity.class);

            if(url.contains("moca://goto_giftishow")) {
                moca_main.putExtra("EVENT_LANDING", true);
                moca_main.putExtra("GOODURL", Func.getParameterValueFromUrl(url, "GOODURL"));
                moca_main.putExtra("TITLE", context.getResources().getString(R.string.mocalocation_gift_small));
                moca_main.putExtra("FLAG", 103);
            } else {
                moca_main.putExtra("EVENT_LANDING", true);
                moca_main.putExtra("ID", Func.getParameterValueFromUrl(url, "ID"));
                moca_main.putExtra("TITLE", Func.getParameterValueFromUrl(url, "TITLE"));
                moca_main.putExtra("INFO_TYPE", Func.getParameterValueFromUrl(url, "INFO_TYPE"));
                moca_main.putExtra("FLAG", 20);
            }

            context.startActivity(moca_main);
            return true;
        }
        // 고객센터앱 양방향 처리
        if(url.contains("KTolleh00114://") || url.contains("ktolleh00114://")) {
        	// Both spellings of the scheme go to MocaCBSUtil, which opens the matching landing
        	// page; the WebView never loads the URL.
        	MocaCBSUtil mocaCBSUtil = MocaCBSUtil.getInstance(context);
        	mocaCBSUtil.MoveToLandingPageByAppToAppRule(context, url);
        	return true;
		} else {

            // Store links leave the WebView through an ACTION_VIEW intent.
            if(url.contains("https://play.google.com/store")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                context.startActivity(intent);
                return true;
            }

            // T world 등 외부 링크 처리
            if(url.contains("m2.tworld.co.kr") || url.contains("mp.k-merce.com") || url.contains("mup.mobilians.co.kr")) {
                handleExternalScheme(url);
                if(url.startsWith("intent://") || url.startsWith("market://")) {
                    return true;
                }
            }

            // A MticClause link cancels any pending hashReloadTask and disables reloading before
            // the fragment restarts on it. This path needs the fragment constructor.
            if(url.contains("https://www.m-tic.co.kr")) {
                if(url.contains("MticClause")) {
                    /** 엠티 약관 동의 페이지 처리 */
                    Log.d(logTag, "[shouldOverrideUrlLoading][mtic] mWebView  = "+webView);
                    reloadEnabled = false;
                    delayHandler.removeCallbacks(hashReloadTask);
                    fragment.restartUrl(url);
                    return true;
                }
            }

            // Only the exact agree=Y URL sends code 99; any other MticAgree URL sends 999. Both
            // consume the navigation.
            if(url.contains("moca://MticAgree/")) {
                if(url.equals("moca://MticAgree/MticAgree?agree=Y")) {
                    Message messageEndWebView = Message.obtain();
                    messageEndWebView.what = 99;
                    messageHandler.sendMessage(messageEndWebView);
                    return true;
                }
                Log.d(logTag, "[shouldOverrideUrlLoading][mtic][moca://MticAgree/] url  = "+url);
                Message messageEndWebView = Message.obtain();
                messageEndWebView.what = 999;
                messageHandler.sendMessage(messageEndWebView);
                return true;
            }

            // The registration-complete link notifies messageHandler and consumes the URL.
            if(url.contains("moca://MticUserRegComplete/MticUserRegComplete")) {
                /** 엠티 유저 등록 완료 페이지 처리 */
                Message messageMticComplete = Message.obtain();
                messageMticComplete.what = 100;
                messageHandler.sendMessage(messageMticComplete);
                return true;
            }

            // Phone links are not dialed directly. A confirm dialog shows the formatted number,
            // and TelOpenCallback receives the answer.
            if(url.startsWith("tel:")) {
                /** 전화 번호 url 이면 확인 팝업을 띄움 */
                String telNumber = url.replace("tel:", "");
                Log.d(logTag, "[shouldOverrideUrlLoading] Call tel number: " + telNumber);

                TelOpenCallback subListener = new TelOpenCallback(this, view, telNumber);
                String str = (Func.toTelType(telNumber) + view.getContext().getResources().getString(R.string.popup_common_member_call_confirm));
                DialogUtil.confirm(view.getContext(), str, new Handler(subListener));

                return true;
            }

            //---<< giftshow 발급 화면에서 전송하는 닫기 커스텀 scheme >>//
            if(url.startsWith("moca://giftipopupclose")) {
                // Close request from the gift issue page: code 999 goes to the handler and nothing
                // is loaded.
                messageHandler.sendEmptyMessage(999);
                return true;
            }

            //---<< giftshow 동의 완료 시 최종 서버전송하기 위한 페이지 호출을 위한 scheme >>//
            if(url.startsWith("moca://gift_agree_complete")) {
                // The whole query string, including the encrypted customer id from constants, is
                // URL-encoded as one value for xmlContents. Example: with an encrypted id of abc
                // it becomes agree%3DYYYYYYY%26cust_id%3Dabc%26os%3Dandroid.
                String sGiftParamStr = "agree=YYYYYYY&cust_id="+AES256Cipher.getAesMsg(constants.CUST_ID)+"&os=android";
                String encodeParam = "";
                // UTF-8 is always supported, so this catch only logs; if it ever ran, encodeParam
                // would stay empty.
                try {
                    encodeParam = URLEncoder.encode(sGiftParamStr, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e(logTag, "[shouldOverrideUrlLoading] UnsupportedEncodingException " + e);
                }
                // The WebView is hidden, and the final URL is handed to messageHandler as the
                // message object instead of being loaded here.
                view.setVisibility(View.GONE);
                String sGiftAgreeAddUrl = MocaNetworkConstants.WAPP_HOST + "/wallets/giftshowAgreeAdd.php?xmlContents="+encodeParam;

                Message messageGiftAgree = Message.obtain(); 
                messageGiftAgree.what = 0;
                messageGiftAgree.obj = sGiftAgreeAddUrl;
                messageHandler.sendMessage(messageGiftAgree);
                return true;
            }

            //---<< ixdedor 동의 완료 시 최종 서버전송하기 위한 페이지 호출을 위한 scheme >>//
            if(url.startsWith("moca://ixdedor_agree_complete")) {
                // Builds the agree URL from a fixed base plus the encrypted customer id and hands
                // it to messageHandler as the message object.
                String ixdedorUrl = "https://mocaapp.example/nw_moca/creditcard/ixdedor/agree/"+AES256Cipher.getAesMsg(constants.CUST_ID)+"/Y";
                Message messageAdMatch = Message.obtain();
                messageAdMatch.what = 1;
                messageAdMatch.obj = ixdedorUrl;
                messageHandler.sendMessage(messageAdMatch);
                return true;
            }

            // facebook 공유 링크 처리
            if(url.startsWith("https://m.facebook.com/story.php?story_fbid=")){
                // Facebook story links show an alert handled by a RefreshHandler on this client,
                // then return false so the WebView still loads the story.
                DialogUtil.alert(context, "페이스북에 공유되었습니다",
                        new RefreshHandler(this));

                return false;
            }

            // Forwards the URL to messageHandler but does not return, so the URL continues through
            // the later checks and the protocol dispatch.
            if(url.startsWith("moca://memb_auth_complete")) {
                Log.d(logTag, "[shouldOverrideUrlLoading] url:" + url);

                Message messageCbsCargold = Message.obtain(); 
                messageCbsCargold.what = 666;
                messageCbsCargold.obj = url;
                messageHandler.sendMessage(messageCbsCargold);
            }

            // Coupon links go through Func.isMutiClickChk, which reads constants. A true result
            // swallows the repeated tap; otherwise the URL falls through to the protocol goto_cpn
            // command below.
            if(url.startsWith("moca://goto_cpn/?id")){
                 // 다중클릭 방지
                 final boolean flag = Func.isMutiClickChk(constants);
                 Log.d(logTag, "[shouldOverrideUrlLoading] flag : "+flag);
                 Log.d(logTag, "[shouldOverrideUrlLoading] mMocaConstants.mlongDt : "+constants.mlongDt);
                
                 if(flag){
                    return true;
                }
            }

            // If the decrypted customer id equals NEW, the user is sent to the login screen first
            // and nothing else happens.
            if(url.startsWith("moca://goto_memb")) {
                String strId = Uri.parse(url).getQueryParameter("id");

                if(AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW")) {
                    // 로그인 하러 가자.
                    Intent moca_main = new Intent(context, MocaActivity.class);
                    moca_main.putExtra("FLAG", 1);
                    context.startActivity(moca_main);

                    return true;
                }
                // Lookup order: user membership data by id first. If it has no name, membership
                // info decides between the registered screen (my_yn Y) and the add-membership
                // page. Otherwise a self entry with a memb_id opens the member screen, else the
                // not-yet-joined screen. The adapter is closed in finally, and a failed lookup is
                // only logged while the URL is still consumed.
                MembDbAdapter mDb = new MembDbAdapter(context);
                
                MembListBean mMembListBeanResult = new MembListBean();
                try {
                    mDb.open();
                    mMembListBeanResult = mDb.getUserMembData(strId);
                    
                    // 이제 혹시 멤버십 가입이 되어 있는것은 아닌지 확인해본다.
                    if( mMembListBeanResult.getName() == null || mMembListBeanResult.getName().equals("") ) {
                        MembListBean mMembListBeanInfo = mDb.getMembershipInfo(strId);
                        
                        String my_yn = mMembListBeanInfo.getMy_yn();
                        if(my_yn != null && my_yn.equals("Y")) {
                            Intent moca = new Intent(context, MocaActivity.class);
                            moca.putExtra("FLAG", 30);
                            moca.putExtra("ID", strId);
                            moca.putExtra("TITLE", mMembListBeanInfo.getName());
                            context.startActivity(moca);
                        }else{
                            Intent moca = new Intent(context, MocaActivity.class);
                            moca.putExtra("FLAG", 18);
                            moca.putExtra("URL", Url.getUrlMembAddBeforeDetail(strId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                            moca.putExtra("ID", strId);
                            moca.putExtra("NEW", true);
                            moca.putExtra("TITLE", mMembListBeanInfo.getName());
                            context.startActivity(moca);                               
                        }
                    } else {
                        MembListBean mMembListBeanMyself = mDb.getMySelfMembData(strId);
                        if( mMembListBeanMyself.getMemb_id() != null && !mMembListBeanMyself.getMemb_id().equals("") ) {
                            // 현재 멤버십 가입된 기타사용자다.
                            Intent moca = new Intent(context, MocaActivity.class);
                            moca.putExtra("FLAG", 40);
                            moca.putExtra("ID", mMembListBeanMyself.getMemb_id());
                            moca.putExtra("TITLE", mMembListBeanMyself.getName());
                            context.startActivity(moca);                                
                        } else {
                            // 멤버십 가입은 아직한적 없다
                            Intent moca = new Intent(context, MocaActivity.class);
                            moca.putExtra("FLAG", 33);
                            moca.putExtra("ID", strId);
                            moca.putExtra("TITLE", mMembListBeanResult.getName());
                            context.startActivity(moca);       
                        }
                    }
                } catch( Exception e ) {
                	Log.e(logTag, "[shouldOverrideUrlLoading] Exception goto_memb fail "+e);
                } finally {
                  mDb.close();
                }
                
                return true;
            }

            // Shop link: the query parameters become extras, and BEFORE marks the caller as web.
            if(url.startsWith("moca://goto_shop")) {
                Uri mUri = Uri.parse(url);
                String strId = mUri.getQueryParameter("shop_id");
                String mBranch_cd = mUri.getQueryParameter("branch_id");
                String mDistance = mUri.getQueryParameter("distance");
                String mBranch_nm = mUri.getQueryParameter("branch_nm");
                String mShop_nm = mUri.getQueryParameter("shop_nm");
                String mCategory = mUri.getQueryParameter("category");
                
                Intent mIMain = new Intent(context, MocaActivity.class);
                mIMain.putExtra("FLAG", 100);
                mIMain.putExtra("BRANCH_CD", mBranch_cd);
                mIMain.putExtra("DISTANCE", mDistance);
                mIMain.putExtra("CATEGORY", mCategory);
                mIMain.putExtra("ID", strId);
                mIMain.putExtra("BEFORE", "WEB");
                
                context.startActivity(mIMain);

                return true;
            }

            // 페이스북 공유하기
            if(url.startsWith("https://www.facebook.com") && url.contains("return/close")) {
                // Facebook share-return links send 999 to the handler and are not loaded, the same
                // as giftipopupclose.
                messageHandler.sendEmptyMessage(999);

                return true;
            }

            // 페이스북 공유하기 (lm.facebook.com 경유)
            if(url.startsWith("http://lm.facebook.com/l.php")) {
                // The redirect form of the Facebook share link is handled the same way.
                messageHandler.sendEmptyMessage(999);

                return true;
            }

    		Log.d(logTag, "[shouldOverrideUrlLoadingurl] what? ");
    		Log.d(logTag, "[shouldOverrideUrlLoading] url : "+url);
            
            // The four news lists call Func.openSam and closeSam with a code, then Func.BackOffice
            // with a button code and the encrypted user id. They do not return, so the URL
            // continues to the protocol dispatch below.
            if(url != null && url.contains("NewsAllList"))
            {
                Func.openSam("Q50", view.getContext());
                Func.closeSam("Q50", view.getContext());
                Func.BackOffice(view.getContext(), "btn032", "?user_id=" +AES256Cipher.getAesMsg(constants.CUST_ID) );
                
            }
            else if(url != null && url.contains("NewsRecomList"))
            {
                Func.openSam("Q51", view.getContext());
                Func.closeSam("Q51", view.getContext());
                Func.BackOffice(view.getContext(), "btn033", "?user_id=" +AES256Cipher.getAesMsg(constants.CUST_ID) );
                
            }
            else if(url != null && url.contains("NewsEventList"))
            {
                Func.openSam("Q52", view.getContext());
                Func.closeSam("Q52", view.getContext());
                Func.BackOffice(view.getContext(), "btn034", "?user_id=" +AES256Cipher.getAesMsg(constants.CUST_ID) );
               
            }
            else if(url != null && url.contains("NewsNoticeList"))
            {
                Func.openSam("Q53", view.getContext());
                Func.closeSam("Q53", view.getContext());
                Func.BackOffice(view.getContext(), "btn035", "?user_id=" +AES256Cipher.getAesMsg(constants.CUST_ID) );           
            }
            else if( url.startsWith("moca://IxdeDorCancel") ) {
                Log.d(logTag, "[shouldOverrideUrlLoading] CMD_BCPAY_AREE_CANCEL");

                Log.d(logTag, "[shouldOverrideUrlLoading] BC Pay 제3자 정보제공 취소 버튼 클릭 처리");
                
                // The cancel link closes whichever host this client was built for.
                finishActivity();
                
                return true;
            } else if( url.startsWith("moca://IxdeDorAgree") ) {
                Log.d(logTag, "[shouldOverrideUrlLoading] CMD_BCPAY_AREE_COMPLETE ");

                // The completion URL is a fixed server base plus the encrypted customer id.
                String url_complete = Url.BC_PAY_AGREE_SERVER + AES256Cipher.getAesMsg(constants.CUST_ID);

                Log.d(logTag, "[shouldOverrideUrlLoading] BC Pay 제3자 정보제공 체크이후 확인 버튼 클릭 처리");

                // mocaProtocolBean is stored on the client and read back through getProtocolBean;
                // here only its agree parameters matter. Each agree parameter schedules a
                // MessageSendTask 500 ms later with the completion URL, so two agree parameters
                // schedule two tasks.
                mocaProtocolBean = Func.parseMocaUrl(url);
                ArrayList<NameValuePair> protocolParamList = mocaProtocolBean.getParamList();
                ApiImproveRegCompleteBean bcBean = new ApiImproveRegCompleteBean();
                
                if(mocaProtocolBean.getParamList() != null) {
                    for(NameValuePair param : protocolParamList) {
                        if(param.getName().equals("agree")) {
                            bcBean.setCategory(param.getValue());
                            String accept = param.getValue();
                            Log.d(logTag, "[shouldOverrideUrlLoading] parameter agree : "+accept);

                            messageHandler.postDelayed(new MessageSendTask(this, url_complete), 500);
                        }
                    }
                    
                    return true;
                } else {
                    // Without parameters, the raw URL goes to messageHandler as the object of
                    // message code 3.
                    Message messageMticComplete = Message.obtain();
                    messageMticComplete.what = 3;
                    messageMticComplete.obj = url;
                    messageHandler.sendMessage(messageMticComplete);

                    return true;
                }
            }

            mocaProtocolBean = Func.parseMocaUrl(url);

            String strId = "";
            String name = "";
            // A null parse means the URL is not a protocol command, and it falls to the default
            // WebViewClient handling whether or not the user is logged out.
            if( (mocaProtocolBean = Func.parseMocaUrl(url)) == null ) {
                
                if(AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // 제3자 정보제공 성공 다음에 리턴 받는 곳
                if( mocaProtocolBean != null && mocaProtocolBean.getCommand() != null && mocaProtocolBean.getCommand().equals("goto_moblie_card_detail") ) {
                    Log.d(logTag, " <<<<<<<<<<<<<<<<<<<<<<<<< BC Pay 카드 등록 성공 이후 리턴 받는 곳 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    return true;
                }

                Log.d(logTag, "========================= else =======================");
                return super.shouldOverrideUrlLoading(view, url);
            }

            // From here on mocaProtocolBean is non-null. Merging its parameters first also makes
            // sure userRegParams exists before any branch below serializes it or writes to it.
            Log.d(logTag, "[shouldOverrideUrlLoading] command : "+mocaProtocolBean.getCommand());
            addUserRegParams(mocaProtocolBean.getParamList());

            // web command: opens the url parameter in a new MocaActivity, with every other
            // protocol parameter and the identity fields appended as a query string.
            if( mocaProtocolBean.getCommand().equals("web") ) {
                ArrayList<NameValuePair> paramList = mocaProtocolBean.getParamList();
                String parsedUrl = null;
                String title = "";
                if( paramList != null ) {
                    for (NameValuePair param : paramList) {
                        if (param.getName().equals("url")) {
                            parsedUrl = param.getValue();
                            Log.d(logTag, "[shouldOverrideUrlLoading] url parsedUrl : "+parsedUrl);
                        }
                        if (param.getName().equals("idx")) {
                            param.getValue();
                        }
                        if (param.getName().equals("title")) {
                            title = param.getValue();
                        }
                    }
                }

                // The list order is memb_id, then the non-url protocol parameters, the identity
                // fields, and os. The merge replaces entries with the same name, and the later
                // getParamString output follows Hashtable order, not this order.
                ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                if( mStrMembId != null )
                    list.add(new BasicNameValuePair("memb_id", mStrMembId));
                if(mocaProtocolBean.getParamList() != null) {
                    for (NameValuePair param : mocaProtocolBean.getParamList()) {
                        if (param.getName().equals("url")) {
                            continue;
                        }
                        list.add(new BasicNameValuePair(param.getName(), param.getValue()));
                    }
                }
                // The customer id, user id and user type are added only when the target url is on
                // the app host.
                if (appConstants.CUST_ID != null && isOnAppHost(parsedUrl)) {
                    list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                    list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                    list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                }
                list.add(new BasicNameValuePair("os", "android"));
                addUserRegParams(list);

                // Picks the separator: a url that already has a query gets '&', otherwise '?'.
                // Example: a.php?x=1 becomes a.php?x=1&os=android&…, while b.php becomes
                // b.php?os=android&….
                if(parsedUrl != null && parsedUrl.contains("?")) {
                    Intent intent = new Intent(view.getContext(), MocaActivity.class);
                    intent.putExtra("FLAG", 18);
                    intent.putExtra("URL", parsedUrl + "&" + getParamString());
                    intent.putExtra("HOME", true);
                    if(title.length() > 0) {
                        Log.d(logTag, "[shouldOverrideUrlLoading] Build.MANUFACTURER : "+Build.MANUFACTURER);
                        Log.d(logTag, "[shouldOverrideUrlLoading] Build.MODEL : "+Build.MODEL);
                        // Every part of this condition includes SDK_INT < 19, and the last part is
                        // exactly that. So the title is decoded as EUC-KR below API level 19 and
                        // with URLDecoder's platform default charset otherwise.
                        if(Build.MANUFACTURER.equals("PANTECH") && Build.VERSION.SDK_INT < 19
                                || Build.MODEL.contains("E330K") && (Build.VERSION.SDK_INT != 17) && (Build.VERSION.SDK_INT < 19)
                                || Build.VERSION.SDK_INT < 19) {
                            try {
                                intent.putExtra("TITLE", URLDecoder.decode(title, "EUC-KR"));
                            } catch (UnsupportedEncodingException e) {
                                Log.e(logTag, "[shouldOverrideUrlLoading] UnsupportedEncodingException " + e);
                            }
                        } else {
                            intent.putExtra("TITLE", URLDecoder.decode(title));
                        }
                    }
                    intent.putExtra("NEW", true);
                    if(mStrMembId != null) {
                        intent.putExtra("ID", mStrMembId);
                    }
                    view.getContext().startActivity(intent);
                    // After opening an address page (php name containing NewAddr or addr), the
                    // current screen is closed, so the new screen takes its place.
                    if(mocaProtocolBean.getPhpFileName().contains("NewAddr") || mocaProtocolBean.getPhpFileName().contains("addr")) {
                        finishActivity();
                    }
                    Log.d(logTag, "[shouldOverrideUrlLoading] MOCA_WEB_FRAGMENT : "+parsedUrl+"&"+getParamString());
                } else {
                    Intent intent = new Intent(view.getContext(), MocaActivity.class);
                    intent.putExtra("FLAG", 18);
                    intent.putExtra("URL", parsedUrl + "?" + getParamString());
                    intent.putExtra("HOME", true);
                    if(title.length() > 0) {
                        if(Build.MANUFACTURER.equals("PANTECH") && Build.VERSION.SDK_INT < 19
                                || Build.MODEL.contains("E330K") && (Build.VERSION.SDK_INT != 17) && (Build.VERSION.SDK_INT < 19)
                                || Build.VERSION.SDK_INT < 19) {
                            Log.d(logTag, "[shouldOverrideUrlLoading] Build.MANUFACTURER : "+Build.MANUFACTURER);
                            Log.d(logTag, "[shouldOverrideUrlLoading] Build.MODEL : "+Build.MODEL);
                            try {
                                intent.putExtra("TITLE", URLDecoder.decode(title, "EUC-KR"));
                            } catch (UnsupportedEncodingException e) {
                                Log.e(logTag, "[shouldOverrideUrlLoading] UnsupportedEncodingException " + e);
                            }
                        } else {
                            intent.putExtra("TITLE", URLDecoder.decode(title));
                        }
                    }
                    intent.putExtra("NEW", true);
                    if(mStrMembId != null) {
                        intent.putExtra("ID", mStrMembId);
                    }
                    view.getContext().startActivity(intent);
                    Log.d(logTag, "[shouldOverrideUrlLoading] mocaProtocolBean.getPhpFileName() : "+mocaProtocolBean.getPhpFileName());
                    if(mocaProtocolBean.getPhpFileName().contains("NewAddr") || mocaProtocolBean.getPhpFileName().contains("addr")) {
                        finishActivity();
                    }
                    Log.d(logTag, "[shouldOverrideUrlLoading] MOCA_WEB_FRAGMENT : "+parsedUrl+"?"+getParamString());
                }
                return true;
            }

            if( mocaProtocolBean != null ) {

                ArrayList<NameValuePair> paramList = mocaProtocolBean.getParamList();
                String branchCd = "";
                String title = "";
                String idx = "";
                String parsedUrl = null;
                String distance = "";
                String shop_id = "";

                // Pulls the fields the commands below use. A null list counts as empty, and a
                // repeated name keeps its last value.
                for (NameValuePair param : (paramList == null ? new ArrayList<NameValuePair>() : paramList)) {
                    if (param.getName().equals("url")) {
                        parsedUrl = param.getValue();
                    }
                    if (param.getName().equals("idx")) {
                        idx = param.getValue();
                    }
                    if (param.getName().equals("shop_id")) {
                        shop_id = param.getValue();
                    }
                    if (param.getName().equals("branch_id")) {
                        branchCd = param.getValue();
                    }
                    if (param.getName().equals("distance")) {
                        distance = param.getValue();
                    }
                    if (param.getName().equals("title")) {
                        title = param.getValue();
                    }
                }

                // id and name come from a second pass; name is URL-decoded with the platform
                // default charset.
                if(mocaProtocolBean.getParamList() != null ) {
                    for (NameValuePair nameValuePair : mocaProtocolBean.getParamList()) {
                        if (nameValuePair.getName().equals("id")) {
                            strId = nameValuePair.getValue();
                            continue;
                        }

                        if (nameValuePair.getName().equals("name")) {
                            name = URLDecoder.decode(nameValuePair.getValue());
                        }
                    }
                }
                Log.d(logTag, "[shouldOverrideUrlLoading] kdh mocaProtocolBean.getCommand() : "+mocaProtocolBean.getCommand());
                // Protocol form of goto_memb: login first when logged out; otherwise membership
                // info alone decides between the registered screen and the add-membership page. A
                // failed lookup leaves the freshly created bean in place.
                if( mocaProtocolBean.getCommand() .equals("goto_memb") ) {
                    if( AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW") ) {
                        // 로그인 하러 가자.
                        Intent moca_main = new Intent(context, MocaActivity.class);
                        moca_main.putExtra("FLAG", 1);
                        context.startActivity(moca_main);
                        
                        return true;
                    }
                    
                    MembDbAdapter mDb = new MembDbAdapter(context);
                    MembListBean mMembListBeanResult = new MembListBean();
                    try {
                        mDb.open();
                        // 이제 혹시 멤버십 가입이 되어 있는것은 아닌지 확인해본다.
                        mMembListBeanResult = mDb.getMembershipInfo(strId);
                    } catch( Exception e ) {
                    	Log.e(logTag, "[shouldOverrideUrlLoading] Exception goto_memb fail "+e);
                    } finally {
                      mDb.close();
                    }

                    String my_yn = mMembListBeanResult.getMy_yn();
                    if(my_yn != null && my_yn.equals("Y")) {
                        Intent moca = new Intent(context, MocaActivity.class);
                        moca.putExtra("FLAG", 30);
                        moca.putExtra("ID", strId);
                        moca.putExtra("TITLE", mMembListBeanResult.getName());
                        context.startActivity(moca);
                        
                       return true; 
                    }
                    Intent moca = new Intent(context, MocaActivity.class);
                    moca.putExtra("FLAG", 18);
                    moca.putExtra("URL", Url.getUrlMembAddBeforeDetail(strId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                    moca.putExtra("ID", strId);
                    moca.putExtra("NEW", true);
                    moca.putExtra("TITLE", mMembListBeanResult.getName());
                    context.startActivity(moca);
                    return true;
                }

                // Protocol goto_cpn: when the id matches a coupon in app.sync_bean's my_cpn list,
                // it is stored in app.my_cpn and the screen opens with one flag, otherwise with
                // another. app.cpn_item is cleared in both cases.
                if( mocaProtocolBean.getCommand().equals("goto_cpn") ) {
                    
                    if( AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW") ) {
                        Intent moca_main = new Intent(context, MocaActivity.class);
                        moca_main.putExtra("FLAG", 1);
                        context.startActivity(moca_main);
                        return true;
                    } else {
                        
                        GlobalApps app = (GlobalApps) context.getApplicationContext();
            
                        String strClon = "N";
                        firstVist:
                        for (SyncMyCpnBean mMSCpnBean : app.sync_bean.getMy_cpn()) {
                            if (mMSCpnBean.getCpn_id().equals(strId)) {
                                app.my_cpn = mMSCpnBean;
                                strClon = "Y";
                                break firstVist;
                            }
                        }
                        if( strClon == null || !strClon.equals("Y")) {
                            // 클론이 아니면.
                            app.cpn_item = null;
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("TITLE", name);
                            intent.putExtra("ID", strId);
                            intent.putExtra("FLAG", 22);
                            context.startActivity(intent);
                        } else {
                            app.cpn_item = null;
                            Intent intent = new Intent(context, MocaActivity.class);
                            intent.putExtra("TITLE", name);
                            intent.putExtra("ID", strId);
                            intent.putExtra("FLAG", 21);
                            context.startActivity(intent);
                        }
                        
                        return true;
                    }
                }
                
                // Event detail opens a fixed news view page with the idx parameter and os=android.
                if( mocaProtocolBean.getCommand().equals("goto_event") ) {
                	Log.d(logTag, "[shouldOverrideUrlLoading] mocawallet://event MINHO idx =" + idx);

                    Intent moca_main = new Intent(context, MocaActivity.class);
                    moca_main.putExtra("TITLE", context.getString(R.string.MainActividy_DrawerLayout_Event));
                    moca_main.putExtra("URL", "https://mocaapp.example/app_nw/news/NewsEventView.php?idx=" + idx + "&os=android");
                    moca_main.putExtra("FLAG", 18);

                    context.startActivity(moca_main);
                    
                    return true;
                }
                
                if( mocaProtocolBean.getCommand().equals("goto_shop") ) {
                    Intent mIMain = new Intent(context, MocaActivity.class);
                    mIMain.putExtra("FLAG", 100);
                    mIMain.putExtra("BRANCH_CD", branchCd);
                    mIMain.putExtra("DISTANCE", distance);
                    mIMain.putExtra("ID", shop_id);
                    context.startActivity(mIMain);

                   return true; 
                }
                
                if( mocaProtocolBean.getCommand().equals("memb_gps_shop_view") ) {
                    // 매장정보 가져오기
                    GlobalApps app = (GlobalApps) context.getApplicationContext();
                    
                    // Builds the shop view URL from shop_id and the longitude and latitude last
                    // stored on GlobalApps. The title uses the same API 19 decoding split as the
                    // web command.
                    String url_gps = "https://mocaapp.example/app_nw/memb/membershipJoinGpsShopView.php?shop_id="+shop_id+"&longitude="+app.longitude+"&latitude="+app.latitude+"&os=android";
                    
                    String titleStr = "";
                    if (Build.VERSION.SDK_INT < 19) {
                        try {
                            titleStr = URLDecoder.decode(title, "EUC-KR");
                        } catch (UnsupportedEncodingException e) {
                        	Log.e(logTag, "[shouldOverrideUrlLoading] UnsupportedEncodingException " + e);
                        }
                    } else {
                        titleStr = URLDecoder.decode(title);
                    }
                    
                    Log.d(logTag, "[shouldOverrideUrlLoading][dev01] titleStr = "+titleStr);
                    
                    Intent intent = new Intent(context, MocaActivity.class);
                    intent.putExtra("TITLE", titleStr);
                    intent.putExtra("URL", url_gps);
                    intent.putExtra("FLAG", 18);
                    context.startActivity(intent);
                    
                   return true; 
                }
                
                if( mocaProtocolBean.getCommand().equals("gps_reload")) {
                    GlobalApps app = (GlobalApps) context.getApplicationContext();
                    // Replaces app.gps with a fresh GpsInfo and registers a GpsLocationListener
                    // carrying shop_id before GPS is turned on.
                    app.gps = new GpsInfo(context.getApplicationContext(), false);
                    // GPS 정보를 받기위해 리스너 등록한다.
                    app.gps.setListener( new GpsLocationListener(this, shop_id, app) );
                    app.TurnOnGPS(context, true);
                    
                    return true;
                }
                
                if( mocaProtocolBean.getCommand().equals("goto_luck")) {
                    // Starts a data sync through DataSyncManager, with a DataSyncCompleteListener
                    // bound to this client.
                    DataSyncManager mDataSyncManager = DataSyncManager.getInstance(context, new  DataSyncCompleteListener(this));
                    mDataSyncManager.loadApiDataSync();
                    
                    return true;
                }
                if(mocaProtocolBean.getCommand().equals("goto_notice")){
                    Log.d(logTag, "goto_notice:"+mocaProtocolBean.getParamStr());
                    
                    // The parameter string is broadcast locally as EVENT_BRAND_ID. When the host
                    // is a MocaActivity, a progress dialog opens and an EmptyMessageTask is posted
                    // on messageHandler 10 seconds later.
                    Intent intentBroadcast = new Intent("EVENT_AROUND_DETAIL");
                    intentBroadcast.putExtra("EVENT_BRAND_ID", mocaProtocolBean.getParamStr());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                    
                    if(activity instanceof MocaActivity) {
                        ((MocaActivity)activity).isEventLoading = true;
                        ((MocaActivity)activity).openProgress(activity, "");
                        
                        messageHandler.postDelayed(new EmptyMessageTask(this), 10000);
                    }
                    
                    return true;
                }
                // Opens the parameter string in an external viewer; a null string still consumes
                // the URL.
                if(mocaProtocolBean.getCommand().equals("gobrowser")){
                    Log.d(logTag, "gobrowser:"+mocaProtocolBean.getParamStr());
                    
                    if(mocaProtocolBean.getParamStr()!=null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mocaProtocolBean.getParamStr()));
                        context.startActivity(intent);
                        
                        return true;
                    } else {
                      return true; 
                    }
                }
                if( mocaProtocolBean.getCommand().equals("goto_memb") && AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW") 
                        || mocaProtocolBean.getCommand().equals("goto_cpn") && AES256Cipher.getAesMsg(appConstants.CUST_ID).equals("NEW") ) {
                    return true;
                } else {
                    
                    // Email command: recipient, subject and body are URL-decoded and offered
                    // through a chooser with type message/rfc822. On a device with no mail app,
                    // the failure is only logged.
                    if (mocaProtocolBean.getCommand().equals("email")) {
                        String recipient = "";
                        String subject = "";
                        String body = "";

                        if (mocaProtocolBean.getParamList() != null) {
                            ArrayList<NameValuePair> list = mocaProtocolBean.getParamList();
                            
                            for (NameValuePair param : list) {
                                
                                if( param.getName().equals("recipient") ) {
                                    recipient = URLDecoder.decode(param.getValue());
                                }
                                
                                if( param.getName().equals("subject") ) {
                                    subject = URLDecoder.decode(param.getValue());
                                }
                                
                                if( param.getName().equals("body") ) {
                                    body = URLDecoder.decode(param.getValue());
                                }

                            }
                        }
                            
                        Intent intent2 = new Intent(Intent.ACTION_SEND, Uri.parse(parsedUrl + ":"));
                        
                        intent2.setType("message/rfc822");
                        intent2.putExtra(Intent.EXTRA_EMAIL, new String[] {recipient});
                        intent2.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent2.putExtra(Intent.EXTRA_TEXT, body);

                        try {
                            context.startActivity(Intent.createChooser(intent2, "Send email"));
                        } catch(ActivityNotFoundException e) {
                        	Log.e(logTag, "[shouldOverrideUrlLoading] android.content.ActivityNotFoundException Send email fail "+e);
                        }
                        
                        return true;
                    } else if("addrok".equals(mocaProtocolBean.getCommand())) {
                        // addrok sets addressPending, merges the form parameters and posts the
                        // table: to URL_MEMB_AUTH when a membership id is held, else to
                        // MODIFY_INFO. onPageFinished then fills the address, so the protocol
                        // parameters must include lnmAdr, rnAdr and zipcode.
                        addressPending = true;
                        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                        
                        if( mStrMembId != null )
                            list.add(new BasicNameValuePair("memb_id", mStrMembId));
                        
                        if(mocaProtocolBean.getParamList() != null) {
                            for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                // url 파라메터는 스킵
                                if (param.getName().equals("url")) {
                                    continue;
                                }
    
                                list.add(new BasicNameValuePair(param.getName(), param.getValue()));
    
                            }
                        }
                        // user_id is encrypted when a membership id is present and only
                        // URL-encoded otherwise; cust_id is always encrypted.
                        if (appConstants.CUST_ID != null) {
                            
                            if( mStrMembId != null )
                                list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                            else
                                list.add(new BasicNameValuePair("user_id", URLEncoder.encode(appConstants.CUST_ID)));
                            
                            list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                            list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                        }
                        
                        addUserRegParams(list);
                        
                        if( mStrMembId != null ) {
                        	view.postUrl(Url.URL_MEMB_AUTH, this.getPostParameter());
                        } else {
                            view.postUrl(Url.MODIFY_INFO, this.getPostParameter());
                        }
                        
                        return true;
                    }else if("memb_modify_complete".equals(mocaProtocolBean.getCommand())) {
                        // Profile-change completion hands the raw parameter list to a new
                        // MocaWebFragment instance.
                        ArrayList<NameValuePair> mList = mocaProtocolBean.getParamList();
                        MocaWebFragment.newInstance().loadApiUserExistChg(mList);
                        return true;
                    }else if("memb_modify_cancel".equals(mocaProtocolBean.getCommand())) {
                        finishActivity();
                        return true;
                    }else if("membAgrModifyComplete".equals(mocaProtocolBean.getCommand())) {
                        // Merging an empty list only makes sure the table exists before the whole
                        // table goes to loadApiUserAgreeChg.
                        addUserRegParams(new ArrayList<NameValuePair>());
                        MocaWebFragment.newInstance().loadApiUserAgreeChg(userRegParams);
                        return true;
                    }else if("membAgrModifyCancel".equals(mocaProtocolBean.getCommand())) {
                        finishActivity();
                        return true;
                    } else if(!mocaProtocolBean.getCommand().equals("goto_shopping") && !"improveUpdComplete".equals(mocaProtocolBean.getCommand())
                            && !"improveDelComplete".equals(mocaProtocolBean.getCommand())) {

                        // goto_shopping, improveUpdComplete and improveDelComplete skip this chain
                        // and are consumed with no action by the final return true.
                        if("improveRegCancel".equals(mocaProtocolBean.getCommand())) {
                            view.goBack();
                            return true;
                        } else if("improveRegComplete".equals(mocaProtocolBean.getCommand())) {
                            // improveRegComplete copies category, offer, title and contents into a
                            // bean and consumes the URL.
                            mocaProtocolBean.getParamList();
                            ApiImproveRegCompleteBean improveBean = new ApiImproveRegCompleteBean();
                            if(mocaProtocolBean.getParamList() != null) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                    if (param.getName().equals("category")) {
                                        improveBean.setCategory(param.getValue());
                                    }
                                    if (param.getName().equals("offer")) {
                                        improveBean.setOffer(param.getValue());
                                    }
                                    if (param.getName().equals("title")) {
                                        improveBean.setTitle(param.getValue());
                                    }
                                    if (param.getName().equals("contents")) {
                                        improveBean.setContents(param.getValue());
                                    }
                                }
                            }
                            return true;
                        } else if("improveList".equals(mocaProtocolBean.getCommand())) {
                            // Offline check shared by several commands: the 404 asset is shown
                            // only when there is no active network and neither mobile nor Wi-Fi
                            // reports online.
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                return true;
                            }

                            String postData = "user_id="+AES256Cipher.getAesMsg(appConstants.CUST_ID);
                            // The target is the url parameter with the encrypted customer id
                            // appended, passed through Func.getParams in mode 4. It is loaded only
                            // when url is on the app host; otherwise the URL is consumed and
                            // nothing loads.
                            String openUrl = Func.getParams(context, parsedUrl+AES256Cipher.getAesMsg(appConstants.CUST_ID), null, 4);  
                            
                            Log.d(logTag, "postUrl : "+parsedUrl+AES256Cipher.getAesMsg(appConstants.CUST_ID)+" postData:"+openUrl);
                            Log.d(logTag, "parsedUrl.contains('?') : "+parsedUrl.contains("?"));
                            
                            if (isOnAppHost(parsedUrl)) {
                                view.loadUrl(openUrl);
                            }
                            return true;
                        } else if("improveAct".equals(mocaProtocolBean.getCommand())) {
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                return true;
                            }

                            String postData = "user_id="+AES256Cipher.getAesMsg(appConstants.CUST_ID);
                            // improveAct builds and gates its target the same way as improveList.
                            String openUrl = Func.getParams(context, parsedUrl+AES256Cipher.getAesMsg(appConstants.CUST_ID), null, 4);  
                            
                            Log.d(logTag, "postUrl : "+parsedUrl+AES256Cipher.getAesMsg(appConstants.CUST_ID)+" postData:"+openUrl);
                            Log.d(logTag, "parsedUrl.contains('?') : "+parsedUrl.contains("?"));
                            
                            if (isOnAppHost(parsedUrl)) {
                                view.loadUrl(openUrl);
                            }
                            return true;
                        } else if("goto_imp".equals(mocaProtocolBean.getCommand())) {
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                return true;
                            }

                            String postData = "user_id="+AES256Cipher.getAesMsg(appConstants.CUST_ID);
                            // The improvement main page uses Func.getParams in mode 2 with the
                            // user_id post string and is always loaded.
                            String openUrl = Func.getParams(context, Url.URL_IMPROVE_MAIN, postData, 2);  
                            
                            Log.d(logTag, "postUrl : "+Url.URL_IMPROVE_MAIN+" postData:"+openUrl);
                            view.loadUrl(openUrl);
                            return true;
                        } else if("memb_modify_complete".equals(mocaProtocolBean.getCommand())) {
                            finishActivity();
                            
                            return true;
                        } else if("join_agree_complete".equals(mocaProtocolBean.getCommand())) {
                            // PHONE_NO is refilled from the device when it is null, the text null,
                            // or blank. The result is written into userRegParams as phone, and the
                            // whole table is posted to JOIN_AUTH.
                            if(appConstants.PHONE_NO == null || appConstants.PHONE_NO.equalsIgnoreCase("null") || appConstants.PHONE_NO.trim().length() <= 0) {
                                appConstants.PHONE_NO = Func.getTelephoneNumber(context);
                            }
                            
                            userRegParams.put("phone", new BasicNameValuePair("phone", appConstants.PHONE_NO));
                
                            Log.d(logTag, "[join_auth][webViewClient]g.PHONE_NO = "+appConstants.PHONE_NO);
                
                            if( "join_agree_complete".equals(mocaProtocolBean.getCommand()) ) {
                            	view.postUrl(Url.JOIN_AUTH, this.getPostParameter());
                                return true;
                            }
                            return true;

                        } else if( "addrok".equals(mocaProtocolBean.getCommand()) ) {

                            addressPending = true;
                            
                            String paramStr = null;

                            if(mocaProtocolBean.getParamList() != null) {
                                int i = 0;

                                for (NameValuePair param : mocaProtocolBean.getParamList()) {

                                    paramStr = paramStr + param.getName() + param.getValue();
                                    if (i > 0 && i < mocaProtocolBean.getParamList().size() - 1) {
                                        paramStr = paramStr + "&";
                                    }
                                    i++;
                                }
                            }
                            
                            paramStr = paramStr + "&cust_id="+AES256Cipher.getAesMsg(appConstants.CUST_ID);
                            paramStr = paramStr + "&memb_id="+mStrMembId;
                            Log.d(logTag, "postData : "+paramStr);
                            view.postUrl(Url.URL_MEMB_AUTH_COMPLETE, paramStr.getBytes());

                            return true;
                        } else if("memb_complete_auth".equals(mocaProtocolBean.getCommand())) {
                            String paramStr = "";
                            
                            // cust_id and memb_id are built by hand, not taken from userRegParams,
                            // and posted to URL_MEMB_AGREE. onPageStarted opens a progress dialog
                            // for that URL and onPageFinished closes it.
                            paramStr = paramStr + "cust_id="+AES256Cipher.getAesMsg(appConstants.CUST_ID);
                            paramStr = paramStr + "&memb_id="+mStrMembId;
                            Log.d(logTag, "postData : "+paramStr);
                            
                            view.postUrl(Url.URL_MEMB_AGREE, paramStr.getBytes());
                            
                            return true;
                        } else if("auth_add_complete".equals(mocaProtocolBean.getCommand())) {
                            
                            // Same list shape as the web command, but the identity fields are
                            // added whenever CUST_ID is set. The merged table goes to
                            // loadApiMembershipReg with no callback handler.
                            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                            if( mStrMembId != null )
                                list.add(new BasicNameValuePair("memb_id", mStrMembId));
                            
                            if(mocaProtocolBean.getParamList() != null) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                    // url 파라메터는 스킵
                                    if (param.getName().equals("url")) {
                                        continue;
                                    }

                                    list.add(new BasicNameValuePair(param.getName(), param.getValue()));

                                }
                            }
                            
                            if (appConstants.CUST_ID != null) {

                                list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                            }
                            
                            addUserRegParams(list);
                            
                            MocaWebFragment.newInstance().loadApiMembershipReg(userRegParams, null);
                            
                           return true; 
                        } else if( "memb_add_page".equals(mocaProtocolBean.getCommand()) ) {
                            // memb_add_page: the url parameter becomes the post target, the other
                            // parameters and identity fields are merged, and the whole table is
                            // posted only when the target is on the app host.
                            ArrayList<NameValuePair> list = mocaProtocolBean.getParamList();
                            
                            if ( list != null ) {
                                for (NameValuePair param : list) {
                                    if (param.getName().equals("url")) {
                                        parsedUrl = param.getValue();
                                        Log.d(logTag, "[shouldOverrideUrlLoading] url parsedUrl : "+parsedUrl);
                                    }

                                    if (param.getName().equals("idx")) {
                                        param.getValue();
                                    }
                                }
                            }
                            
                            list = new ArrayList<NameValuePair>();
                            if( mStrMembId != null )
                                list.add(new BasicNameValuePair("memb_id", mStrMembId));
                            if(mocaProtocolBean.getParamList() != null) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {

                                    if (param.getName().equals("url")) {
                                        continue;
                                    }
                                    list.add(new BasicNameValuePair(param.getName(), param.getValue()));
                                }
                            }
                            
                            if (appConstants.CUST_ID != null) {
                                list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                            }
                            
                            addUserRegParams(list);
                            if (isOnAppHost(parsedUrl)) {
                                view.postUrl(parsedUrl, this.getPostParameter());
                            }
                            
                            return true;
                        } else if( "memb_cancel_auth".equals(mocaProtocolBean.getCommand()) ) {
                            // The three cancel commands handled here reload the membership-add
                            // detail page for mStrMembId (Func.getParams mode 0) after the same
                            // offline check.
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                
                                return true;
                            }
            
                            String openUrl = Func.getParams(context, Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID)), null, 0);
            
                            Log.d(logTag, "postUrl : "+Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID))+" postData:"+openUrl);
                            view.loadUrl(openUrl);
                            return true;
                        } else if( "memb_cancel_agree".equals(mocaProtocolBean.getCommand()) ) {
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                
                                return true;
                            }
            
                            String openUrl = Func.getParams(context, Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID)), null, 0);
            
                            Log.d(logTag, "postUrl : "+Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID))+" postData:"+openUrl);
                            view.loadUrl(openUrl);
                            return true;
                        } else if( "auth_add_cancel".equals(mocaProtocolBean.getCommand()) ) {
                            ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if(mCM.getActiveNetworkInfo() == null &&
                                    (!ComUtils.isOnlineToMobile(context) &&
                                     !ComUtils.isOnlineToWifi(context)))
                            {
                                view.loadUrl("file:///android_asset/404.html");
                                
                                return true;
                            }
            
                            String openUrl = Func.getParams(context, Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID)), null, 0);
            
                            Log.d(logTag, "postUrl : "+Url.getUrlMembAddBeforeDetail(mStrMembId, appConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(appConstants.CUST_ID))+" postData:"+openUrl);
                            view.loadUrl(openUrl);
                            return true;
                        } else if( "memb_auth_complete".equals(mocaProtocolBean.getCommand()) ) {
                            Log.d(logTag, "CMD_MEMB_AUTH_COMPLETE, userRegParamList : "+userRegParams);
                            
                            // Unlike the other lists, memb_id is added even when it is null, and
                            // cust_id is added without a CUST_ID check. The merged table goes to
                            // loadApiMembershipReg with callbackHandler.
                            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                            list.add(new BasicNameValuePair("memb_id", mStrMembId));

                            if( mocaProtocolBean.getParamList() != null ) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                    // url 파라메터는 스킵
                                    if (param.getName().equals("url")) {
                                        continue;
                                    }

                                    list.add(new BasicNameValuePair(param.getName(), param.getValue()));
                                }
                            }
                            list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                            list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                            
                            addUserRegParams(list);
                            
                            MocaWebFragment.newInstance().loadApiMembershipReg(userRegParams, callbackHandler);
                            
                            return true;
                        } else if( "memb_agree_complete".equals(mocaProtocolBean.getCommand()) ) {
                            Log.d(logTag, "CMD_MEMB_AGREE_COMPLETE");

                            Log.d(logTag, "mStrMembId : "+mStrMembId);
                            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                            if( mStrMembId != null )
                                list.add(new BasicNameValuePair("memb_id", mStrMembId));
                            
                            if( mocaProtocolBean.getParamList() != null ) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                    // url 파라메터는 스킵
                                    if (param.getName().equals("url")) {
                                        continue;
                                    }

                                    list.add(new BasicNameValuePair(param.getName(), param.getValue()));

                                }
                            }
                            if (appConstants.CUST_ID != null) {

                                list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                                list.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(context)));
                            }
                            
                            addUserRegParams(list);
                            
                            // Posts the whole table, not only this list, to URL_MEMB_AUTH.
                            view.postUrl(Url.URL_MEMB_AUTH, this.getPostParameter());
                            return true;
                        } else if( "memb_add".equals(mocaProtocolBean.getCommand()) ) {
                            Log.d(logTag, "CMD_MEMB_ADD");
                            
                            // memb_add and memb_com both open the JoinFragmentManager dialog. They
                            // differ only in the listener (AuthPopupListener or
                            // FullMemberAuthListener) bound to this client and view.
                            JoinFragmentManager joinFragmentManager = JoinFragmentManager.getInstance(activity);
                            AuthPopupListener popupListener = new AuthPopupListener(this, view);
                            joinFragmentManager.onShowDialog(popupListener, null);
                            
                            Log.d(logTag, "memb_add getPostParameter : "+this.getPostParameter());
                            
                            return true;
                        } else if (mocaProtocolBean.getCommand().contains("cancel")) {
                            
                            // Any remaining command containing cancel closes the host screen. The
                            // named cancel commands are matched earlier in this chain and never
                            // reach here.
                            Log.d(logTag, ">>>>>>>>>> mMocaProtocolBean.getCommand().contains('cancel') : "+mocaProtocolBean.getCommand());

                            finishActivity();

                            return true;
                        } else if( "memb_com".equals(mocaProtocolBean.getCommand()) ) {
                            Log.d(logTag, "MEMB_COM");
                            
                            JoinFragmentManager joinFragmentManager = JoinFragmentManager.getInstance(activity);
                            
                            FullMemberAuthListener popupListener = new FullMemberAuthListener(this, view);
                            joinFragmentManager.onShowDialog(popupListener, null);
                            return true;
                        } else if ("popu_agree_complete".equals(mocaProtocolBean.getCommand())) {
                            
                            // The agreement list carries no memb_id or cust_id, only the non-url
                            // parameters and user_id. It is not merged into userRegParams and goes
                            // straight to loadApiUserPopuAgreeUpdate.
                            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

                            if (mocaProtocolBean.getParamList() != null) {
                                for (NameValuePair param : mocaProtocolBean.getParamList()) {
                                    // url 파라메터는 스킵
                                    if (param.getName().equals("url")) {
                                        continue;
                                    }

                                    list.add(new BasicNameValuePair(param.getName(), param.getValue()));

                                }
                            }

                            if (appConstants.CUST_ID != null) {
                                list.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(appConstants.CUST_ID)));
                            }
                            MocaWebFragment.newInstance().loadApiUserPopuAgreeUpdate(list);

                            // The receipt flags on GlobalApps decide whether the handler gets code
                            // 4.
                            if( GlobalApps.isReceiptAgree || GlobalApps.isReceiptAlarm ) {
                                
                                messageHandler.sendEmptyMessage(4);
                            }

                            return true;
                        }
                        
                        // Any other command URL is loaded as-is in this WebView after the offline
                        // check.
                        ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if(mCM.getActiveNetworkInfo() == null &&
                                (!ComUtils.isOnlineToMobile(context) &&
                                 !ComUtils.isOnlineToWifi(context)))
                        {
                            view.loadUrl("file:///android_asset/404.html");
                            
                            return true;
                        }
    		            view.loadUrl(url);
                        return true;
                    }
                    // Reached by goto_shopping, improveUpdComplete and improveDelComplete, which
                    // are consumed without loading.
                    return true;
                }
            }
            return true;
		}
    }

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		 // Cancels every load that reports an SSL error, so such pages never display; no 404 page
		 // is substituted here.
		 handler.cancel(); 
	}

	/**
	 * 파라메터를 userRegParams 에 저장 시킴 (같은 이름이 있으면 교체)
	 * @param paramList
	 */
	private void addUserRegParams(ArrayList<NameValuePair> paramList) {
		// Example: with a table of {os=android} and a list of [os=ios, memb_id=M1], the result is
		// {os=ios, memb_id=M1}. A null list only creates the table. Within one list, a repeated
		// name keeps its last value. The first loop only logs.
		int i = 0;
		if(userRegParams == null) {
			userRegParams = new Hashtable<String, NameValuePair>();
		}
		
		if(paramList != null) {
		    int size = paramList.size();
            
            Log.d(logTag, "[addUserRegParamList] size : "+size);
            for(int j = 0;j < size;j++) {
                Log.d(logTag, "[addUserRegParamList] getName() : "+paramList.get(j).getName());
                Log.d(logTag, "[addUserRegParamList] getvalue() : "+paramList.get(j).getValue());
            }
		
    		while(paramList != null && i < size) {
    			NameValuePair param = paramList.get(i);
    			Log.d(logTag, "[addUserRegParamList] param : "+param);
    			// Removing before putting ends in the same state as a plain put; the branch only
    			// changes which line is logged.
    			if(userRegParams.containsKey(param.getName())) {

    				Log.d(logTag, "[addUserRegParamList] contains param.getName() : "+param.getName());
    				
    				userRegParams.remove(param.getName());
    				userRegParams.put(param.getName(), param);
    			} else {
    				Log.d(logTag, "[addUserRegParamList] no contains param.getName() : "+param.getName());
    				userRegParams.put(param.getName(), param);
    			}
    			i++;
    		}
		
    		Log.d(logTag, "[addUserRegParamList] userRegParamList.size() : "+userRegParams.size());
		}
	}

	/**
	 * Joins each pair's string form with '&', which for BasicNameValuePair is name=value, with no
	 * separator after the last pair. Order follows Hashtable enumeration, not insertion, and
	 * values are not encoded here. Example: {os=android, memb_id=M1} yields os=android&memb_id=M1
	 * or the reverse. Bytes use the platform default charset.
	 */
	private byte[] getPostParameter() {
	    Log.d(logTag, "[getPostParameter]");
		String value = "";
		final Enumeration<NameValuePair> enum1 = userRegParams.elements();
		while (enum1.hasMoreElements()) {
			NameValuePair param = enum1.nextElement();

			value += param;
			if (enum1.hasMoreElements()) {
				value += "&";
			}
		}
		
		Log.d(logTag, "[getPostParameter] param: "+value);
		return value.getBytes();
	}
	
	/**
	 * Closes whichever host this client was built for: the activity if one is held, otherwise the
	 * dialog from the Dialog constructor.
	 */
	private void finishActivity() {
	    Log.d(logTag, "[finishThisClass][mtic] Called ");
	   
	    if( activity != null )
	        activity.finish();
	    else
	        dialog.dismiss();
	}
	
	/**
	 * URL에 GET방식으로 데이터를 넘기기 위해 파라미터를 URL String값으로 만들어 넘김
	 */
	private String getParamString() {
        // Same serialization as getPostParameter, returned as a String for a query.
        Log.d(logTag, "[getStringParameter] Called");
	    
		String value = "";
		
		// On a NewsAllList page, idx is removed from userRegParams itself, so it is also gone from
		// later posts.
		if(currentUrl != null && currentUrl.contains("NewsAllList")) {
		    userRegParams.remove("idx");
		}
		final Enumeration<NameValuePair> enum1 = userRegParams.elements();
		
		while (enum1.hasMoreElements()) {
		    NameValuePair param = enum1.nextElement();

		    value += param;
            if (enum1.hasMoreElements()) {
                value += "&";
            }
        }
        
		Log.d(logTag, "[getStringParameter] param: "+value);
		return value;
		
	}

	/**
	 * Code outside the class uses these to read or change the reload flag that the MticClause
	 * branch clears.
	 */
	public static void setReloadEnabled(MocaWebViewClient client, boolean enable) {
	    client.reloadEnabled = enable;
	}
	
	public static boolean isReloadEnabled(MocaWebViewClient client) {
	    return client.reloadEnabled;
	}
	   
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(url != null) {
            // Opens the shared progress dialog when a URL_MEMB_AGREE page starts; onPageFinished
            // closes it for the same URL.
            if(url.contains(Url.URL_MEMB_AGREE)) {
                // Progress Dialog open
                ProgressUtil.getInstance().openProgress(context, logTag);
            }

        }
        super.onPageStarted(view, url, favicon);
    }
    
	@Override
	public void onPageFinished(WebView view, final String url) {
		// Order matters: currentUrl is recorded first, the usage codes and the hashReloadTask
		// schedule come next, a giftshowAgreeAdd page returns before the title broadcast, and the
		// address fill runs last.
		super.onPageFinished(view,  url);
		
		currentUrl = url;
		
		Log.d(logTag, "[mtic_api][onPageFinished]nnn url : "+url);
		
		if(url.equalsIgnoreCase("https://mocaapp.example/app_nw/join2/JoinAgree.php"))
		{
		    // Falls back to GlobalApps.mGlobalContext when this client has no context, as with the
		    // no-arg and WebView-only constructors.
		    Func.openSam("Q01", context == null ? GlobalApps.mGlobalContext : context);
            Func.closeSam("Q01", context == null ? GlobalApps.mGlobalContext : context);
		}
		else if(url.equalsIgnoreCase("https://mocaapp.example/app_nw/join2/JoinAuth.php"))
        {   
            Func.openSam("Q02", context == null ? GlobalApps.mGlobalContext : context);
            Func.closeSam("Q02", context == null ? GlobalApps.mGlobalContext : context);
        }
		
		/** M-Tic 약관 reload 처리 */
		if(url.contains("https://www.m-tic.co.kr") || url.contains("http://test.mobilians.co.kr")) {
    		// A page on these hosts that ends in '#' schedules hashReloadTask after 300 ms; an
    		// intercepted MticClause link cancels it.
    		if(url.endsWith("#")) {
    		    delayHandler.postDelayed(hashReloadTask, 300);
    		}
		}
		
		//이벤트 로딩 완료 처리
		if(url != null) {
		    // Any of the four news lists sets MocaActivity.mEventBoolean; this method only sets
		    // the flag and never clears it.
		    if(url.contains("NewsAllList")) {
		        MocaActivity.mEventBoolean = true;
            } else if(url.contains("NewsRecomList")) {
                MocaActivity.mEventBoolean = true;
            } else if(url.contains("NewsEventList")) {
                MocaActivity.mEventBoolean = true;
            } else if(url.contains("NewsNoticeList")) {
                MocaActivity.mEventBoolean = true;
            }
		    else if(url.contains("giftshowAgreeAdd"))
	        {
		        // giftshowAgreeAdd returns early, with no title broadcast and no address fill.
		        return;
	        }
		    else if(url.contains(Url.URL_MEMB_AGREE)) {
                ProgressUtil.getInstance().closeProgress(logTag);
            }

		}
		
		String titleStr = view.getTitle();
		Log.d(logTag, "[onPageFinished] title : "+titleStr);
        
        if(Build.MODEL.contains("Nexus 5")) {

        } else if(android.os.Build.VERSION.SDK_INT < 8) {

        } else {

        }
        
        // The page title is broadcast locally as CHANGE_TITLE through LocalBroadcastManager for
        // the current context.
        Intent titleChange = new Intent("CHANGE_TITLE");
        titleChange.putExtra("TITLE", titleStr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(titleChange);

		// The stored address values are read only after a post to MODIFY_INFO or URL_MEMB_AUTH,
		// and only when addrok set addressPending; lnmAdr, rnAdr and zipcode must be in
		// userRegParams.
		if( url.contains(Url.MODIFY_INFO) || url.contains(Url.URL_MEMB_AUTH) ) {

		    Log.d(logTag, "[onPageFinished] url : "+view.getUrl());
		    Log.d(logTag, "[onPageFinished] Build.MANUFACTURER : "+Build.MANUFACTURER);
			if( addressPending ) {
				// 주소 API 처리를 한다.
				String lnmAdr = userRegParams.get("lnmAdr").getValue();
				String rnAdr = userRegParams.get("rnAdr").getValue();
				String aroundbd = userRegParams.get("zipcode").getValue();
				Log.d(logTag, "[onPageFinished] lnmAdr : "+lnmAdr);
				Log.d(logTag, "[onPageFinished] rnadr : "+rnAdr);
				Log.d(logTag, "[onPageFinished] zipcode : "+aroundbd);
				
				// Below API level 19 (the condition reduces to that), the values are decoded as
				// EUC-KR and re-encoded as UTF-8. A failure is logged, and values converted before
				// the failure keep their new form.
				if(Build.MANUFACTURER.equals("PANTECH") && Build.VERSION.SDK_INT < 19
                        || Build.MODEL.contains("E330K") && (Build.VERSION.SDK_INT != 17) && (Build.VERSION.SDK_INT < 19)
                        || Build.VERSION.SDK_INT < 19) {
                    try {
                        lnmAdr = URLDecoder.decode(lnmAdr, "EUC-KR");
                        rnAdr = URLDecoder.decode(rnAdr, "EUC-KR");
                        aroundbd = URLDecoder.decode(aroundbd, "EUC-KR");
                        
                        Log.d(logTag, "[onPageFinished] lnmAdr euc-kr : "+lnmAdr);
                        Log.d(logTag, "[onPageFinished] rnadr euc-kr : "+rnAdr);
                        Log.d(logTag, "[onPageFinished] zipcode euc-kr : "+aroundbd);
                        lnmAdr = URLEncoder.encode(lnmAdr, "UTF-8");
                        rnAdr = URLEncoder.encode(rnAdr, "UTF-8");
                        aroundbd = URLEncoder.encode(aroundbd, "UTF-8");
                        
                        Log.d(logTag, "[onPageFinished] lnmAdr UTF : "+lnmAdr);
                        Log.d(logTag, "[onPageFinished] rnadr UTF : "+rnAdr);
                        Log.d(logTag, "[onPageFinished] zipcode UTF : "+aroundbd);
                    } catch(Exception e) {
                        Log.d(logTag, "[onPageFinished] Exception "+e);
                    }
                }
				
				try {
				    // In the road and lot addresses, '+' becomes %20 and %2C becomes a comma
				    // before they are passed to the page's setAddress script; zipcode is passed
				    // unchanged. Example: A+B%2C1 becomes A%20B,1.
				    view.loadUrl( "javascript:setAddress('"+  rnAdr.replace("+", "%20").replace("%2C", ",")  +"','"+ lnmAdr.replace("+", "%20").replace("%2C", ",")  +"','"+   aroundbd +"')" );
				} catch(Exception e) {
				    Log.d(logTag, "[onPageFinished] Exception "+e);
				}
				
				Log.d(logTag, "[onPageFinished] loadUrl : "+ rnAdr + " "+ lnmAdr + " " + aroundbd);
				// Cleared so later loads of these pages don't repeat the fill until the next
				// addrok.
				addressPending = false;
			}
		}
	}

    /**
     * intent:// 스킴이면 설치된 앱을 실행하고 없으면 스토어로 이동, market:// 스킴이면 스토어 호출.
     * 처리 후 화면을 닫는다.
     */
    private String handleExternalScheme( String url )
    {
        // Returns an empty string on failure and the url otherwise; the only caller ignores the
        // value. finishActivity runs in the finally block of both scheme branches, so the host
        // screen closes even when the launch fails.
        if ( url != null && url.startsWith("intent://") )
        {
            /* 특정 앱설치 스키마 ex.T-world */
            try
            {
                // The parsed intent is opened only as browsable, with its component and selector
                // cleared, so it is resolved by its action, data and package.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                // 실행할 수 있는 package인지 먼저 확인하고 없을 경우 스토어로 이동
                if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null)
                {
                    // 외부앱 실행
                    context.startActivity(intent);
                }
                else
                {
                    // When the package has no launch intent, the store details page for that
                    // package opens instead.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    context.startActivity(marketIntent);
                }
            }
            catch (Exception e)
            {
            	Log.e(logTag, "[checkCustomerCenterAppFromUrl] Exception " + e);
                return "";
            } finally {
            	finishActivity();
            }
        }
        else if (url != null && url.startsWith("market://") )
        {
            /* google 계열 스키마 ex. google play */
            try
            {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if ( intent != null )
                {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                }
            }
            catch (URISyntaxException e)
            {
            	Log.e(logTag, "[checkCustomerCenterAppFromUrl] URISyntaxException " + e);
                return "";
            } finally {
            	finishActivity();
            }
        }
        // URLs with neither scheme come back unchanged, and no intent or finish happens.
        return url;
    }
}
