/*
 * Drives an ongoing status-bar notification laid out like a home-screen widget, with a paged row
 * of up to three saved cards and a paged row of up to five shops, all drawn into one RemoteViews
 * layout. Static helpers send event codes to NotifyService through PendingIntents and keep a
 * one-line status file recording whether the service is meant to be shown. A lazily created
 * singleton holds the two item lists, both page indexes, the background colour, a Handler and the
 * last Context. showWidget and updateWidget load card items from local databases, queue a
 * shop-list request over Volley and call buildNotification, which fills every slot and posts under
 * WIDGET_ID; the paging methods rebuild with a shifted index.
 */
package com.kt.android.showtouch.widget_notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.MyBranchListener;
import unnamed.MyBranchErrorListener;
import unnamed.LogoImageListener;
import unnamed.SaveBitmapTask;
import unnamed.SaveBitmapParams;

public class WidgetNotification implements Handler.Callback {
	/**
	 * Same value as Build.VERSION_CODES.JELLY_BEAN, the level the code compares against before
	 * building or cancelling the notification.
	 */
	public static final int							NOTIFICATION_CAN_BIG_SDK_VER = 16;
	/**
	 * Fixed notification id: every build replaces the notification posted under this id, and
	 * hideWidget cancels it by the same id.
	 */
	public static final int							WIDGET_ID = 3232311;
	/**
	 * Action string used as an implicit service intent; the callers pair it with setPackage so
	 * that only this app's own service can match it.
	 */
	public static final String						SERVICE_NAME = "com.kt.android.showtouch.widget_notification.NotifyService";
	private static final String						TAG = WidgetNotification.class.getSimpleName();
	
	static public String getTag() {
		return TAG;
	}

	private  final float cornerRadius = 8.0f;
	/**
	 * Cards shown per page; the three id arrays below are indexed by slot 0..2, so this must match
	 * their length.
	 */
	private final int							 creditPageSize  = 3;
	private final int[]						 		 creditImageIds  = { R.id.notifymycredit_imageview_03, R.id.notifymycredit_imageview_04, R.id.notifymycredit_imageview_05};
	private final int[] 						 creditTextIds   = { R.id.notifymycredit_textview_00, R.id.notifymycredit_textview_01, R.id.notifymycredit_textview_02};

	/**
	 * Shops shown per page; branchImageIds, branchRecomIds and branchClickIds each need exactly
	 * this many entries.
	 */
	private final int							  branchPageSize  = 5;
	private final int 							 branchColumnCount = 5;
	private final int[] 						 branchImageIds  = { R.id.notifymybranch_imageview_01, R.id.notifymybranch_imageview_03, R.id.notifymybranch_imageview_05, R.id.notifymybranch_imageview_07, R.id.notifymybranch_imageview_09 };
	private final int[]							 branchRecomIds  = { R.id.notifymybranch_recom_01, R.id.notifymybranch_recom_03, R.id.notifymybranch_recom_05, R.id.notifymybranch_recom_07, R.id.notifymybranch_recom_09 };
	private final int[]							 branchClickIds  = { R.id.notifymybranch_frame_01, R.id.notifymybranch_frame_03, R.id.notifymybranch_frame_05, R.id.notifymybranch_frame_07, R.id.notifymybranch_frame_09 };

	/**
	 * Shop entries for the lower row; nothing in this file adds to this list, so it holds whatever
	 * outside code has placed in it.
	 */
	private ArrayList<NotificationItem> branchItems = new ArrayList<NotificationItem>();
	/**
	 * Card entries for the upper row, cleared and rebuilt by loadCreditItems in the order of the
	 * settings list.
	 */
	private ArrayList<NotificationItem> creditItems = new ArrayList<NotificationItem>();

	/**
	 * Singleton created by getInstance; the constructor is public, so other instances can still
	 * exist.
	 */
	private static WidgetNotification	 		 instance = null;

	/**
	 * Index of the first card on the current page, always a multiple of creditPageSize when
	 * reached through the paging methods.
	 */
	private int									 creditIndex	  = 0;
	private int									 branchIndex	  = 0;

	/**
	 * Created in showWidget with this instance as its callback, so messages sent to it reach
	 * handleMessage.
	 */
	private Handler 								handler 	   = null;

	/**
	 * Last Context passed to requestShopList or loadImage, kept for later callbacks.
	 */
	private Context								 context 	   = null;
	
	public String bgColor = "#2a2a2a";
	
	public WidgetNotification() {
		
		
	}
	/**
	 * Static accessors read private state of a given instance; the list getters return the live
	 * lists, so changes made by a caller are seen by the next build.
	 */
	static public int getCreditIndex(WidgetNotification inst) {
		return inst.creditIndex;
	}
	
	static public int getBranchIndex(WidgetNotification inst) {
		return inst.branchIndex;
	}
	
	static public ArrayList getBranchItems(WidgetNotification inst) {
		return inst.branchItems;
	}
	
	static public ArrayList getCreditItems(WidgetNotification inst) {
		return inst.creditItems;
	}
	
	static public Handler getHandler(WidgetNotification inst) {
		return inst.handler;
	}
	
	static public Context getContext(WidgetNotification inst) {
		return inst.context;
	}
	
	/**
	 * Scans running services for NotifyService and writes the result to the status file as "Y" or
	 * "N", so the file mirrors whatever this check last saw.
	 */
	public static boolean isShowingWidget(Context context) {
		boolean result = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		    if (NotifyService.class.getName().equals(service.service.getClassName())) {
				result = true;
				break;
		    }
		}
		
		if (!result) {
			writeStatusFile(context, "N");
		} else {
			writeStatusFile(context, "Y");
		}
		
		return result;
	}
	
	/**
	 * Reads the status file without checking services: a missing or empty file gives null and so
	 * false, "N" gives false, and any other first line, such as "Y", gives true.
	 */
	public static boolean isShowingWidgetForBoot(Context context) {
		boolean result = false;
		String status = readStatusFile(context);
		if (status != null && !status.equals("N")) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Marks the widget as shown before starting the service, then sends event 1010 to
	 * NotifyService.
	 */
	public static void showWidgetFromUI(Context context) {
		MocaConstants.getInstance(context);
		writeStatusFile(context, "Y");
		
		// Starts the service by its action name, restricted to this package.
		Intent vintent = new Intent(SERVICE_NAME);
		vintent.setPackage(context.getPackageName());			
		context.startService(vintent);

		Intent intent = new Intent(context, NotifyService.class);	
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", 1010); 
		// Request code 1010 is shared with hideWidgetFromUI and updateWidgetFromUI;
		// FLAG_UPDATE_CURRENT replaces the extras of the existing PendingIntent, so the event sent
		// is always the one just set.
		PendingIntent pintent = PendingIntent.getService(context, 1010, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		try {
			Log.d(TAG, "[showWidgetFromUI] send pending intent");
			// send() can fail if the PendingIntent was cancelled; the failure is only logged.
			pintent.send();
		} catch (Exception ex) {
			Log.e(TAG, "[showWidgetFromUI] Exception" + ex);
		}
	}

	/**
	 * Sends event 1030 to NotifyService; unlike hideWidget it neither cancels the notification nor
	 * writes the status file itself.
	 */
	public static void hideWidgetFromUI(Context context) {
	
		Intent intent = new Intent(context, NotifyService.class);	
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", 1030); 
		PendingIntent pintent = PendingIntent.getService(context, 1010, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		try {
			Log.d(TAG, "[hideWidgetFromUI] send pending intent");
			pintent.send();
		} catch (Exception ex) {
			Log.e(TAG, "[hideWidgetFromUI] Exception" + ex);
		}
	}

	/**
	 * Sends event 1020 to NotifyService through the same request code 1010.
	 */
	public static void updateWidgetFromUI(Context context) {
	
		Intent intent = new Intent(context, NotifyService.class);	
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", 1020); 
		PendingIntent pintent = PendingIntent.getService(context, 1010, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		try {
			Log.d(TAG, "[updateWidgetFromUI] send pending intent");
			pintent.send();
		} catch (Exception ex) {
			Log.e(TAG, "[updateWidgetFromUI] Exception" + ex);
		}
	}
	
	/**
	 * The first call reads the "COLOR" preference, defaulting to "#2a2a2a"; later calls ignore the
	 * context and return the existing instance, whose bgColor showWidget and updateWidget may have
	 * replaced since.
	 */
	public static WidgetNotification getInstance(Context context) {
		if(instance == null) {
			instance = new WidgetNotification();
			SharedPreferences pref = context.getSharedPreferences("TestShared.xml", context.MODE_PRIVATE);
			String bgColor = pref.getString("COLOR", "#2a2a2a");
			instance.bgColor = bgColor;
			
		}
		return instance;
	}
	
	/**
	 * Deletes and recreates widget.config in the app's files directory, then writes the status
	 * without a newline; every error is swallowed, so a failed write can leave the file missing or
	 * empty, which isShowingWidgetForBoot reads as false.
	 */
	private static void writeStatusFile(Context context, String status) {
		String path = context.getFilesDir().getAbsolutePath() + File.separator + "widget.config";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (Exception ex) {
		}

		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(file));

			bw.write(status);
		} catch (Exception ex) {
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Returns only the first line of widget.config, or null when the file is missing, empty or
	 * unreadable.
	 */
	private static String readStatusFile(Context context) {
		String result = null;
		String path = context.getFilesDir().getAbsolutePath() + File.separator + "widget.config";
		File file = new File(path);
		if (file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(file));
				result = br.readLine();
			} catch (Exception ex) {
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ex) {
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns false for a null context or below API 16; otherwise returns true even when no
	 * notification is built because the decoded customer id is empty, null or "NEW".
	 */
	public boolean showWidget(Context context, String bgColor) {
		boolean result = false;
		
		if (context == null) {
			return result;
		}
	
		if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			// A new Handler replaces the old one each time, and both page indexes restart at the
			// first page.
			this.handler 	   = new Handler(this);
			this.creditIndex = 0;
			this.branchIndex = 0;
			this.bgColor = bgColor;
			if(context != null) {
				MocaConstants tempConsts = MocaConstants.getInstance(context);
				if(tempConsts != null) {
					String CUST_ID = AES256Cipher.getAesMsg(tempConsts.CUST_ID);					
					if(CUST_ID != null && CUST_ID.length() > 0 && !"NEW".equals(CUST_ID)) {		
						// The shop request completes asynchronously, so the build below uses
						// branchItems as it stands at this moment.
						this.requestShopList(context);
						this.loadCreditItems(context);
			
						this.buildNotification(context, this.branchItems, this.creditItems, this.branchIndex, this.creditIndex);
					}
				}					
			}
						
			result = true;
		}
		
		return result;
	}

	/**
	 * Cancels the notification, stops the service and writes "N" so that isShowingWidgetForBoot
	 * reports false afterwards.
	 */
	public boolean hideWidget(Context context) {
		boolean result = false;
		if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(WIDGET_ID);

			Intent vintent = new Intent(SERVICE_NAME);
			vintent.setPackage(context.getPackageName());
			context.stopService(vintent);

			writeStatusFile(context, "N");
			result = true;
		}
		return result;
	}
	
	/**
	 * Same steps as showWidget except that no new Handler is made and the indexes are reset before
	 * the API check, so they are zeroed on any API level.
	 */
	public boolean updateWidget(Context context, String bgColor) {
		boolean result = false;
		com.rcm.android.util.Log.e(TAG, "[updateWidget] bgColor = " + bgColor);
		this.creditIndex = 0;
		this.branchIndex = 0;
		if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			this.bgColor = bgColor;
			if(context != null) {
				MocaConstants tempConsts = MocaConstants.getInstance(context);
				if(tempConsts != null) {
					String CUST_ID = AES256Cipher.getAesMsg(tempConsts.CUST_ID);					
					if(CUST_ID != null && CUST_ID.length() > 0 && !"NEW".equals(CUST_ID)) {		
						this.requestShopList(context);
						this.loadCreditItems(context);
						
						this.buildNotification(context, this.branchItems, this.creditItems, this.branchIndex, this.creditIndex);
					}
				}					
			}
						
			result = true;
		}
		
		return result;
	}
	

	/**
	 * Queues a GET for the customer's shop list; the URL ends with the customer id as returned by
	 * AES256Cipher.getAesMsg, and the response and error go to MyBranchListener and
	 * MyBranchErrorListener built with this instance.
	 */
	private void requestShopList(Context context) {
		if(context != null) {
			this.context = context;

			MocaConstants tempConsts = MocaConstants.getInstance(context);
			String CUST_ID = AES256Cipher.getAesMsg(tempConsts.CUST_ID);

			// Initialises MocaVolley before its queue is read.
			MocaVolley.init(context);
			RequestQueue queue = MocaVolley.getRequestQueue();
			String request = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/list/" + CUST_ID;
	
			queue.add(new JsonObjectRequest(request, null, new MyBranchListener(this), new MyBranchErrorListener(this)));
		}
	}
	
	/**
	 * Looks up one membership row by id; single quotes are doubled before the id is placed in the
	 * quoted SQL literal, so "a'b" becomes memb_id='a''b'.
	 */
	private boolean hasMembership(MembDbAdapter dbAdapter, String id) {
		//멤버십으로 등록된 id 인지 확인하는 Query 수행
		String safeId = (id == null) ? null : id.replace("'", "''");
		String whereSub = " where memb_id='" + safeId + "' LIMIT 1";
		ArrayList<MembListBean> items = dbAdapter.getByWhereWidgetMembership(whereSub);
		boolean resultBool = false;
		// Any row found means the id is a registered membership; LIMIT 1 keeps the result to at
		// most one row.
		if(items.size() > 0) resultBool = true;
		
		return resultBool;
	}

	/**
	 * Rebuilds creditItems from the ids returned by getByGrd("M"), choosing each item's source by
	 * whether the id is a membership and, if not, by Func.Widget.getWidgetType.
	 */
	private void loadCreditItems(Context context) {
		if(context != null) {
			// Cleared before the settings read, so a failed or null read leaves the card row empty
			// rather than stale.
			this.creditItems.clear();
			
			SettingDbAdapter settingDbAdapter = new SettingDbAdapter(context);
			ArrayList<String> memberList = null;
			
			try {
				settingDbAdapter.open();
				memberList = settingDbAdapter.getByGrd("M");
				settingDbAdapter.close();
			} catch(Exception ex) {  
				com.rcm.android.util.Log.e(TAG, "[getMyCredit] Exception " + ex);
			}
			
			if(memberList == null) {
				return;
			}
			
			MembDbAdapter membDbAdapter = new MembDbAdapter(context);
			MultiBarcodeDbAdapter bcmtDbAdapter = new MultiBarcodeDbAdapter(context);
			
			// Both adapters stay open for the whole loop and are closed after it.
			membDbAdapter.open();
			bcmtDbAdapter.open();
			
			for (String id : memberList) {
				NotificationItem creditItem = null;
			
				if (hasMembership(membDbAdapter, id)) {
					MembListBean bean = membDbAdapter.getMembershipWidgetForBCMTICInfo(context, id);
					
					if (bean != null) {
						creditItem = new NotificationItem();
						creditItem.setId(id);
						creditItem.setRealName(bean.getName());
						
						// Both branches set the same display name; only the first adds a debug log
						// line.
						if( !bean.getUser_yn().equals("Y") && !bean.getDirect_yn().equals("Y")) {
							creditItem.setName(bean.getName());
						
							com.rcm.android.util.Log.d(TAG, "[getMyCredit] Name[" + bean.getName() + "], point[" + bean.getSavepoint() + "]");
						} else {
							creditItem.setName(bean.getName());
							
						}
																		
						String user_yn = bean.getUser_yn();
						String user_memb_id = bean.getUser_memb_id();		
		
						// memb_yn becomes "Y" only when user_yn is "Y" and the trimmed
						// user_memb_id is longer than five characters: "123456" gives "Y", "12345"
						// gives "N".
						String strMembUser = "N";
						if(user_yn != null && user_yn.equals("Y")) {
							if(user_memb_id != null && user_memb_id.trim().length() > 5) {
								strMembUser = "Y";
							}																									
						} 
						// Type 2 means an image file under the files directory; buildNotification
						// decodes it and rounds its corners.
						creditItem.setType(2);
						creditItem.setImgFile(true);
						creditItem.setImgFilePath(context.getFilesDir() + bean.getM_url());
						creditItem.setPoint_type(bean.getPoint_type());
						creditItem.setDirect_yn(bean.getDirect_yn());
						creditItem.setMemb_yn(strMembUser);
					} 
					
				} else {
					// Type 1 reads a mobile card, types 2 and 3 read a multi-barcode entry, type 0
					// adds a fixed entry with no image, and any other type adds nothing.
					switch(Func.Widget.getWidgetType(id)) {
					case 1:
							
						MobileCardListBean mcartListBean = Func.getMobileCardList(context, id);
						
						if(mcartListBean != null) {
							creditItem = new NotificationItem();
							creditItem.setId(id);
							creditItem.setName(mcartListBean.getCard_nm());
						
							creditItem.setType(2);
							creditItem.setImgFile(true);
							creditItem.setImgFilePath(context.getFilesDir() + mcartListBean.getM_url());
							creditItem.setPoint_type(null);
							creditItem.setUser_yn("N");
						}						
						break;
						
					case 2:
					case 3:
						MultiBarcodeBean bcmtBean = bcmtDbAdapter.getMultiBarcode(id);
						
						if(bcmtBean != null) {
							creditItem = new NotificationItem();
							creditItem.setId(id);
							creditItem.setName(bcmtBean.getMulti_name());
						
							// Type 1 marks a barcode item; buildNotification uses its user_yn to
							// pick a fallback drawable when the image file cannot be decoded.
							creditItem.setType(1);
							creditItem.setImgFile(true);
							creditItem.setImgFilePath(context.getFilesDir() + bcmtBean.getW_url());
							creditItem.setUser_yn(bcmtBean.getUser_yn());
						}						
						break;
						
					case 0:
						creditItem = new NotificationItem();
						creditItem.setId(id);
						creditItem.setName("엠틱카드");
						// Type 0 items get a fixed drawable in buildNotification and no image
						// path.
						creditItem.setType(0);
						
						break;

					default:						
						//없음 처리.

						break;
					}			
				}
				
				// Ids whose lookup returned no bean are skipped, so creditItems can be shorter
				// than memberList.
				if(creditItem != null) {
					this.creditItems.add(creditItem);
				}				
			}
			
			membDbAdapter.close();
			bcmtDbAdapter.close();			
		}
	}
		
	/**
	 * Moves one card page right only when another item follows the page: with 7 items, index 0
	 * goes to 3, 3 goes to 6, and at 6 the test 9 < 7 fails and nothing is rebuilt.
	 */
	public void updateCreditRight(Context context, ArrayList<NotificationItem> branchItems_, ArrayList<NotificationItem> creditItems_, int branchIndex_, int creditIndex_) {
		if(creditItems_ != null && creditItems_.size() > 0) {
			if(creditIndex_ + this.creditPageSize < creditItems_.size()) {
				this.buildNotification(context, branchItems_, creditItems_, branchIndex_, creditIndex_ + this.creditPageSize);
			}
		}		
	}	

	/**
	 * Moves one card page left only when the index is at least one page in: 6 goes to 3, 3 goes to
	 * 0, and 0 stays.
	 */
	public void updateCreditLeft(Context context, ArrayList<NotificationItem> branchItems_, ArrayList<NotificationItem> creditItems_, int branchIndex_, int creditIndex_) {
		if(creditItems_ != null && creditItems_.size() > 0) {
			if(creditIndex_ >= this.creditPageSize) {		
				this.buildNotification(context, branchItems_, creditItems_, branchIndex_, creditIndex_ - this.creditPageSize);
			}
		}		
	}
	
	/**
	 * Moves one shop page right when items remain past it: with 12 shops, 0 goes to 5, 5 goes to
	 * 10, and at 10 the test 15 < 12 fails.
	 */
	public void updateBranchRight(Context context, ArrayList<NotificationItem> branchItems_, ArrayList<NotificationItem> creditItems_, int branchIndex_, int creditIndex_) {
		if(branchItems_ != null && branchItems_.size() > 0) {
			if(branchIndex_ + this.branchPageSize < branchItems_.size()) {
				this.buildNotification(context, branchItems_, creditItems_, branchIndex_ + this.branchPageSize, creditIndex_);			
			}
		}		
	}
	
	/**
	 * Moves one shop page left when the index is at least five, so 10 goes to 5 and 0 stays.
	 */
	public void updateBranchLeft(Context context, ArrayList<NotificationItem> branchItems_, ArrayList<NotificationItem> creditItems_, int branchIndex_, int creditIndex_) {
		if(branchItems_ != null && branchItems_.size() > 0) {
			if(branchIndex_ >= this.branchPageSize) {			
				this.buildNotification(context, branchItems_, creditItems_, branchIndex_ - this.branchPageSize, creditIndex_);
			}
		}		
	}

	
	/**
	 * Hides all eight background layers, then shows exactly one; a colour not in the list falls
	 * back to the first layer, the same as the default "#2a2a2a".
	 */
	private void applyBackgroundColor(final RemoteViews view) {
		if(view != null) {
			view.setViewVisibility(R.id.back_color1, View.GONE);
			view.setViewVisibility(R.id.back_color2, View.GONE);
			view.setViewVisibility(R.id.back_color3, View.GONE);
			view.setViewVisibility(R.id.back_color4, View.GONE);
			view.setViewVisibility(R.id.back_color5, View.GONE);
			view.setViewVisibility(R.id.back_color6, View.GONE);
			view.setViewVisibility(R.id.back_color7, View.GONE);
			view.setViewVisibility(R.id.back_color8, View.GONE);
			
			if(bgColor.equals("#2a2a2a")) {
				view.setViewVisibility(R.id.back_color1, View.VISIBLE);
			} else if(bgColor.equals("#224958")) {
				view.setViewVisibility(R.id.back_color2, View.VISIBLE);
			} else if(bgColor.equals("#0c5d85")) {
				view.setViewVisibility(R.id.back_color3, View.VISIBLE);
			} else if(bgColor.equals("#414f74")) {
				view.setViewVisibility(R.id.back_color4, View.VISIBLE);
			} else if(bgColor.equals("#226921")) {
				view.setViewVisibility(R.id.back_color5, View.VISIBLE);
			} else if(bgColor.equals("#c14c53")) {
				view.setViewVisibility(R.id.back_color6, View.VISIBLE);
			} else if(bgColor.equals("#9f519a")) {
				view.setViewVisibility(R.id.back_color7, View.VISIBLE);
			} else if(bgColor.equals("#c27321")) {
				view.setViewVisibility(R.id.back_color8, View.VISIBLE);
			} else {
				view.setViewVisibility(R.id.back_color1, View.VISIBLE);
			}			
		}
	}
	
	/**
	 * Static entry that lets code outside this class rebuild a given instance with its own lists
	 * and indexes.
	 */
	public static void buildNotification(WidgetNotification inst, Context context, ArrayList branchItems_, ArrayList creditItems_, int branchIndex_, int creditIndex_) {
		inst.buildNotification(context, branchItems_, creditItems_, branchIndex_, creditIndex_);
	}

	/**
	 * Stores the indexes, fills a fresh RemoteViews for the card row and the shop row, and posts
	 * it; below API 16 nothing is built or posted.
	 */
	private void buildNotification(Context context, ArrayList<NotificationItem> branchItems_, ArrayList<NotificationItem> creditItems_, int branchIndex_, int creditIndex_) {
		if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			this.creditIndex = creditIndex_;
			this.branchIndex = branchIndex_;

			RemoteViews mRemoteView = new RemoteViews(context.getPackageName(), R.layout.activity_notifyview);

			// With cards present, the empty-state text is hidden and the slots and arrows are
			// shown; with none, the reverse.
			if(creditItems_.isEmpty() == false) {
				NotificationItem creditItem = null;
				Bitmap creditBitmap = null;
					
				mRemoteView.setViewVisibility(R.id.notifymycredit_string_02, View.GONE);
				
				mRemoteView.setViewVisibility(R.id.widget_card_slots, View.VISIBLE);
				mRemoteView.setViewVisibility(R.id.widget_prev_button, View.VISIBLE);
				mRemoteView.setViewVisibility(R.id.widget_next_button, View.VISIBLE);
				
				applyBackgroundColor(mRemoteView);
					
				for(int i = 0 ; i < this.creditPageSize; i++) {
					// Slots past the end of the list on the last page show the register-card image
					// and all share event 5000.
					if(creditIndex_ + i < creditItems_.size()) {
						creditItem = creditItems_.get(creditIndex_ + i);
						
						mRemoteView.setTextViewText(this.creditTextIds[i], creditItem.getName());
						
						if(creditItem.getType() == 0) {
							mRemoteView.setImageViewResource(this.creditImageIds[i], R.drawable.ic_noti_tap_mobilecard);
						} else if(creditItem.getType() == 1 && decodeBitmapFile(creditItem.getImgFilePath()) == null) {
							if(creditItem.getUser_yn() != null && creditItem.getUser_yn().equals("Y")) {
								mRemoteView.setImageViewResource(this.creditImageIds[i], R.drawable.mem_pack_image);
							} else {
								mRemoteView.setImageViewResource(this.creditImageIds[i], R.drawable.default_card_img);
							}						
						} else {
							if(creditItem.isImgFile()) {
								creditBitmap = decodeBitmapFile(creditItem.getImgFilePath());
							} else {
								// Items not marked as files are fetched through loadImage, which
								// returns null on a cache miss and so shows the default image for
								// this build.
								creditBitmap = loadImage(context, creditItem.getHost(), creditItem.getUrl());
							}					
							if(creditBitmap == null) {
								mRemoteView.setImageViewResource(this.creditImageIds[i], R.drawable.default_card_img);
							} else {
								creditBitmap = Func.getRoundedCornerBitmap(creditBitmap, cornerRadius);
								mRemoteView.setImageViewBitmap(this.creditImageIds[i], creditBitmap);
							}		
						}
							
						// Request code 3000 plus the absolute item index keeps each card's
						// PendingIntent distinct; at index 3, slot 1 gets 3004.
						PendingIntent creditPendingIntent = createShopDetailIntent(context, 3000 + creditIndex_ + i, creditItem.getId(), creditItem.getRealName(), creditItem.getType(), creditItem.getPoint_type(), creditItem.getDirect_yn(), creditItem.getMemb_yn());
						mRemoteView.setOnClickPendingIntent(this.creditImageIds[i], creditPendingIntent);
					} else {
						mRemoteView.setTextViewText(this.creditTextIds[i], "");
						mRemoteView.setImageViewResource(this.creditImageIds[i], R.drawable.btn_tap_reg_card);
							
						PendingIntent creditPendingIntent = createEventIntent(context, 5000);
						mRemoteView.setOnClickPendingIntent(this.creditImageIds[i], creditPendingIntent);
					}
				}
					
					
				// Arrow taps send events 2100 and 2200 carrying both lists and the current
				// indexes, which the paging methods take as parameters.
				PendingIntent mNotifyView00pi = createEventIntent(context, 2100, branchItems_, creditItems_, branchIndex_, creditIndex_);
				mRemoteView.setOnClickPendingIntent(R.id.widget_prev_button, mNotifyView00pi);
					
				PendingIntent mNotifyView01pi = createEventIntent(context, 2200, branchItems_, creditItems_, branchIndex_, creditIndex_);
				mRemoteView.setOnClickPendingIntent(R.id.widget_next_button, mNotifyView01pi);
				
			} else {
				applyBackgroundColor(mRemoteView);

				PendingIntent creditPendingIntent = createEventIntent(context, 5000);
				// In the empty state, only the register text is tappable, through event 5000.
				mRemoteView.setOnClickPendingIntent(R.id.notifymycredit_textview_15, creditPendingIntent);
				
				mRemoteView.setViewVisibility(R.id.notifymycredit_string_02, View.VISIBLE);
				
				mRemoteView.setViewVisibility(R.id.widget_card_slots, View.GONE);
				mRemoteView.setViewVisibility(R.id.widget_prev_button, View.INVISIBLE);
				mRemoteView.setViewVisibility(R.id.widget_next_button, View.GONE);
			}

			NotificationItem branchItem = null;

			for(int i = 0 ; i < this.branchPageSize; i++) {
				if(branchIndex_ + i < branchItems_.size()) {
					branchItem = branchItems_.get(branchIndex_ + i);
					int nCategoriImg = R.drawable.frm0_s;
					// Parsed as (host and url both set) or (no category): a shop with no category
					// but no host either still calls loadImage, which then returns null and leaves
					// the frm0_s placeholder.
					if(branchItem.getHost() != null && branchItem.getUrl() != null || branchItem.getCategory() == null) {
						Bitmap branchBitmap = loadImage(context, branchItem.getHost(), branchItem.getUrl());
						
						if(branchBitmap == null) {	
							if(branchItem.getCategory() != null) {
								// A failed load falls back to the category icon, or keeps frm0_s
								// when there is no category.
								nCategoriImg = getCategoryIcon(branchItem.getCategory());
							}
							mRemoteView.setImageViewResource(this.branchImageIds[i], nCategoriImg);
						} else {
							branchBitmap = Func.getRoundedBitmap(branchBitmap);
							mRemoteView.setImageViewBitmap(this.branchImageIds[i], branchBitmap);
						}
					} else {
						nCategoriImg = getCategoryIcon(branchItem.getCategory());
						mRemoteView.setImageViewResource(this.branchImageIds[i], nCategoriImg);
					}
					
					if(branchItem.getRecom()) {
						mRemoteView.setImageViewResource(this.branchRecomIds[i], R.drawable.com_icon_recom_01);
					} else {
						mRemoteView.setImageViewBitmap(this.branchRecomIds[i], null);
					}
					
					// Request code 4000 plus the absolute shop index keeps each shop's
					// PendingIntent distinct; branch index 5, slot 2 gives 4007.
					PendingIntent branchPendingIntent = createShopIntent(context, 4000 + branchIndex_ + i, branchItem.getId(), branchItem.getName(), branchItem.getDirect_yn());
					mRemoteView.setOnClickPendingIntent(this.branchClickIds[i], branchPendingIntent);
				} else {
					mRemoteView.setImageViewBitmap(this.branchImageIds[i], null);
					mRemoteView.setImageViewBitmap(this.branchRecomIds[i], null);
					
					// Empty shop slots lose their images and their tap action.
					mRemoteView.setOnClickPendingIntent(this.branchClickIds[i], null);
				}
			}
			
			// Tapping the shop-row title sends event 6000.
			PendingIntent  mNotifyAllBranchView = createEventIntent(context, 6000);
			mRemoteView.setOnClickPendingIntent(R.id.notifymybranch_string_01, mNotifyAllBranchView);
			
			{
				// Ongoing, not auto-cancelled and at minimum priority, so it stays in the tray
				// until hideWidget cancels it.
				Notification.Builder mNotifyBar =  new Notification.Builder(context)
					.setSmallIcon(R.drawable.ic_tray_moca)
					.setContentTitle("CLIP")
					.setWhen(System.currentTimeMillis())
					.setOngoing(true)
					.setAutoCancel(false)
					.setPriority(Notification.PRIORITY_MIN);
	
				Notification notif = mNotifyBar.build();
				// The same RemoteViews serves as both the collapsed and the expanded view.
				notif.contentView = mRemoteView;  
				notif.bigContentView = mRemoteView;
				mNotifyBar.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), 0));
		
		
				NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);			
				// Posting under the fixed WIDGET_ID replaces any earlier notification, so each
				// paging step redraws in place.
				mNotificationManager.notify(WIDGET_ID, notif);
			}
		}
	}

	/**
	 * Returns a bitmap only from the file cache; on a miss it asks Volley's image loader for host
	 * + url with a LogoImageListener and returns null now.
	 */
	private Bitmap loadImage(Context context, String host, String url) {
		Bitmap result = null;
		
		if(context != null) {
			this.context = context;
			try {
				result = loadCachedImage(context, host, url);
				if(result == null) {
					MocaVolley.getImageLoader().get(host + url, new LogoImageListener(this, host, url));
				}				
			} catch (Exception ex) {
				com.rcm.android.util.Log.e(TAG, "[loadImage] Exception " + ex);
			}
		}
		
		return result;
	}	
	
	/**
	 * Zero-length or missing files give null; decoding uses ARGB_4444 to cut memory per pixel.
	 */
	private Bitmap decodeBitmapFile(String fileName) {
		Bitmap result = null;
		
		File fileCacheitem = new File(fileName);
		if (fileCacheitem.exists()) {
			if(fileCacheitem.length() > 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
				result = BitmapFactory.decodeFile(fileName, options);
			}			
		}
	
		return result;
	}

	/**
	 * Maps the url path under the files directory: "/img/a/b.png" gives directory filesDir +
	 * "/img/a" and file "b.png".
	 */
	private Bitmap loadCachedImage(Context context, String host, String url) {
		Bitmap result = null;
		
		String dirName = context.getFilesDir().getAbsolutePath() + url.substring(0, url.lastIndexOf("/"));
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		String filePath = dirName + File.separator + fileName;

		File file = new File(dirName);
		// Creates the directory even on a cache miss, so a later save to this path has a place to
		// write.
		if(!file.exists()) {
			file.mkdirs();
		}
		
		File fileCacheitem = new File(filePath);
		if (fileCacheitem.exists()) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
				result = BitmapFactory.decodeFile(filePath, options);
			} catch (Exception ex) {
				com.rcm.android.util.Log.e(TAG, "[readImageFile] Exception " + ex);
				if(result != null) {
					result.recycle();
				}
			} catch (Throwable th) {
			}
		}
	
		return result;
	}
	
	/**
	 * Static entry that lets outside code save a bitmap through a given instance.
	 */
	public static void saveBitmapImage(WidgetNotification inst, Context context, Bitmap image, String filePath, String fileName) {
		inst.saveBitmapImage(context, image, filePath, fileName);
	}
		
	/**
	 * Packs the bitmap and its location into SaveBitmapParams and hands them to
	 * SaveBitmapTask.execute; exceptions from starting the task are only logged.
	 */
	private void saveBitmapImage(Context context, Bitmap image, String filePath, String fileName) {
		SaveBitmapParams params = new SaveBitmapParams(this, null);
		params.setName(filePath);
		params.setPath(fileName);
		params.setBitmap(image);
		params.setContext(context);
		try {
			SaveBitmapTask mTask = new SaveBitmapTask(this, null);
			mTask.execute(params);
		} catch (Exception ex) {
			com.rcm.android.util.Log.e(TAG, "[saveBitmapImage] Exception " + ex); 
		} 
	}

	/**
	 * The event code doubles as the request code, so each event keeps its own PendingIntent and
	 * FLAG_UPDATE_CURRENT refreshes only that one's extras.
	 */
	private PendingIntent createEventIntent(Context context, int event) {
		Intent intent = new Intent(context, NotifyService.class);
		
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", event); 

		return PendingIntent.getService(context, event, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Puts both lists and both indexes into the extras; FLAG_UPDATE_CURRENT replaces them on every
	 * build, so each arrow's intent holds the state of the latest page.
	 */
	private PendingIntent createEventIntent(Context context, int event, ArrayList<NotificationItem> branchItems, ArrayList<NotificationItem> creditItems, int branchIndex, int creditIndex) {
		Intent intent = new Intent(context, NotifyService.class);
		
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", event);
		intent.putExtra("branchList", branchItems); 
		intent.putExtra("creditList", creditItems); 
		intent.putExtra("branchIdx", branchIndex); 
		intent.putExtra("creditIdx", creditIndex); 
		return PendingIntent.getService(context, event, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
		
	/**
	 * Shop tap intent carrying id, name and direct_yn; request code is the per-slot event from
	 * buildNotification.
	 */
	private PendingIntent createShopIntent(Context context, int event, String shopId, String shopNm, String directYn) {
		Intent intent = new Intent(context, NotifyService.class);
	
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", event);
		intent.putExtra("shop_id", shopId); 
		intent.putExtra("shop_nm", shopNm);
		intent.putExtra("direct_yn", directYn);
		return PendingIntent.getService(context, event, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Card tap intent carrying every field the card slot knows, including its type and membership
	 * flag.
	 */
	private PendingIntent createShopDetailIntent(Context context, int event, String id, String name, int type, String point_type, String direct_yn, String memb_yn) {
		Intent intent = new Intent(context, NotifyService.class);
	
		intent.setAction("REQUEST_TYPE");
		intent.putExtra("event", event);
		intent.putExtra("shop_id", id); 
		intent.putExtra("shop_nm", name);
		intent.putExtra("shop_type", type);
		intent.putExtra("point_type", point_type);
		intent.putExtra("direct_yn", direct_yn);
		intent.putExtra("memb_yn", memb_yn);
		return PendingIntent.getService(context, event, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * msg.obj must be a Context, and a failed cast is caught below. Only the shop list is
	 * requested here, with no rebuild. Returning false lets the Handler's own handleMessage run as
	 * well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if(msg != null && msg.obj != null) {
			try {
				Context context = (Context)msg.obj;
				if(context != null) {
					MocaConstants tempConsts = MocaConstants.getInstance(context);
					if(tempConsts != null) {
						String CUST_ID = AES256Cipher.getAesMsg(tempConsts.CUST_ID);						
						// Same customer-id check as showWidget; a null, empty or "NEW" id skips
						// the request.
						if(CUST_ID != null && CUST_ID.length() > 0 && !"NEW".equals(CUST_ID)) {																			
							this.requestShopList(context);			
						}
					}					
				}
			} catch (Exception ex) {
				com.rcm.android.util.Log.e(TAG, "[handleMessage] Exception " + ex);
			}
		}
		
		return false;
	}
	
	/**
	 * Maps a two-letter category code to a shop icon; null or an unknown code gives the loading
	 * drawable.
	 */
	private int getCategoryIcon(String category) {
		int categori = R.drawable.area_circle_loading;

		if(category != null) {
			if(category.equals("FD")) {
				categori = R.drawable.ico_mybranch_4;
			} else if(category.equals("DR")) {
				categori = R.drawable.ico_mybranch_1;
			} else if(category.equals("BT")) {
				categori = R.drawable.ico_mybranch_BT_back;
			} else if(category.equals("DS")) {
				categori = R.drawable.ico_mybranch_2;
			} else if(category.equals("LF")) {
				categori = R.drawable.ico_mybranch_5;
			} else if(category.equals("FS")) {
				categori = R.drawable.ico_mybranch_3;				
			} else if(category.equals("LS")) {
				categori = R.drawable.ico_mybranch_6;				
			} else if(category.equals("NC")) {
				categori = R.drawable.ico_mybranch_00;				
			} 
		}
		return categori;
	}
	
	/**
	 * The TAG parameter is only logged; check is stored under "notification_widget".
	 */
	public static void setWidgetStatus(Context ctx, String TAG, Boolean check) {
		Log.d(WidgetNotification.TAG, "[setWidgetStatus]tag = " + TAG);
		Log.d(WidgetNotification.TAG, "[setWidgetStatus]flag = " + check);
		MocaSharedPreference.getInstance(ctx).setPrefBool("notification_widget", check);
    }
	
	public static boolean getWidgetStatus(Context ctx) {
		// With no stored value, the status reads as true.
		boolean bStatus = MocaSharedPreference.getInstance(ctx).getPrefBool("notification_widget",true);
		Log.d(WidgetNotification.TAG, "[getWidgetStatus]bool = " + bStatus);
        return bStatus;
	}

}
