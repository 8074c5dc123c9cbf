/*
 * Resends receipt requests stored on the device once it is back online after a connectivity or
 * Wi-Fi state broadcast. Each unsent database row has its SMS text encrypted and is posted through
 * the interface service, with up to three attempts. Rows that succeed, or whose encryption fails,
 * are marked Y. Only the last row's reply, and only when the all-alarm preference is on, can close
 * open receipt screens, post a status-bar notification and open a popup. The context, database
 * adapter, service and preferences are kept in fields for the span of one call.
 */
package com.fendaro.ktclip.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.R;
import com.fendaro.ktclip.atcExWebVw;
import com.fendaro.ktclip.atcReceiptDetail;
import com.fendaro.ktclip.atcReceiptList;
import com.fendaro.ktclip.atcReceiptSearch;
import com.fendaro.ktclip.common.AES256Crypto;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.common.DBAdapter;
import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class ConChgReceiver extends BroadcastReceiver {
	
	/**
	 * Set from the broadcast's context on the worker thread, and used for the database, the
	 * preferences, the notification and the activity launches.
	 */
	private Context context;
	
	// SQLite 전역객체
	private DBAdapter dbAdapter;
	
	// interface 전역 객체
	private DRInterfaceService interfaceService;
	/**
	 * Source of the token, which is read again for every row rather than once per batch.
	 */
	private DRPreferences preferences;
	
	boolean connectionFlag = false;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// A broadcast arrives on the main thread: the resend, with its network calls and a
		// half-second pause per row, runs on its own thread, one batch at a time.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// The re-entrant call runs on this new thread, where the Looper check fails, so it
			// reaches the work below. Locking the class object also makes separate receiver
			// instances wait for each other.
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (ConChgReceiver.class) {
						onReceive(context, intent);
					}
				}
			}, "ConChgReceiver").start();
			return;
		}
		this.context = context;
		
		// When the device is offline nothing is opened, dbAdapter stays null, and the close step
		// at the end is skipped.
		if(ComUtils.isNetworkCheck(this.context)){
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){

				dbAdapter = new DBAdapter(this.context);
				
				// Columns are read by position below, 0 to 11, and column 0 is the id passed to
				// updateCheck, so the query's column order must not change.
				Cursor Cursor = dbAdapter.selectNotSend();
				// With no rows, the cursor and adapter are closed here and the method returns
				// before any service object is built.
				if(Cursor.getCount() <= 0){
					Log.d("ConChgReceiver", "저장된 데이터가 없어 종료합니다.");
					
					Cursor.close();
					dbAdapter.close();
					dbAdapter = null;
					
					return;
				}

				Log.d("ConChgReceiver", "저장된 데이터건수  = " + String.valueOf(Cursor.getCount()));
				
				this.interfaceService = new DRInterfaceService();
				this.preferences = new DRPreferences(this.context);
				
				Cursor.moveToFirst();

				// Compared with index to find the last row. index advances on every path, skipped
				// rows included, so with 3 rows only index 2 can trigger notifications.
				int totalDataCount = Cursor.getCount();
				int index = 0;
				
				SharedPreferences spSharedPreference = this.context.getSharedPreferences("MocaSharedPreference", Context.MODE_PRIVATE);
				
				// Defaults to false, so while the preference is unset rows are still sent, but no
				// screen is closed, no notification is posted and no popup is opened.
				Boolean bET_ALL_NOTI_Y = spSharedPreference.getBoolean("E_RECEIPT_ALL_ALARM", false);
				
				while (Cursor.isAfterLast() == false) {
					Boolean successflag	= false;
					int GET_ID 			= Cursor.getInt(0);
					String RepTel 		= Cursor.getString(1);
					String PosApprTime 	= Cursor.getString(2);
					String SmsContent 	= Cursor.getString(3);
					String MbrNo 		= Cursor.getString(4);
					String CardCompCd 	= Cursor.getString(5);
					String CardNo 		= Cursor.getString(6);
					String CardBin 		= Cursor.getString(7);
					String PosNo 		= Cursor.getString(8);
					String appCarrier 	= Cursor.getString(9);
					String atch1 		= Cursor.getString(10);
					String atch2 		= Cursor.getString(11);
					String nowToken		= "";
					
					Boolean isSMSConvError = false;
					
					nowToken = this.preferences.getTokenValue();
					
					// A blank token skips the row without marking it, so the row stays unsent in
					// the table.
					if (nowToken.trim().equals("")) {
						Log.e("전자영수증 Receive", "토큰정보를 받아올수 없어 영수증을 발행할수 없습니다.");
						
						Cursor.moveToNext();
						index++;
						
						continue;
					}
					
					String Base64Sms = "";

					try {
						Base64Sms = AES256Crypto.Encode(SmsContent);
					} catch (Exception e) {
						Log.e("SMS암호화 오류", e.getMessage());
						
						isSMSConvError = true;
					}

					// The row is marked Y without any send attempt, and it gets the same
					// half-second pause a sent row gets.
					if (isSMSConvError) {
						
						// SMS 암호화 오류 시 재시도 없이 처리완료로 표시하고 다음 건으로 진행
						dbAdapter.updateCheck(GET_ID, "Y");
						
						isSMSConvError = false;
						
						SystemClock.sleep(500);
						
						Cursor.moveToNext();
						index++;

						continue;
					}
					
					// 최대 3회까지 영수증 발행 요청 재시도
					for(int cnt=0;cnt<3;cnt++){
						try {
							// Any non-blank reply counts as success, whatever its first field
							// says. A blank reply or an exception leaves successflag false, and
							// the loop tries again.
							String strRtnSendData = interfaceService.SetCreateReceiptProc(nowToken, RepTel, PosApprTime, "", Base64Sms, MbrNo, CardCompCd, CardNo, CardBin, PosNo, ComUtils.GetSDKVersion(), appCarrier);
							if(!strRtnSendData.trim().equals("")){
								
								// 결과 온 데이터가 "\u2020" 구분자 구조라면..
								if (strRtnSendData.indexOf("\u2020") != -1) {
								
									// Fields are used by position: 0 is the status, 1 the receipt
									// code, 3 and 4 the notification text and amount, and 8 and 9
									// the token and URL flags. On the last row, a T reply with
									// fewer than ten fields throws here and is treated as a failed
									// attempt.
									String[] strArrTmp = strRtnSendData.split("\u2020");
									
									// 전문 결과가 정상이라면..
									if (strArrTmp[0].toUpperCase().equals("T")) {
										
										String strReceiptCd		= strArrTmp[1];
										
										if (index == (totalDataCount - 1))	{
										
											String strTokenYn	= strArrTmp[8];
											String strUrlYn		= strArrTmp[9];
											
											String strSndTokenYn	= strTokenYn.trim().toUpperCase();
											String strSndUrlYn 		= strUrlYn.trim().toUpperCase();
											
											String strTitleMsg		= "스마트영수증";
											
											// 모든 알람을 사용한다면..
											if (bET_ALL_NOTI_Y) {
												
												// 스마트재발행 / Url호출이 Y일경우
												if (strSndTokenYn.equals("Y") || strSndUrlYn.equals("Y")) {
													// 기존 전자영수증 액티비티 종료
													
													try {
														atcReceiptDetail.SetFinish();
													} catch (Exception e) { /* */}
													
													try {
														atcExWebVw.SetFinish();
													} catch (Exception e) { /* */}
													
													try {
														atcReceiptSearch.SetFinish();
													} catch (Exception e) { /* */}
													try {
														atcReceiptList.SetFinish();
													} catch (Exception e) { /* */}
													
												}
												
												// 영수증 발생시 성공했다고 모카로 통계 저장
												if (strSndTokenYn.equals("Y")) {
													ComUtils.SetSamStatistics(this.context,	"U21");	// 영수증 발생
													ComUtils.SetNewApiStatistics(this.context, "btn102"); // 영수증 발생
													
													Resources res			= this.context.getResources();
													// Tag CLiP_DR with id 0 makes each new notification
													// replace the previous one. Request code 0 with
													// FLAG_UPDATE_CURRENT rewrites the extras of any
													// pending intent already issued.
													int notiId 				= 0;
													
													NotificationManager mNotiM = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
													
													// MOCA 로딩 화면이 없으면 영수증 목록 화면으로 연결
													Intent notiIntent = null;
													// Opens the loading screen when that class can be
													// loaded in this process; otherwise the lookup
													// throws and the receipt list is used instead.
													try { notiIntent = new Intent(this.context, Class.forName("com.kt.android.showtouch.Loading")); }
													catch(Exception e) {
														notiIntent = new Intent(this.context, atcReceiptList.class);
													}
													notiIntent.putExtra("RECEIPT_CD", strReceiptCd);
													
													PendingIntent mNotiIntent = PendingIntent.getActivity(this.context, notiId, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
													
													NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context);
													mBuilder.setContentTitle(strTitleMsg + "(" + PosApprTime + ")");
													mBuilder.setContentText(strArrTmp[3] + " / " + ComUtils.CommaWon(strArrTmp[4]) + "원");									
													mBuilder.setTicker(strTitleMsg);
													mBuilder.setSmallIcon(R.drawable.statusbar_icon);
													mBuilder.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ico_app));
													mBuilder.setAutoCancel(true);
													mBuilder.setContentIntent(mNotiIntent);
													mBuilder.setWhen(System.currentTimeMillis());
													mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);

													// 알람 띄우기
													mNotiM.notify("CLiP_DR", notiId, mBuilder.build());
												}
												
												if (strSndUrlYn.equals("Y")) {
													
													String sPageURL			= "";
													String strRtnMsg		= "";
													try {
														// sPageURL is set only when the page lookup
														// succeeds. A failed lookup leaves a blank reply, so
														// no popup is opened.
														strRtnMsg 	= interfaceService.GetUiPageInfo("RECEIPT_POPUP_VIEW", nowToken);
														sPageURL = "receiptcd=" + strReceiptCd;
													} catch(Exception e) {
														strRtnMsg = "";
													}
													
													if(!strRtnMsg.trim().equals("")){
														Intent intent_popup = new Intent(this.context, PopupNoticeDialog.class);
														intent_popup.putExtra("GO_URL", strRtnMsg);
														intent_popup.putExtra("STR_RECEIPT_LIST", "");
														intent_popup.putExtra("SCROLL_LOCK", "Y");
														intent_popup.putExtra("RECEIPT_CD", strReceiptCd);
														intent_popup.putExtra("CALL_METHOD", "");
														intent_popup.putExtra("PARAM_DATA", sPageURL);
														intent_popup.putExtra("REFLASH_YN", "N");
														intent_popup.putExtra("WINDOW_WIDTH", "375");
														intent_popup.putExtra("WINDOW_HIGHT", "387");
														intent_popup.putExtra("FINISHD_YN", "N");
														
														// Request code 0 with FLAG_UPDATE_CURRENT reuses one
														// pending intent for every popup and replaces its
														// extras each time.
														PendingIntent pendingIntent_popup = PendingIntent.getActivity(this.context, 0, intent_popup,PendingIntent.FLAG_UPDATE_CURRENT);
														
														try {
															pendingIntent_popup.send();
														} catch (PendingIntent.CanceledException e) {
															e.printStackTrace();
														}
													}
												}
											}
										}
									}
								}
								successflag =true;
							}
							
						} catch(Exception e){
							successflag = false;
						}
						
						// A success sets cnt to 3, which ends the loop. For example, a failure
						// followed by a success makes two calls.
						if ( (!successflag) && (cnt < 3) ) { } else { cnt = 3; }
					}
					
					// DB에 건별로 처리완료 표시
					if (successflag) {
						// After three failed attempts the row stays unmarked.
						dbAdapter.updateCheck(GET_ID, "Y");
					}
					
				
					// The row is marked Y only after a successful attempt. This half-second
					// pause runs on the resend's own thread, not the main thread.
					SystemClock.sleep(500);
					
					Cursor.moveToNext();
					index++;
				}
				Cursor.close();
				// Runs once every row has been processed, whatever the outcome of each row was.
				dbAdapter.deleteData();
			}
			
			// Also reached when the action is neither broadcast. In that case dbAdapter is still
			// null and nothing is closed.
			if (dbAdapter != null) {
				dbAdapter.close();
				dbAdapter = null;
			}
		}
	}
		
}
