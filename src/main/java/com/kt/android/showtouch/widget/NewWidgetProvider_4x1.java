/*
 * Drives a 4x1 home-screen widget that shows bookmarked membership and pay cards three at a time,
 * in left, center and right slots, with previous and next buttons that move by three. Broadcasts
 * arrive in onReceive, which moves the static page index mIntPage or forwards refresh and wait
 * requests. It then builds RemoteViews through createView, which chains createActionView,
 * loadBookmark and getMemberShip, and pushes the result to every placed instance. loadBookmark
 * merges membership and pay ids from BookmarkManager into one list and clamps the page;
 * getMemberShip reads each slot's row from the membership or multi-barcode database and fills that
 * slot's image, label and click intent. The id and kind shown in each slot are saved to widget
 * preferences under the LEFT/CENTER/RIGHT_4X1 and FLAG_*_4X1 keys, and onUpdate draws a loading
 * state before posting to a Widget4x1UpdateHandler built with this provider.
 */
package com.kt.android.showtouch.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.SpeedCodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.SpeedCodeBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.File;
import java.util.ArrayList;

import unnamed.Widget4x1UpdateHandler;
import com.kt.android.showtouch.R;

/*
 *  앱위젯 4x1
 *  앱위젯 관리하는 Provider
 * 
 * */
public class NewWidgetProvider_4x1 extends AppWidgetProvider {

    // =========================================================
    // Field
    //==========================================================

    // App Context
    private static Context appContext;
    // Log Tag
    private static final String TAG                  = NewWidgetProvider_4x1.class.getSimpleName();
    
    // 새로 고침 플레그 
    public static String mStrRefreshFlag;
    
    // 마지막으로 설정된 위치
    @Deprecated
    private static String lastSide = "";
    
    // 북마크가 3개 이상일 때 보여주는 인덱스 4x1 오른쪽 왼쪽 
    private static int mIntPage = 0;
    
    /**
     * Id in the left slot of the current page, set by loadBookmark just before getMemberShip runs;
     * being static, it keeps its value across instances of this provider in the same process.
     */
    public static String code_id ="";	// 입력될 codeID
    /**
     * Copy of configFlag, set together with code_id; both are set only when configFlag is
     * "MEMBERSHIP" or "PAY" and the merged bookmark list is not empty.
     */
    public static String code_flag ="";	// 입력될 codeID의 종류
    
    @Deprecated
    public static boolean isRefresh = false;

    /**
     * When true, reload sends the page back to 0 before redrawing; showWaitState sets it back to
     * false every time it draws the loading view.
     */
    public static boolean isUpdate = false;

    // 액션
    private final String actionRefresh = "REFRESH";
    /**
     * Action strings on the broadcast intents this provider builds for its own buttons and matches
     * in onReceive: LEFT and RIGHT page by three, and ALLREFRESH is what the refresh button sends.
     */
    private final String actionLeft = "LEFT";
    private final String actionCenter = "CENTER";
    private final String actionRight = "RIGHT";
    /**
     * Both ALLREFRESH and NEWREFRESH make onReceive forward a membership-update broadcast instead
     * of drawing anything itself.
     */
    private final String actionAllRefresh = "ALLREFRESH";
    private final String actionNewRefresh = "NEWREFRESH";
    
    // 위젯 설정 플래그
    private String configFlag = "";

    
    // 북마크 매니저
    private BookmarkManager bookmarkManager = null;
 	
    // 북마크 멤버쉽 아디
    private ArrayList<String> bookmarkMembIds = null;
    
    // 북마크 페이 아디
	private ArrayList<String> bookmarkPayIds = null;
	
	// 사이즈
	private int bookmarkSize = 0;
	
	// 왼쪽 멤버
	private String leftMembId;
	//가운데 멤버 
	private String centerMembId;
	//오른쪽 멤버
	private String rightMembId;
	
	// 멤버쉽 bean
	private ArrayList<MembListBean> leftMembs = null;
	/**
	 * Membership rows for the center and right slots of the current page, loaded by getMemberShip
	 * from MembDbAdapter; only the first element of each list is drawn.
	 */
	private ArrayList<MembListBean> centerMembs = null;
	private ArrayList<MembListBean> rightMembs = null;
	
	// 멤버 DBadapter
	private MembDbAdapter membDbAdapter = null;
	
	// pay bean
	private ArrayList<MultiBarcodeBean> leftMultiBarcodes = null;
	/**
	 * getMemberShip empties both lists of every slot and then assigns at most one of them per
	 * slot, so in one pass a slot is drawn either as a membership card or as a multi-barcode,
	 * never both.
	 */
	private ArrayList<MultiBarcodeBean> centerMultiBarcodes = null;
	private ArrayList<MultiBarcodeBean> rightMultiBarcodes = null;
	
	// 바코드 아답터
	private MultiBarcodeDbAdapter multiBarcodeDbAdapter = null;
	
	// 라벨
	private String label = "";
	
	// 이미지 패스
	private String imagePath = "";
	
	// 바코드 호스트 
	private String barHost = "";
	
	//현재 Point 
	private int usePoint = 0;
    
	// 백그라운드 
	private String colorHex;
    /**
     * Opacity base read from the TestShared.xml preferences and turned into GradientDrawable
     * alphas by applyBackgroundColors.
     */
    private int alpha;
	
    // 색상 키
    private final String keyColor = "COLOR";
	
    // 알파 키
    private final String keyAlpha = "ALPHA";

	// 둥근 모양
    private final float cornerRadius = 8.0f;
     
    // 왼쪽 키 
    private final String flagLeftKey = "FLAG_LEFT_4X1";
    
    // 가운데 키 
    private final String flagCenterKey = "FLAG_CENTER_4X1";
    
    // 오른쪽 키 
    private final String flagRightKey = "FLAG_RIGHT_4X1";
    
    // 왼쪽 키
    private final String leftKey = "LEFT_4X1";
    
    // 가운데 키 
    private final String centerKey = "CENTER_4X1";

    // 오른쪽 키
    private final String rightKey = "RIGHT_4X1";
    
    // 핸들러 4X1 
    Handler handler = new Widget4x1UpdateHandler(this);
    
    //Moca constant
 	public MocaConstants mMocaConstants = null;
    
    // =========================================================
    // Method
    //==========================================================
    
	public static Context getAppContext() {
		// appContext is static, so this returns the context stored by the last onReceive or
		// onUpdate on any instance; it is null until one of them has run.
		return NewWidgetProvider_4x1.appContext;
	}
    
    /**
     * onDeleted, onDisabled and onEnabled only log; the enable statistic is sent from onReceive
     * instead.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(TAG, "onDeleted");
    }

	@Override
    public void onDisabled(Context context) {
        Log.d(TAG, "onDisabled");
    }

	@Override
    public void onEnabled(Context context) {
        Log.d(TAG, "onEnabled");
    }
    
	/**
	 * Handles every broadcast to this provider. It does not call super.onReceive, so the base
	 * class's per-event dispatch is not used and every action, including standard update
	 * broadcasts, takes the path below. Context, constants, config flag and colours are reloaded
	 * first so they are current even on a fresh provider instance whose instance fields start
	 * empty.
	 */
	@Override
    public void onReceive(Context context, Intent intent) {
    	Log.d(TAG, "onReceive");
        // Stored statically because the slot-drawing code reads preferences and databases through
        // appContext rather than its own context argument.
        appContext = context;
        
        if (mMocaConstants == null) {
			mMocaConstants = MocaConstants.getInstance(appContext);
		}
        
        // loadBookmark only loads slots when this flag is "MEMBERSHIP" or "PAY"; any other value
        // leaves the slots as createView reset them.
        this.configFlag = Func.loadPreferencesString(appContext, "widget_config");
        
        // 초기화
        SharedPreferences prefs = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
        this.colorHex = prefs.getString(keyColor, "#2a2a2a");
        // With no saved opacity this path uses 127 while onUpdate uses 100, so the same widget can
        // be drawn in two shades depending on which entry point ran last.
        this.alpha = prefs.getInt(keyAlpha, 127);
  
        // 4x1 생성 통계
        if (intent != null && AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction())) {
        	// Sends the widget-enabled statistic with the customer id encrypted by AES256Cipher;
        	// it runs before the try block below, so an exception here is not caught by it.
        	Func.BackOffice(context, "btn086", "? widget_type=adr_4_1&user_id=" + AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));
        }
        
        
        // Everything from here is inside one try: a null intent passes the guard below but reaches
        // intent.getAction() later, and that exception, like any other, is only logged, so the
        // widget keeps the views it already had.
        try {
        	
        	// NullPoint 방어
        	if (intent != null) {
        		Log.d(TAG, "intent : " + intent.getAction());
        		
        		// 왼쪽 버튼을 눌렀을 때
        		if (intent.getAction().equals(actionLeft)) {
        			
        			// mIntPage is the index in the merged bookmark list of the left slot. It
        			// starts at 0 and changes only by 3 or by a reset to 0, so it stays a
        			// non-negative multiple of 3; at 0 a LEFT press leaves it unchanged, and from
        			// 3 it goes to 0.
        			if (mIntPage > 0) {
        				Log.d(TAG, " ---- mIntPage :" + mIntPage);
        				mIntPage = mIntPage - 3;
        			}
 
        			Log.d(TAG, "ACTION_LEFT");
        		}
        		//오른쪽 버튼을 눌렀을 때 메쏘드 액션. 
        		else if (intent.getAction().equals(actionRight)) {
        			Log.d(TAG, " +++++ mIntPage :" + mIntPage);
        			// No upper bound is applied here; an index at or past the list size is reset
        			// to 0 below and again in loadBookmark, so for example page 3 with 5 bookmarks
        			// becomes 6 and then 0.
        			mIntPage = mIntPage + 3;
        			Log.d(TAG, "ACTION_RIGHT");
        		}
        		//새로고침 버튼을 눌렀을때. 
        		else if (intent.getAction().equals(actionNewRefresh) || intent.getAction().equals(actionAllRefresh)) {
        			
        			Log.d(TAG, "new refresh or all refresh ");
        			
        			// The refresh is forwarded as a broadcast that only receivers holding the
        			// MOCA_BROADCAST permission can get, and this call returns without drawing.
        			context.sendBroadcast(new Intent("com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET"), "com.kt.android.showtouch.MOCA_BROADCAST");
        			
        			return;
        		}
        		//기다리는 상태의 뷰를 보여주는 것.
        		else if (intent.getAction().equals("com.kt.android.showtouch.receiver.UPDATE_WAIT_WIDGET")) {
        			
        			// Only the loading view is drawn; the card slots are not rebuilt in this call.
        			showWaitState(context);

        			return;
        		}
        	}
        	
        	// A new RemoteViews is built on each pass and updateAppWidget replaces the widget's
        	// whole view with it, so every visibility and click intent has to be set again rather
        	// than kept from an earlier update.
        	RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1);
        	
        	// Models whose name contains G928 get their own layout; the same choice is made in
        	// showWaitState and reload, so a layout change has to be made in all three places.
        	if (Build.MODEL.contains("G928")){
        		remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1_g928);
        	}
        	
        	// 인덱스가 북마크 사이즈를 넘으면 처음으로 돌린다
            if (bookmarkSize > 0) {
            	
                // bookmarkSize is an instance field set only by loadBookmark, so on an instance
                // that has not run it yet the value is 0 and this clamp is skipped; loadBookmark
                // repeats the clamp with the real size.
                Log.d(TAG, " >>>>> bookmarkSize > 0 " + bookmarkSize + " mIntPage : " + mIntPage);
                
				if (mIntPage >= bookmarkSize) {
					Log.d(TAG, " >>>>> mIntPage >= bookmarkSize ");
					mIntPage = 0;
				}
           }
            
        	// 바코드인 경우 액션만 설정
        	if (intent.getAction().equals("BARCORD")) {

        		Log.d(TAG, "    +++++++++++++++++++++++++++  1111");
        		
        		// A "BARCORD" action only attaches the fixed settings, add and refresh intents, so
        		// the view pushed below shows the layout's default state plus those intents.
        		remoteViews = createActionView(context, remoteViews);
        	
        	} else {

        		Log.d(TAG, "    +++++++++++++++++++++++++++  2222");
	        	// Every other action, including LEFT and RIGHT after the page change above,
	        	// redraws the slots; createView changes remoteViews in place, so the update below
	        	// sends its result.
	        	createView(context, remoteViews);
        	}
	

            // Updating by ComponentName gives every placed 4x1 widget the same views, so all of
            // them show the same page.
            if (remoteViews != null && context != null) {
                ComponentName componentName = new ComponentName(context, NewWidgetProvider_4x1.class);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                }
            }
        } catch (Exception e) {
        	Log.e(TAG, "[onReceive] Exception " + e);
        }
    }

    /**
     * Draws the loading state: background colours, the loading text and the refresh button, with
     * every card, label, divider, pager and navigation view hidden. The fixed click intents are
     * attached so refresh and settings still work while waiting, isUpdate is cleared and the view
     * replaces every instance. A null context draws nothing.
     */
    private void showWaitState(Context context) {
    	
    	if (context != null) {
    		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1);
    		
    		if (Build.MODEL.contains("G928")){
    			remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1_g928);
    		}
    		
    		ComponentName componentName = new ComponentName(context, NewWidgetProvider_4x1.class);

    		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    		
    		if (appWidgetManager != null) {
    			
    			// 백그라운드  칼라 부분 처리
    			applyBackgroundColors(remoteViews);
    		
    			remoteViews.setViewVisibility(R.id.widget_loading_text, View.VISIBLE);
    			remoteViews.setViewVisibility(R.id.widget_refresh_button, View.VISIBLE);
    			remoteViews.setViewVisibility(R.id.widget_prev_button, View.GONE);
    			
    			remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_left_label, View.INVISIBLE);
    			remoteViews.setViewVisibility(R.id.widget_center_label, View.INVISIBLE);
    			remoteViews.setViewVisibility(R.id.widget_right_label, View.INVISIBLE);
    			remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
    			remoteViews.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
    			remoteViews.setViewVisibility(R.id.id_7f0c06b3, View.GONE);
    			remoteViews.setViewVisibility(R.id.id_7f0c06b6, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_settings_button, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_next_button, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_card_pager, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_left_divider, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_right_divider, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_empty_slots, View.GONE);
    			remoteViews.setViewVisibility(R.id.widget_card_slots, View.GONE);
    			
    	        //pendingIntent 변경. 
    			RemoteViews temp = createActionView(context, remoteViews);
    	        
    			//전역 
    	        isUpdate = false;
    	        
    			appWidgetManager.updateAppWidget(componentName, temp);
    		}
    	}
    }
    
    /**
	 *  새로고침 기능 
	 *  Functionality of refresh 
	 * */
	public static void reloadWidget(NewWidgetProvider_4x1 newWidgetProvider_4x1, Context context) {
		// Static entry that redraws the given provider instance through its private reload.
		newWidgetProvider_4x1.reload(context);
	}
    
    
    /**
	 *  새로고침 기능 
	 *  Functionality of refresh 
	 * */
	private void reload(Context context) {
        // widget full refresh
        try {
        	// Refreshes the bookmark list, resets the page when isUpdate is set, rebuilds the
        	// whole view through createView and pushes it to every instance; an exception is
        	// logged and the widget keeps its old views. Since bookmarkManager is assigned here,
        	// loadBookmark finds it set and calls refresh a second time.
        	bookmarkManager = BookmarkManager.getInstance(context);
        	bookmarkManager.refresh();
        	if (isUpdate) {
        		mIntPage = 0;
        	}
        	
 			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1);
 			
 			if (Build.MODEL.contains("G928")){
 				remoteViews = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_4x1_g928);
 	    	}
 			
 			createView(context, remoteViews);
 			
 			if (remoteViews != null && context != null) {
                ComponentName componentName = new ComponentName(context, NewWidgetProvider_4x1.class);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                }
            }
		} catch (Exception e) {
			Log.e(TAG, "[Reload] Exception " + e);
		}
    	 
    }
    
	/**
	 * Resets each slot to hidden, with its label invisible and its card click intent cleared,
	 * shows the settings, next and pager views, then fills the slots. The order matters: the fixed
	 * intents are attached first, then loadBookmark and getMemberShip make visible only the slots
	 * that have data, so a slot without data stays hidden or shows its add button. A null
	 * remoteViews draws nothing.
	 */
	public void createView(Context context, RemoteViews remoteViews) {
    	
    	Log.d(TAG, "    +++++++++++++++++++++++++++  createView");
    	Log.d("myshop_update", "NewWidgetProvider_4X1 createView");
    	
    	if (remoteViews != null) {
    		
    		applyBackgroundColors(remoteViews);
    		remoteViews.setViewVisibility(R.id.widget_loading_text, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_refresh_button, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_prev_button, View.VISIBLE);
			
			remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_left_label, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.widget_center_label, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.widget_right_label, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
    		
    		// A null PendingIntent is set on each card on API 16 and above; getMemberShip later
    		// sets a real one for cards that have data, and on a RemoteViews the later action for
    		// the same view wins.
    		if (Build.VERSION.SDK_INT >= 16) {
    			remoteViews.setOnClickPendingIntent(R.id.widget_left_card, null);
				remoteViews.setOnClickPendingIntent(R.id.widget_center_card, null);
				remoteViews.setOnClickPendingIntent(R.id.widget_right_card, null);
			}
    		
    		// These three views are hidden here, in showWaitState and again at the start of each
    		// slot section in getMemberShip; this class never makes them visible.
    		remoteViews.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
    		remoteViews.setViewVisibility(R.id.id_7f0c06b3, View.GONE);
    		remoteViews.setViewVisibility(R.id.id_7f0c06b6, View.GONE);
    		
    		remoteViews.setViewVisibility(R.id.widget_settings_button, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_next_button, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_card_pager, View.VISIBLE);
    		
    		Log.d(TAG, "onRecevie ... createView");
    		
    		//북마크 멤버쉽 로딩
    		loadBookmark(context, createActionView(context, remoteViews));
    	}
    }
    
    
    
	/**
	 *  북마크 멤버쉽 정보를 로딩하고 그 정보를 위젯에 입힌다. 
	 *  Load Bookmark membership information and enters,
	 *  the information in the widget
	 * */
	public RemoteViews loadBookmark(Context context, RemoteViews remoteViews) {
		
		// Builds the merged bookmark list, clamps the page, draws the slots through getMemberShip
		// and then wires the previous and next buttons. When configFlag is neither "MEMBERSHIP"
		// nor "PAY", no list is read, bookmarkSize keeps whatever value this instance had and the
		// slots stay as createView left them.
		Log.d(TAG, "    +++++++++++++++++++++++++++  loadBookmark");
		
		//북마크 멤버 정보
		try {
			
			if (bookmarkManager == null) {
				// The first call on an instance gets the manager from BookmarkManager.getInstance;
				// later calls on the same instance refresh it so added or removed bookmarks are
				// seen.
				bookmarkManager = BookmarkManager.getInstance(context);
			} else {
				bookmarkManager.refresh();
			}
		} catch (Exception e) {
			Log.e(TAG, "[loadBookmark] Exception " + e);
		}
		
		Log.d(TAG, "bookmarkManager memb size :" + bookmarkManager.getBookmarkMembIdList());
		Log.d(TAG, "bookmarkManager cpn size :" + bookmarkManager.getBookmarkCpnIdList());
		Log.d(TAG, "bookmarkManager pay size :" + bookmarkManager.getBookmarkPayIdList());
		Log.d(TAG, "mStrFlag : " + configFlag);
		
		// Clearing the three slot id keys first means a slot that is not filled on this pass does
		// not keep the id saved by an earlier one.
		Func.deleteWidgetPreferences(appContext, leftKey);
        Func.deleteWidgetPreferences(appContext, centerKey);
        Func.deleteWidgetPreferences(appContext, rightKey);
        
		
		// 멤버쉽 로딩
		if (configFlag.equals("MEMBERSHIP") || configFlag.equals("PAY")) {
			
			bookmarkMembIds = bookmarkManager.getBookmarkMembIdList();
			bookmarkPayIds = bookmarkManager.getBookmarkPayIdList();
			
			// Pay ids are appended after membership ids, so paging walks every membership first
			// and then the pay entries; addAll changes the list object the manager returned.
			// Example: 2 memberships and 3 pay ids give size 5, page 0 shows both memberships and
			// the first pay id, and page 3 shows the last two pay ids with an empty right slot.
			bookmarkMembIds.addAll(bookmarkPayIds);
			bookmarkSize = bookmarkMembIds.size();
			
			// 초기화 진행
			if (mIntPage >= bookmarkSize) {
				// Handles bookmarks being removed while the page pointed past the new end, for
				// example page 6 with 5 bookmarks becomes 0.
				mIntPage = 0;
			}
			
			// 0보다 크다면 진행
			if (bookmarkSize > 0) {
				
				// 인덱스가 마이너스일 경우 
				if (mIntPage < 0) {
					mIntPage = 0;
				}
				
				// This branch only logs; the page is not adjusted, so the last page may hold fewer
				// than three entries.
				if (bookmarkSize > 3) {
					
					// 인덱스페이지가 사이즈-3보다 크면
					if (mIntPage >= bookmarkSize - 3) {
						Log.d(TAG, "mIntPage >= bookmarkSize - 3 ");
						Log.d(TAG, "bookmarkSize - 3 mIntPage : " + mIntPage);
					} else {
						Log.d(TAG, "mIntPage >= bookmarkSize - 3 else mIntPage : " + mIntPage);
					}
				}
				
				// code_id is the left slot's id on the current page.
				code_id = bookmarkMembIds.get(mIntPage);
				
				code_flag = this.configFlag;
				remoteViews = getMemberShip(context, remoteViews);
			} else {
				
				// getMemberShip runs for an empty list too, which is how the empty-slots panel
				// gets shown when bookmarkSize is 0.
				remoteViews = getMemberShip(context, remoteViews);
			}
		}
			
		Log.d(TAG, "mIntPage : " + mIntPage);
		Log.d(TAG, "bookmarkSize : " + bookmarkSize);
		
		// 오른쪽 버튼
		if (mIntPage < bookmarkSize - 3) {
			
			// Next sends RIGHT only while entries remain past this page's three. With 7 bookmarks,
			// page 0 (0 < 4) and page 3 (3 < 4) get RIGHT, page 6 (6 < 4 is false) does not; with
			// 3 or fewer bookmarks bookmarkSize - 3 is at most 0, so next never pages.
			Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_4x1.class);
			intent.setAction(actionRight);
			// Every broadcast PendingIntent here uses request code 0; they stay distinct because
			// their intents differ in action, and flags of 0 reuse an existing matching
			// PendingIntent as it is.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			
			remoteViews.setOnClickPendingIntent(R.id.widget_next_button, pendingIntent);
			
			lastSide = actionRight;
			
		} else {
			
			// On the last page, next gets a broadcast to this provider with no action, so a press
			// reaches onReceive with a null action.
			PendingIntent pendingI = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationContext(), NewWidgetProvider_4x1.class), 0);
			
			remoteViews.setOnClickPendingIntent(R.id.widget_next_button, pendingI);
			
			lastSide = actionRight;
		}
		
		// 왼쪽 버튼
		if (mIntPage > 0) {
			
			// Previous sends LEFT whenever the page is past the first; on page 0 it gets the same
			// action-less broadcast as the inactive next button.
			Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_4x1.class);
			intent.setAction(actionLeft);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			
			remoteViews.setOnClickPendingIntent(R.id.widget_prev_button, pendingIntent);
			
			lastSide = actionLeft;
			
		} else {
			
			PendingIntent pendingI = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationContext(), NewWidgetProvider_4x1.class), 0);
			
			remoteViews.setOnClickPendingIntent(R.id.widget_prev_button, pendingI);
			
			lastSide = actionLeft;
		}
		
		// Returns the same RemoteViews object it received, with or without slots drawn.
		return remoteViews;
	}
	
	/** 
	 * 멤버쉽 정보를 로딩해서 뷰에 입힌다. 
	 * */
	public RemoteViews getMemberShip(Context context, RemoteViews remoteViews) {
		
		// Draws the three slots of the page that starts at mIntPage. It empties the per-slot
		// lists, opens both adapters and loads each of up to three ids into either a membership
		// list or a multi-barcode list; then it runs a membership section and a multi-barcode
		// section for each slot, each in its own try so one failing slot does not stop the others.
		// Shown ids and kinds go to widget preferences, the last finally closes both adapters and
		// the fixed intents are attached at the end.
		Log.d(TAG, "    +++++++++++++++++++++++++++  getMemberShip");
		
		Log.d(TAG, "getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + mIntPage);
		
		// 초기화 부분 
		try {
	        // Lists from an earlier call on the same instance are cleared and reused, otherwise
	        // all six are created new; either way every slot starts with both lists empty.
	        if(leftMembs != null && rightMembs != null && leftMultiBarcodes != null && centerMultiBarcodes != null && rightMultiBarcodes != null) {
	            leftMembs.clear();
	            centerMembs.clear();
	            rightMembs.clear();
	            leftMultiBarcodes.clear();
	            centerMultiBarcodes.clear();
	            rightMultiBarcodes.clear();
	        } else {
	            leftMembs = new ArrayList<MembListBean>();
	            centerMembs = new ArrayList<MembListBean>();
	            rightMembs = new ArrayList<MembListBean>();
	            leftMultiBarcodes = new ArrayList<MultiBarcodeBean>();
	            centerMultiBarcodes = new ArrayList<MultiBarcodeBean>();
	            rightMultiBarcodes = new ArrayList<MultiBarcodeBean>();
	        }

	        if (multiBarcodeDbAdapter == null) {
	        	multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
	        }

	        if (membDbAdapter == null) {
	        	membDbAdapter = new MembDbAdapter(context);
	        }

			// Both adapters must be open before the slot reads below, because isMembership
			// queries membDbAdapter directly. The finally block at the end closes and nulls them,
			// so each call opens new ones.
			multiBarcodeDbAdapter.open();
			membDbAdapter.open();
	        
		} catch (Exception e) {

			// A failure while preparing lists or adapters is only logged; the slot reads below
			// still run.
			Log.e(TAG, " My Shop list setting Error!! ");
		}
		
		// 사이즈가 0인지 아닌지 체크 한다. 
		if (bookmarkSize == 0) {
			Log.d(TAG, " 사용자가 등록한 맴버십 카드와 신용카드 정보가 없을 경우!!");

			// With nothing bookmarked, the empty panel replaces the card row, previous becomes
			// invisible but keeps its space, and next is removed from the layout.
			remoteViews.setViewVisibility(R.id.widget_empty_slots, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_card_slots, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_prev_button, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.widget_next_button, View.GONE);
			
		} else {
		
		// 메인페이지들을 보여준다. 
			remoteViews.setViewVisibility(R.id.widget_empty_slots, View.GONE);
    		remoteViews.setViewVisibility(R.id.widget_card_slots, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_next_button_frame, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_left_divider, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_right_divider, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_prev_button, View.VISIBLE);
    		remoteViews.setViewVisibility(R.id.widget_next_button, View.VISIBLE);
		}
		
		Log.d(TAG, "bookmarkSize: " + bookmarkSize);
		Log.d(TAG, "mIntPage : " + mIntPage);
		
		//사이즈가 0보다 크면 현재 페이지의 세 항목을 읽어들인다. 
		if (bookmarkSize > 0) {
			try {
				
				// Each slot reads its own index (mIntPage, mIntPage + 1, mIntPage + 2) inside a
				// separate try, and an index past the end throws IndexOutOfBoundsException, which
				// leaves that slot's lists empty. Example: 5 bookmarks on page 3 read indexes 3
				// and 4, index 5 throws for the right slot, and the right slot later shows its add
				// button.
				Log.d(TAG, "  mArrayListMembListBeanLeft getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + mIntPage);

				//왼쪽 항목 읽기
				try {
					Log.d(TAG, "<get MS> bookmarkMemberList.get(0)) :" + bookmarkMembIds.get(mIntPage));
					Log.d(TAG, " isMemberShip(bookmarkMemberList.get(mIntPage)) :" + this.isMembership(bookmarkMembIds.get(mIntPage)));
					
					// 멤버쉽 인 경우 
					if (this.isMembership(bookmarkMembIds.get(mIntPage))) {
						
						// An id found in the membership table is loaded as a membership whatever
						// getWidgetType would say about it; isMembership needs membDbAdapter to be
						// open.
						leftMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + bookmarkMembIds.get(mIntPage) + "' LIMIT 1",
						        bookmarkMembIds.get(mIntPage));
						
						// When the query returns no row, get(0) in this log throws
						// IndexOutOfBoundsException, which the catch below takes, and the slot
						// keeps the empty list the query returned.
						Log.d(TAG, " >>>>MEMBERSHIP true mArrayListMembListBeanLeft memb_id : " + leftMembs.get(0).getMemb_id());
						
					} else {
						
						// 위젯 타입에 따라 처리
						switch (Func.Widget.getWidgetType(bookmarkMembIds.get(mIntPage))) {
						
						// Types 0 and 1 use the same membership-table query as a membership, types
						// 2 and 3 read the multi-barcode table, and any other type leaves both
						// lists empty, so the slot shows its add button.
						case 0:
						case 1:
							
							leftMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + bookmarkMembIds.get(mIntPage) + "' LIMIT 1",
							        bookmarkMembIds.get(mIntPage));
							
							Log.d(TAG, " >>>>BC or MTIC mArrayListMembListBeanLeft memb_id : " + leftMembs.get(0).getMemb_id());
							break;
							
						//멀티 바코드
						case 2:
						case 3:
							
							leftMultiBarcodes = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + bookmarkMembIds.get(mIntPage) + "' LIMIT 1");
							Log.d(TAG, " >>>>MEMBERSHIP PACK mArrayListPayListBeanLeft multi_id : " + leftMultiBarcodes.get(0).getMulti_id());
							break;
							
						default:
							break;
						}
					}
					
				} catch (IndexOutOfBoundsException e) {
					Log.e(TAG, " mArrayListMembListBeanLeft IndexOutOfBoundsException ");
				}
				
				Log.d(TAG, "  mArrayListMembListBeanCenter getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + mIntPage + "1");
				//가운데 항목 읽기 
				try {
					Log.d(TAG, "<get MS> bookmarkMemberList.get(1)) :" + bookmarkMembIds.get(mIntPage + 1));
					Log.d(TAG, " isMemberShip(bookmarkMemberList.get(mIntPage + 1)) :" + this.isMembership(bookmarkMembIds.get(mIntPage + 1)));
					
					// Same rules as the left slot, for index mIntPage + 1.
					if (this.isMembership(bookmarkMembIds.get(mIntPage + 1))) {
						
						centerMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + bookmarkMembIds.get(mIntPage + 1) + "' LIMIT 1",
	                            bookmarkMembIds.get(mIntPage + 1));
						
						Log.d(TAG, " >>>> mArrayListMembListBeanCenter memb_id : " + centerMembs.get(0).getMemb_id());
						
					} else {
						// 멤버쉽이 아닌 다른 경우 
						switch (Func.Widget.getWidgetType(bookmarkMembIds.get(mIntPage + 1))) {
							
							case 0:
							case 1:
								centerMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext,
								            " where memb_id='" + bookmarkMembIds.get(mIntPage + 1)
								                    + "' LIMIT 1", bookmarkMembIds.get(mIntPage + 1));
								break;
								
							case 2:
							case 3:
								
								centerMultiBarcodes = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + bookmarkMembIds.get(mIntPage + 1) + "' LIMIT 1");
				
								break;
								
							default:
								break;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					Log.e(TAG, " mArrayListMembListBeanCenter IndexOutOfBoundsException ");
				}
				
				Log.d(TAG, "  mArrayListMembListBeanRight getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + mIntPage);
				
				//오른쪽 항목 읽기
				try {
					Log.d(TAG, "<get MS> bookmarkMemberList.get(2)) :" + bookmarkMembIds.get(mIntPage + 2));
					Log.d(TAG, " isMemberShip(bookmarkMemberList.get(mIntPage + 2)) :" + this.isMembership(bookmarkMembIds.get(mIntPage + 2)));
					
					// Same rules again, for index mIntPage + 2.
					if (this.isMembership(bookmarkMembIds.get(mIntPage + 2))) {
						rightMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext,
						            " where memb_id='" + bookmarkMembIds.get(mIntPage + 2)
						                    + "' LIMIT 1", bookmarkMembIds.get(mIntPage + 2));
						
						Log.d(TAG, " >>>> mArrayListMembListBeanRight memb_id : " + rightMembs.get(0).getMemb_id());
						
					} else {
						switch (Func.Widget.getWidgetType(bookmarkMembIds.get(mIntPage + 2))) {
							
							case 0:
							case 1:
								rightMembs = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext,
								            " where memb_id='" + bookmarkMembIds.get(mIntPage + 2)
								                    + "' LIMIT 1", bookmarkMembIds.get(mIntPage + 2));
								break;
								
							case 2:
							case 3:
								rightMultiBarcodes = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + bookmarkMembIds.get(mIntPage + 2) + "' LIMIT 1");
							
								break;
								
							default:
								break;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					Log.e(TAG, " mArrayListMembListBeanRight IndexOutOfBoundsException ");
				}

			} catch (Exception e) {
				Log.e(TAG, "[getMemberShip] Exception " + e);
			}
		}
		
		
		//왼쪽 멤버쉽 뷰처리
		try {
			// Membership drawing for the left slot. label, imagePath, barHost and usePoint are
			// fields shared by every slot section and overwritten by each one, so a value is used
			// right after it is set and is not carried between sections.
			remoteViews.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.GONE); 
			// 멤버쉽인 경우 처리 
			if (leftMembs != null) {
				Log.d(TAG, " 111 mArrayListMembListBean is not null");
				if (leftMembs.size() > 0) {
					// FLAG_LEFT_4X1 records the slot's kind; the multi-barcode section overwrites
					// it with "PAY" only for a barcode slot, and loadBookmark does not clear it,
					// so an empty slot keeps its last saved kind.
					Func.saveWidgetPreferences(appContext, flagLeftKey, "MEMBERSHIP");
					
					Log.d(TAG, "mArrayListMembListBean's size is lager then 0  size : " + leftMembs.size());
					
					// A second lookup returns the full row used for drawing; a null memb_id in
					// that row sends the slot to the speed code branch below.
					MembListBean memb = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, leftMembs.get(0).getMemb_id());
					
					if (memb.getMemb_id() != null) {
						label = memb.getName();
						Log.d(TAG, "name:" + label);
						// The path is the files directory string followed directly by m_url, with
						// no separator added between them.
						imagePath = context.getFilesDir() + memb.getM_url();
						Log.d(TAG, "url1:" + imagePath);
						barHost = memb.getBar_host();
						usePoint = memb.getUsepoint();
						Log.d(TAG, "host:" + barHost);
						leftMembId = memb.getMemb_id();
						
						if (leftMembId != null) {
							Func.saveWidgetPreferences(appContext, leftKey, leftMembId);
						}
						
						Log.d(TAG, "mStrIdLeft:" + leftMembId);
						
						remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
						
						// 포인트 표시
						if (!memb.getDirect_yn().equals("Y") || !memb.getUser_yn().equals("Y") || !memb.getPnt_type().equals("5")) {
							
							remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.VISIBLE);
						
							// 마이아시아 카드 혹은 KAIR회원인 경우 P를 붙이지 않음
							if (leftMembId.equals("my_asia") || leftMembId.equals("2b_kair")) {
								remoteViews.setTextViewText(R.id.widget_left_label, Func.formatCommaNumber(this.usePoint));
							} else {
								remoteViews.setTextViewText(R.id.widget_left_label, Func.formatCommaNumber(this.usePoint) + "P");
							}									
						}
						
						// 왼쪽 부분 런쳐이미지 처리 부분
						Log.d(TAG, "url : " + imagePath);
						File file = new File(imagePath);
						
						// Three outcomes: a non-empty file is decoded as ARGB_4444 and given
						// corners of radius cornerRadius, an empty file hides the card and shows
						// the add button, and a missing file shows default_card_img.
						if (file.exists()) {
							if (file.length() > 0) {
								Log.d(TAG, "File is exists1");
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
								Log.d(TAG, "height : " + bitmap.getHeight());
								Log.d(TAG, "width : " + bitmap.getWidth());
								
								bitmap = Func.getRoundedCornerBitmap(bitmap, cornerRadius);
								
								remoteViews.setImageViewBitmap(R.id.widget_left_card, bitmap);
								remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
							} else {
								Log.d(TAG, "isFile.length()  0");
								remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE);
								remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
							}
						} else {
							Log.d(TAG, "File is null1");
							remoteViews.setImageViewResource(R.id.widget_left_card, R.drawable.default_card_img);
							remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
						}
						// Runs after the point text is set. When user_yn and direct_yn are both
						// not "Y", the point label keeps its background; otherwise the label text
						// becomes the card name and the background is hidden, so for direct_yn
						// "Y", user_yn "N" and pnt_type "3" the point text set above is replaced
						// by the name.
						if (!memb.getUser_yn().equals("Y") && !memb.getDirect_yn().equals("Y")) {
							remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
						} else {
							remoteViews.setTextViewText(R.id.widget_left_label, memb.getName());
							
							remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
							remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
						}
						
						remoteViews.setViewVisibility(R.id.widget_left_label, View.VISIBLE);
					} else {
						// 스피드코드인 경우
						SpeedCodeDbAdapter speedCodeDb = new SpeedCodeDbAdapter(appContext);
						// Speed code path: the title becomes the label text, but no image or
						// visibility is set here, so the card stays hidden and the label invisible
						// as createView left them.
						speedCodeDb.open();
						SpeedCodeBean spcbean = speedCodeDb.getSpeedCode(leftMembs.get(0).getMemb_id());
						speedCodeDb.close();
						leftMembId = spcbean.getId();

						if (leftMembId != null) {
							Func.saveWidgetPreferences(appContext, leftKey, leftMembId);
						}

						label = spcbean.getTitle();
				
						remoteViews.setTextViewText(R.id.widget_left_label, label);
					}
					
					// The click intent uses the list row for its values and reads the id back from
					// preferences; leftKey was deleted in loadBookmark, so it holds the id saved
					// above on this pass, or whatever loadPreferencesString gives for a missing
					// key when none was saved.
					MembListBean bean = leftMembs.get(0);
					
					Log.d(TAG, "LEFT :  " + Func.loadPreferencesString(appContext, leftKey));
					String id = "";
					id = Func.loadPreferencesString(appContext, leftKey);
					
					String name = bean.getName();
					String pointType = bean.getPoint_type();
					String leftDirectYn = bean.getDirect_yn();
					String leftUserYn = bean.getUser_yn();
					String leftUseMembId = bean.getUser_memb_id();
					String leftMemberYn = Func.Widget.getMembYn(bean);
					
					Log.d(TAG, " LEFT Id : " + id);
					Log.d(TAG, " LEFT name : " + name);
					Log.d(TAG, " LEFT pointType : " + pointType);
					Log.d(TAG, " LEFT leftDirectYn : " + leftDirectYn);
					Log.d(TAG, " LEFT leftUserYn : " + leftUserYn);
					Log.d(TAG, " LEFT leftUserMembId : " + leftUseMembId);
					Log.d(TAG, " LEFT leftMemberYn : " + leftMemberYn);
					
					if (Build.VERSION.SDK_INT >= 16) {
						remoteViews.setOnClickPendingIntent(R.id.widget_left_card, null);
					}
					
					// A card tap opens the activity intent built by Func.Widget.getNewWidgetIntent
					// for this slot's key with "HOME" and "btn075"; FLAG_UPDATE_CURRENT replaces
					// the extras of a matching PendingIntent that already exists.
					remoteViews.setOnClickPendingIntent(R.id.widget_left_card, PendingIntent.getActivity(context, 0, Func.Widget.getNewWidgetIntent(appContext, id, name, pointType, leftDirectYn, leftMemberYn, leftKey, "HOME","btn075"),
					        PendingIntent.FLAG_UPDATE_CURRENT));
					
					lastSide = actionLeft; 
					
				// 멤버도 페이도 없는 경우
				} else if (leftMembs.size() == 0 && leftMultiBarcodes.size() == 0) {
					// With neither a membership nor a barcode for this slot, the card gives way to
					// the add button.
					Log.d(TAG, "mArrayListMembListBeanLeft== 0 mArrayListPayListBeanLeft.size() == 0");
					remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE);
					remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
				}
			}
			
		} catch (Exception e) {
			// Any failure in this section turns the slot into an add button with no label
			// background.
			Log.e(TAG, "[getMemberShip] Exception " + e);
			remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
		}
		
		//가운데 뷰처리 
		try {
			// Center slot, drawn by the same rules as the left one using the center keys and
			// views.
			remoteViews.setViewVisibility(R.id.id_7f0c06b3, View.GONE); 
			remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.GONE); 
			
			if (centerMembs != null) {
				Log.d(TAG, " 222 mArrayListMembListBean is not null");
				if (centerMembs.size() > 0) {
					Func.saveWidgetPreferences(appContext, flagCenterKey, "MEMBERSHIP");
					
					Log.d(TAG, "mArrayListMembListBean's size is lager then 0  size : " + centerMembs.size());
					
					MembListBean memb = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, centerMembs.get(0).getMemb_id());
					
					if (memb.getMemb_id() != null) {
						label = memb.getName();
						Log.d(TAG, "name:" + label);
						imagePath = context.getFilesDir() + memb.getM_url();
						
						Log.d(TAG, "url2:" + imagePath);
						
						barHost = memb.getBar_host();
						
						usePoint = memb.getUsepoint();
						
						centerMembId = memb.getMemb_id();
						
						if (centerMembId != null) {
							Func.saveWidgetPreferences(appContext, centerKey, centerMembId);
						}
						
						Log.d(TAG, "CENTER:" + centerMembId);
						
						remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
						
						// 포인트 표시
						if (!memb.getDirect_yn().equals("Y") || !memb.getUser_yn().equals("Y") || !memb.getPnt_type().equals("5")) {
							
							remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.VISIBLE);
						
							// 마이아시아 카드 혹은 KAIR회원인 경우 P를 붙이지 않음
							if (centerMembId.equals("my_asia") || centerMembId.equals("2b_kair")) {
								remoteViews.setTextViewText(R.id.widget_center_label, Func.formatCommaNumber(this.usePoint));
							} else {
								remoteViews.setTextViewText(R.id.widget_center_label, Func.formatCommaNumber(this.usePoint) + "P");
							}
						}
						
						File f = new File(imagePath);
						
						if (f.exists()) {
							Log.d(TAG, "File is exist2");
							if (f.length() > 0) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
								bitmap = Func.getRoundedCornerBitmap(bitmap, cornerRadius);
								remoteViews.setImageViewBitmap(R.id.widget_center_card, bitmap);
							} else {
								remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
								remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.VISIBLE);
							}
						} else {
							Log.d(TAG, "File is null2");
							remoteViews.setImageViewResource(R.id.widget_center_card, R.drawable.default_card_img);
							remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.GONE);
						}
						
						if (!memb.getUser_yn().equals("Y") && !memb.getDirect_yn().equals("Y")) {
							
							remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.VISIBLE);
						} else {
							remoteViews.setTextViewText(R.id.widget_center_label, memb.getName());
							
							remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
						}
						
						remoteViews.setViewVisibility(R.id.widget_center_label, View.VISIBLE);
					} else {
						// 스피드코드인 경우
						SpeedCodeDbAdapter speedCodeDb = new SpeedCodeDbAdapter(appContext);
						
						speedCodeDb.open();
						
						SpeedCodeBean spcbean = speedCodeDb.getSpeedCode(centerMembs.get(0).getMemb_id());
						
						speedCodeDb.close();
						
						centerMembId = spcbean.getId();
						
						if (centerMembId != null) {
							Func.saveWidgetPreferences(appContext, centerKey, centerMembId);
						}
						
						label = spcbean.getTitle();
				
						remoteViews.setTextViewText(R.id.widget_center_label, label);
					}
					
					MembListBean bean = centerMembs.get(0);
					
					Log.d(TAG, "CENTER :  " + Func.loadPreferencesString(appContext, centerKey));
					
					String id = "";
					id = Func.loadPreferencesString(appContext, centerKey);
					
					String name = bean.getName();
					String pointType = bean.getPoint_type();
					String centerDirectYn = bean.getDirect_yn();
					String centerUserYn = bean.getUser_yn();
					String centerUseMembId = bean.getUser_memb_id();
					
					String centerMemberYn = Func.Widget.getMembYn(bean);
					
					Log.d(TAG, " CENTER Id : " + id);
					Log.d(TAG, " CENTER name : " + name);
					Log.d(TAG, " CENTER pointType : " + pointType);
					Log.d(TAG, " CENTER centerDirectYn : " + centerDirectYn);
					Log.d(TAG, " CENTER centerUserYn : " + centerUserYn);
					Log.d(TAG, " CENTER centerUseMembId : " + centerUseMembId);
					Log.d(TAG, " CENTER centerMemberYn : " + centerMemberYn);
					
					if (Build.VERSION.SDK_INT >= 16) {
						remoteViews.setOnClickPendingIntent(R.id.widget_center_card, null);
					}
					
					// Same click wiring as the left card, with centerKey and this slot's row
					// values.
					remoteViews.setOnClickPendingIntent(R.id.widget_center_card, PendingIntent.getActivity(context, 0, Func.Widget.getNewWidgetIntent(appContext, id, name, pointType, centerDirectYn, centerMemberYn, centerKey, "HOME","btn075"),
					        PendingIntent.FLAG_UPDATE_CURRENT));
					
					lastSide = actionCenter;
					
				} else if (centerMembs.size() == 0 && centerMultiBarcodes.size() == 0) {
					remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
					remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
				}
			}
			
		} catch (Exception e) {
			Log.e(TAG, "[getMemberShip] Exception " + e);
			remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
		}
		
		
		//오른쪽 뷰 처리
		try {
			
			// Right slot, by the same rules with the right keys and views; unlike the left and
			// center sections, it does not hide widget_right_add_membership first, and its catch
			// leaves the label background as it was.
			remoteViews.setViewVisibility(R.id.id_7f0c06b6, View.GONE);
			
			if (rightMembs != null) {
				Log.d(TAG, " 333 mArrayListMembListBean is not null");
				if (rightMembs.size() > 0) {
					Func.saveWidgetPreferences(appContext, flagRightKey, "MEMBERSHIP");
					
					Log.d(TAG, "mArrayListMembListBean's size is lager then 0  size : " + rightMembs.size());
					
					MembListBean memb = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, rightMembs.get(0).getMemb_id());
					
					if (memb.getMemb_id() != null) {
						label = memb.getName();
						Log.d(TAG, "name:" + label);
						imagePath = context.getFilesDir() + memb.getM_url();
						Log.d(TAG, "url3:" + imagePath);
						barHost = memb.getBar_host();
						usePoint = memb.getUsepoint();
						rightMembId = memb.getMemb_id();
						
						if (rightMembId != null) {
							Func.saveWidgetPreferences(appContext, rightKey, rightMembId);
						}
						
						Log.d(TAG, "mStrIdRight:" + rightMembId);
						
						remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
						
						// 포인트 표시
						if (!memb.getDirect_yn().equals("Y") || !memb.getUser_yn().equals("Y") || !memb.getPnt_type().equals("5")) {
							
							remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.VISIBLE);
						
							// 마이아시아 카드 혹은 KAIR회원인 경우 P를 붙이지 않음
							if (rightMembId.equals("my_asia") || rightMembId.equals("2b_kair")) {
								remoteViews.setTextViewText(R.id.widget_right_label, Func.formatCommaNumber(this.usePoint));
							} else {
								remoteViews.setTextViewText(R.id.widget_right_label, Func.formatCommaNumber(this.usePoint) + "P");
							}
						}
						
						
						File f = new File(imagePath);
						if (f.exists()) {
							Log.d(TAG, "File is exist3");
							if (f.length() > 0) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
								bitmap = Func.getRoundedCornerBitmap(bitmap, cornerRadius);
								remoteViews.setImageViewBitmap(R.id.widget_right_card, bitmap);
							} else {
								remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
								remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.VISIBLE);
							}
						} else {
							Log.d(TAG, "File is null3");
							remoteViews.setImageViewResource(R.id.widget_right_card, R.drawable.default_card_img);
							remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.GONE);
						}
						
						if (!memb.getUser_yn().equals("Y") && !memb.getDirect_yn().equals("Y")) {
							
							remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.VISIBLE);
						} else {
							remoteViews.setTextViewText(R.id.widget_right_label, memb.getName());
							
							remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.GONE);
							remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
						}
						
						remoteViews.setViewVisibility(R.id.widget_right_label, View.VISIBLE);
					} else {
						// 스피드코드인 경우
						SpeedCodeDbAdapter speedCodeDb = new SpeedCodeDbAdapter(appContext);
						
						speedCodeDb.open();
						
						SpeedCodeBean spcbean = speedCodeDb.getSpeedCode(rightMembs.get(0).getMemb_id());
						
						speedCodeDb.close();
						
						rightMembId = spcbean.getId();
						
						if (rightMembId != null) {
							Func.saveWidgetPreferences(appContext, rightKey, rightMembId);
						}
						
						label = spcbean.getTitle();
						
						remoteViews.setTextViewText(R.id.widget_right_label, label);
					}
					
					MembListBean bean = rightMembs.get(0);
					
					Log.d(TAG, "RIGHT :  " + Func.loadPreferencesString(appContext, rightKey));
					
					String id = "";
					id = Func.loadPreferencesString(appContext, rightKey);
					
					String name = bean.getName();
					String pointType = bean.getPoint_type();
					String rightDirectYn = bean.getDirect_yn();
					String rightUserYn = bean.getUser_yn();
					String rightUseMembId = bean.getUser_memb_id();
					String rightMemberYn = Func.Widget.getMembYn(bean);
					
					Log.d(TAG, " RIGHT Id : " + id);
					Log.d(TAG, " RIGHT name : " + name);
					Log.d(TAG, " RIGHT pointType : " + pointType);
					Log.d(TAG, " RIGHT rightDirectYn : " + rightDirectYn);
					Log.d(TAG, " RIGHT rightUserYn : " + rightUserYn);
					Log.d(TAG, " RIGHT rightUseMembId : " + rightUseMembId);
					Log.d(TAG, " RIGHT rightMemberYn : " + rightMemberYn);
					
					if (Build.VERSION.SDK_INT >= 16) {
						remoteViews.setOnClickPendingIntent(R.id.widget_right_card, null);
					}
					// Same click wiring as the left card, with rightKey and this slot's row
					// values.
					remoteViews.setOnClickPendingIntent(R.id.widget_right_card, PendingIntent.getActivity(context, 0, Func.Widget.getNewWidgetIntent(appContext, id, name, pointType, rightDirectYn, rightMemberYn, rightKey, "HOME","btn075"),
					        PendingIntent.FLAG_UPDATE_CURRENT));
					
					lastSide = actionRight;
					
					
				} else if (rightMembs.size() == 0 && rightMultiBarcodes.size() == 0) {
					remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
					remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.widget_right_label_bg, View.GONE);
				}
			}
		
		} catch (Exception e) {
			Log.e(TAG, "[getMemberShip] Exception " + e);
			
			remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
			remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.VISIBLE);
		}
		
		
		//왼쪽 멀티 바코드 처리
		try {
			
			// Multi-barcode drawing for the left slot, which runs after all three membership
			// sections. Since a slot's two lists are never both filled in one call, this section
			// either draws a barcode or, when the membership list is empty as well, shows the add
			// button; a slot already drawn as a membership is left alone.
			remoteViews.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
			if (leftMultiBarcodes.size() > 0) {
				
				// Overwrites FLAG_LEFT_4X1 with "PAY" for a barcode slot.
				Func.saveWidgetPreferences(appContext, flagLeftKey, "PAY");
			
				MultiBarcodeBean bcbean = leftMultiBarcodes.get(0);
				
				barHost = bcbean.getW_host();
				imagePath = context.getFilesDir() + bcbean.getW_url();
				
				Log.d(TAG, " >>>>>> mArrayListPayListBeanLeft host: " + barHost + " url : " + imagePath);
				
				leftMembId = bcbean.getMulti_id();		
				
				if (leftMembId != null) {
					Func.saveWidgetPreferences(appContext, leftKey, leftMembId);
				}
				File f = new File(imagePath);
			
				// Unlike membership images, barcode images are decoded with default options and
				// get no rounded corners; a missing file shows mem_pack_image when user_yn is "Y"
				// and default_card_img otherwise.
				if (f.exists() && f.isFile()) {
					Log.d(TAG, "exist");
					remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
					
					remoteViews.setImageViewBitmap(R.id.widget_left_card, BitmapFactory.decodeFile(imagePath));
				} else {
					Log.d(TAG, "no file");
					if (bcbean.getUser_yn().equals("Y")) {
						
						remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.widget_left_card, R.drawable.mem_pack_image);
					
					} else {
				
						remoteViews.setImageViewResource(R.id.widget_left_card, R.drawable.default_card_img);
						remoteViews.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
					}
				}
	
				Log.d(TAG, "LEFT :  " + Func.loadPreferencesString(appContext, leftKey));
	
				if (Build.VERSION.SDK_INT >= 16) {
					remoteViews.setOnClickPendingIntent(R.id.widget_left_card, null);
				}
				
				// A tap opens the intent from Func.Widget.getMultiBarWidgetIntent for this slot's
				// key and bean.
				remoteViews.setOnClickPendingIntent(R.id.widget_left_card, PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, leftKey, bcbean), PendingIntent.FLAG_UPDATE_CURRENT));
				
				lastSide = actionLeft;
				
				// The label becomes visible only when the bean has a name; otherwise it stays
				// invisible as createView set it.
				if (bcbean.getMulti_name() != null) {
					
					remoteViews.setViewVisibility(R.id.widget_left_label, View.VISIBLE);
					remoteViews.setTextViewText(R.id.widget_left_label, bcbean.getMulti_name());
				}
			} else if (leftMembs.size() == 0) {
				//멤버도 없고 페이도 없는 경우
				remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE); 
			}
		} catch (Exception e) {
			Log.e(TAG, "[getMemberShip] Exception " + e);
			remoteViews.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_left_card, View.GONE); 
		}
		

		
		// center multi barcode
		try {
			// Same barcode rules for the center slot.
			remoteViews.setViewVisibility(R.id.id_7f0c06b3, View.GONE);
			
			if (centerMultiBarcodes.size() > 0) {
				
				Func.saveWidgetPreferences(appContext, flagCenterKey, "PAY");
				
				MultiBarcodeBean bcbean = centerMultiBarcodes.get(0);
				barHost = bcbean.getW_host();
				imagePath = context.getFilesDir() + bcbean.getW_url();
				
				Log.d(TAG, " >>>>>> mArrayListPayListBeanCenter host: " + barHost + " url : " + imagePath);
				
				centerMembId = bcbean.getMulti_id();
				
				if (centerMembId != null) {
					Func.saveWidgetPreferences(appContext, centerKey, centerMembId);
				}
				
				File f = new File(imagePath);
			
				if (f.exists() && f.isFile()) {
					Log.d(TAG, "exist");
					remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
					remoteViews.setImageViewBitmap(R.id.widget_center_card, BitmapFactory.decodeFile(imagePath));
				
				} else {
					Log.d(TAG, "no file");
					if (bcbean.getUser_yn().equals("Y")) {
						
						remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.widget_center_card, R.drawable.mem_pack_image);
					
					} else {
						remoteViews.setImageViewResource(R.id.widget_center_card, R.drawable.default_card_img);
						remoteViews.setViewVisibility(R.id.widget_center_card, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.GONE);
					}
				}

				Log.d(TAG, "CENTER 가운데 이미지 배경");
				Log.d(TAG, "CENTER :  " + Func.loadPreferencesString(appContext, centerKey));
	
				if (Build.VERSION.SDK_INT >= 16) {
					remoteViews.setOnClickPendingIntent(R.id.widget_center_card, null);
				}
				remoteViews.setOnClickPendingIntent(R.id.widget_center_card, PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, centerKey, bcbean), PendingIntent.FLAG_UPDATE_CURRENT));
				
				lastSide = actionCenter;

				if (bcbean.getMulti_name() != null) {
					
					remoteViews.setViewVisibility(R.id.widget_center_label, View.VISIBLE);
					remoteViews.setTextViewText(R.id.widget_center_label, bcbean.getMulti_name());
				}
			} else if (centerMembs.size() == 0) {
				remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
			}
		
		} catch (Exception e) {
			Log.e(TAG, "[getMemberShip] Exception " + e);
			remoteViews.setViewVisibility(R.id.widget_center_add_membership, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_center_card, View.GONE);
		}
		

		
		// right multi barcode
		try {
			// Same barcode rules for the right slot; the finally after it closes both adapters
			// whether or not any section failed.
			remoteViews.setViewVisibility(R.id.id_7f0c06b6, View.GONE);
			
			if (rightMultiBarcodes.size() > 0) {

				Func.saveWidgetPreferences(appContext, flagRightKey, "PAY");
				
				MultiBarcodeBean bcbean = rightMultiBarcodes.get(0);
				
				barHost = bcbean.getW_host();
				imagePath = context.getFilesDir() + bcbean.getW_url();
				
				Log.d(TAG, " >>>>>> mArrayListPayListBeanRight host: " + barHost + " url : " + imagePath);
				
				rightMembId = bcbean.getMulti_id();
				
				if (rightMembId != null) {
					Func.saveWidgetPreferences(appContext, rightKey, rightMembId);
				}
	
				File f = new File(imagePath);

				if (f.exists() && f.isFile()) {
					Log.d(TAG, "exist");
					
					remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
					remoteViews.setImageViewBitmap(R.id.widget_right_card, BitmapFactory.decodeFile(imagePath));
				
				} else {
					Log.d(TAG, "no file");
					if (bcbean.getUser_yn().equals("Y")) {
						
						remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.widget_right_card, R.drawable.mem_pack_image);
					} else {
						remoteViews.setImageViewResource(R.id.widget_right_card, R.drawable.default_card_img);
						remoteViews.setViewVisibility(R.id.widget_right_card, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.GONE);
					}
				}
			
				Log.d(TAG, "RIGHT 세번째 이미지 배경");
			
				Log.d(TAG, "RIGHT :  " + Func.loadPreferencesString(appContext, rightKey));
				
				if (Build.VERSION.SDK_INT >= 16) {
					remoteViews.setOnClickPendingIntent(R.id.widget_right_card, null);
				}
				remoteViews.setOnClickPendingIntent(R.id.widget_right_card, PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, rightKey, bcbean), PendingIntent.FLAG_UPDATE_CURRENT));
				
				lastSide = actionRight;
				
				if (bcbean.getMulti_name() != null) {
					
					remoteViews.setViewVisibility(R.id.widget_right_label, View.VISIBLE);
					remoteViews.setTextViewText(R.id.widget_right_label, bcbean.getMulti_name());
				}

			} else if (rightMembs.size() == 0) {
				remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "[getMemberShip] Exception " + e);
			remoteViews.setViewVisibility(R.id.widget_right_add_membership, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_right_card, View.GONE);
		} finally {

			// After this point membDbAdapter is null, so isMembership must not run until the next
			// getMemberShip has opened a new adapter.
			if (membDbAdapter != null) {
				membDbAdapter.close();
				membDbAdapter = null;
			}
			
			if (multiBarcodeDbAdapter != null) {
				multiBarcodeDbAdapter.close();
				multiBarcodeDbAdapter = null;
			}
		}

		// 액션버튼
		
		remoteViews = createActionView(appContext, remoteViews);
		
		// Returns the RemoteViews it received, now carrying the slot views and, from the
		// createActionView call above, the fixed intents.
		return remoteViews;
	}
	
	/***
	 * 
	 * 4x1 위젯 업데이트 시 호출되는 메소드
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Update callback: reloads context, config flag and colours, draws the loading state, then
		// posts a message with what set to 0 to handler, a Widget4x1UpdateHandler built with this
		// provider. No slots are drawn in this method, and with no saved opacity the loading view
		// uses 100 rather than the 127 onReceive uses.
		Log.d(TAG, "onUpdate");

		appContext = context;
		configFlag = Func.loadPreferencesString(context, "widget_config");

		SharedPreferences prefs = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		colorHex = prefs.getString(keyColor, "#2a2a2a"); //기본 배경색 

		alpha = prefs.getInt(keyAlpha, 100);
				
		// 대기 상태 화면 표시
		showWaitState(appContext);
		
		Message message = Message.obtain();
		message.what = 0;
		
		// What redraw follows the loading view is decided by Widget4x1UpdateHandler when it
		// handles this message.
		handler.sendMessage(message);
	
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
    /**
     * Attaches the click intents that do not depend on bookmarks. The settings button, the
     * empty-panel add button and the three per-slot add buttons all open MocaWidgetConfigActivity
     * with data "4X1" and type "WIDGET", and the refresh button sends ALLREFRESH back to this
     * provider. remoteViews is changed in place and returned; an exception is only logged, keeping
     * any intents set before it.
     */
    public RemoteViews createActionView(Context context, RemoteViews remoteViews) {
		
		Log.d(TAG, "    +++++++++++++++++++++++++++  createActionView");
		
		try {
			
			// 위젯 설정 화면 이동
			Intent npService = new Intent(context, MocaWidgetConfigActivity.class);						
			npService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			npService.setDataAndType(Uri.parse("4X1"), "WIDGET");
			// All five activity intents are equal under Intent.filterEquals and share request code
			// 0, so they resolve to one PendingIntent.
			remoteViews.setOnClickPendingIntent(R.id.widget_settings_button, PendingIntent.getActivity(context, 0, npService, PendingIntent.FLAG_UPDATE_CURRENT));
			
			Intent npService2 = new Intent(context, MocaWidgetConfigActivity.class);						
			npService2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			npService2.setDataAndType(Uri.parse("4X1"), "WIDGET");
			remoteViews.setOnClickPendingIntent(R.id.widget_empty_add_membership, PendingIntent.getActivity(context, 0, npService2
					, PendingIntent.FLAG_UPDATE_CURRENT));
			
			// 왼쪽 항목이 없을 때
			Intent npService3 = new Intent(context, MocaWidgetConfigActivity.class);						
			npService3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			npService3.setDataAndType(Uri.parse("4X1"), "WIDGET");
			remoteViews.setOnClickPendingIntent(R.id.widget_left_add_membership, PendingIntent.getActivity(context, 0, npService3
					, PendingIntent.FLAG_UPDATE_CURRENT));
			
			// 가운데 항목이 없을 때
			Intent npService4 = new Intent(context, MocaWidgetConfigActivity.class);						
			npService4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			npService4.setDataAndType(Uri.parse("4X1"), "WIDGET");
			remoteViews.setOnClickPendingIntent(R.id.widget_center_add_membership, PendingIntent.getActivity(context, 0, npService4
				    , PendingIntent.FLAG_UPDATE_CURRENT));
			
			// 오른쪽 항목이 없을 때
			Intent npService5 = new Intent(context, MocaWidgetConfigActivity.class);						
			npService5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			npService5.setDataAndType(Uri.parse("4X1"), "WIDGET");
			remoteViews.setOnClickPendingIntent(R.id.widget_right_add_membership, PendingIntent.getActivity(context, 0, npService5
				    , PendingIntent.FLAG_UPDATE_CURRENT));
			
			// 새로고침
			Intent intentRefresh = new Intent(context.getApplicationContext(), NewWidgetProvider_4x1.class);
			intentRefresh.setAction(actionAllRefresh);
			
			
			// Data and type take part in intent matching, so a different ALL_4X1 preference value
			// gives a different PendingIntent even with request code 0.
			intentRefresh.setDataAndType(Uri.parse(Func.loadPreferencesString(appContext, "ALL_4X1")), actionAllRefresh);
			remoteViews.setOnClickPendingIntent(R.id.widget_refresh_button, PendingIntent.getBroadcast(context, 0, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT));

		} catch (Exception e) {
			Log.e(TAG, "[createActionView] Exception " + e);
		}
		
		return remoteViews;
	}
    
	/**
	 *  백그라운드 칼라 및 투명도 적용
	 * */
	private void applyBackgroundColors(RemoteViews views) {
		
		// Paints the background as bitmaps in the stored colour at two opacities derived from
		// alpha, with the cast truncating: colorAlpha1 = alpha * 0.85 + 38.25 for the right edge,
		// button columns and right corners, and colorAlpha2 = alpha * 0.85 for the left edge, body
		// and left corners. Example: alpha 127 gives 146 and 107, 100 gives 123 and 85, 255 gives
		// 255 and 216. Color.parseColor throws IllegalArgumentException for a colour string it
		// cannot parse.
		int color = Color.parseColor(this.colorHex);
		
		int colorAlpha1 = (int) ((float) this.alpha * 0.85f + 38.25f);
		int colorAlpha2 = (int) ((float) this.alpha * 0.85f);
		int colorAlpha3 = (int) ((float) this.alpha * 0.5f);
		
		float topCornerRadius = appContext.getResources().getDimension(R.dimen.widget_corner_radius);
		
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#999999"));
		gd.setShape(GradientDrawable.RECTANGLE);
		
		gd.setAlpha(colorAlpha3);
		gd.setColor(color);
		gd.setAlpha(colorAlpha1);
		// The same gd is reused and changed for every later bitmap, so each setAlpha or
		// setCornerRadii has to come before the makeBitmapByDrawable call it is meant for.
		Bitmap bitmap = Func.makeBitmapByDrawable(gd, 1, 1);
		
		views.setImageViewBitmap(R.id.widget_bg_right_edge, bitmap);
		views.setImageViewBitmap(R.id.widget_bg_button_column_1, bitmap);
		views.setImageViewBitmap(R.id.widget_bg_button_column_2, bitmap);
		views.setImageViewBitmap(R.id.widget_bg_button_column_3, bitmap);
		
		gd.setAlpha(colorAlpha2);
		Bitmap bitmap1 = Func.makeBitmapByDrawable(gd, 1, 1);
		
		views.setImageViewBitmap(R.id.widget_bg_left_edge, bitmap1);
		views.setImageViewBitmap(R.id.widget_bg_body_1, bitmap1);
		views.setImageViewBitmap(R.id.widget_bg_body_2, bitmap1);
		views.setImageViewBitmap(R.id.widget_bg_body_3, bitmap1);
		
		// 둥근 모서리 배경
		gd.setAlpha(colorAlpha1);
		// setCornerRadii takes x and y radius pairs for top-left, top-right, bottom-right and
		// bottom-left in that order, so this array rounds only the top-right corner; the next
		// three arrays round bottom-right, top-left and bottom-left.
		gd.setCornerRadii(new float[] { 0, 0, topCornerRadius, topCornerRadius, 0, 0, 0, 0 });
		
		// Corner bitmaps are one radius square; getDimension returns widget_corner_radius in
		// pixels.
		views.setImageViewBitmap(R.id.widget_bg_top_right_corner, Func.makeBitmapByDrawable(gd, topCornerRadius, topCornerRadius));
		
		gd.setCornerRadii(new float[] { 0, 0, 0, 0, topCornerRadius, topCornerRadius, 0, 0 });
		
		views.setImageViewBitmap(R.id.widget_bg_bottom_right_corner, Func.makeBitmapByDrawable(gd, topCornerRadius, topCornerRadius));
		
		gd.setAlpha(colorAlpha2);
		gd.setCornerRadii(new float[] { topCornerRadius, topCornerRadius, 0, 0, 0, 0, 0, 0 });
		
		views.setImageViewBitmap(R.id.widget_bg_top_left_corner, Func.makeBitmapByDrawable(gd, topCornerRadius, topCornerRadius));
		
		gd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, topCornerRadius, topCornerRadius });
		
		views.setImageViewBitmap(R.id.widget_bg_bottom_left_corner, Func.makeBitmapByDrawable(gd, topCornerRadius, topCornerRadius));
	}

	/**
	 * Logs the requested service's action and returns whatever the base class returns.
	 */
	@Override
	public IBinder peekService(Context myContext, Intent service) {

		Log.d(TAG, "peekService : " + service.getAction());
		
		return super.peekService(myContext, service);
	}
	
	/**
	 * True when the membership table has a row whose memb_id equals the given id, read with LIMIT
	 * 1. It needs membDbAdapter open, so it can run only inside getMemberShip, between the open
	 * and the finally that closes the adapter.
	 */
	private boolean isMembership(String barcode) {
		boolean isMembership = false;

		ArrayList<MembListBean> membListBean = new ArrayList<MembListBean>();
		membListBean = membDbAdapter.getByWhereWidgetMembership(" where memb_id='" + barcode + "' LIMIT 1");
		
		if (membListBean.size() > 0) {
			isMembership = true;
		}
		
		return isMembership;
	}
}
