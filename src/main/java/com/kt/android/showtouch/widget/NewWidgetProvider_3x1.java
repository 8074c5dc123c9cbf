/*
 * Draws a home-screen widget with two slots side by side. Each slot shows one bookmarked
 * membership card or multi-barcode card, and arrow buttons page through the bookmark list two
 * entries at a time. Broadcasts arrive through onReceive and onUpdate, which store the context and
 * the background color settings. onReceive moves the static page index when an arrow is tapped,
 * then createView resets each view's visibility and wires the fixed buttons in createActionView.
 * It then calls loadBookmark, which clamps the page and has getMemberShip fill the left and right
 * slots from the databases. The finished RemoteViews goes to every instance of this provider
 * through a ComponentName update, and the chosen slot IDs and flags are saved to preferences.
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

import com.kt.android.showtouch.R;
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
import com.rcm.android.util.Log;

import java.io.File;
import java.util.ArrayList;

import unnamed.Widget3x1UpdateHandler;

/**
 * Static fields carry state shared by every instance of this receiver in the process. Instance
 * fields start fresh on each new instance and are only filled once loadBookmark or getMemberShip
 * has run on it.
 */
public class NewWidgetProvider_3x1 extends AppWidgetProvider {
    /**
     * Log TAG
     */
    private static final String		logTag				= NewWidgetProvider_3x1.class.getSimpleName();
    
	/**
	 * Last context handed to onReceive or onUpdate. applyBackground and many preference and
	 * database calls read it instead of their own context parameter, so both entry points assign
	 * it before doing anything else.
	 */
	private static Context appContext;
    @Deprecated
    private static String			lastDirection		= "";
    /**
     * Index of the bookmark shown in the left slot; the right slot shows pageIndex + 1. Arrow taps
     * move it by 2, and loadBookmark clamps it into range before any lookup.
     */
    private static int				pageIndex			= 0;
    /**
     * Action strings set on the arrow PendingIntents in loadBookmark and matched in onReceive to
     * step pageIndex.
     */
    private final String 			leftAction			= "LEFT";
    private final String			rightAction			= "RIGHT";
    @Deprecated
    private final String 			barcodeAction		= "BARCODE";
    /**
     * Set on the refresh button's intent in createActionView. onReceive handles this action and
     * NEWREFRESH the same way, by re-broadcasting an update request.
     */
    private final String 			allRefreshAction	= "ALLREFRESH";
    private final String 			newRefreshAction	= "NEWREFRESH";
    
    /**
     * Id of the bookmark in the left slot and the config flag it was loaded under, both set by
     * loadBookmark when there is at least one bookmark.
     */
    public static String			code_id				= "";
    public static String			code_flag			= "";
    public static String			mStrRefreshFlag;
    @Deprecated
    public static boolean			isRefresh			= false;
    /**
     * When true, reload starts again from page 0. showWaitView clears it after drawing the wait
     * state.
     */
    public static boolean			isUpdate			= false;
    
    /**
     * Config value read from the "widget_config" preference on each broadcast. loadBookmark only
     * loads bookmarks when it equals MEMBERSHIP or PAY.
     */
    private String flag = "";
    private String leftId;
    private String rightId;
    /**
     * Background color and alpha read in onReceive and onUpdate and used by applyBackground. The
     * default alpha is 127 in onReceive but 100 in onUpdate.
     */
    private String colorHex;
    private int alpha;
    
    private BookmarkManager bookmarkManager = null;
    private ArrayList<String> bookmarkMembIds = null;
    private ArrayList<String> bookmarkPayIds = null;
    /**
     * Size of the combined membership-plus-pay bookmark list. It is set only in loadBookmark and
     * stays 0 on an instance where loadBookmark has not run yet.
     */
    private int bookmarkSize = 0;
    
    /**
     * Per-slot query results. A slot fills either the membership list or the multi-barcode list,
     * depending on the bookmark's type, and the render blocks in getMemberShip pick a branch by
     * which list has rows.
     */
    private ArrayList<MembListBean> leftMembList = null;
    private ArrayList<MembListBean> rightMembList = null;
    private MembDbAdapter membDbAdapter = null;
    
    private ArrayList<MultiBarcodeBean> leftMultiList = null;
    private ArrayList<MultiBarcodeBean> rightMultiList = null;
    private MultiBarcodeDbAdapter multiBarcodeDbAdapter = null;

	public MocaConstants mMocaConstants = null;
    /**
     * Scratch values overwritten by whichever slot is being drawn. Only the current slot's values
     * matter after each block.
     */
    private String displayName = "", imagePath = "", barHost = "";
    private int usePoint = 0;
    
    private final String colorKey = "COLOR";
    private final String alphaKey = "ALPHA";
    /**
     * Corner radius passed to Func.getRoundedCornerBitmap for membership logos; the literal equals
     * 8.0.
     */
    private final float cornerRadius = 008.0f;
    /**
     * Preference keys. The FLAG keys record whether a slot holds a MEMBERSHIP or PAY item, and the
     * LEFT/RIGHT keys hold the id shown in each slot, which the click intents read back.
     */
    private final String leftFlagKey = "FLAG_LEFT_3X1";
    private final String rightFlagKey = "FLAG_RIGHT_3X1";
    private final String leftPrefKey = "LEFT_3X1";
    private final String rightPrefKey = "RIGHT_3X1";
	/**
	 * Built with this provider instance. onUpdate posts a message with what = 0 to it after
	 * showing the wait view.
	 */
	Handler handler = new Widget3x1UpdateHandler(this);
	
	/**
	 * Returns null until onReceive or onUpdate has run in this process.
	 */
	public static Context getAppContext(){
		return appContext;
	}
    
    public NewWidgetProvider_3x1() {
        super();
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    	Log.d(logTag, "onDeleted");
    }
    
    @Override
    public void onDisabled(Context context) {
    	Log.d(logTag, "onDisabled");
    }
    
    @Override
    public void onEnabled(Context context) {
    	Log.d(logTag, "onEnabled");
    }
    
    /**
     * Entry point for every broadcast. It refreshes context, flag and colors, then handles special
     * actions. Arrow actions change pageIndex and fall through to a full redraw, the refresh
     * actions re-broadcast and return, and the wait action draws the wait view and returns. All
     * other actions rebuild the layout through createView, except BARCORD, which only rewires the
     * fixed buttons. Any exception is logged and the widget keeps its previous views.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.d(logTag, "onReceive");
    	// Must come first: the helpers below read the static appContext rather than this
    	// parameter.
    	NewWidgetProvider_3x1.appContext = context;
    	if (mMocaConstants == null) {
    		mMocaConstants = MocaConstants.getInstance(appContext);
		}
    	flag = Func.loadPreferencesString(appContext, "widget_config");
		
    	SharedPreferences prefs = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		colorHex = prefs.getString(colorKey, "#2a2a2a");
		// Read on every broadcast so a color change saved elsewhere shows on the next redraw.
		alpha = prefs.getInt(alphaKey, 127);
		RemoteViews views = null;
    	try {
            if(intent != null){
            	Log.d(logTag, "intent : " + intent.getAction());
            	// Steps back only from a positive index, e.g. 4 becomes 2. An odd index such as 1,
            	// left by the clamp in loadBookmark, becomes -1, which loadBookmark resets to 0.
            	if(intent.getAction().equals(leftAction)) {
            		if (pageIndex > 0) {
            			Log.d(logTag, " ---- mIntPage :" + pageIndex);
            			pageIndex = pageIndex - 2;
					}
            		Log.d(logTag, "ACTION_LEFT");
            	} else if(intent.getAction().equals(rightAction)) {
                	Log.d(logTag, " +++++ mIntPage :" + pageIndex);
            		// No upper bound here. With 4 bookmarks, index 2 becomes 4, which loadBookmark
            		// wraps to 0.
            		pageIndex = pageIndex + 2;
                	Log.d(logTag, "ACTION_RIGHT");
            	} else if(intent.getAction().equals(newRefreshAction) || intent.getAction().equals(allRefreshAction)) {
                	Log.d(logTag, "new refresh or all refresh ");
            		Intent i = new Intent("com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET");
            		
            		context.sendBroadcast(i, "com.kt.android.showtouch.MOCA_BROADCAST");
            		return;
            	}else if(intent.getAction().equals("com.kt.android.showtouch.receiver.UPDATE_WAIT_WIDGET")) {
            		showWaitView(context);
            		return;
            	}
            }
			// A device whose model string contains G928 gets its own layout variant; the same
			// choice is repeated in showWaitView and reload.
			views = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_3x1);
			if(Build.MODEL.contains("G928")) {
				views = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_3x1_g928);
			}
			// Wraps back to page 0 once the index passes the end. This only applies when
			// bookmarkSize is already known on this instance; loadBookmark repeats the check after
			// refreshing the list.
			if(bookmarkSize > 0) {
				Log.d(logTag, " >>>>> bookmarkSize > 0 " + bookmarkSize + " mIntPage : " + pageIndex);
				if(pageIndex >= bookmarkSize) {
					Log.d(logTag, " >>>>> mIntPage >= bookmarkSize ");
					pageIndex = 0;
				}
			}
    		// BARCORD only re-attaches the button intents to the new layout, so the slots are not
    		// repopulated on this path.
    		if(intent.getAction().equals("BARCORD")){
    			Log.d(logTag, "    +++++++++++++++++++++++++++  1111");
    			views = createActionView(context, views);
    		} else {
    			Log.d(logTag, "    +++++++++++++++++++++++++++  2222");
    			createView(context, views);
    		}
	        
			// Updating by ComponentName replaces the views of every placed instance of this widget
			// at once.
			if (views != null && context != null) {
				ComponentName cn = new ComponentName(context,
				        NewWidgetProvider_3x1.class);
				AppWidgetManager am = AppWidgetManager.getInstance(context);
				if (am != null) {
					am.updateAppWidget(cn, views);
				}
			}
        }catch(Exception e){
        	Log.e(logTag, "[onReceive] Exception " + e   );
        }
    }
    
    /**
     * Draws the loading state: the wait indicator and refresh button are shown, and the arrows,
     * slots and config button are hidden. Only the fixed buttons are wired, so the arrows have no
     * click handlers in this state. It returns at once on a null context and clears isUpdate after
     * pushing.
     */
    private void showWaitView(Context context) {
    	if(context == null) {
    		return;
    	}
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_3x1);
        
		if(Build.MODEL.contains("G928")) {
			views = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_3x1_g928);
		}
        ComponentName cn = new ComponentName(context, NewWidgetProvider_3x1.class);
		AppWidgetManager am = AppWidgetManager.getInstance(context);
		if(am != null){
    		// Needs colorHex and appContext set, which both callers do before reaching here.
    		applyBackground(views);
			views.setViewVisibility(R.id.wait, View.VISIBLE);
			views.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
			views.setViewVisibility(R.id.btnLeft, View.GONE);
			views.setViewVisibility(R.id.left_use_point, View.GONE);
			views.setViewVisibility(R.id.right_use_point, View.GONE);
			views.setViewVisibility(R.id.left_empty_layout, View.GONE);
			views.setViewVisibility(R.id.right_empty_layout, View.GONE);
			views.setViewVisibility(R.id.left_point_name, View.INVISIBLE);
			views.setViewVisibility(R.id.right_point_name, View.INVISIBLE);
			views.setViewVisibility(R.id.left_image, View.GONE);
			views.setViewVisibility(R.id.right_image, View.GONE);
			views.setViewVisibility(R.id.left_point, View.GONE);
			views.setViewVisibility(R.id.right_point, View.GONE);
			views.setViewVisibility(R.id.widget_config, View.GONE);
			views.setViewVisibility(R.id.btnRight, View.GONE);
			
			views = createActionView(context, views);
			isUpdate = false;
			am.updateAppWidget(cn, views);
		}
    }
    
    /**
     * 위젯 refresh 하기
     */
    public static void reloadFrom(NewWidgetProvider_3x1 newWidgetProvider_3x1, Context context) {
    	newWidgetProvider_3x1.reload(context);
    }
    
    /**
     * Refreshes the bookmark manager, optionally resets to page 0, and rebuilds the full view.
     * Unlike onReceive it ignores arrow actions and always redraws. Exceptions are logged and
     * nothing is pushed.
     */
    private void reload(Context context) {
        try {
        	bookmarkManager = BookmarkManager.getInstance(context);
        	bookmarkManager.refresh();
            
			if (isUpdate) {
				pageIndex = 0;
			}
			RemoteViews views = new RemoteViews(context.getPackageName(),
									R.layout.newwidget_layout_3x1);
			if(Build.MODEL.contains("G928")) {
				views = new RemoteViews(context.getPackageName(), R.layout.newwidget_layout_3x1_g928);
			}
			
			// createView returns nothing but still fills this object: every helper it calls
			// changes the RemoteViews it is given and returns that same object.
			createView(context, views);
			
			if (views != null && context != null) {
				ComponentName cn = new ComponentName(context,
				        NewWidgetProvider_3x1.class);
				AppWidgetManager am = AppWidgetManager.getInstance(context);
				if (am != null) {
					am.updateAppWidget(cn, views);
				}
			}
        } catch (Exception e) {
        	Log.e(logTag, "[Reload] Exception " + e   );
        }
    }
    
    /**
     * 위젯 View 만들기
     */
    public void createView(Context context, RemoteViews views) {
    	Log.d(logTag, "    +++++++++++++++++++++++++++  createView");
        if (views != null) {
    		applyBackground(views);
    		views.setViewVisibility(R.id.wait, View.GONE);
			views.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
			views.setViewVisibility(R.id.btnLeft, View.VISIBLE);
			views.setViewVisibility(R.id.left_use_point, View.GONE);
			views.setViewVisibility(R.id.right_use_point, View.GONE);
			views.setViewVisibility(R.id.left_empty_layout, View.GONE);
			views.setViewVisibility(R.id.right_empty_layout, View.GONE);
			views.setViewVisibility(R.id.left_point_name, View.INVISIBLE);
			views.setViewVisibility(R.id.right_point_name, View.INVISIBLE);
			views.setViewVisibility(R.id.left_image, View.GONE);
			views.setViewVisibility(R.id.right_image, View.GONE);
			views.setViewVisibility(R.id.left_point, View.GONE);
			views.setViewVisibility(R.id.right_point, View.GONE);
			views.setViewVisibility(R.id.widget_config, View.VISIBLE);
			views.setViewVisibility(R.id.btnRight, View.VISIBLE);
			views.setViewVisibility(R.id.barcode, View.VISIBLE);
			
			Log.d(logTag, "onRecevie ... createView");
			// createActionView runs before loadBookmark, and getMemberShip calls it again at its
			// end, so the fixed buttons are wired either way.
			views = loadBookmark(context, createActionView(context, views));
    	}
    }
    
    /**
     * change layout
     */
    public RemoteViews loadBookmark(Context context, RemoteViews views) {
    	Log.d(logTag, "    +++++++++++++++++++++++++++  loadBookmark");
    	try {
        	// The first call on an instance gets the manager, which is assumed to be loaded; later
        	// calls refresh it. A failure here is logged, and the log lines below still
        	// dereference the manager.
        	if(bookmarkManager == null) {
        		bookmarkManager = BookmarkManager.getInstance(context);
        	}else {
        		bookmarkManager.refresh();
        	}
           } catch (Exception e) {
            Log.e(logTag, "[loadBookmark] Exception " + e   );
        }
    	Log.d(logTag, "bookmarkManager memb size :" + bookmarkManager.getBookmarkMembIdList());
    	Log.d(logTag, "bookmarkManager cpn size :" + bookmarkManager.getBookmarkCpnIdList());
    	Log.d(logTag, "bookmarkManager pay size :" + bookmarkManager.getBookmarkPayIdList());
    	Log.d(logTag, "mStrFlag : " + flag);
    	// Clears the saved slot ids before the reload, so a slot that ends up empty does not keep
    	// the id of a bookmark shown earlier. The literals match leftPrefKey and rightPrefKey.
    	Func.deleteWidgetPreferences(appContext, "LEFT_3X1");
    	Func.deleteWidgetPreferences(appContext, "RIGHT_3X1");
    	if (flag.equals("MEMBERSHIP") || flag.equals("PAY")) {
        	bookmarkMembIds = bookmarkManager.getBookmarkMembIdList();
        	bookmarkPayIds = bookmarkManager.getBookmarkPayIdList();
        	// The combined list holds membership ids first, then pay ids, and pageIndex indexes
        	// into it.
        	bookmarkMembIds.addAll(bookmarkPayIds);
        	bookmarkSize = bookmarkMembIds.size();
        	
        	// Clamp, traced for 5 bookmarks: index 6 wraps to 0, and index 4 is pulled back to 3
        	// so the right slot shows the last item, index 4. With 1 or 2 bookmarks only the wrap
        	// to 0 applies.
        	if(pageIndex >= bookmarkSize) {
        		pageIndex = 0;
        	}
            if(bookmarkSize > 0) {
            	if(pageIndex < 0) {
        			pageIndex = 0;
        		}
            	
            	if(bookmarkSize > 2){
            		if(pageIndex >= bookmarkSize - 2){
            			pageIndex = bookmarkSize - 2;
            		}
            	}
            	code_id = bookmarkMembIds.get(pageIndex);
            	code_flag = flag;
                views = getMemberShip(context, views);
            }else{
                // With no bookmarks, getMemberShip still runs so both slots are drawn in their
                // empty state.
                views = getMemberShip(context, views);
            }
		}
    	Log.d(logTag, "mIntPage : " + pageIndex);
    	Log.d(logTag, "bookmarkSize : " + bookmarkSize);
        Intent intentR = null;
        // The right arrow is armed only while a further page exists. With 5 bookmarks, index 2
        // arms it (2 < 3) but index 3 does not. When disarmed it gets an intent with no action, so
        // a tap causes no paging step.
        if(pageIndex < bookmarkSize - 2) {
        	intentR = new Intent(context.getApplicationContext(), NewWidgetProvider_3x1.class);
        	intentR.setAction(rightAction);
        	views.setOnClickPendingIntent(R.id.btnRight,
			        PendingIntent.getBroadcast(context, 0, intentR, 0));
			lastDirection =  rightAction;
		} else {
			views.setOnClickPendingIntent(R.id.btnRight,
					PendingIntent.getBroadcast(context, 0,
							new Intent(context.getApplicationContext(),
									NewWidgetProvider_3x1.class), 0));
			lastDirection = rightAction;
		}
        // The left arrow is armed only above page 0; at page 0 it gets the same action-less
        // intent.
        if(pageIndex > 0) {
        	intentR = new Intent(context.getApplicationContext(), NewWidgetProvider_3x1.class);
        	intentR.setAction(leftAction);
        	views.setOnClickPendingIntent(R.id.btnLeft,
			        PendingIntent.getBroadcast(context, 0, intentR, 0));
			lastDirection =  leftAction;
			views.setViewVisibility(R.id.btnLeft, View.VISIBLE);
		} else {
			views.setOnClickPendingIntent(R.id.btnLeft,
					PendingIntent.getBroadcast(context, 0,
							new Intent(context.getApplicationContext(),
									NewWidgetProvider_3x1.class), 0));
			lastDirection = leftAction;
		}
		return views;
    }
 
    /**
     * Resolves the bookmark at pageIndex into the left slot and pageIndex + 1 into the right slot.
     * It then runs four render blocks (left and right membership, left and right multi-barcode)
     * that set images, names, points and click intents, and saves each slot's id and flag to
     * preferences. Both database adapters are opened at the start and closed and nulled at the
     * end, so every call works on freshly opened adapters.
     */
    public RemoteViews getMemberShip(Context context, RemoteViews views) {
    	Log.d(logTag, "    +++++++++++++++++++++++++++  getMemberShip");
    	Log.d(logTag, "getMembership bookmarkSize : " + bookmarkSize + " mIntPage : "+ pageIndex);

        
        try {
        	// The lists are cleared when all four exist; otherwise all four are allocated, so a
        	// slot with no lookup is seen as empty, not null.
        	if (leftMembList != null && rightMembList != null &&
        			leftMultiList != null && rightMultiList != null) {
        		leftMembList.clear();
        		rightMembList.clear();
        		leftMultiList.clear();
        		rightMultiList.clear();
        	} else {
        		leftMembList = new ArrayList<MembListBean>();
                rightMembList = new ArrayList<MembListBean>();
                leftMultiList = new ArrayList<MultiBarcodeBean>();
                rightMultiList = new ArrayList<MultiBarcodeBean>();
			}
			if (multiBarcodeDbAdapter == null) {
				multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
			}
            // Opened here because isMembership and both lookups below query these adapters.
            membDbAdapter = new MembDbAdapter(context);
            membDbAdapter.open();
            multiBarcodeDbAdapter.open();
        } catch (Exception e) {
        	Log.e(logTag, " My Shop list setting Error!! "   );
        }
        
        Log.d(logTag, "bookmarkSize: "+bookmarkSize);
        Log.d(logTag, "mIntPage : "+pageIndex);
        
        // The left slot lookup. The membership table is checked first. Otherwise the widget type
        // routes types 0 and 1 to the membership table and 2 and 3 to the multi-barcode table. Any
        // other type leaves both left lists empty.
        if(bookmarkSize > 0) {
	        try {
	        	Log.d(logTag, "  mArrayListMembListBeanLeft getMembership bookmarkSize : " + bookmarkSize + " mIntPage : "+ pageIndex);
	        	
	        	try {
	        		Log.d(logTag,"<get MS> bookmarkMemberList.get(0)) :" +  bookmarkMembIds.get(pageIndex));
	        		Log.d(logTag," isMemberShip(bookmarkMemberList.get(mIntPage)) :" +  isMembership(bookmarkMembIds.get(pageIndex)));
	        		
					if (this.isMembership(bookmarkMembIds.get(pageIndex))) {
						// The id is quote-escaped before being placed inside the quoted literal;
						// LIMIT 1 keeps at most one row.
						leftMembList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeQuote(bookmarkMembIds.get(pageIndex)) + "' LIMIT 1", bookmarkMembIds.get(pageIndex));
						Log.d(logTag, " >>>>MEMBERSHIP true mArrayListMembListBeanLeft memb_id : " + leftMembList.get(0).getMemb_id());
					} else {
	        			switch (Func.Widget.getWidgetType(bookmarkMembIds.get(pageIndex))) {
	        			case 0:
						case 1:
							leftMembList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeQuote(bookmarkMembIds.get(pageIndex)) + "' LIMIT 1", bookmarkMembIds.get(pageIndex));
							Log.d(logTag, " >>>>BC or MTIC mArrayListMembListBeanLeft memb_id : " + leftMembList.get(0).getMemb_id());
							break;
						case 2:
						case 3:
							leftMultiList = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + escapeQuote(bookmarkMembIds.get(pageIndex)) + "' LIMIT 1");
							Log.d(logTag, " >>>>MEMBERSHIP PACK mArrayListPayListBeanLeft multi_id : " + leftMultiList.get(0).getMulti_id());
							break;
						default:
							break;
						}
					}
	        	} catch(IndexOutOfBoundsException e) {
	        		Log.e(logTag, " mArrayListMembListBeanLeft IndexOutOfBoundsException "   );
				}
	        } catch (Exception e) {
	        	Log.e(logTag, "[getMemberShip] Exception " + e   );
	        }
        }
        
        // The right slot needs at least two bookmarks. An out-of-range pageIndex + 1 throws
        // IndexOutOfBoundsException, which is caught below and leaves the right slot empty.
        if (bookmarkSize > 1) {
        	
        	Log.d(logTag, "  mArrayListMembListBeanRight getMembership bookmarkSize : " + bookmarkSize + " mIntPage : "+ pageIndex);
        	
        	try {
        		Log.d(logTag,"<get MS> bookmarkMemberList.get(1)) :" +  bookmarkMembIds.get(pageIndex + 1));
        		Log.d(logTag," isMemberShip(bookmarkMemberList.get(mIntPage + 1)) :" +  isMembership(bookmarkMembIds.get(pageIndex + 1)));
        		
        		if (this.isMembership(bookmarkMembIds.get(pageIndex + 1))) {
					rightMembList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeQuote(bookmarkMembIds.get(pageIndex + 1)) + "' LIMIT 1", bookmarkMembIds.get(pageIndex+1));
					Log.d(logTag, " >>>> mArrayListMembListBeanRight memb_id : " + rightMembList.get(0).getMemb_id());
				} else {
	        		switch (Func.Widget.getWidgetType(bookmarkMembIds.get(pageIndex + 1))) {
					case 0:
					case 1:
						rightMembList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeQuote(bookmarkMembIds.get(pageIndex + 1)) + "' LIMIT 1", bookmarkMembIds.get(pageIndex + 1));
						break;
					case 2:
					case 3:
						rightMultiList = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + escapeQuote(bookmarkMembIds.get(pageIndex + 1)) + "' LIMIT 1");
						break;
					default:
						break;
					}
				}
        	} catch(IndexOutOfBoundsException e) {
        		Log.e(logTag, " mArrayListMembListBeanRight IndexOutOfBoundsException "   );
			}
        }

        // Draws the left slot for a membership row. Details come from a second lookup. A detail
        // row whose id is null falls back to the speed-code table, which then supplies the slot's
        // id and title. When both left lists are empty the slot switches to its empty layout, and
        // any exception does the same.
        try {
        	views.setViewVisibility(R.id.left_point, View.GONE);
			views.setViewVisibility(R.id.left_empty_layout, View.GONE);
			if(leftMembList != null){
				Log.d(logTag, " 111 mArrayListMembListBean is not null");
				
				if ( leftMembList.size() > 0 ) {
					Func.saveWidgetPreferences(appContext, leftFlagKey, "MEMBERSHIP");
					Log.d(logTag, "mArrayListMembListBean's size is lager then 0" +
						" size : "+ leftMembList.size());
					
					// A detail bean with a null memb_id means no membership detail exists for this
					// id, which selects the speed-code branch below.
					MembListBean memObj = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, leftMembList.get(0).getMemb_id());
					if (memObj.getMemb_id() != null) {
						displayName = memObj.getName();
						Log.d(logTag,"name:"+displayName);
						imagePath = String.valueOf(context.getFilesDir())+ memObj.getM_url();
						Log.d(logTag,"url1:"+imagePath);
						barHost = memObj.getBar_host();
						usePoint = memObj.getUsepoint();
						Log.d(logTag,"host:"+barHost);
						leftId = memObj.getMemb_id();
						if (leftId != null) {
							Func.saveWidgetPreferences(appContext, leftPrefKey, leftId);
						}
						Log.d(logTag,"mStrIdLeft:"+leftId);
						views.setViewVisibility(R.id.left_image, View.VISIBLE);
						
				    	// Points stay hidden only when direct, user and point type "5" all match.
				    	// Otherwise the point count is shown with a "P" suffix, except for the two
				    	// ids listed, which show the bare number.
				    	if (memObj.getDirect_yn().equals("Y")
				    			&& memObj.getUser_yn().equals("Y")
				    			&& memObj.getPnt_type().equals("5")) {
				    	} else {
				    		views.setViewVisibility(R.id.left_use_point, View.VISIBLE);
				    		
							if (leftId.equals("my_asia") || leftId.equals("2b_kair")) {
								views.setTextViewText(R.id.left_point_name, Func.formatCommaNumber(usePoint));
							} else {
								views.setTextViewText(R.id.left_point_name, Func.formatCommaNumber(usePoint) + "P");
							}
				    	}
					
						Log.d(logTag,"url : " + imagePath);
						// Logo: a non-empty file is decoded at ARGB_4444 and given rounded corners
						// of cornerRadius. An empty file shows the empty layout instead. A missing
						// file shows the default launcher icon.
						File isFile = new File(imagePath);
						if (isFile.exists()) {
							if (isFile.length() > 0) {
								Log.d(logTag, "File is exists1");
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								Bitmap Bmp = BitmapFactory.decodeFile(imagePath, options);
								Log.d(logTag, "height : " + Bmp.getHeight());
								Log.d(logTag, "width : " + Bmp.getWidth());
								views.setImageViewBitmap(R.id.left_image,
										Func.getRoundedCornerBitmap(Bmp, cornerRadius));
								views.setViewVisibility(R.id.left_image, View.VISIBLE);
							} else {
								Log.d(logTag, "isFile.length()  0");
								views.setViewVisibility(R.id.left_image, View.GONE);
								views.setViewVisibility(R.id.left_empty_layout, View.VISIBLE);
							}
						} else {
							Log.d(logTag, "File is null1");
							views.setImageViewResource(R.id.left_image,
									R.drawable.custom_launcher_ic_sic);
							views.setViewVisibility(R.id.left_image, View.VISIBLE);
							views.setViewVisibility(R.id.left_empty_layout, View.GONE);
						}
						
						// When either the user or the direct flag is "Y", the card name replaces
						// the point text set above and the point view is hidden again.
						if (memObj.getUser_yn().equals("Y")
								|| memObj.getDirect_yn().equals("Y")) {
							views.setTextViewText(R.id.left_point_name, memObj.getName());
							views.setViewVisibility(R.id.left_use_point, View.GONE);
							views.setViewVisibility(R.id.left_image, View.VISIBLE);
						} else {
							views.setViewVisibility(R.id.left_use_point, View.VISIBLE);
							views.setViewVisibility(R.id.left_image, View.VISIBLE);
						}
						views.setViewVisibility(R.id.left_point_name, View.VISIBLE);
					} else {
						SpeedCodeDbAdapter speedCodeDbAdapter =  new SpeedCodeDbAdapter(appContext);
						speedCodeDbAdapter.open();
						SpeedCodeBean speedCodeBean = speedCodeDbAdapter.getSpeedCode(leftMembList.get(0).getMemb_id());
						speedCodeDbAdapter.close();
						leftId = speedCodeBean.getId();
						if (leftId != null) {
							Func.saveWidgetPreferences(appContext, leftPrefKey, leftId);
						}
						displayName = speedCodeBean.getTitle();
						views.setTextViewText(R.id.left_point_name, displayName);
					}
					MembListBean bean = leftMembList.get(0);
					Log.d(logTag, "LEFT :  " + Func.loadPreferencesString(appContext, leftPrefKey));
					
					// The click intent takes the id saved to preferences a moment ago, which may
					// be a speed-code id, while name, type and flags come from the first query
					// row.
					String leftId = Func.loadPreferencesString(appContext, leftPrefKey);
					String leftName = bean.getName();
					String leftPointType = bean.getPoint_type();
					String leftDirectYn = bean.getDirect_yn();
					String leftUserYn = bean.getUser_yn();
					String leftUserMembId = bean.getUser_memb_id();
					String leftMemberYn = Func.Widget.getMembYn(bean);
					
					Log.d(logTag, " LEFT Id : " + leftId);
					Log.d(logTag, " LEFT name : " + leftName);
					Log.d(logTag, " LEFT pointType : " + leftPointType);
					Log.d(logTag, " LEFT leftDirectYn : " + leftDirectYn);
					Log.d(logTag, " LEFT leftUserYn : " + leftUserYn);
					Log.d(logTag, " LEFT leftUserMembId : " + leftUserMembId);
					Log.d(logTag, " LEFT leftMemberYn : " + leftMemberYn);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						views.setOnClickPendingIntent(R.id.left_image, null);
					}
					
					views.setOnClickPendingIntent(R.id.left_image,
							PendingIntent.getActivity(context, 0,
									Func.Widget.getNewWidgetIntent(appContext, leftId, leftName, leftPointType,
											leftDirectYn, leftMemberYn, leftPrefKey, "HOME",
											"btn076"), PendingIntent.FLAG_UPDATE_CURRENT));
					lastDirection = leftAction;
				} else if (leftMembList.size() == 0 && leftMultiList.size() == 0){
					Log.d(logTag, "mArrayListMembListBeanLeft== 0 mArrayListPayListBeanLeft.size() == 0");
					views.setViewVisibility(R.id.left_image, View.GONE);
					views.setViewVisibility(R.id.left_empty_layout, View.VISIBLE);
					views.setViewVisibility(R.id.left_use_point, View.GONE);
				}			
			}
		} catch (Exception e) {
        	Log.e(logTag, "[getMemberShip] Exception " + e   );
			views.setViewVisibility(R.id.left_image, View.GONE);
			views.setViewVisibility(R.id.left_empty_layout, View.VISIBLE);
			views.setViewVisibility(R.id.left_use_point, View.GONE);
		}
        
        // Mirrors the left membership block for the right slot. It does not first hide
        // right_empty_layout, and when the logo file exists it relies on the VISIBLE already set
        // on right_image. On an exception it shows the empty layout but leaves right_use_point as
        // it was.
        try {
        	views.setViewVisibility(R.id.right_point, View.GONE);
			if(rightMembList != null){
				Log.d(logTag, " 222 mArrayListMembListBean is not null");
				
				if ( rightMembList.size() > 0 ) {
					Func.saveWidgetPreferences(appContext, rightFlagKey, "MEMBERSHIP");
					Log.d(logTag, "mArrayListMembListBean's size is lager then 0" +
						" size : "+ rightMembList.size());
					
					MembListBean memObj = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, rightMembList.get(0).getMemb_id());
					if (memObj.getMemb_id() != null) {
						displayName = memObj.getName();
						Log.d(logTag,"name:"+displayName);
						imagePath = String.valueOf(context.getFilesDir())+ memObj.getM_url();
						Log.d(logTag,"url2:"+imagePath);
						barHost = memObj.getBar_host();
						usePoint = memObj.getUsepoint();
						rightId = memObj.getMemb_id();
						if (rightId != null) {
							Func.saveWidgetPreferences(appContext, rightPrefKey, rightId);
						}
						Log.d(logTag,"mStrIdRight:"+rightId);
						views.setViewVisibility(R.id.right_image, View.VISIBLE);
						
						if (memObj.getDirect_yn().equals("Y")
								&& memObj.getUser_yn().equals("Y")
								&& memObj.getPnt_type().equals("5")) {
						} else {
							views.setViewVisibility(R.id.right_use_point, View.VISIBLE);
							
							if (rightId.equals("my_asia") || rightId.equals("2b_kair")) {
								views.setTextViewText(R.id.right_point_name, Func.formatCommaNumber(usePoint));
							} else {
								views.setTextViewText(R.id.right_point_name, Func.formatCommaNumber(usePoint) + "P");
							}
						}
						
						File isFile = new File(imagePath);
						if (isFile.exists()) {
							Log.d(logTag, "File is exist2");
							if (isFile.length() > 0) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inPreferredConfig = Bitmap.Config.ARGB_4444;
								Bitmap Bmp = BitmapFactory.decodeFile(imagePath, options);
								views.setImageViewBitmap(R.id.right_image,
										Func.getRoundedCornerBitmap(Bmp, cornerRadius));
							} else {
								views.setViewVisibility(R.id.right_image, View.GONE);
								views.setViewVisibility(R.id.right_empty_layout, View.VISIBLE);
							}
						} else {
							Log.d(logTag, "File is null2");
							views.setImageViewResource(R.id.right_image,
									R.drawable.custom_launcher_ic_sic);
							views.setViewVisibility(R.id.right_image, View.VISIBLE);
							views.setViewVisibility(R.id.right_empty_layout, View.GONE);
						}

						if (memObj.getUser_yn().equals("Y")
								|| memObj.getDirect_yn().equals("Y")) {
							views.setTextViewText(R.id.right_point_name, memObj.getName());
							views.setViewVisibility(R.id.right_use_point, View.GONE);
							views.setViewVisibility(R.id.right_image, View.VISIBLE);
						} else {
							views.setViewVisibility(R.id.right_use_point, View.VISIBLE);
						}
						views.setViewVisibility(R.id.right_point_name, View.VISIBLE);
					} else {
						SpeedCodeDbAdapter speedCodeDbAdapter =  new SpeedCodeDbAdapter(appContext);
						speedCodeDbAdapter.open();
						SpeedCodeBean speedCodeBean = speedCodeDbAdapter.getSpeedCode(rightMembList.get(0).getMemb_id());
						speedCodeDbAdapter.close();
						rightId = speedCodeBean.getId();
						if (rightId != null) {
							Func.saveWidgetPreferences(appContext, rightPrefKey, rightId);
						}
						displayName = speedCodeBean.getTitle();
						views.setTextViewText(R.id.right_point_name, displayName);
					}
					MembListBean bean = rightMembList.get(0);
					Log.d(logTag, "RIGHT :  " + Func.loadPreferencesString(appContext, rightPrefKey));
					
					String rightId = Func.loadPreferencesString(appContext, rightPrefKey);
					String rightName = bean.getName();
					String rightPointType = bean.getPoint_type();
					String rightDirectYn = bean.getDirect_yn();
					String rightUserYn = bean.getUser_yn();
					String rightUserMembId = bean.getUser_memb_id();
					String rightMemberYn = Func.Widget.getMembYn(bean);
					
					Log.d(logTag, " RIGHT Id : " + rightId);
					Log.d(logTag, " RIGHT name : " + rightName);
					Log.d(logTag, " RIGHT rightDirectYn : " + rightDirectYn);
					Log.d(logTag, " RIGHT rightUserYn : " + rightUserYn);
					Log.d(logTag, " RIGHT rightUserMembId : " + rightUserMembId);
					Log.d(logTag, " RIGHT rightMemberYn : " + rightMemberYn);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						views.setOnClickPendingIntent(R.id.right_image, null);
					}
					
					views.setOnClickPendingIntent(R.id.right_image,
							PendingIntent.getActivity(context, 0,
									Func.Widget.getNewWidgetIntent(appContext, rightId, rightName, rightPointType,
									rightDirectYn, rightMemberYn, rightPrefKey, "HOME",
											"btn076"), PendingIntent.FLAG_UPDATE_CURRENT));
					lastDirection = rightAction;
				} else if (rightMembList.size() == 0 && rightMultiList.size() == 0){
					views.setViewVisibility(R.id.right_image, View.GONE);
					views.setViewVisibility(R.id.right_empty_layout, View.VISIBLE);
					views.setViewVisibility(R.id.right_use_point, View.GONE);
				}			
			}
		} catch (Exception e) {
        	Log.e(logTag, "[getMemberShip] Exception " + e   );
			views.setViewVisibility(R.id.right_image, View.GONE);
			views.setViewVisibility(R.id.right_empty_layout, View.VISIBLE);
		}

        // Draws the left slot for a multi-barcode row and marks the slot as PAY. The image is
        // decoded from the files directory with default options and no rounded corners. A missing
        // file shows the coupon drawable when user_yn is "Y", otherwise the default icon. The name
        // is shown only if non-null. When both left lists are empty, the empty layout is shown.
        try {
        	views.setViewVisibility(R.id.left_point, View.GONE);
			if (leftMultiList.size() > 0) {
				Func.saveWidgetPreferences(appContext, leftFlagKey, "PAY");
				MultiBarcodeBean bean = leftMultiList.get(0);
				barHost = bean.getW_host();
				imagePath = String.valueOf(context.getFilesDir())+ bean.getW_url();
				
				Log.d(logTag, " >>>>>> mArrayListPayListBeanLeft host: " + barHost + " url : " + imagePath);
				
				leftId = bean.getMulti_id();
				if (leftId != null) {
					Func.saveWidgetPreferences(appContext, leftPrefKey, leftId);
				}
				
				File isFile = new File(imagePath);
				if(isFile.exists() && isFile.isFile()){
					Log.d(logTag, "exist");
					views.setViewVisibility(R.id.left_image, View.VISIBLE);
					views.setImageViewBitmap(R.id.left_image, BitmapFactory.decodeFile(imagePath));
				}else{
					Log.d(logTag, "no file");
					if (bean.getUser_yn().equals("Y")) {
						views.setViewVisibility(R.id.left_image, View.VISIBLE);
						views.setImageViewResource(R.id.left_image, R.drawable.selector_coupon_btn);
					}else{
						views.setImageViewResource(R.id.left_image, R.drawable.custom_launcher_ic_sic);
						views.setViewVisibility(R.id.left_image, View.VISIBLE);
						views.setViewVisibility(R.id.left_empty_layout, View.GONE);
					}
				}
				
				Log.d(logTag, "LEFT :  " + Func.loadPreferencesString(appContext, leftPrefKey));

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					views.setOnClickPendingIntent(R.id.left_image, null);
				}
				
				// The multi-barcode click intent is built from the whole row plus the preference
				// key, unlike the membership path, which passes individual fields.
				views.setOnClickPendingIntent(R.id.left_image,
						PendingIntent.getActivity(context, 0,
								Func.Widget.getMultiBarWidgetIntent(appContext, leftPrefKey, bean),
								PendingIntent.FLAG_UPDATE_CURRENT));
				lastDirection =  leftAction;
				
				if (bean.getMulti_name() != null) {
					views.setViewVisibility(R.id.left_point_name, View.VISIBLE);
					views.setTextViewText(R.id.left_point_name, bean.getMulti_name());
				}
			} else if(leftMembList.size() == 0) {
				views.setViewVisibility(R.id.left_empty_layout, View.VISIBLE);
				views.setViewVisibility(R.id.left_image, View.GONE);
			}
		} catch (Exception e) {
        	Log.e(logTag, "[getMemberShip] Exception " + e   );
			views.setViewVisibility(R.id.left_empty_layout, View.VISIBLE);
			views.setViewVisibility(R.id.left_image, View.GONE);
		}
        
        // Mirror of the left multi-barcode block for the right slot. Its finally clause is the one
        // that closes and nulls both adapters after the last render step.
        try {
        	views.setViewVisibility(R.id.right_point, View.GONE);
			if (rightMultiList.size() > 0) {
				Func.saveWidgetPreferences(appContext, rightFlagKey, "PAY");
				MultiBarcodeBean bean = rightMultiList.get(0);
				barHost = bean.getW_host();
				imagePath = String.valueOf(context.getFilesDir())+ bean.getW_url();
				
				Log.d(logTag, " >>>>>> mArrayListPayListBeanRight host: " + barHost + " url : " + imagePath);
				
				rightId = bean.getMulti_id();
				if (rightId != null) {
					Func.saveWidgetPreferences(appContext, rightPrefKey, rightId);
				}
				
				File isFile = new File(imagePath);
				if(isFile.exists()&& isFile.isFile()){
					Log.d(logTag, "exist");
					views.setViewVisibility(R.id.right_image, View.VISIBLE);
					views.setImageViewBitmap(R.id.right_image, BitmapFactory.decodeFile(imagePath));
				}else{
					Log.d(logTag, "no file");
					if (bean.getUser_yn().equals("Y")) {
						views.setViewVisibility(R.id.right_image, View.VISIBLE);
						views.setImageViewResource(R.id.right_image, R.drawable.selector_coupon_btn);
					}else{
						views.setImageViewResource(R.id.right_image, R.drawable.custom_launcher_ic_sic);
						views.setViewVisibility(R.id.right_image, View.VISIBLE);
						views.setViewVisibility(R.id.right_empty_layout, View.GONE);
					}
				}
				
				Log.d(logTag, "RIGHT :  " + Func.loadPreferencesString(appContext, rightPrefKey));

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					views.setOnClickPendingIntent(R.id.right_image, null);
				}
				
				views.setOnClickPendingIntent(R.id.right_image,
						PendingIntent.getActivity(context, 0,
								Func.Widget.getMultiBarWidgetIntent(appContext, rightPrefKey, bean),
								PendingIntent.FLAG_UPDATE_CURRENT));
				lastDirection =  rightAction;
				
				if (bean.getMulti_name() != null) {
					views.setViewVisibility(R.id.right_point_name, View.VISIBLE);
					views.setTextViewText(R.id.right_point_name, bean.getMulti_name());
				}
			} else if(rightMembList.size() == 0) {
				views.setViewVisibility(R.id.right_empty_layout, View.VISIBLE);
				views.setViewVisibility(R.id.right_image, View.GONE);
			}
		} catch (Exception e) {
        	Log.e(logTag, "[getMemberShip] Exception " + e   );
			views.setViewVisibility(R.id.right_empty_layout, View.VISIBLE);
			views.setViewVisibility(R.id.right_image, View.GONE);
		} finally {
			if (membDbAdapter != null) {
				membDbAdapter.close();
				membDbAdapter = null;
			}
			if (multiBarcodeDbAdapter != null) {
				multiBarcodeDbAdapter.close();
				multiBarcodeDbAdapter = null;
			}
		}

		// Re-wires the fixed buttons with appContext, so they stay attached however getMemberShip
		// was reached.
		views = createActionView(appContext, views);
    	return views;
    }
    
    /**
     * Stores context, flag and colors, draws the wait view right away, then posts message 0 to the
     * handler before calling the base implementation. Here the alpha default is 100, not the 127
     * used in onReceive.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	Log.d(logTag, "onUpdate");
    	NewWidgetProvider_3x1.appContext = context;
     	
     	flag = Func.loadPreferencesString(context, "widget_config");
		
    	SharedPreferences prefs = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		colorHex = prefs.getString(colorKey, "#2a2a2a");
		alpha = prefs.getInt(alphaKey, 100);
		showWaitView(appContext);
		Message dtmMessage = Message.obtain();
		dtmMessage.what = 0;
		handler.sendMessage(dtmMessage);
	    super.onUpdate(context,appWidgetManager,appWidgetIds);
    }
    
    /**
     * Config and both empty slots open the config activity with data "3X1" and type "WIDGET". The
     * refresh button broadcasts ALLREFRESH back to this provider, with data taken from the
     * "ALL_3X1" preference. The three config intents are equal and share request code 0, so they
     * resolve to one PendingIntent updated in place by FLAG_UPDATE_CURRENT. Exceptions are logged
     * and views is returned unchanged.
     */
    public RemoteViews createActionView(Context context, RemoteViews views) {
    	Log.d(logTag, "    +++++++++++++++++++++++++++  createActionView");
		try {
        	// Setting Button Action
			Intent intentA = new Intent(context, MocaWidgetConfigActivity.class);
			intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentA.setDataAndType(Uri.parse("3X1"), "WIDGET"); 
			views.setOnClickPendingIntent(R.id.widget_config, PendingIntent.getActivity(context, 0, intentA,
					PendingIntent.FLAG_UPDATE_CURRENT));
			
        	Intent intentB = new Intent(context, MocaWidgetConfigActivity.class);
			intentB.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentB.setDataAndType(Uri.parse("3X1"), "WIDGET"); 
			views.setOnClickPendingIntent(R.id.left_empty_layout, PendingIntent.getActivity(context, 0, intentB,
					PendingIntent.FLAG_UPDATE_CURRENT));
			
        	Intent intentC = new Intent(context, MocaWidgetConfigActivity.class);
			intentC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentC.setDataAndType(Uri.parse("3X1"), "WIDGET"); 
			views.setOnClickPendingIntent(R.id.right_empty_layout, PendingIntent.getActivity(context, 0, intentC,
					PendingIntent.FLAG_UPDATE_CURRENT));
			
			Intent allIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_3x1.class);
	    	allIntent.setAction(allRefreshAction);
	    	allIntent.setDataAndType(Uri.parse(Func.loadPreferencesString(appContext, "ALL_3X1")), allRefreshAction);
			views.setOnClickPendingIntent(R.id.widget_refresh, PendingIntent.getBroadcast(context, 0, allIntent,
					PendingIntent.FLAG_UPDATE_CURRENT));
		} catch(Exception e){
        	Log.e(logTag, "[createActionView] Exception " + e   );
		}
		return views;
    }
    
    /**
     * Renders the frame pieces as bitmaps in the chosen color, because RemoteViews cannot take a
     * Drawable directly. Alpha, traced for 127: alpha1 = (int)(38.25 + 107.95) = 146 and alpha2 =
     * (int)107.95 = 107. alpha1 never drops below 38 and reaches 255 at alpha 255.
     */
    private void applyBackground(RemoteViews views) {
    	int colorInt = Color.parseColor(colorHex);
    	int alpha1 = (int)(255 * 0.15f + alpha * 0.85f);
    	int alpha2 = (int)(alpha * 0.85f);
    	int alpha3 = (int)(alpha * 0.5f);
    	float radius = appContext.getResources().getDimension(R.dimen.corner_radius);
    	GradientDrawable drawable = new GradientDrawable();
    	drawable.setColor(Color.parseColor("#999999"));
    	drawable.setShape(GradientDrawable.RECTANGLE);
    	drawable.setAlpha(alpha3);
    	drawable.setColor(colorInt);
    	drawable.setAlpha(alpha1);
    	// A 1x1 tile at alpha1 used for the separator views v and h1 to h3.
    	Bitmap separator = Func.makeBitmapByDrawable(drawable, 1.0f, 1.0f);

    	views.setImageViewBitmap(R.id.v, separator);
    	views.setImageViewBitmap(R.id.h1, separator);
    	views.setImageViewBitmap(R.id.h2, separator);
    	views.setImageViewBitmap(R.id.h3, separator);

    	// Same color at alpha2 for the border views d to d4.
    	drawable.setAlpha(alpha2);
    	Bitmap border = Func.makeBitmapByDrawable(drawable, 1.0f, 1.0f);

    	views.setImageViewBitmap(R.id.d, border);
    	views.setImageViewBitmap(R.id.d2, border);
    	views.setImageViewBitmap(R.id.d3, border);
    	views.setImageViewBitmap(R.id.d4, border);
    	
    	drawable.setAlpha(alpha1);
    	// Corner radii run top-left, top-right, bottom-right, bottom-left as x,y pairs. r1 rounds
    	// only the top-right corner of a radius-by-radius square, drawn at alpha1.
    	float[] r1 = {0, 0, radius, radius, 0, 0, 0, 0};
    	drawable.setCornerRadii(r1);
    	Bitmap bmp1 = Func.makeBitmapByDrawable(drawable, radius, radius);
    	views.setImageViewBitmap(R.id.rounded_left_top, bmp1);
    	
    	// r2 rounds only the bottom-right corner, still at alpha1.
    	float[] r2 = {0, 0, 0, 0, radius, radius, 0, 0};
    	drawable.setCornerRadii(r2);
    	Bitmap bmp2 = Func.makeBitmapByDrawable(drawable, radius, radius);
    	views.setImageViewBitmap(R.id.rounded_right_top, bmp2);
    	
    	drawable.setAlpha(alpha2);
    	// The bottom pieces switch to alpha2. r3 rounds only the top-left corner.
    	float[] r3 = {radius, radius, 0, 0, 0, 0, 0, 0};
    	drawable.setCornerRadii(r3);
    	Bitmap bmp3 = Func.makeBitmapByDrawable(drawable, radius, radius);
    	views.setImageViewBitmap(R.id.rounded_left_bottom, bmp3);
    	
    	// r4 rounds only the bottom-left corner.
    	float[] r4 = {0, 0, 0, 0, 0, 0, radius, radius};
    	drawable.setCornerRadii(r4);
    	Bitmap bmp4 = Func.makeBitmapByDrawable(drawable, radius, radius);
    	views.setImageViewBitmap(R.id.rounded_right_bottom, bmp4);
    }

	/**
	 * Logs the service action and defers to the base implementation.
	 */
	@Override
	public IBinder peekService(Context mContext, Intent service) {
		Log.d(logTag, "peekService : " + service.getAction());
		return super.peekService(mContext, service);
	}
	
	/**
	 * 즐겨찾기가 멤버십인지 판별한다.
	 * @param strCode 판별할 코드
	 * @return 멤버십
	 */
	private boolean isMembership(String strCode) {
		new ArrayList<>();
		
		final String strQuery =  " where memb_id='" + escapeQuote(strCode) + "' LIMIT 1";
		
		return ( membDbAdapter.getByWhereWidgetMembership(strQuery).size() > 0 );
	}
	
	/**
	 * Escapes single quotes for use inside an SQL string literal.
	 */
	private static String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
