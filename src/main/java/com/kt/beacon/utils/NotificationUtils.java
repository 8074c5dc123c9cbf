/*
 * Builds and posts beacon push notifications and sends the related consent, reaction and token
 * requests to the server. A caller hands a DataDevice to showNotification or prepareNotification,
 * which gives a MarkerState to a BitmapLoaderThread; runBuild leads into buildNotification, which
 * picks the large icon, and showNotification then dispatches on the device's style type to one
 * builder method. Each posted notification carries a broadcast PendingIntent whose extras ClickBR
 * reads. Request methods queue a request on NetworkTask with a listener, and response handlers
 * treat return code B0000 as success and otherwise start a token refresh with the same listener.
 */
package com.kt.beacon.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.network.request.LocationRequest;
import com.kt.beacon.network.request.PasswordTokenRequest;
import com.kt.beacon.network.request.PersonRequest;
import com.kt.beacon.network.request.PushReactionRequest;
import com.kt.beacon.network.request.RefreshTokenRequest;
import com.kt.beacon.network.data.BasicResponse;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.data.SimpleResponse;
import com.kt.beacon.network.data.StatusResponse;
import com.kt.beacon.preference.InfoPreference;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.NotificationResultListener;
import unnamed.TokenRefreshListener;
import unnamed.BtZoneConsentListener;
import unnamed.PersonalInfoConsentListener;
import unnamed.LocationInfoListener;
import unnamed.PositionConsentListener;
import unnamed.LocationConsentListener;
import unnamed.PositionConsentSimpleListener;
import unnamed.BitmapLoaderThread;
import unnamed.TokenRefreshDefaultListener;
import unnamed.BtZoneSimpleListener;
import unnamed.PersonalConsentDefaultListener;
import unnamed.DeviceInfoListener;
import unnamed.MarkerState;
import unnamed.MarkerHandler;

/**
 * 노티피케이션 생성부
 * 
 */
public class NotificationUtils {
	/**
	 * Last device whose notification was clicked; ClickBR sets it and the static
	 * showDefaultNotification resends its reaction. It is null until the first click and is shared
	 * by every instance.
	 */
	static DataDevice clickedDevice;

	/**
	 * Manifest meta-data key that readIconResId reads to get the small icon resource id.
	 */
	private static String notificationIconKey = "com.kt.notice.notification_icon";
	/**
	 * Manifest meta-data key that readColorResId reads; its int value is returned as a resource
	 * id.
	 */
	private static String largeIconKey = "com.kt.beacon.notification_Largeicon";
	
	/**
	 * Listener that ClickBR passes with each click reaction; package-private so the receiver can
	 * reach it.
	 */
	static ResultListener defaultCallback = new NotificationResultListener();

	/**
	 * Shared listener instances created once at class load and handed out by the getters below;
	 * several getters return the same instance, for example getDefaultInfoAgreeListener and
	 * getInfoAgreeListener both return deviceCallback.
	 */
	private static ResultListener pushCallback = new TokenRefreshDefaultListener();
	private static ResultListener bigPictureCallback = new BtZoneSimpleListener();

	private static ResultListener tokenCallback = new PersonalConsentDefaultListener();
	private static ResultListener registrationCallback = new DeviceInfoListener();
	private static ResultListener refreshCallback = new TokenRefreshListener();

	private static ResultListener deviceCallback = new BtZoneConsentListener();
	private static ResultListener dataCallback = new PersonalInfoConsentListener();

	private static ResultListener reactionCallback = new LocationInfoListener();
	private static ResultListener reissueCallback = new PositionConsentListener();
	private static ResultListener logCallback = new LocationConsentListener();
	private static ResultListener resultCallback = new PositionConsentSimpleListener();

	/**
	 * Lazily created singleton; it stays null until getInstance is first called, and peekInstance
	 * reports it without creating it.
	 */
	private static NotificationUtils instance = null;
	
	public static NotificationUtils peekInstance() {
		return instance;
	}
	
	public static DataDevice getClickedDevice() {
		return clickedDevice;
	}

	/**
	 * Handler owned by each instance and exposed through getState.
	 */
	private final MarkerHandler receiverState = new MarkerHandler(null);

	public static MarkerHandler getState(NotificationUtils notificationUtils) {
		return notificationUtils.receiverState;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static NotificationUtils getInstance() {
		if (instance == null) {
			instance = new NotificationUtils();
		}
		return instance;
	}
	
	public static void sendReaction(Context context, DataDevice device, ResultListener listener) {
		sendReactionRequest(context, device, listener);
	}

	/**
	 * The JSON body comes from BeaconJsonBuilder.buildPushJson, and the request runs on the thread
	 * pool executor, so several requests can be in flight at once. new Handler() binds to the
	 * calling thread's Looper, so this must be called on a thread that has one.
	 */
	private static void sendReactionRequest(Context context, DataDevice mDevice, ResultListener listener) {
		String token = "";
		PushReactionRequest request = new PushReactionRequest(context, token);
		request.setListener(listener);
		String reactionJson = BeaconJsonBuilder.getInstance().buildPushJson(context, mDevice);
		LogBeacon.toServer(token);
		LogBeacon.Toast(context, "Reaction 서버 전송: " + reactionJson);
		request.setBody(reactionJson);
		new NetworkTask(context, new Handler()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	public static boolean onReactionResponse(Context context, StatusResponse response, ResultListener listener) {
		return processReactionResponse(context, response, listener);
	}
	
	/**
	 * Success only when the return code is exactly B0000; any other code starts a refresh-token
	 * request with the same listener and returns false. Example: B0000 gives true and no network
	 * call, while any other code gives false plus one RefreshTokenRequest. A null return code
	 * throws NullPointerException.
	 */
	private static boolean processReactionResponse(Context context, StatusResponse response, ResultListener listener) {
		LogBeacon.toDevice(response.toString());
		LogBeacon.Toast(context, "Reaction 서버 받음: " + response.toString());
		boolean isSuccess;
		if (response.getReturn_code().equals("B0000")) {
			isSuccess = true;
		} else {
			isSuccess = false;
			requestRefreshToken(context, listener);
		}
		return isSuccess;
	}

	public static ResultListener getPushCallback() {
		return pushCallback;
	}
	
	public static ResultListener getBigPictureCallback() {
		return bigPictureCallback;
	}

	public static ResultListener getTokenCallback() {
		return tokenCallback;
	}

	public static void reissueToken(Context context, ResultListener listener) {
		requestReissueToken(context, listener);
	}

	/**
	 * Password-grant token request built from the stored registration id, client id and secret.
	 * These values are read into the request before setTokenInfo clears the stored token info, so
	 * the request keeps them; after this call the stored token info stays cleared unless something
	 * stores a new one.
	 */
	private static void requestReissueToken(Context context, ResultListener listener) {
		LogBeacon.toServer("재인증 토큰");
		PasswordTokenRequest request = new PasswordTokenRequest(context,
				InfoPreference.getRegistration_id(context),
				InfoPreference.getClientId(context),
				InfoPreference.getClientSecret(context));
		InfoPreference.setTokenInfo(context, "", "", 0l);
		request.setListener(listener);
		new NetworkTask(context, new Handler()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	public static void refreshToken(Context context, ResultListener listener) {
		requestRefreshToken(context, listener);
	}
	
	/**
	 * Same pattern as requestReissueToken but with the stored refresh token, which is read as a
	 * constructor argument before setTokenInfo clears the token info, so the request holds the
	 * value read before the clearing. Each process*Response method calls this on a code other than
	 * B0000.
	 */
	private static void requestRefreshToken(Context context, ResultListener listener) {
		String token = "";
		LogBeacon.toServer("리플래시토큰");
		RefreshTokenRequest request = new RefreshTokenRequest(context, token,
				InfoPreference.getClientId(context),
				InfoPreference.getClientSecret(context),
				InfoPreference.getRefreshToken(context));
		InfoPreference.setTokenInfo(context, "", "", 0l);
		request.setListener(listener);
		new NetworkTask(context, new Handler()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/**
	 * Its action is the package name plus .NOTIFICATION_CLICK, and its extras are the two keys
	 * ClickBR reads. The notification id doubles as the request code, and FLAG_UPDATE_CURRENT
	 * replaces the extras of an existing PendingIntent with the same code, so a repeated push_id
	 * points the old intent at the newest data.
	 */
	private PendingIntent createClickIntent(Context context, DataDevice device, int notificationId, boolean ready) {
		Intent intent = new Intent(getClickAction(context));
		intent.putExtra("intent_noti_data", buildClickData(context, device, ready));
		intent.putExtra("devicedata", device);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Same intent as createClickIntent but always with ready false, with the payload logged, and
	 * with the request code chosen by the caller.
	 */
	public PendingIntent createLoggedClickIntent(Context context, DataDevice device, int notificationId) {
		Intent intent = new Intent(getClickAction(context));
		intent.putExtra("intent_noti_data", buildClickData(context, device, false));
		LogBeacon.d("click pending: " + intent.getStringExtra("intent_noti_data"));
		intent.putExtra("devicedata", device);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Sends the click broadcast straight away with ready false, as a tap on a notification would,
	 * without any PendingIntent.
	 */
	public void sendClickBroadcast(Context context, DataDevice device) {
		Intent intent = new Intent(getClickAction(context));
		intent.putExtra("intent_noti_data", buildClickData(context, device, false));
		intent.putExtra("devicedata", device);
		context.sendBroadcast(intent);
	}
	
	public static int getIconResId(NotificationUtils notificationUtils, Context context) {
		return notificationUtils.readIconResId(context);
	}
	
	/**
	 * Returns the int stored under notificationIconKey in the app's manifest meta-data, or 0 when
	 * there is no meta-data, the key is missing or the package lookup fails. Most show methods
	 * skip setSmallIcon when the id is not positive.
	 */
	private int readIconResId(Context context) {
		PackageManager packageManager = context.getPackageManager();
		int result = 0;
		try {
			ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null && ai.metaData.containsKey(notificationIconKey)) {
				result = ai.metaData.getInt(notificationIconKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static int getColorResId(NotificationUtils notificationUtils, Context context) {
		return notificationUtils.readColorResId(context);
	}
	
	/**
	 * Same lookup as readIconResId but for largeIconKey; 0 means the value is not set.
	 */
	private int readColorResId(Context context) {
		PackageManager packageManager = context.getPackageManager();
		int result = 0;
		try {
			ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null && ai.metaData.containsKey(largeIconKey)) {
				result = ai.metaData.getInt(largeIconKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Action of the per-notification click broadcast; the package-name prefix makes it differ
	 * between apps.
	 */
	private static String getClickAction(Context context) {
		return context.getPackageName() + ".NOTIFICATION_CLICK";
	}

	/**
	 * Action that ClickBR rebroadcasts after a click, carrying the click JSON.
	 */
	static String getActivityAction(Context context) {
		return context.getPackageName() + ".NOTIFICATION_ACTIVITY";
	}
	
	/**
	 * Bundles the arguments into a MarkerState and starts a BitmapLoaderThread, returning without
	 * waiting for that thread.
	 */
	public void prepareNotification(Context context, DataDevice device, boolean ready) {
		MarkerState markerState = new MarkerState(this);
		markerState.context = context;
		markerState.device = device;
		markerState.ready = ready;
		new BitmapLoaderThread(this, markerState).start();
	}

	/**
	 * On API 18 and up the layout follows the style type: 0001 default, 0002 picture, 0003 big
	 * text, 0004 inbox, any other value default. Below API 18 the legacy builder is used whatever
	 * the style. The style type must be non-null, because equals is called on it.
	 */
	private void showNotification(Context context, DataDevice device, int pinIconId, Bitmap largeicon,
			boolean ready) {
		if (Build.VERSION.SDK_INT >= 18) {
			if (device.getStyle_type().equals("0001")) {
				showDefaultNotification(context, device, pinIconId, largeicon, ready);
			} else if (device.getStyle_type().equals("0002")) {
				showPictureNotification(context, device, pinIconId, largeicon, ready);
			} else if (device.getStyle_type().equals("0003")) {
				showBigTextNotification(context, device, pinIconId, largeicon, ready);
			} else if (device.getStyle_type().equals("0004")) {
				showInboxNotification(context, device, pinIconId, largeicon, ready);
			}  else { // else 예외처리
				showDefaultNotification(context, device, pinIconId, largeicon, ready);
			}
		} else {  // API 18 미만
			showLegacyNotification(context, device, pinIconId, largeicon, ready);
		} 
		LogBeacon.d("notification 처리");
	}
	
	/**
	 * Unlike the other builders this one calls setSmallIcon and setLargeIcon unconditionally, and
	 * it sets both the default sound flag and an explicit notification ringtone URI.
	 */
	public void showBigTextNotification(Context context, DataDevice device, int pinIconId, Bitmap largeicon, boolean ready) {
		int notiId = resolveNotificationId(device);

		PendingIntent clickPending = createClickIntent(context, device, notiId, ready);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(pinIconId)
				.setLargeIcon(largeicon)
				.setTicker(device.getTicker_title())
				.setContentTitle(device.getContent_title())
				.setContentText(device.getContent_text())
				.setAutoCancel(true);

		NotificationCompat.BigTextStyle bookStyle = new NotificationCompat.BigTextStyle();
		bookStyle.setSummaryText(device.getSummary_text());
		bookStyle.setBigContentTitle(device.getContent_title());
		bookStyle.bigText(device.getBig_text());
		builder.setStyle(bookStyle);
		builder.setContentIntent(clickPending);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notiId, builder.build());
	}
	
	/**
	 * showPictureNotification calls this after a successful download; the picture is shown with
	 * the content title and summary when the notification is expanded.
	 */
	public void showBigPictureNotification(Context context, DataDevice device, int pinIconId, Bitmap largeicon, 
			Bitmap bitmap, boolean ready) {
		int notiId = resolveNotificationId(device);

		PendingIntent clickPending = createClickIntent(context, device, notiId, ready);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		if (pinIconId > 0) {
			builder.setSmallIcon(pinIconId);
		}
		if (largeicon != null) {
			builder.setLargeIcon(largeicon);
		}
		builder.setTicker(device.getTicker_title());
		builder.setContentTitle(device.getContent_title());
		builder.setContentText(device.getContent_text());
		builder.setAutoCancel(true);
		
		NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
		bigPicStyle.setBigContentTitle(device.getContent_title());
		bigPicStyle.setSummaryText(device.getSummary_text());
		bigPicStyle.bigPicture(bitmap);
		builder.setStyle(bigPicStyle);
		builder.setContentIntent(clickPending);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notiId, builder.build());
	}

	/**
	 * Uses the platform Notification.Builder and InboxStyle rather than NotificationCompat. Each
	 * piece of the device's inbox text returned by Utils.tokenize becomes one line, in order,
	 * before the style is set on the builder.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showInboxNotification(Context context, DataDevice mDevice, int pinIconId, Bitmap largeicon, boolean ready) {
		int notiId = resolveNotificationId(mDevice);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent clickPending = createClickIntent(context, mDevice, notiId, ready);

		Notification.Builder builder = new Notification.Builder(context);
		if (pinIconId > 0) {
			builder.setSmallIcon(pinIconId);
		}
		builder.setTicker(mDevice.getTicker_title());
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(mDevice.getContent_title());
		builder.setContentText(mDevice.getContent_text());
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setContentIntent(clickPending);
		builder.setAutoCancel(true);

		Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder);
		ArrayList<String> list = Utils.getInstance().tokenize(mDevice.getInbox(), "\\\n");
		for (int i = 0; i < list.size(); i++) {
			inboxStyle.addLine(list.get(i));
		}
		inboxStyle.setSummaryText(mDevice.getSummary_text());
		builder.setStyle(inboxStyle);
		nm.notify(notiId, builder.build());
	}
	
	
	/**
	 * Uses the push id as the notification id when it is non-empty, so a repeat push with the same
	 * id replaces the earlier notification and its click intent. Otherwise the current time in
	 * milliseconds is cast to int, which keeps only the low 32 bits and can be negative. Example:
	 * push_id 42 gives id 42. A non-numeric push id throws NumberFormatException.
	 */
	private int resolveNotificationId(DataDevice device) {
		int notiId = (int) Calendar.getInstance().getTimeInMillis();
		if (device.getPush_id() != null && !device.getPush_id().equals("")) {
			notiId = Integer.valueOf(device.getPush_id()).intValue();
		}
		return notiId;
	}
    /*
     * API 18 미만에서 사용
     */
    @SuppressWarnings("deprecation")
    public void showLegacyNotification(Context context, DataDevice device, int pinIconId, Bitmap largeicon, boolean ready) {
        // Used below API 18 by showNotification; unlike the other builders it also sets maximum
        // priority.
        int notiId = resolveNotificationId(device);

        // 시스템에서 NotificationManager 를 꺼냅니다.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 클릭시 실행할 내용에 대한 인텐트 입니다.
        PendingIntent clickPending = createClickIntent(context, device, notiId, ready);

        // Notification을 생성하는 Builder 입니다.
        Notification.Builder builder = new Notification.Builder(context);

        if (pinIconId > 0) {
            builder.setSmallIcon(pinIconId);
        }
        if (largeicon != null) {
            builder.setLargeIcon(largeicon);
        }
        builder.setTicker(device.getTicker_title());
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(device.getContent_title());
        builder.setContentText(device.getContent_text());
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(clickPending);
        builder.setAutoCancel(true);

        builder.setPriority(Notification.PRIORITY_MAX);

        nm.notify(notiId, builder.build());
    }
	/**
	 * Title, text and icons only; also the fallback for unknown style types and for a picture push
	 * without a usable image.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showDefaultNotification(Context context, DataDevice mDevice, int pinIconId, Bitmap largeicon, boolean ready) {
		
		int notiId = resolveNotificationId(mDevice);
		// 시스템에서 NotificationManager 를 꺼냅니다.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 클릭시 실행할 내용에 대한 인텐트 입니다.
		PendingIntent clickPending = createClickIntent(context, mDevice, notiId, ready);

		// Notification을 생성하는 Builder 입니다.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (pinIconId > 0) {
            builder.setSmallIcon(pinIconId);
        }
        if (largeicon != null) {
            builder.setLargeIcon(largeicon);
        }
		builder.setTicker(mDevice.getTicker_title());
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(mDevice.getContent_title());
		builder.setContentText(mDevice.getContent_text());
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setContentIntent(clickPending);
		builder.setAutoCancel(true);
		nm.notify(notiId, builder.build());
	}
	
	/**
	 * Falls back to the default layout when the big picture URL is null or empty, or when
	 * Utils.downloadBitmap returns null; the download runs on the calling thread before anything
	 * is posted.
	 */
	public void showPictureNotification(Context context, DataDevice device, int pinIconId, Bitmap largeicon, boolean ready) {
		if (device.getBig_picture() == null || device.getBig_picture().equals("")) {
			showDefaultNotification(context, device, pinIconId, largeicon, ready);
		} else {
			Bitmap bigPicture = Utils.getInstance().downloadBitmap(device.getBig_picture());
			if (bigPicture != null) {
				showBigPictureNotification(context, device, pinIconId, largeicon, bigPicture, ready);
			} else {
				showDefaultNotification(context, device, pinIconId, largeicon, ready);
			}
		}
	}
	
    /**
     * Broadcasts the JSON through BeaconBroadcaster before returning it, so every intent builder
     * above triggers that broadcast when the intent is built, not when the user taps.
     */
    public String buildClickData(Context context, DataDevice device, boolean ready) {
        String result = BeaconJsonBuilder.getInstance().buildResponseJson(device, ready);
        BeaconBroadcaster.getInstance().sendBeaconNotification(context, result);
        return result;
    }
    
    public void sendRegistration(Context context, String clientKey) {
        sendPersonRequest(context, clientKey, registrationCallback);
    }

    public static void sendPerson(Context context, String userId, ResultListener listener) {
        sendPersonRequest(context, userId, listener);
    }

    /**
     * Sends the stored registration id and the given value; unlike the other senders it gives
     * NetworkTask a MarkerHandler instead of a plain Handler.
     */
    private static void sendPersonRequest(Context context, String userId, ResultListener listener) {
        String token = "";
        PersonRequest request = new PersonRequest(context, InfoPreference.getRegistration_id(context), userId);
        request.setListener(listener);
        LogBeacon.toServer(token);
        new NetworkTask(context, new MarkerHandler(null)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    public static boolean onPersonResponse(Context context, BasicResponse response, ResultListener listener) {
        return processPersonResponse(context, response, listener);
    }
	
	/**
	 * Same rule as processReactionResponse: B0000 is success, and anything else starts a token
	 * refresh with the caller's listener.
	 */
	private static boolean processPersonResponse(Context context, BasicResponse response, ResultListener listener) {
		LogBeacon.toDevice(response.toString());
		boolean isSuccess;
		if (response.getReturn_code().equals("B0000")) {
			isSuccess = true;
		} else {
			isSuccess = false;
			requestRefreshToken(context, listener);
		}
		return isSuccess;
	}

	public static ResultListener getRefreshCallback() {
		return refreshCallback;
	}

	public static ResultListener getDeviceCallback() {
		return deviceCallback;
	}

	public static ResultListener getDataCallback() {
		return dataCallback;
	}
	
	/**
	 * Sends the value as the location request's uuid argument, reported to reactionCallback.
	 */
	public void sendDeviceRequest(Context context, String uuid) {
		sendLocationRequest(context, uuid, reactionCallback);
	}

	public static void sendLocation(Context context, String uuid, ResultListener listener) {
		sendLocationRequest(context, uuid, listener);
	}

	private static void sendLocationRequest(Context context, String uuid, ResultListener listener) {
		String token = "";
		LocationRequest request = new LocationRequest(context, InfoPreference.getRegistration_id(context), uuid);
		request.setListener(listener);
		LogBeacon.toServer(token);
		new NetworkTask(context, new Handler()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	public static boolean onLocationResponse(Context context, SimpleResponse response, ResultListener listener) {
		return processLocationResponse(context, response, listener);
	}
	
	/**
	 * Same B0000 check and refresh fallback as the other response handlers.
	 */
	private static boolean processLocationResponse(Context context, SimpleResponse response, ResultListener listener) {
		LogBeacon.toDevice(response.toString());
		boolean isSuccess;
		if (response.getReturn_code().equals("B0000")) {
			isSuccess = true;
		} else {
			isSuccess = false;
			requestRefreshToken(context, listener);
		}
		return isSuccess;
	}

	public static ResultListener getReissueCallback() {
		return reissueCallback;
	}

	public static ResultListener getLogCallback() {
		return logCallback;
	}

	public static ResultListener getResultCallback() {
		return resultCallback;
	}

	/**
	 * Linear search that returns the first device whose scenario id equals scenarioId, or null
	 * when nothing matches. An empty list returns null without touching scenarioId, while a null
	 * scenarioId throws NullPointerException on the first comparison.
	 */
	public DataDevice findDeviceByScenario(DataDeviceTotal devices, String scenarioId) {
		DataDevice device = new DataDevice();
		for (int i = 0; i < devices.size(); i++) {
			device = devices.get(i);
			if (scenarioId.equals(device.getScenario_id())) {
				return device;
			}
		}
		return null;
	}

	public static void runBuild(NotificationUtils notificationUtils, MarkerState msg) {
		notificationUtils.buildNotification(msg);
	}
	
	/**
	 * Chooses the large icon in priority order: the bitmap downloaded from the device's large icon
	 * URL, then markerBitmap, then pinBitmap, which may itself be null. The download is tried only
	 * when the URL is non-null and non-empty, and its result is kept in shadowBitmap.
	 */
	private void buildNotification(MarkerState msg) {
        if ((msg.device.getLarge_icon() != null) && !msg.device.getLarge_icon().equals("")) {
            msg.shadowBitmap = Utils.getInstance().downloadBitmap(msg.device.getLarge_icon());
            if (msg.shadowBitmap != null) {
                showNotification(msg.context, msg.device, msg.pinIconId, msg.shadowBitmap, msg.ready);
            } else if (msg.markerBitmap != null) {
                showNotification(msg.context, msg.device, msg.pinIconId, msg.markerBitmap, msg.ready);
            } else {
                showNotification(msg.context, msg.device, msg.pinIconId, msg.pinBitmap, msg.ready);
            }
        } else if (msg.markerBitmap != null) {
            showNotification(msg.context, msg.device, msg.pinIconId, msg.markerBitmap, msg.ready);
        } else {
            showNotification(msg.context, msg.device, msg.pinIconId, msg.pinBitmap, msg.ready);
        }
    }

	// 서비스, 알람, InnerBR 에서 부르는 형태: 아이콘을 읽은 뒤 노티피케이션을 만든다
	public void showNotification(Context context, DataDevice device, boolean ready) {
		// Only delegates, so the work continues on the thread that prepareNotification starts.
		prepareNotification(context, device, ready);
	}

	public void clickBroadcast(Context context, DataDevice device) {
		sendClickBroadcast(context, device);
	}

	public PendingIntent getNotiPendingIntent(Context context, DataDevice device, int requestCode) {
		return createLoggedClickIntent(context, device, requestCode);
	}

	// 개인정보 동의 여부 서버 전송 (/v3/device/person)
	private static String defaultInfoAgree = "N";

	/**
	 * Remembers the consent value in defaultInfoAgree, readable through getDefaultInfoAgree, then
	 * sends it as the person request's user id argument with registrationCallback.
	 */
	public void updateInfoAgree(Context context, String agree) {
		defaultInfoAgree = agree;
		sendRegistration(context, agree);
	}

	public void setInfoAgree(Context context, String agree) {
		updateInfoAgree(context, agree);
	}

	// 위치정보 동의 여부 서버 전송 (/v3/device/location)
	public void updatePositAgree(Context context, String agree) {
		// Sends the position consent value as the location request's uuid argument with
		// reactionCallback; unlike updateInfoAgree, it stores nothing locally.
		sendDeviceRequest(context, agree);
	}

	public void setPositionAgree(Context context, String agree) {
		updatePositAgree(context, agree);
	}

	/**
	 * Static counterparts of the consent senders that let the caller choose the listener.
	 */
	public static void requestInfoAgree(Context context, String agree, ResultListener listener) {
		sendPerson(context, agree, listener);
	}

	public static void requestPositAgree(Context context, String agree, ResultListener listener) {
		sendLocation(context, agree, listener);
	}

	// 토큰 재발급 (password grant)
	public static void requestSession(Context context, ResultListener listener) {
		reissueToken(context, listener);
	}

	/**
	 * Thin wrappers that route each response type to its handler; each returns true only for
	 * return code B0000.
	 */
	public static boolean handleInfoAgreeResult(Context context, BasicResponse response, ResultListener listener) {
		return onPersonResponse(context, response, listener);
	}

	public static boolean handleLocationAgreeResult(Context context, SimpleResponse response, ResultListener listener) {
		return onLocationResponse(context, response, listener);
	}

	public static boolean handleBtZoneResult(Context context, StatusResponse response, ResultListener listener) {
		return onReactionResponse(context, response, listener);
	}

	// 실패 응답: 토큰 갱신 후 listener 가 다시 요청한다
	public static void handleAgreeFail(Context context, ResultListener listener) {
		// refreshToken clears the stored token info before the request is sent.
		refreshToken(context, listener);
	}

	// 푸시 반응(/v2/sdk/push/reaction) 응답
	public static boolean showStatusNotification(Context context, StatusResponse response, NotificationUtils utils) {
		// Checks a reaction response and passes pushCallback as the listener for any refresh.
		return onReactionResponse(context, response, getPushCallback());
	}

	// 전송 실패: 마지막 클릭을 한 번 더 보낸다
	public static void showDefaultNotification(Context context, NotificationUtils utils) {
		// Does nothing until ClickBR has recorded a click; the resend uses bigPictureCallback
		// rather than defaultCallback.
		if (clickedDevice != null) {
			sendReaction(context, clickedDevice, getBigPictureCallback());
		}
	}

	/**
	 * Last value passed to updateInfoAgree, or N if it has not been called.
	 */
	public static String getDefaultInfoAgree() {
		return defaultInfoAgree;
	}

	/**
	 * The listener getters from here on are aliases over the shared fields, and several return the
	 * same object, so each of them hands out whatever that field holds.
	 */
	public static ResultListener getDefaultInfoAgreeListener() {
		return deviceCallback;
	}

	public static ResultListener getDefaultSessionListener() {
		return tokenCallback;
	}

	public static ResultListener getBtZoneResultListener() {
		return pushCallback;
	}

	public static ResultListener getInfoAgreeListener() {
		return deviceCallback;
	}

	public static ResultListener getInfoAgreeResultListener() {
		return refreshCallback;
	}

	public static ResultListener getInfoAgreeSessionListener() {
		return dataCallback;
	}

	public static ResultListener getLocationAgreeResultListener() {
		return reissueCallback;
	}

	public static ResultListener getPositAgreeListener() {
		return logCallback;
	}

	public static ResultListener getPositAgreeSessionListener() {
		return resultCallback;
	}
}
