package com.kt.android.showtouch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.api.bean.MocaProtocolBean;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.DbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.Bc_card_list;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;
import com.kt.android.showtouch.web.ClipStampWebViewClient;
import com.nortadex.echosdk.EchossManager;
import com.nortadex.echosdk.EchossManager.OnEchossManagerListener;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DirectMoveAfterAuthCancelListener;
import unnamed.DirectMoveAfterAuthCancelListener2;
import unnamed.DirectMoveAfterAuthCancelListener3;
import unnamed.IxdeDorListErrorListener;
import unnamed.IxdeDorListResponseListener;
import unnamed.LoadImageListener;
import unnamed.MyShopImageSaveListener;
import unnamed.SamMenuTask;
import unnamed.ShowKeyboardTask;

/**
 * 앱 전역에서 쓰는 정적 유틸리티 모음.
 */
public class Func
{
	private static final String TAG = "Func";

	/** 위젯 설정이 저장되는 프리퍼런스 파일 (위젯 화면들과 같은 파일) */
	private static final String WIDGET_PREF_NAME = "TestShared.xml";

	/** O2O 푸시 요청 파라미터: O2OService 가 채우고 요청이 읽는다. */
	public static String PARAM_REQ_TIME = "";
	public static String PARAM_PUSH_TIME = "";
	public static String PARAM_PUSH_MSG = "";
	public static String PARAM_RESPONSE = "";
	public static String PARAM_PHONE = "";
	public static String PARAM_CUST_ID = "";
	public static String PARAM_GX = "";
	public static String PARAM_GY = "";
	public static String PARAM_OX = "";
	public static String PARAM_OY = "";

	/** BC 페이 HCE 결제 서비스 (매니페스트의 서비스 이름) */
	private static final String HCE_SERVICE = "com.ixdedor.mobilecard.hce.BCHostApduService";

	/** 위치 공급자 종류 (0: GPS, 1: 네트워크) */
	public static int CURRENT_TYPE_PROVIDER = 0;

	/** 스탬프 웹 첫 화면 */
	public static String mStampInitUrl = Url.CLIP_STAMP_DESC;

	/** getStampInfo 가 읽어 둔 스탬프 쿠키 값 */
	private static String stampCookie = "";

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
			"/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/data/local/su",
			"/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
			"/system/app/Superuser.apk" };

	public static String getLogTag() {
		return TAG;
	}

	// ------------------------------------------------------------------ 통계

	/** 메뉴 진입 통계: 메뉴 코드를 Sam 에 별도 스레드로 보낸다. */
	public static void openSam(String menuCode, Context context) {
		if (context == null || menuCode == null) {
			return;
		}
		new Thread(new SamMenuTask(context, menuCode)).start();
	}

	/** 메뉴 이탈: Sam 에는 이탈 API 가 없어 로그만 남긴다. */
	public static void closeSam(String menuCode, Context context) {
		Log.d(TAG, "[closeSam] " + menuCode);
	}

	/**
	 * 백오피스 버튼 통계. query 는 "?user_id=..." 형태.
	 */
	public static void BackOffice(Context context, String code, String query) {
		if (!isNetworkOn(context)) {
			return;
		}
		try {
			BackOffice.send(code, query);
		} catch (Exception e) {
			Log.e(TAG, "[BackOffice] Exception " + e);
		}
	}

	// ------------------------------------------------------------------ 기기 / 네트워크

	/**
	 * 루팅 여부: su 바이너리나 Superuser 앱이 있거나 test-keys 로 빌드된 경우 true.
	 */
	public static boolean checkRooting() {
		String tags = Build.TAGS;
		if (tags != null && tags.contains("test-keys")) {
			return true;
		}
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNetworkOn(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isDeviceMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/** SIM 의 MCC+MNC (예: 45008) */
	public static String getMcc(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String mcc = tm == null ? null : tm.getSimOperator();
		return mcc == null ? "" : mcc;
	}

	public static boolean isOperatorKT(Context context) {
		return MocaConstants.SIM_OPERATOR_KT.equals(getMcc(context));
	}

	/** 단말 전화번호: +82 국가번호는 0 으로 바꾼다. */
	public static String getTelephoneNumber(Context context) {
		String number = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			number = tm.getLine1Number();
		} catch (SecurityException e) {
			Log.e(TAG, "[getTelephoneNumber] " + e);
		}
		if (number == null) {
			return "";
		}
		if (number.startsWith("+82")) {
			number = "0" + number.substring(3);
		}
		return number;
	}

	public static boolean checkSpecificModelS6Edge() {
		String model = Build.MODEL;
		return model != null && model.startsWith("SM-G925");
	}

	/** Kailos 실내 측위는 BLE 스캔이 되는 기기에서만 쓴다. */
	public static boolean isSupportKailos() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	public static String getTopActivityName(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (tasks != null && tasks.size() > 0 && tasks.get(0).topActivity != null) {
				return tasks.get(0).topActivity.getClassName();
			}
		} catch (Exception e) {
			Log.e(TAG, "[getTopActivityName] Exception " + e);
		}
		return "";
	}

	public static int getCurrentAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** 이전 버전(versionCode)이 설치돼 있다가 올라온 경우에만 푸시 ID 를 다시 등록한다. 새로 설치(0)는 아니다. */
	public static boolean needPushIdRegistration(int preVersionCode, MocaConstants constants) {
		return constants != null && preVersionCode > 0 && preVersionCode < constants.versionCode;
	}

	public static boolean isLaunchFromNotification(Intent intent) {
		return intent != null && intent.getBooleanExtra("LAUNCH_NOTIFICATION", false);
	}

	/** 다중 클릭 방지: 직전 클릭 후 1초 안이면 true */
	public static boolean isMutiClickChk(MocaConstants constants) {
		long now = System.currentTimeMillis();
		if (now - constants.mlongDt < 1000) {
			return true;
		}
		constants.mlongDt = now;
		return false;
	}

	// ------------------------------------------------------------------ 화면 / 비트맵

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return context.getDrawable(id);
		}
		return context.getResources().getDrawable(id);
	}

	public static Bitmap makeBitmapByDrawable(Drawable drawable, float width, float height) {
		int w = Math.max(1, Math.round(width));
		int h = Math.max(1, Math.round(height));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** 모서리를 cornerRadius(dp) 만큼 둥글게 자른다. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float cornerRadius) {
		if (bitmap == null) {
			return null;
		}
		float radius = GlobalApps.mGlobalContext == null ? cornerRadius : dpToPx(GlobalApps.mGlobalContext, cornerRadius);
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 가운데 정사각형을 원으로 잘라낸다. */
	public static Bitmap getRoundedBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** 화면이 그려진 뒤 키보드를 띄운다. */
	public static void showKeyboard(Context context) {
		if (context == null) {
			return;
		}
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardTask(context);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 300);
	}

	/** 제목은 굵게, 본문은 다음 줄에 */
	public static Spanned getSpannableString(String title, String message) {
		return Html.fromHtml("<b>" + title + "</b><br>" + message);
	}

	public static Spanned getSpannableString(String text, boolean bold) {
		return Html.fromHtml(bold ? "<b>" + text + "</b>" : text);
	}

	@SuppressWarnings("deprecation")
	public static void WebViewSettingAfterLollipop(WebView webView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
	}

	// ------------------------------------------------------------------ 숫자 / 날짜

	/** "12345" -> "12,345". 숫자가 아니면 그대로 돌려준다. */
	public static String toMoneyType(String value) {
		if (value == null) {
			return "";
		}
		String trimmed = value.trim();
		try {
			return new DecimalFormat("#,###").format(Long.parseLong(trimmed));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	public static String toMoneyType(long value) {
		return new DecimalFormat("#,###").format(value);
	}

	public static String formatCommaNumber(int num) {
		return new DecimalFormat("#,###").format(num);
	}

	/** 서버 날짜 "yyyyMMddHHmmss" 를 밀리초로 (이미지 캐시 버전으로 쓴다) */
	public static long getTimeMillisecond(String date) throws ParseException {
		if (date == null) {
			throw new ParseException("null date", 0);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
		format.setLenient(false);
		return format.parse(date.trim()).getTime();
	}

	/** "yyyyMMdd..." 문자열을 pattern 으로 바꾼다 (날짜만 쓰므로 pattern 의 mm 은 월). 읽을 수 없으면 null. */
	public static String stringToDateformat(String date, String pattern) {
		if (date == null || date.trim().length() < 8) {
			return null;
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
			in.setLenient(false);
			Date parsed = in.parse(date.trim().substring(0, 8));
			return new SimpleDateFormat(pattern.replace("mm", "MM"), Locale.KOREA).format(parsed);
		} catch (Exception e) {
			return null;
		}
	}

	/** 기프티쇼 유효기간 "yyyy.MM.dd ~ yyyy.MM.dd" */
	public static String getGiftishowPeriod(String begin, String end) {
		String from = stringToDateformat(begin, "yyyy.MM.dd");
		String to = stringToDateformat(end, "yyyy.MM.dd");
		return (from == null ? "" : from) + " ~ " + (to == null ? "" : to);
	}

	/** 오늘 날짜 yyyyMMdd */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
	}

	/** 현재 시각 HHmm 을 숫자로 (예: 13시 5분 -> 1305) */
	public static int getCurrentTime() {
		return Integer.parseInt(new SimpleDateFormat("HHmm", Locale.KOREA).format(new Date()));
	}

	/** HHmm 숫자에서 시(hour)만 */
	public static int getHourNumberFromTime(int time) {
		return time / 100;
	}

	public static String getDateFromMilisecond(long millis) {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date(millis));
	}

	/** 0 이상 max 미만의 난수 */
	public static int getRandomNumber(int max) {
		if (max <= 0) {
			return 0;
		}
		return new Random().nextInt(max);
	}

	/** 로그 파일(files/log/<name>.txt)에 한 줄 덧붙인다. */
	public static void SaveLogFile(String name, String message) {
		Log.d(TAG, "[" + name + "] " + message);
		Context context = GlobalApps.mGlobalContext;
		if (context == null) {
			return;
		}
		File dir = new File(context.getFilesDir(), "log");
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(dir, name + ".txt"), true);
			writer.write(getDateFromMilisecond(System.currentTimeMillis()) + " " + message + "\n");
		} catch (Exception e) {
			Log.e(TAG, "[SaveLogFile] Exception " + e);
		} finally {
			try {
				if (writer != null) writer.close();
			} catch (Exception e) {
				Log.e(TAG, "[SaveLogFile] close " + e);
			}
		}
	}

	// ------------------------------------------------------------------ 전화 / 링크

	/** "02-123-4567, 010-1234-5678" 처럼 , 나 / 로 나뉜 번호 목록 */
	public static ArrayList<String> getPhoneNumLists(String phones) {
		ArrayList<String> list = new ArrayList<String>();
		if (phones == null) {
			return list;
		}
		for (String phone : phones.split("[,/]")) {
			if (phone.trim().length() > 0) {
				list.add(phone.trim());
			}
		}
		return list;
	}

	@SuppressWarnings("deprecation")
	public static String toTelType(String number) {
		if (number == null) {
			return "";
		}
		String formatted = PhoneNumberUtils.formatNumber(number.replace("tel:", ""), "KR");
		return formatted == null ? number : formatted;
	}

	public static void openTel(Context context, String number) {
		String uri = number.startsWith("tel:") ? number : "tel:" + number.trim();
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 마켓/스토어 링크를 새 태스크로 연다. */
	public static void openCategory(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 설치된 앱의 실행 인텐트, 없으면 null */
	public static Intent isIntentAvailable(Context context, String packageName) {
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	/** 마켓의 앱 상세 화면 */
	public static void downloadMoca(Context context) {
		String uri = MocaConstants.getInstance(context).MARKET_URI + context.getPackageName();
		try {
			openCategory(context, uri);
		} catch (ActivityNotFoundException e) {
			openCategory(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		}
	}

	public static void upgradeMoca(Context context) {
		downloadMoca(context);
	}

	/** 앱을 처음 화면부터 다시 띄운다. */
	public static void restartApplication(Context context) {
		Context ctx = context != null ? context : GlobalApps.mGlobalContext;
		if (ctx == null) {
			return;
		}
		Intent intent = new Intent(ctx, Loading.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		ctx.startActivity(intent);
	}

	public static String getIntentString(Intent intent) {
		String data = intent.getDataString();
		if (data == null) {
			data = intent.getStringExtra("URL");
		}
		return data == null ? "" : data;
	}

	/** url 의 쿼리에서 name 값을 찾는다. 없으면 "". */
	public static String getParameterValueFromUrl(String url, String name) {
		if (url == null) {
			return "";
		}
		int q = url.indexOf('?');
		String query = q >= 0 ? url.substring(q + 1) : url;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq >= 0 ? pair.substring(0, eq) : pair;
			if (key.equals(name)) {
				return eq >= 0 ? decode(pair.substring(eq + 1)) : "";
			}
		}
		return "";
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * moca://command[/file.php][?a=1&b=2] 를 읽는다. moca 스킴이 아니면 null.
	 */
	public static MocaProtocolBean parseMocaUrl(String url) {
		if (url == null || !url.startsWith("moca://")) {
			return null;
		}
		String rest = url.substring("moca://".length());
		String query = null;
		int q = rest.indexOf('?');
		if (q >= 0) {
			query = rest.substring(q + 1);
			rest = rest.substring(0, q);
		}
		String[] path = rest.split("/");
		MocaProtocolBean bean = new MocaProtocolBean();
		bean.setCommand(path.length > 0 ? path[0] : "");
		if (path.length > 1 && path[1].length() > 0) {
			bean.setPhpFileName(path[1]);
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (query != null && query.length() > 0) {
			bean.setParamStr(query);
			for (String pair : query.split("&")) {
				if (pair.length() == 0) continue;
				int eq = pair.indexOf('=');
				String key = eq >= 0 ? pair.substring(0, eq) : pair;
				String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
				params.add(new BasicNameValuePair(key, value));
			}
		}
		bean.setParamList(params);
		return bean;
	}

	/**
	 * 웹뷰로 여는 주소에 앱 공통 파라미터를 붙인다. postData 가 있으면 그 뒤에 이어 붙인다.
	 * type 은 통계용 유입 구분(0: 멤버십, 2: 개선, 4: 웹)이다.
	 */
	public static String getParams(Context context, String url, String postData, int type) {
		MocaConstants constants = MocaConstants.getInstance(context);
		StringBuilder sb = new StringBuilder(url);
		sb.append(url.contains("?") ? "&" : "?");
		sb.append("os=").append(constants.OS);
		sb.append("&osver=").append(constants.OS_VERSION);
		sb.append("&appver=").append(constants.versionName);
		sb.append("&width=").append(constants.SCREEN_WIDTH);
		sb.append("&in_type=").append(type);
		if (postData != null && postData.length() > 0) {
			sb.append("&").append(postData);
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ 회원 / 고객

	/** 암호화된 고객 ID */
	public static String getEnCustId(Context context) {
		return AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID);
	}

	public static boolean isFullMember(Context context) {
		return JoinFragmentManager.USER_TYPE.FULL_MEMBER.equals(JoinFragmentManager.getUserType(context));
	}

	/**
	 * 인증(정회원)을 거친 뒤 MocaActivity 의 FLAG 화면으로 간다. argsType 은 args_type 값.
	 */
	public static void DirectMoveFragmentAfterAuth(final Activity activity, final int flag, final int argsType) {
		JoinFragmentManager.getInstance(activity).onShowDialog(new OnAuthPopupCompleteListener() {
			@Override
			public void onAuthPopupComplete() {
				Intent intent = new Intent(activity, MocaActivity.class);
				intent.putExtra("FLAG", flag);
				intent.putExtra("args_type", argsType);
				activity.startActivity(intent);
			}
		}, new DirectMoveAfterAuthCancelListener());
	}

	public static void DirectMoveFragmentAfterAuth(final Activity activity, final int flag, final Map<String, String> params) {
		JoinFragmentManager.getInstance(activity).onShowDialog(new OnAuthPopupCompleteListener() {
			@Override
			public void onAuthPopupComplete() {
				Intent intent = new Intent(activity, MocaActivity.class);
				intent.putExtra("FLAG", flag);
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						intent.putExtra(entry.getKey(), entry.getValue());
					}
				}
				activity.startActivity(intent);
			}
		}, new DirectMoveAfterAuthCancelListener2());
	}

	/** 받은 인텐트(FLAG 와 추가값)를 그대로 MocaActivity 로 넘긴다. */
	public static void DirectMoveFragmentAfterAuth(final Activity activity, final Intent data) {
		JoinFragmentManager.getInstance(activity).onShowDialog(new OnAuthPopupCompleteListener() {
			@Override
			public void onAuthPopupComplete() {
				Intent intent = new Intent(data);
				intent.setAction(null);
				intent.setClass(activity, MocaActivity.class);
				activity.startActivity(intent);
			}
		}, new DirectMoveAfterAuthCancelListener3());
	}

	/** 로컬 데이터(DB)를 지우고 테이블을 다시 만든다. */
	public static void resetData(Context context) {
		DbAdapter adapter = new DbAdapter(context);
		try {
			adapter.open();
			adapter.resetDatabase();
		} catch (Exception e) {
			Log.e(TAG, "[resetData] Exception " + e);
		} finally {
			adapter.close();
		}
	}

	private static MembListBean getMembership(Context context, String membId) {
		MembDbAdapter adapter = new MembDbAdapter(context);
		try {
			adapter.open();
			return adapter.getMembershipInfo(membId);
		} catch (Exception e) {
			Log.e(TAG, "[getMembership] Exception " + e);
			return null;
		} finally {
			adapter.close();
		}
	}

	public static boolean isMyMembershipCard(Context context, String membId) {
		MembListBean bean = getMembership(context, membId);
		return bean != null && "Y".equalsIgnoreCase(bean.getMy_yn());
	}

	/** 백오피스 comp_type: 직접 등록, 사용자 등록 제휴, 제휴 멤버십 */
	public static String getMembType(Context context, String membId) {
		MembListBean bean = getMembership(context, membId);
		if (bean != null && "Y".equals(bean.getDirect_yn())) {
			return MocaConstants.BACK_OFFICE_TYPE_USER_REQ_MEMB;
		} else if (bean != null && "Y".equals(Widget.getMembYn(bean))) {
			return MocaConstants.BACK_OFFICE_TYPE_REQ_USER_REQ_MEMB;
		}
		return MocaConstants.BACK_OFFICE_TYPE_COMP_MEMB;
	}

	public static String getMembershipFontColor(Context context, String membId) {
		MembListBean bean = getMembership(context, membId);
		if (bean == null || bean.getFont_color() == null || bean.getFont_color().length() == 0) {
			return "#ffffff";
		}
		return bean.getFont_color();
	}

	public static GradientDrawable getMembershipBgColor(Context context, String membId) {
		MembListBean bean = getMembership(context, membId);
		GradientDrawable drawable = new GradientDrawable();
		int color = Color.parseColor(MocaConstants.COLOR_1);
		if (bean != null && bean.getCard_color() != null) {
			try {
				color = Color.parseColor(bean.getCard_color());
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "[getMembershipBgColor] " + e);
			}
		}
		drawable.setColor(color);
		drawable.setCornerRadius(dpToPx(context, 3));
		return drawable;
	}

	public static boolean isMyCoupon(Context context, String cpnId) {
		CpnDbAdapter adapter = new CpnDbAdapter(context);
		try {
			adapter.open();
			return adapter.getById(cpnId) != null && "Y".equalsIgnoreCase(adapter.getById(cpnId).getMy_yn());
		} catch (Exception e) {
			Log.e(TAG, "[isMyCoupon] Exception " + e);
			return false;
		} finally {
			adapter.close();
		}
	}

	/** 혜택 인덱스 중 하나라도 있으면 true */
	public static boolean isExistMyBenefit(int[] benefitIndex) {
		if (benefitIndex == null) {
			return false;
		}
		for (int index : benefitIndex) {
			if (index >= 0) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ BC 페이 / 모바일 카드

	public static MobileCardListBean getMobileCardBean(Context context, String cardId) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			return adapter.getMobileCardBean(cardId);
		} catch (Exception e) {
			Log.e(TAG, "[getMobileCardBean] Exception " + e);
			return null;
		} finally {
			adapter.close();
		}
	}

	public static MobileCardListBean getMobileCardList(Context context, String cardId) {
		return getMobileCardBean(context, cardId);
	}

	public static boolean getBcPayTokenYn(Context context, String cardId) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			return adapter.getBcPayTokenYn(cardId);
		} catch (Exception e) {
			return false;
		} finally {
			adapter.close();
		}
	}

	public static boolean getMyIxdeDorYn(Context context, String cardId) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			return adapter.getMyIxdeDorYn(cardId);
		} catch (Exception e) {
			return false;
		} finally {
			adapter.close();
		}
	}

	/** BC 페이 해지: 카드의 토큰을 지운다. */
	public static void updateIxdeDorToken(Context context, String cardId) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			adapter.updateMobileCard(cardId);
		} finally {
			adapter.close();
		}
	}

	/** BC 페이 등록: 카드에 토큰을 저장한다. */
	public static void updateIxdeDorAddToken(Context context, String cardId, String token) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			adapter.updateToAddMobileCard(cardId, token);
		} finally {
			adapter.close();
		}
	}

	/** 카드 ID 가 없으면 BC 페이에 추가할 수 없다. */
	public static boolean compareBCPayAdd(String cardId) {
		return cardId == null || cardId.trim().length() == 0;
	}

	/** 같은 승인번호의 취소 내역이 목록에 있으면 true */
	public static boolean compareCancelBCPayment(ArrayList<? extends Object> items, String confNo) {
		if (items == null || confNo == null) {
			return false;
		}
		for (Object item : items) {
			if (item instanceof ApiBcPayHistroyBean.UsePaymentList) {
				ApiBcPayHistroyBean.UsePaymentList payment = (ApiBcPayHistroyBean.UsePaymentList) item;
				if (confNo.equals(payment.conf_no) && "취소".equals(payment.conf_result)) {
					return true;
				}
			}
		}
		return false;
	}

	/** 카드 이미지가 공통(ccm) 이미지면 카드명을 따로 보여 준다. */
	public static boolean getCCMCheck(String url) {
		return url != null && url.toLowerCase(Locale.ENGLISH).contains("ccm");
	}

	/** BC 카드 SDK 인증 키 */
	public static String getKey(int type) {
		if (type == 1) {
			return Loading.keyFromJNI();
		}
		return "";
	}

	public static boolean getHCEserviceYn(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
	}

	/**
	 * NFC 사용 여부. mode 1 이면 꺼져 있을 때 NFC 설정 화면을 연다.
	 */
	public static boolean settingNfc(Context context, int mode) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
		if (adapter == null) {
			return false;
		}
		boolean enabled = adapter.isEnabled();
		if (!enabled && mode == 1) {
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
		return enabled;
	}

	/**
	 * 이 앱의 HCE 서비스가 기본 결제 서비스인지: "serviceAvailable", "serviceNotDefault", "serviceNotSupported".
	 */
	public static String settingCardEmulatationStr(Context context) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
		if (adapter == null || !getHCEserviceYn(context)) {
			return "serviceNotSupported";
		}
		CardEmulation emulation = CardEmulation.getInstance(adapter);
		android.content.ComponentName service = new android.content.ComponentName(context, HCE_SERVICE);
		if (emulation.isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT)) {
			return "serviceAvailable";
		}
		return "serviceNotDefault";
	}

	public static boolean settingCardEmulatation(Context context) {
		return "serviceAvailable".equals(settingCardEmulatationStr(context));
	}

	/** 서버의 BC 카드 목록을 받아 모바일 카드 테이블에 넣는다. */
	public static void requestIxdeDorList(Context context, int index) {
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/ixdedor/" + getEnCustId(context) + "/get";
		JsonObjectRequest request = new JsonObjectRequest(url, null, new IxdeDorListResponseListener(context, index),
				new IxdeDorListErrorListener());
		MocaVolley.getRequestQueue().add(request);
	}

	public static ArrayList<MobileCardListBean> toMobileCardList(ArrayList<Bc_card_list> list) {
		ArrayList<MobileCardListBean> result = new ArrayList<MobileCardListBean>();
		if (list == null) {
			return result;
		}
		for (Bc_card_list card : list) {
			MobileCardListBean bean = new MobileCardListBean();
			bean.setCard_id(card.card_id);
			bean.setCard_cd(card.card_cd);
			bean.setCard_nm(card.card_nm);
			bean.setCard_info(card.card_info);
			bean.setCard_token(card.card_token);
			bean.setStat(card.stat);
			bean.setComp_id(card.comp_id);
			bean.setComp_nm(card.comp_nm);
			bean.setBrand_list(card.brand_list);
			bean.setDis_sday(card.dis_sday);
			bean.setDis_eday(card.dis_eday);
			bean.setReg_user(card.reg_user);
			bean.setReg_day(card.reg_day);
			bean.setCard_reg_dtm(card.card_reg_dtm);
			bean.setChg_user(card.chg_user);
			bean.setChg_day(card.chg_day);
			bean.setMaindis_yn(card.maindis_yn);
			bean.setMain_idx(card.main_idx);
			bean.setMydis_yn(card.mydis_yn);
			bean.setEvt_yn(card.evt_yn);
			bean.setNew_yn(card.new_yn);
			bean.setDisplay_yn(card.display_yn);
			bean.setLink_yn(card.link_yn);
			bean.setInfo_url(card.info_url);
			bean.setCard_info_url(card.card_info_url);
			bean.setRecomm_yn(card.recomm_yn);
			bean.setRecomm_seq(card.recomm_seq);
			bean.setLink_url(card.link_url);
			bean.setAddr_type(card.addr_type);
			bean.setLogo_host(card.logo_host);
			bean.setLogo_url(card.logo_url);
			bean.setCard_color(card.card_color);
			bean.setFont_color(card.font_color);
			bean.setGiftshop_yn(card.giftshop_yn);
			bean.setM_host(card.m_host);
			bean.setM_url(card.m_url);
			bean.setBc_yn(card.bc_yn);
			bean.setBc_pay_yn(card.bc_pay_yn);
			bean.setMy_yn(card.my_yn);
			bean.setMtic_yn(card.mtic_yn);
			bean.setMy_bc_card_yn(card.my_bc_card_yn);
			bean.setBc_comp_cd(card.bc_comp_cd);
			bean.setBc_mem_num(card.bc_mem_num);
			result.add(bean);
		}
		return result;
	}

	/** 모바일 카드 테이블을 받은 목록으로 바꾸고, 모바일카드 탭이 다시 읽도록 알린다 (CardUpdateReceiver). */
	public static void updateMobileCardList(Context context, ArrayList<MobileCardListBean> list, int index) {
		MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
		try {
			adapter.open();
			adapter.MobileCardTableDelete();
			for (MobileCardListBean bean : list) {
				adapter.insertMobileCardList(bean);
			}
			Log.d(TAG, "[updateMobileCardList] index " + index + " count " + list.size());
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CardMobileCardFragment.ACTION_UPDATE).putExtra("type", "mobilecard_upoate"));
		} catch (Exception e) {
			Log.e(TAG, "[updateMobileCardList] Exception " + e);
		} finally {
			adapter.close();
		}
	}

	/** 내 가게 테이블을 받은 목록으로 바꾼다. */
	public static void updateMyShopList(Context context, ArrayList<MyShopListBean> list, int shopType) {
		MyShopDbAdapter adapter = new MyShopDbAdapter(context);
		try {
			adapter.open();
			adapter.MyShopTableDelete();
			for (MyShopListBean bean : list) {
				adapter.insertMyShopList(bean);
			}
			Log.d(TAG, "[updateMyShopList] type " + shopType + " count " + list.size());
		} catch (Exception e) {
			Log.e(TAG, "[updateMyShopList] Exception " + e);
		} finally {
			adapter.close();
		}
	}

	// ------------------------------------------------------------------ 이미지 파일

	private static File imageFile(Context context, String url) {
		return new File(context.getFilesDir().getAbsolutePath() + url);
	}

	/** files 디렉터리 아래 url 경로에 저장된 이미지 */
	public static Bitmap readImageFile(Context context, String host, String url) {
		if (context == null || url == null) {
			return null;
		}
		File file = imageFile(context, url);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** 이미지를 files 디렉터리 아래 url 경로에 PNG 로 저장한다. */
	public static void saveBitmapImage(Context context, Bitmap bitmap, String host, String url) {
		if (context == null || bitmap == null || url == null) {
			return;
		}
		File file = imageFile(context, url);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			Log.e(TAG, "[saveBitmapImage] Exception " + e);
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				Log.e(TAG, "[saveBitmapImage] close " + e);
			}
		}
	}

	public static void saveMyShopImage(Context context, String host, String url, ImageLoader imageLoader) {
		if (host == null || url == null || url.trim().length() == 0) {
			return;
		}
		imageLoader.get(host + url, new MyShopImageSaveListener(context, host, url));
	}

	/**
	 * 저장된 이미지가 있으면 돌려주고, 없으면 내려받기를 시작하고 null (받은 뒤 handler 에 99 를 보낸다).
	 */
	public static Bitmap loadImage(Context context, String host, String url, int index, Handler handler) {
		Bitmap bitmap = readImageFile(context, host, url);
		if (bitmap != null) {
			return bitmap;
		}
		MocaVolley.getImageLoader().get(host + url, new LoadImageListener(context, host, url, index, handler));
		return null;
	}

	// ------------------------------------------------------------------ 위젯 설정

	public static void saveWidgetPreferences(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(WIDGET_PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** 저장된 값이 없으면 "MEMBERSHIP" (위젯 바코드 화면과 같은 기본값) */
	public static String loadPreferencesString(Context context, String key) {
		return context.getSharedPreferences(WIDGET_PREF_NAME, Context.MODE_PRIVATE).getString(key, "MEMBERSHIP");
	}

	public static void deleteWidgetPreferences(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(WIDGET_PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

	// ------------------------------------------------------------------ 스탬프

	public static void initEchoss(Context context, OnEchossManagerListener listener) {
		EchossManager.initEchossLib(context, MocaNetworkConstants.ECHOSS_SVCCD, MocaNetworkConstants.ECHOSS_DEV, false, listener);
	}

	@SuppressWarnings("deprecation")
	public static void setStampWebViewSetting(Context context, WebView webView) {
		setStampWebViewSetting(context, webView, null);
	}

	/** 스탬프 웹뷰: 페이지의 clip:// 링크는 ClipStampWebViewClient 가 받고, 지도 요청은 handler 로 간다 */
	@SuppressWarnings("deprecation")
	public static void setStampWebViewSetting(Context context, WebView webView, Handler handler) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		CookieManager.getInstance().setAcceptCookie(true);
		WebViewSettingAfterLollipop(webView);
		webView.setWebViewClient(new ClipStampWebViewClient(context, handler, true));
		webView.setTag(handler);
	}

	/** 스탬프 쿠키: 사용자 키와 전화번호 */
	public static void getStampInfo(Context context) {
		MocaConstants constants = MocaConstants.getInstance(context);
		stampCookie = "user_key=" + getEnCustId(context) + "; mphon_no=" + constants.PHONE_NO;
	}

	public static void setStampCookie(Context context, String url) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		for (String cookie : stampCookie.split("; ")) {
			if (cookie.length() > 0) {
				cookieManager.setCookie(url, cookie);
			}
		}
	}

	/**
	 * 위젯에서 쓰는 인텐트와 값.
	 */
	public static class Widget
	{
		/**
		 * 위젯에 올린 ID 의 종류: 0 멤버십, 1 모바일(BC) 카드, 2 멀티 바코드.
		 */
		public static int getWidgetType(String id) {
			Context context = GlobalApps.mGlobalContext;
			if (context == null || id == null) {
				return 0;
			}
			if (getMobileCardBean(context, id) != null) {
				return 1;
			}
			MultiBarcodeDbAdapter adapter = new MultiBarcodeDbAdapter(context);
			try {
				adapter.open();
				MultiBarcodeBean bean = adapter.getMultiBarcode(id);
				if (bean != null) {
					return 2;
				}
			} catch (Exception e) {
				Log.e(TAG, "[getWidgetType] Exception " + e);
			} finally {
				adapter.close();
			}
			return 0;
		}

		/** 사용자가 등록한 제휴 멤버십이면 "Y" */
		public static String getMembYn(MembListBean bean) {
			if (bean != null && bean.getUser_memb_id() != null && bean.getUser_memb_id().trim().length() > 0) {
				return "Y";
			}
			return "N";
		}

		/**
		 * 위젯 카드를 누르면 여는 바코드 화면. key 는 위젯 위치(또는 NOTI), widgetType 은 HOME/NOTI.
		 */
		public static Intent getNewWidgetIntent(Context context, String id, String title, String pointType, String directYn,
				String membYn, String key, String widgetType, String backCode) {
			Intent intent = new Intent(context, MocaWidgetBarcodeViewActivity.class);
			intent.setData(Uri.parse(key));
			intent.putExtra("ID", id);
			intent.putExtra("TITLE", title);
			intent.putExtra("POINT_TYPE", pointType);
			intent.putExtra("DIRECT", directYn);
			intent.putExtra("MEMBYN", membYn);
			intent.putExtra("WIDGET_TYPE", widgetType);
			intent.putExtra("BACKCODE", backCode);
			// 알림 위젯(NOTI)은 위치 설정 대신 이 값으로 바코드 종류를 정한다: 멀티 바코드는 PAY.
			intent.putExtra("VALUE_TYPE", getWidgetType(id) == 2 ? "PAY" : "MEMBERSHIP");
			intent.putExtra("POP", "MBP");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}

		public static Intent getMultiBarWidgetIntent(Context context, String key, MultiBarcodeBean bean) {
			Intent intent = new Intent(context, MocaWidgetBarcodeViewActivity.class);
			intent.setData(Uri.parse(key));
			intent.putExtra("ID", bean.getMulti_id());
			intent.putExtra("TITLE", bean.getMulti_name());
			intent.putExtra("VALUE_TYPE", "PAY");
			intent.putExtra("POP", "");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}

		/** 내 가게 아이콘: 가게 상세 화면 (업종은 내 가게 테이블에서 읽는다) */
		public static Intent getShopWidgetIntent(Context context, String shopId, String shopName) {
			MyShopDbAdapter adapter = new MyShopDbAdapter(context);
			adapter.open();
			MyShopListBean shop = adapter.getMyShopBean(shopId);
			adapter.close();
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", MocaConstants.MOCA_NEWAROUND_DETAIL_ACTIVTY);
			intent.putExtra("ID", shopId);
			intent.putExtra("TITLE", shopName);
			intent.putExtra("CATEGORY", shop == null || shop.category == null ? "" : shop.category);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}
	}

	/**
	 * 스탬프 제휴사 화면 인텐트 (MocaActivity FLAG 2001, 2003, 2004).
	 */
	public static class Stamp
	{
		public static Intent getClipStampIntent(Context context, String shopId, String shopName) {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 2001);
			intent.putExtra("TYPE", "POINT");
			intent.putExtra("TITLE", shopName);
			intent.putExtra("URL", Url.CLIP_STAMP_DESC);
			intent.putExtra("PARAM", "shop_id=" + shopId + "&user_key=" + getEnCustId(context));
			return intent;
		}

		public static Intent getDGPlusIntent(Context context, String storeKey, String title) {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 2003);
			intent.putExtra("TYPE", MocaConstants.AFFI_TYPE_DG_PLUS);
			intent.putExtra("TITLE", title);
			intent.putExtra("URL", String.format(Url.DG_PLUS_POINT_VIEW, storeKey, getEnCustId(context)));
			return intent;
		}

		public static Intent getStampPangIntent(Context context, String storeKey, String title) {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 2004);
			intent.putExtra("TYPE", MocaConstants.AFFI_TYPE_STAMP_PANG);
			intent.putExtra("TITLE", title);
			intent.putExtra("URL", String.format(Url.STAMP_PANG_VIEW, storeKey, getEnCustId(context)));
			return intent;
		}
	}
}
