/*
 * Turns a received push message into a notification, an optional image popup and a launcher badge.
 * onHandleIntent runs on the IntentService worker thread, sorts the message by GCM type,
 * URL-decodes the alert text and passes it with the extras to sendNotification. That method saves
 * the push fields as JSON for GCMPopupActivity and builds the tap intent for Loading. It then
 * either posts a big-text notification at once or queues a Volley load of the big picture.
 * showNotification needs notificationManager, which sendNotification sets first.
 */
package com.kt.android.showtouch.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.MocaVolley;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import org.json.JSONObject;

import unnamed.BigPictureLoadListener;
import unnamed.GcmErrorListener;

public class GCMIntentService extends IntentService{
	
	private final String logTag = "GCMIntentService";
	private NotificationManager notificationManager;
	private String message;
	
	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// Empty extras skip all handling but still reach the wake-lock release at the end.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type. Since it is likely that GCM
			 * will be extended in the future with new message types, just ignore
			 * any message types you're not interested in, or that you don't
			 * recognize. * */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString(), extras);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification(
						"Deleted messages on server: " + extras.toString(),
						extras);
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.i(logTag, "Completed work @ " + SystemClock.elapsedRealtime());

				// Post notification of received message.
				Charset charset = Charset.defaultCharset();
				message = extras.getString("alert", "");
				String type = extras.getString("type", "");
				String val = extras.getString("val", "");
				String badge = extras.getString("badge", "");
				
				Log.d(logTag, "msg : " + message);
				Log.d(logTag, "type : " + type);
				Log.d(logTag, "val : " + val);
				Log.d(logTag, "badge : " + badge);

				try {
					// Decoding as EUC-KR turns %XX byte pairs and plus signs back into text; if
					// the runtime lacks that charset, the encoded text is kept as it is.
					message = URLDecoder.decode(message, "euc-kr");
				} catch (UnsupportedEncodingException e) {

				}
				
				// An alert that is absent or decodes to nothing produces no notification, because
				// sendNotification ignores empty text.
				sendNotification(message, extras);

				Log.i(logTag, "[onHandleIntent] Received: " + extras.toString());
				
				// Only a badge value of 1, after trimming spaces, touches the launcher badge, and
				// it always sets the count to 1; other values leave the badge alone.
				if (badge.trim().equals("1")) {
					CommonUtil.updateLauncherBadge(this, 1);
					Log.d(logTag, "[appBadge][onHandleIntent] updateLauncherBadge go");
				}
				
			}
		}
		
		// Release the wake lock provided by the WakefulBroadcastReceiver
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void sendNotification(String contents, Bundle extras) {
		// Empty text returns without storing data, notifying or setting Loading2.isPush.
		if(contents.length() != 0) {
			try {
				JSONObject object = new JSONObject();
				String imgUri = extras.getString("img_url", "");
				String notiUri = extras.getString("noti_url", "");
				String type = extras.getString("type", "");
				String val = extras.getString("val", "");
				
				String imgUrl = imgUri.replace("%3A", ":").replace("%2F", "/");
				String notiUrl = notiUri.replace("%3A", ":").replace("%2F", "/");
				
				object.put("img", imgUrl);
				object.put("noti", notiUrl);
				object.put("TYPE", type);
				object.put("VAL", val);
				
				notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

				// 쉐어드에 인텐트정보 저장
				SharedPreferences prfs = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prfs.edit();
				// The same JSON is stored so that GCMPopupActivity can rebuild the Loading intent
				// when its image is tapped. commit writes synchronously, before the popup below
				// can start.
				edit.putString("PUSH_DATA", object.toString());
		    	edit.commit();
		    	
				Log.d(logTag, "[sendNotification] push: " + object.toString());

				Intent intent = new Intent(this, Loading.class);
				// The JSON text itself becomes the intent data, with the type PUSH, carrying the
				// push fields to Loading in the data URI.
				intent.setDataAndType(Uri.parse(object.toString()), "PUSH");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.putExtra("LAUNCH_NOTIFICATION", true);

				// Request code 0 and no flags: Android reuses an existing PendingIntent whose
				// intent matches on data, type and categories, without replacing its extras.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
				
				// A non-empty img_url also opens the popup at once, in a new task, because a
				// service has no task of its own.
				if (!imgUrl.isEmpty()) {
					Intent popupIntent = new Intent(this, GCMPopupActivity.class);
					popupIntent.putExtra(GCMPopupActivity.LANDING, val);
					popupIntent.putExtra(GCMPopupActivity.IMG, imgUrl);
					popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					startActivity(popupIntent);
				}
				
				Log.d(logTag, "[sendNotification] noti : " + notiUrl);
				
				// With a noti_url, nothing is posted here; BigPictureLoadListener is given the
				// text and the tap intent instead. Without one, the big-text style is posted
				// straight away.
				if (!notiUrl.isEmpty()) {
					ImageRequest imgNotiReq = new ImageRequest(
							notiUrl,
							new BigPictureLoadListener(this, contents, pendingIntent),
							0,
							0,
							null,
							new GcmErrorListener(this));
					
					// The image goes through the app's one Volley queue. A max width and height
					// of 0 load the image unscaled.
					MocaVolley.getRequestQueue().add(imgNotiReq);
				} else {
					// default style
					NotificationCompat.BigTextStyle bigTextStyle =	new NotificationCompat.BigTextStyle();
					bigTextStyle.bigText(contents);
					
					showNotification(contents, bigTextStyle, pendingIntent);
				}
				
				Loading2.isPush = true;
			} catch (Exception e) {
				Log.e(logTag, "[sendNotification] Exception " + e);
			}
		}
	}
	
	/**
	 * Static entry point that lets code outside the class reach the private showNotification.
	 * sendNotification must already have run on that instance, so that notificationManager is set.
	 */
	public static void showNotificationFromService(GCMIntentService receiver, String contents, NotificationCompat.Style style, PendingIntent pendingIntent) {
		receiver.showNotification(contents, style, pendingIntent);
	}
	
	private void showNotification(String contents, NotificationCompat.Style style, PendingIntent pendingIntent) {
		NotificationCompat.Builder mNotiBuilder = new NotificationCompat.Builder(this);
		
		// Lollipop and later get the ticker icon plus the app icon as the large icon; older
		// versions get only the ticker_degrade small icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mNotiBuilder.setSmallIcon(R.drawable.ticker);
			mNotiBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
		} else {
			mNotiBuilder.setSmallIcon(R.drawable.ticker_degrade);
		}
		
		mNotiBuilder.setContentTitle(this.getText(R.string.app_name));
		mNotiBuilder.setStyle(style);
		
		// setDefaults replaces rather than adds flags, so the three defaults go in one call.
		mNotiBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS
				| Notification.DEFAULT_SOUND);
		
		mNotiBuilder.setContentText(contents);

		mNotiBuilder.setAutoCancel(true);
		mNotiBuilder.setContentIntent(pendingIntent);

		// Fixed id 1333, so each push replaces the previous notification instead of stacking.
		notificationManager.notify(1333, mNotiBuilder.build());
	}
}
