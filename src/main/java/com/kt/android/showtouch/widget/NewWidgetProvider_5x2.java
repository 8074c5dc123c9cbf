/*
 * Drives a 5x2 home-screen widget that shows three bookmarked membership or pay cards side by
 * side, a row of up to five favourite shop icons, a settings area and an all-refresh button.
 * onReceive and onUpdate store the shared static context, the widget_config value and the colour
 * preferences, then either show a waiting layout, forward a refresh broadcast, or rebuild the
 * whole RemoteViews and push it through AppWidgetManager. A rebuild runs createView, which resets
 * every view, then loadBookmark, which merges member and pay bookmark ids into one list and picks
 * three of them from the static pageIndex, then getMemberShip, which opens three database
 * adapters, fills each slot from the membership, speed code or multi-barcode tables and closes the
 * adapters again. LEFT and RIGHT broadcasts move pageIndex by three before the rebuild. Each
 * slot's id and kind are saved to widget preferences under fixed keys, and the tap intents read
 * them back.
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
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.File;
import java.util.ArrayList;

import unnamed.WidgetUpdateHandler;

/**
 * 멤버쉽 5x2 Widget Class
 */
public class NewWidgetProvider_5x2 extends AppWidgetProvider
{
    /**
     * Tag for most log lines in this class; getLogTag hands it to other code, while a few lines
     * log under a separate myshop_update tag instead.
     */
    private final static String logTag = NewWidgetProvider_5x2.class.getSimpleName();

    /**
     * Filled from MocaConstants.getInstance the first time this object handles onReceive, and only
     * while it is still null.
     */
    public MocaConstants mMocaConstants = null;

    /**
     * Static, so the value is shared by every provider object. onReceive and onUpdate set it
     * before any other work, and showWaitState, applyBackgroundImages, getMemberShip and the
     * preference helpers read it, so those paths need one of the two callbacks to have run first.
     */
    private static Context appContext = null;

    @Deprecated
    private final String refreshAction = "REFRESH";
    /**
     * Action strings of the broadcasts this provider sends to itself. LEFT and RIGHT page the card
     * strip, ALLREFRESH is bound to the refresh button, and ALLREFRESH or NEWREFRESH make
     * onReceive forward an update broadcast instead of redrawing.
     */
    private final String leftAction = "LEFT";
    private final String centerAction = "CENTER";
    private final String rightAction = "RIGHT";
    private final String allRefreshAction = "ALLREFRESH";
    private final String newRefreshAction = "NEWREFRESH";

    /**
     * Value of the widget_config preference, reloaded on each onReceive and onUpdate. loadBookmark
     * reads bookmarks and draws cards only when it equals MEMBERSHIP or PAY; with any other value
     * the card slots keep the state createView reset them to.
     */
    private String widgetConfig = "";

    private BookmarkManager bookmarkManager = null;
    /**
     * Combined id list built in loadBookmark: membership ids first, then pay ids appended, so a
     * single index walks both kinds. bookmarkSize is the list's size at that moment and stays 0 on
     * an object that has not yet run loadBookmark.
     */
    private ArrayList<String> bookmarkMemberIds = null;
    private ArrayList<String> bookmarkPayIds = null;
    private int bookmarkSize = 0;

    /**
     * One list per visible slot. Each holds at most the single row that a LIMIT 1 query returns
     * for the id in that slot, and an empty list means the slot is not drawn as a membership card.
     */
    private ArrayList<MembListBean> leftMembers = null;
    private ArrayList<MembListBean> centerMembers = null;
    private ArrayList<MembListBean> rightMembers = null;

    private MembDbAdapter membDbAdapter = null;
    private MyShopDbAdapter myShopDbAdapter = null;

    private ArrayList<MyShopListBean> myShopList = null;

    /**
     * Multi-barcode counterparts of the slot lists. For each slot the resolve step fills either
     * the member list or this list, or neither, so the two never both hold a row in the same pass.
     */
    private ArrayList<MultiBarcodeBean> leftPayList = null;
    private ArrayList<MultiBarcodeBean> centerPayList = null;
    private ArrayList<MultiBarcodeBean> rightPayList = null;

    private MultiBarcodeDbAdapter multiBarcodeDbAdapter = null;

    /**
     * Scratch values overwritten by each slot in turn while getMemberShip draws it. Afterwards
     * they hold whatever the last drawn slot left, not the data of any chosen card.
     */
    private String displayName = "";
    private String imagePath = "";
    private String barHost = "";
    private int usePoint = 0;

    private String leftMembId;
    private String centerMembId;
    private String rightMembId;

    /**
     * Background colour string and 0-255 alpha read from the TestShared.xml preferences;
     * applyBackgroundImages turns them into the panel fills.
     */
    private String colorCode;
    private int alpha;

    @Deprecated
    private static String lastDirection = "";
    /**
     * Index into bookmarkMemberIds of the left card; the centre and right cards sit at pageIndex +
     * 1 and + 2. Static, so the page survives between broadcasts. It only changes in steps of 3 or
     * is reset to 0, and loadBookmark pulls it back to 0 when it has run past the list.
     */
    private static int pageIndex = 0;

    public static String mStrRefreshFlag;

    private final String colorKey = "COLOR";
    private final String alphaKey = "ALPHA";
    private final float cornerRadius = 8;

    /**
     * Preference keys recording whether each slot held a MEMBERSHIP or a PAY card in the last
     * render.
     */
    private final String flagLeftKey = "FLAG_LEFT_5X2";
    private final String flagCenterKey = "FLAG_CENTER_5X2";
    private final String flagRightKey = "FLAG_RIGHT_5X2";

    /**
     * Preference keys holding the id shown in each slot. loadBookmark deletes all three before
     * drawing, so a slot that gets no card keeps no id from an earlier page, and each card's tap
     * intent reads its key back.
     */
    private final String leftWidgetKey = "LEFT_5X2";
    private final String centerWidgetKey = "CENTER_5X2";
    private final String rightWidgetKey = "RIGHT_5X2";

    /**
     * Set by loadBookmark to the left card's id and the widget_config value whenever at least one
     * bookmark exists; public and static so code outside the class can read them.
     */
    public static String code_id = "";
    public static String code_flag = "";

    @Deprecated
    public static boolean isRefresh = false;

    /**
     * When true, reloadWidget starts again from the first page; showWaitState sets it back to
     * false after pushing the waiting layout.
     */
    public static boolean isUpdate = false;

    public static String getLogTag()
    {
        return logTag;
    }

    /**
     * Returns the context stored by the last onReceive or onUpdate, or null before either has run.
     */
    public static Context getAppContext()
    {
        return appContext;
    }

    /**
     * The lifecycle callbacks only log. Slot preferences and the static page index are left in
     * place when instances are deleted, enabled or the last one is disabled.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        Log.d(logTag, "onDeleted");
    }

    @Override
    public void onDisabled(Context context)
    {
        Log.d(logTag, "onDisabled");
    }

    @Override
    public void onEnabled(Context context)
    {
        Log.d(logTag, "onEnabled");
    }

    /**
     * Entry point for every broadcast, including the ones the widget's own buttons send. The base
     * AppWidgetProvider dispatch is not invoked here, so any broadcast that reaches this method
     * goes through the handling below. After loading config and colours it handles the control
     * actions, then rebuilds the layout and pushes it to every instance of this provider.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(logTag, "onReceive");
        Log.d("myshop_update","NewWidgetProvider_5x2 onReceive");

        // Stored first because the layout, background and preference helpers all read the static
        // context.
        appContext = context;

        if (mMocaConstants == null)
        {
            mMocaConstants = MocaConstants.getInstance(appContext);
        }

        // Re-read on every broadcast so a change saved in the config screen shows on the next
        // redraw.
        widgetConfig = Func.loadPreferencesString(appContext, "widget_config");

        // When nothing is saved the colour is #2a2a2a and the alpha 127 on this path.
        SharedPreferences pref = context.getSharedPreferences("TestShared.xml", 0);
        colorCode = pref.getString(colorKey, "#2a2a2a");
        alpha = pref.getInt(alphaKey, 127);

        try
        {
            RemoteViews remoteViews;

            if (intent != null)
            {
                Log.d(logTag, "intent : " + intent.getAction());

                // LEFT steps back one page of three. The guard keeps page 0 from going negative;
                // since the index only moves by 3 or resets to 0, a page at 3 becomes 0.
                if (intent.getAction().equals(leftAction))
                {
                    if (pageIndex > 0)
                    {
                        Log.d(logTag, " ---- mIntPage :" + pageIndex);
                        pageIndex -= 3;

                    }
                    Log.d(logTag, "ACTION_LEFT");

                }
                else if (intent.getAction().equals(rightAction))
                {
                    Log.d(logTag, " +++++ mIntPage :" + pageIndex);

                    // RIGHT advances by three with no upper bound here; the size check below, or
                    // loadBookmark, wraps it to 0 once it passes the end. Example: with 5 ids,
                    // page 3 is valid and shows ids 3 and 4, and a further RIGHT would give 6,
                    // which wraps to 0.
                    pageIndex += 3;
                    Log.d(logTag, "ACTION_RIGHT");

                }
                else if (intent.getAction().equals(newRefreshAction) || intent.getAction().equals(allRefreshAction))
                {
                    // Both refresh actions only send an update broadcast guarded by the
                    // MOCA_BROADCAST permission and return without drawing; the redraw is left to
                    // whatever receives that broadcast.
                    Log.d(logTag, "new refresh or all refresh ");

                    Intent updateIntent = new Intent("com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET");
                    context.sendBroadcast(updateIntent, "com.kt.android.showtouch.MOCA_BROADCAST");

                    return;
                }
                else if(intent.getAction().equals("com.kt.android.showtouch.receiver.UPDATE_WAIT_WIDGET")){
                    // The wait action swaps in the progress state and returns, skipping the full
                    // rebuild.
                    showWaitState(context);
                    return;
                }
            }

            // Devices whose model string contains G928 get their own layout resource; both layouts
            // must contain every view id set below.
            if (Build.MODEL.contains("G928"))
            {
                remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.fragment_main_widget_membership_5x2_g928);
            }
            else
            {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.fragment_main_widget_membership_5x2);
            }

            // Wraps a page that has run past the end, but only when this same object already holds
            // a size from an earlier render; loadBookmark repeats the check with a freshly read
            // size.
            if (bookmarkSize > 0)
            {
                Log.d(logTag," >>>>> bookmarkSize > 0 " + bookmarkSize +" mIntPage : " + pageIndex);
                if (pageIndex >= bookmarkSize)
                {
                    Log.d(logTag," >>>>> mIntPage >= bookmarkSize ");
                    pageIndex = 0;
                }
            }

            // BARCORD only rebinds the settings and refresh taps on a fresh layout; every other
            // action, LEFT and RIGHT included, rebuilds all cards.
            if (intent.getAction().equals("BARCORD"))
            {
                Log.d(logTag, "    +++++++++++++++++++++++++++  1111");
                createActionView(context, remoteViews);
            }
            else
            {
                Log.d(logTag, "    +++++++++++++++++++++++++++  2222");
                createView(context, remoteViews);
            }

            // One update for the ComponentName replaces the views of every placed instance of this
            // widget, so all copies show the same page.
            if (remoteViews != null && context != null)
            {
                ComponentName cName = new ComponentName(context, NewWidgetProvider_5x2.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                if (manager != null)
                {
                    manager.updateAppWidget(cName, remoteViews);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure during the rebuild is logged and the update call is skipped, so the
            // widget keeps the views it showed before.
            Log.e(logTag, "[onReceive] Exception " + e);
        }
    }


    /**
     * Puts the widget into a waiting look: background panels drawn, progress bar and refresh
     * button shown, and the card, point, shop and info views hidden. The settings and refresh taps
     * are bound again so the widget stays usable while data loads. Nothing happens when context is
     * null or no AppWidgetManager is returned.
     */
    private void showWaitState(Context context){
        if(context != null){
            RemoteViews remoteViews;
            // Same layout choice as onReceive; the G928 branch reads the static context, so
            // onReceive or onUpdate must have set it.
            if (Build.MODEL.contains("G928"))
            {
                remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.fragment_main_widget_membership_5x2_g928);
            }
            else
            {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.fragment_main_widget_membership_5x2);
            }

            ComponentName cName = new ComponentName(context, NewWidgetProvider_5x2.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager != null) {

                // Backgrounds are painted here too, so the waiting state already uses the saved
                // colour and alpha.
                applyBackgroundImages(remoteViews);

                remoteViews.setViewVisibility(R.id.new_widget_all_progress_bar_5x2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_all_refresh_5x2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_single_left_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_1_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_2_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_3_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_4_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_5_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.GONE);
                // The point labels use INVISIBLE rather than GONE, so they keep their space in the
                // layout while hidden.
                remoteViews.setViewVisibility(R.id.new_widget_point_5x2_left, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_point_5x2_center, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_point_5x2_right, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_left, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_center, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_right, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_work_layout_1_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_single_right_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_1_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_2_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_3_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_4_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_image_shop_5_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_layout_shop_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_membership_id_5x2_center, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_membership_id_5x2_right, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_no_point_info_5x2, View.GONE);
                remoteViews.setViewVisibility(R.id.new_widget_point_info_5x2, View.GONE);

                remoteViews = createActionView(context, remoteViews);
                // Clearing the flag means a later reloadWidget keeps the current page unless
                // something sets isUpdate to true again.
                isUpdate = false;
                manager.updateAppWidget(cName, remoteViews);
            }
        }
    }

    /**
     * Static bridge that lets code outside the class trigger the private full rebuild on a given
     * provider object.
     */
    public static void reloadProvider(NewWidgetProvider_5x2 newWidgetProvider, Context context)
    {
        newWidgetProvider.reloadWidget(context);
    }

    /**
     * Refreshes bookmark data, optionally returns to the first page, rebuilds every view through
     * createView and pushes them. Unlike onReceive it does not reload widget_config or the
     * colours, so it draws with the config and colour fields this object already holds and with
     * the static context.
     */
    private void reloadWidget(Context context)
    {
        try
        {
            bookmarkManager = BookmarkManager.getInstance(context);
            // The manager is refreshed here and again inside loadBookmark, so the bookmark lists
            // reflect the latest stored state before the page check.
            bookmarkManager.refresh();
            if(NewWidgetProvider_5x2.isUpdate){
                pageIndex = 0;
            }

            RemoteViews remoteViews;

            if (Build.MODEL.contains("G928"))
            {
                remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.fragment_main_widget_membership_5x2_g928);
            }
            else
            {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.fragment_main_widget_membership_5x2);
            }

            // createView mutates the given views in place, so the same object is then pushed
            // below.
            createView(context, remoteViews);

            if (remoteViews != null && context != null)
            {
                ComponentName cName = new ComponentName(context, NewWidgetProvider_5x2.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                if (manager != null)
                {
                    manager.updateAppWidget(cName, remoteViews);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(logTag, "[Reload] Exception " + e);
        }
    }

    /**
     * Puts a freshly created RemoteViews into a known base state before any card is drawn:
     * backgrounds painted, progress bar hidden, badges, card images, default and not-registered
     * images hidden, point labels invisible, and the arrows, settings area and shop row shown.
     * Then it binds the fixed taps and lets loadBookmark fill the cards.
     */
    public void createView(Context context, RemoteViews remoteViews)
    {
        Log.d(logTag, "    +++++++++++++++++++++++++++  createView");
        Log.d("myshop_update","NewWidgetProvider_5x2 createView");
        if (remoteViews != null)
        {
            applyBackgroundImages(remoteViews);

            // Hides the progress bar and shows the refresh button, the reverse of the waiting
            // state.
            remoteViews.setViewVisibility(R.id.new_widget_all_progress_bar_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_all_refresh_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_single_left_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_1_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_2_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_3_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_4_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_5_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_point_5x2_left, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_point_5x2_center, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_point_5x2_right, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);

            // setOnClickPendingIntent with null is only called on API 16 and later; it drops any
            // click binding on the three card images, so a slot that gets no card in this pass has
            // no tap action.
            if (Build.VERSION.SDK_INT >= 16)
            {
                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_left, null);
                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_center, null);
                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_right, null);
            }
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_right, View.GONE);
            // The settings area, right arrow and all five shop icons start visible; icons with no
            // matching shop entry get no image call below and show whatever the layout provides.
            remoteViews.setViewVisibility(R.id.new_widget_work_layout_1_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_single_right_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_1_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_2_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_3_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_4_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_shop_5_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_layout_shop_5x2, View.VISIBLE);

            Log.d(logTag, "onRecevie ... createView");

            // Order matters: createActionView binds the settings and refresh taps first, then
            // loadBookmark draws the cards. Both mutate and return the same RemoteViews object, so
            // the returned value can be ignored here.
            loadBookmark(context, createActionView(context, remoteViews));
        }
    }

    // 바탕화면 멤버쉽위젯
    public RemoteViews loadBookmark(Context context, RemoteViews remoteViews)
    {
        // Refreshes the bookmark manager, clears the stored slot ids, merges the bookmark ids,
        // corrects pageIndex and has getMemberShip draw the three slots, then binds the paging
        // arrows according to where pageIndex sits. When widget_config is neither MEMBERSHIP nor
        // PAY no slots are drawn and the arrows are bound from whatever bookmarkSize this object
        // already holds. Returns the RemoteViews it was given.
        Log.d(logTag, "    +++++++++++++++++++++++++++  loadBookmark");
        Log.d("myshop_update","NewWidgetProvider_5x2 loadBookmark");
        try
        {
            // The first call takes the singleton and later calls on the same object refresh it
            // instead. A failure is only logged, and the code below still uses the manager.
            if (bookmarkManager == null)
            {
                bookmarkManager = BookmarkManager.getInstance(context);
            }
            else
            {
                bookmarkManager.refresh();
            }
        }
        catch (Exception e)
        {
            Log.e(logTag, "[loadBookmark] Exception " + e);
        }

        Log.d(logTag, "bookmarkManager memb size :" + bookmarkManager.getBookmarkMembIdList());
        Log.d(logTag, "bookmarkManager cpn size :" + bookmarkManager.getBookmarkCpnIdList());
        Log.d(logTag, "bookmarkManager pay size :" + bookmarkManager.getBookmarkPayIdList());

        Log.d(logTag, "mStrFlag : " + widgetConfig);

        // Slot ids are removed before drawing so a tap on a slot that is now empty cannot read an
        // id from an earlier page; getMemberShip saves ids again for the slots it fills.
        Func.deleteWidgetPreferences(appContext, leftWidgetKey);
        Func.deleteWidgetPreferences(appContext, centerWidgetKey);
        Func.deleteWidgetPreferences(appContext, rightWidgetKey);

        if (widgetConfig.equals("MEMBERSHIP") || widgetConfig.equals("PAY"))
        {
            // Membership and pay ids form the card list; the coupon ids are only logged above and
            // never shown.
            bookmarkMemberIds = bookmarkManager.getBookmarkMembIdList();
            bookmarkPayIds = bookmarkManager.getBookmarkPayIdList();
            // Pay ids are appended after membership ids, so with 2 memberships and 2 pays, indices
            // 0-1 are memberships, 2-3 are pays and bookmarkSize is 4.
            bookmarkMemberIds.addAll(bookmarkPayIds);
            bookmarkSize = bookmarkMemberIds.size();

            // A page past the end wraps to the start; with bookmarkSize 0 this also forces
            // pageIndex to 0.
            if (pageIndex >= bookmarkSize)
            {
                pageIndex = 0;
            }

            if (bookmarkSize > 0)
            {
                Log.d(logTag, "bookmarkSize mIntPage : " + pageIndex);

                // Guards against a negative index left by paging before it is used with get().
                if (pageIndex < 0)
                {
                    pageIndex = 0;
                }

                // Only logs whether the current page is the last one; pageIndex is not changed.
                if (bookmarkSize > 3)
                {
                    Log.d(logTag, "bookmarkSize > 3 ");

                    if (pageIndex >= bookmarkSize - 3)
                    {
                        Log.d(logTag, "mIntPage >= bookmarkSize - 3 ");

                        Log.d(logTag, "bookmarkSize - 3 mIntPage : " + pageIndex);
                    }
                    else
                    {
                        Log.d(logTag, "mIntPage >= bookmarkSize - 3 else mIntPage : " + pageIndex);
                    }
                }

                Log.d(logTag, "MEMBERSHIP_VALUE mIntPage : " + pageIndex);

                // The left card's id and the config kind are published in the static fields before
                // drawing.
                NewWidgetProvider_5x2.code_id = bookmarkMemberIds.get(pageIndex);
                NewWidgetProvider_5x2.code_flag = widgetConfig;
                remoteViews = getMemberShip(context, remoteViews);
            }
            else
            {
                // With no bookmarks getMemberShip still runs, so the shop row and the no-card
                // message are drawn.
                remoteViews = getMemberShip(context, remoteViews);
            }
        }

        Log.d(logTag, "mIntPage : " + pageIndex);
        Log.d(logTag, "bookmarkSize : " + bookmarkSize);

        // 오른쪽 버튼 관련 이벤트
        if (pageIndex < bookmarkSize - 3)
        {
            // RIGHT is bound only while at least one id lies beyond the current three, that is
            // pageIndex < bookmarkSize - 3. Example with 7 ids: page 0 binds RIGHT (0 < 4), page 3
            // binds RIGHT (3 < 4), page 6 does not (6 < 4 is false). Otherwise the arrow gets a
            // broadcast with no action set, so it never carries RIGHT.
            Intent new_widgetIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_5x2.class);
            new_widgetIntent.setAction(rightAction);
            PendingIntent rightIntent = PendingIntent.getBroadcast(context, 0, new_widgetIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.new_widget_single_right_5x2, rightIntent);
            lastDirection = rightAction;

        }
        else
        {
            Intent new_widgetIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_5x2.class);
            remoteViews.setOnClickPendingIntent(R.id.new_widget_single_right_5x2, PendingIntent.getBroadcast(context, 0, new_widgetIntent, 0));
            lastDirection = rightAction;
        }

        // LEFT is bound whenever the page is not the first; on page 0 the arrow also gets a
        // broadcast with no action.
        if (pageIndex > 0)
        {
            Intent new_widgetIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_5x2.class);
            new_widgetIntent.setAction(leftAction);
            PendingIntent leftIntent = PendingIntent.getBroadcast(context, 0, new_widgetIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.new_widget_single_left_5x2, leftIntent);
            lastDirection = leftAction;

        }
        else
        {
            Intent new_widgetIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_5x2.class);
            remoteViews.setOnClickPendingIntent(R.id.new_widget_single_left_5x2, PendingIntent.getBroadcast(context, 0, new_widgetIntent, 0));
            lastDirection = leftAction;
        }
        return remoteViews;
    }

    /**
     * Draws the body of the widget for the current page: opens the membership, multi-barcode and
     * my-shop adapters, fills up to five shop icons, decides for each of the three bookmark
     * positions whether it is a membership or a pay card and loads its row, then draws membership
     * details and pay details into each slot and closes the adapters. Each slot and phase sits in
     * its own try block, so a failure in one slot shows that slot's not-registered image without
     * stopping the others. Returns createActionView's result on the same views.
     */
    @SuppressWarnings("deprecation")
    public RemoteViews getMemberShip(Context context, RemoteViews remoteViews)
    {
        Log.d(logTag, "    +++++++++++++++++++++++++++  getMemberShip");
        Log.d("myshop_update","NewWidgetProvider_5x2 getMemberShip");
        Log.d(logTag, "getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + pageIndex);
        try
        {
            // Existing lists are emptied and reused; if any of the checked lists is missing, new
            // slot lists are made instead, and myShopList is replaced by the query below either
            // way.
            if (leftMembers != null && rightMembers != null && leftPayList != null && centerPayList != null && rightPayList != null && myShopList != null)
            {
                leftMembers.clear();
                centerMembers.clear();
                rightMembers.clear();
                leftPayList.clear();
                centerPayList.clear();
                rightPayList.clear();
                myShopList.clear();
            }
            else
            {

                leftMembers = new ArrayList<MembListBean>();
                centerMembers = new ArrayList<MembListBean>();
                rightMembers = new ArrayList<MembListBean>();
                leftPayList = new ArrayList<MultiBarcodeBean>();
                centerPayList = new ArrayList<MultiBarcodeBean>();
                rightPayList = new ArrayList<MultiBarcodeBean>();

            }

            // Adapters are created only when null and opened on every call; since the end of each
            // call closes and nulls them, they are normally created new here.
            if (multiBarcodeDbAdapter == null)
            {
                multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
            }
            if (membDbAdapter == null)
            {
                membDbAdapter = new MembDbAdapter(context);
            }
            if (myShopDbAdapter == null )
            {
                myShopDbAdapter = new MyShopDbAdapter(context);
            }

            multiBarcodeDbAdapter.open();
            membDbAdapter.open();
            myShopDbAdapter.open();

        }
        catch (Exception e)
        {
            // A failure while preparing lists or opening adapters is only logged, and the code
            // below runs with whatever state had been reached.
            Log.e(logTag, " My Shop list setting Error!! ");
        }

        Log.d("myshop_update","NewWidgetProvider_5x2 getMemberShip - " + "getMyShopList");
        Log.d(logTag, " ############################################## getMemberShip ");

        // Favourite shops are read again on every render from the my-shop table.
        myShopList = myShopDbAdapter.getMyShopList();
        Log.d(logTag, " mArrayListMyShopListBean.isEmpty() :" + myShopList.isEmpty());
        // Number of favourite shops; it stays 0 for an empty list, which skips the loop below.
        int widgetMyshopCnt = 0;

        // 즐겨찾는 내샵 정보를 셋팅한다.
        if (myShopList != null && !myShopList.isEmpty())
        {
            widgetMyshopCnt = myShopList.size();
        }

        // The loop body runs at most once because both branches end in break, so it acts as an if
        // on a non-empty list.
        while (widgetMyshopCnt > 0)
        {

            if (myShopList != null && myShopList.size() > 0)
            {
                for (int i = 0; i < myShopList.size(); i++)
                {
                    // Only list positions 0 to 4 have an icon slot in the switch; later positions
                    // match no case and draw nothing.
                    MyShopListBean myShopListBean = myShopList.get(i);

                    // The first two locals are what getShopWidgetIntent receives for the shop tap;
                    // the other three are only logged.
                    String user_id = myShopListBean.shop_id;
                    String shop_id = myShopListBean.shop_nm;
                    String shop_nm = myShopListBean.image_host;
                    String image_host = myShopListBean.image_url;
                    String rcmd_yn = myShopListBean.rcmd_yn;

                    Log.d(logTag, " @@@ user_id : " + user_id);
                    Log.d(logTag, " @@@ shop_id : " + shop_id);
                    Log.d(logTag, " @@@ shop_nm : " + shop_nm);
                    Log.d(logTag, " @@@ image_host : " + image_host);
                    Log.d(logTag, " @@@ rcmd_yn : " + rcmd_yn);

                    // Joining a null host or url yields the text null, which replaceAll removes;
                    // the result is used only for the log line.
                    String image_urls = myShopListBean.image_host + myShopListBean.image_url;
                    image_urls = image_urls.replaceAll("null", "");
                    Log.d(logTag, "image_urls:" + image_urls);

                    Bitmap bitmap = null;

                    // A remote image is requested only when the host is present and the url is
                    // non-blank. Func.loadImage gets the position i and this provider's handler,
                    // and a null result falls back to the category default image below.
                    if (myShopListBean.image_host != null
                            && myShopListBean.image_url != null && myShopListBean.image_url.trim().length() > 0)
                    {
                        bitmap = Func.loadImage(appContext, myShopListBean.image_host, myShopListBean.image_url, i, handler);
                    }

                    // Default image for the shop's category, used whenever no bitmap came back.
                    int defaultImageId = MyShopUtil.getInstance(appContext).getDefaultImage(appContext, myShopListBean.category);

                    switch (i)
                    {
                        case 0:

                            if (bitmap == null)
                            {
                                remoteViews.setImageViewResource(R.id.new_widget_image_shop_1_5x2, defaultImageId);
                            }
                            else
                            {
                                remoteViews.setImageViewBitmap(R.id.new_widget_image_shop_1_5x2, Func.getRoundedBitmap(bitmap));
                            }

                            Intent intent = Func.Widget.getShopWidgetIntent(appContext, user_id, shop_id);
                            // Request code i + 1 gives each shop slot its own PendingIntent, so
                            // FLAG_UPDATE_CURRENT on one slot does not overwrite another slot's
                            // extras; it also keeps them apart from the request code 0 used by the
                            // card and settings taps.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, i + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_shop_1_5x2, pendingIntent);

                            // The recommend badge shows only when rcmd_yn is exactly Y; null or
                            // any other value hides it.
                            if (myShopListBean.rcmd_yn != null && myShopListBean.rcmd_yn.equals("Y"))
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_1_5x2, View.VISIBLE);
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_1_5x2, View.GONE);
                            }

                            break;
                        case 1:
                            if (bitmap == null)
                            {
                                remoteViews.setImageViewResource(R.id.new_widget_image_shop_2_5x2, defaultImageId);
                            }
                            else
                            {
                                remoteViews.setImageViewBitmap(R.id.new_widget_image_shop_2_5x2, Func.getRoundedBitmap(bitmap));
                            }

                            Intent intent2 = Func.Widget.getShopWidgetIntent(appContext, user_id, shop_id);
                            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i + 1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_shop_2_5x2, pendingIntent2);
                            if (myShopListBean.rcmd_yn != null && myShopListBean.rcmd_yn.equals("Y"))
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_2_5x2, View.VISIBLE);
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_2_5x2, View.GONE);
                            }

                            break;

                        case 2:

                            if (bitmap == null)
                            {
                                remoteViews.setImageViewResource(R.id.new_widget_image_shop_3_5x2, defaultImageId);
                            }
                            else
                            {
                                remoteViews.setImageViewBitmap(R.id.new_widget_image_shop_3_5x2, Func.getRoundedBitmap(bitmap));
                            }

                            Intent intent1 = Func.Widget.getShopWidgetIntent(appContext, user_id, shop_id);
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, i + 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_shop_3_5x2, pendingIntent1);

                            if (myShopListBean.rcmd_yn != null && myShopListBean.rcmd_yn.equals("Y"))
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_3_5x2, View.VISIBLE);
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_3_5x2, View.GONE);
                            }

                            break;
                        case 3:

                            if (bitmap == null)
                            {
                                remoteViews.setImageViewResource(R.id.new_widget_image_shop_4_5x2, defaultImageId);
                            }
                            else
                            {
                                remoteViews.setImageViewBitmap(R.id.new_widget_image_shop_4_5x2, Func.getRoundedBitmap(bitmap));
                            }

                            Intent intent3 = Func.Widget.getShopWidgetIntent(appContext, user_id, shop_id);
                            PendingIntent pendingIntent3 = PendingIntent.getActivity(context, i + 1, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_shop_4_5x2, pendingIntent3);

                            if (myShopListBean.rcmd_yn != null && myShopListBean.rcmd_yn.equals("Y"))
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_4_5x2, View.VISIBLE);
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_4_5x2, View.GONE);
                            }

                            break;
                        case 4:
                            if (bitmap == null)
                            {
                                remoteViews.setImageViewResource(R.id.new_widget_image_shop_5_5x2, defaultImageId);
                            }
                            else
                            {
                                remoteViews.setImageViewBitmap(R.id.new_widget_image_shop_5_5x2, Func.getRoundedBitmap(bitmap));
                            }

                            Intent intent4 = Func.Widget.getShopWidgetIntent(appContext, user_id, shop_id);
                            PendingIntent pendingIntent4 = PendingIntent.getActivity(context, i + 1, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_shop_5_5x2, pendingIntent4);

                            if (myShopListBean.rcmd_yn != null && myShopListBean.rcmd_yn.equals("Y"))
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_5_5x2, View.VISIBLE);
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_shop_rcmd_5_5x2, View.GONE);
                            }

                            break;
                    }
                }

                break;
            }
            else
            {
                break;
            }
        }

        // 등록된 카드가 없으면 미등록 안내를 노출한다.
        if (bookmarkSize == 0)
        {
            Log.d(logTag, " 사용자가 등록한 맴버십 카드와 신용카드 정보가 없을 경우!!");

            // With no bookmarked card at all, the point area is swapped for the no-point message,
            // the left arrow becomes invisible while keeping its space, and the right arrow is
            // removed.
            remoteViews.setViewVisibility(R.id.new_widget_no_point_info_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_point_info_5x2, View.GONE);

            remoteViews.setViewVisibility(R.id.new_widget_single_left_5x2, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_single_right_5x2, View.GONE);
        }
        else
        {
            // With at least one card the point area, the id labels and both arrows are shown; the
            // arrows' actions come from loadBookmark.
            remoteViews.setViewVisibility(R.id.new_widget_no_point_info_5x2, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_point_info_5x2, View.VISIBLE);

            remoteViews.setViewVisibility(R.id.new_widget_membership_id_5x2_left, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_membership_id_5x2_center, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_membership_id_5x2_right, View.VISIBLE);

            remoteViews.setViewVisibility(R.id.new_widget_single_left_5x2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_single_right_5x2, View.VISIBLE);
        }
        if (bookmarkSize > 0)
        {
            // Resolves the ids at pageIndex, +1 and +2. An id that has a row in the membership
            // table is treated as a membership; otherwise Func.Widget.getWidgetType decides: types
            // 0 and 1 load a membership row, 2 and 3 a multi-barcode row, and any other type
            // leaves both lists empty.
            Log.d(logTag, " bookmarkSize > 2 bookmarkMemberList.size() : " + bookmarkMemberIds.size() + " mIntPage : " + pageIndex);

            try
            {
                Log.d(logTag, "  mArrayListMembListBeanLeft getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + pageIndex);
                try
                {
                    // 즐겨찾기 왼쪽 카드

                    Log.d(logTag, "<get MS> bookmarkMemberList.get(0)) :" + bookmarkMemberIds.get(pageIndex));
                    Log.d(logTag, " isMemberShip(bookmarkMemberList.get(mIntPage)) :" + isMembership(bookmarkMemberIds.get(pageIndex)));
                    if (isMembership(bookmarkMemberIds.get(pageIndex)))
                    {
                        // The id is passed through escapeSql before going into the where clause;
                        // the raw id goes separately as the second argument.
                        leftMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex)) + "' LIMIT 1",
                                bookmarkMemberIds.get(pageIndex));
                        Log.d(logTag, " >>>>MEMBERSHIP true mArrayListMembListBeanLeft memb_id : " + leftMembers.get(0).getMemb_id());

                    }
                    else
                    {
                        int widgetType = Func.Widget.getWidgetType(bookmarkMemberIds.get(pageIndex));
                        switch (widgetType)
                        {
                            // Cases 0 and 1 fall through to the same membership query; cases 2 and
                            // 3 fall through to the multi-barcode query keyed on multi_id.
                            case 0:

                            case 1:

                                leftMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex)) + "' LIMIT 1",
                                        bookmarkMemberIds.get(pageIndex));
                                Log.d(logTag, " >>>>BC or MTIC mArrayListMembListBeanLeft memb_id : " + leftMembers.get(0).getMemb_id());
                                break;

                            case 2:

                            case 3:
                                leftPayList = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + escapeSql(bookmarkMemberIds.get(pageIndex)) + "' LIMIT 1");

                                Log.d(logTag, " >>>>MEMBERSHIP PACK mArrayListPayListBeanLeft multi_id : " + leftPayList.get(0).getMulti_id());
                                break;
                        }

                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    // When the list has no id at this position, get throws
                    // IndexOutOfBoundsException, caught here so the other slots still resolve and
                    // this slot's lists stay empty. Example: 4 ids on page 3 leave only position
                    // 3, so centre and right both end here and later show the not-registered
                    // image.
                    Log.e(logTag, " mArrayListMembListBeanLeft IndexOutOfBoundsException ");
                }

                // 즐겨찾기 가운데 카드
                Log.d(logTag, "  mArrayListMembListBeanCenter getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + pageIndex + 1);
                try
                {
                    // Same resolution for the centre slot at pageIndex + 1.
                    Log.d(logTag, "<get MS> bookmarkMemberList.get(1)) :" + bookmarkMemberIds.get(pageIndex + 1));
                    Log.d(logTag, " isMemberShip(bookmarkMemberList.get(mIntPage + 1)) :" + isMembership(bookmarkMemberIds.get(pageIndex + 1)));
                    if (isMembership(bookmarkMemberIds.get(pageIndex + 1)))
                    {
                        centerMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 1)) + "' LIMIT 1",
                                bookmarkMemberIds.get(pageIndex + 1));
                        Log.d(logTag, " >>>> mArrayListMembListBeanCenter memb_id : " + centerMembers.get(0).getMemb_id());
                    }
                    else
                    {
                        int widgetType = Func.Widget.getWidgetType(bookmarkMemberIds.get(pageIndex + 1));
                        switch (widgetType)
                        {

                            case 0:

                            case 1:
                                centerMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 1)) + "' LIMIT 1",
                                        bookmarkMemberIds.get(pageIndex + 1));
                                break;
                            case 2:

                            case 3:
                                centerPayList = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 1)) + "' LIMIT 1");
                                break;
                        }

                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    Log.e(logTag, " mArrayListMembListBeanCenter IndexOutOfBoundsException ");
                }

                // 즐겨찾기 오른쪽 카드
                Log.d(logTag, "  mArrayListMembListBeanRight getMembership bookmarkSize : " + bookmarkSize + " mIntPage : " + pageIndex);
                try
                {
                    // Same resolution for the right slot at pageIndex + 2.
                    Log.d(logTag, "<get MS> bookmarkMemberList.get(2)) :" + bookmarkMemberIds.get(pageIndex + 2));
                    Log.d(logTag, " isMemberShip(bookmarkMemberList.get(mIntPage + 2)) :" + isMembership(bookmarkMemberIds.get(pageIndex + 2)));
                    if (isMembership(bookmarkMemberIds.get(pageIndex + 2)))
                    {
                        rightMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 2)) + "' LIMIT 1",
                                bookmarkMemberIds.get(pageIndex + 2));
                        Log.d(logTag, " >>>> mArrayListMembListBeanRight memb_id : " + rightMembers.get(0).getMemb_id());
                    }
                    else
                    {
                        int widgetType = Func.Widget.getWidgetType(bookmarkMemberIds.get(pageIndex + 2));
                        switch (widgetType)
                        {

                            case 0:

                            case 1:
                                rightMembers = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(appContext, " where memb_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 2)) + "' LIMIT 1",
                                        bookmarkMemberIds.get(pageIndex + 2));
                                break;
                            case 2:

                            case 3:
                                rightPayList = multiBarcodeDbAdapter.getByWhereWidgetMultiBarcode(" where multi_id='" + escapeSql(bookmarkMemberIds.get(pageIndex + 2)) + "' LIMIT 1");
                                break;
                        }

                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    Log.e(logTag, " mArrayListMembListBeanRight IndexOutOfBoundsException ");
                }

            }
            catch (Exception e)
            {
                // Any other failure while resolving is logged; slots already resolved keep their
                // rows.
                Log.e(logTag, "[getMemberShip] Exception " + e);
            }
        }

        // 왼쪽 카드의 멤버쉽 카드 셋팅
        try
        {

            Log.d(logTag, " where memb_id='" + bookmarkMemberIds.get(pageIndex) + "' LIMIT 1");
            // Drawing the left membership card starts by hiding the not-registered label and
            // image; later branches show them again when the slot turns out empty.
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.GONE);

            // A null list skips membership drawing for this slot entirely.
            if (leftMembers != null)
            {
                Log.d(logTag, " 111 mArrayListMembListBean is not null");

                if (leftMembers.size() > 0)
                {
                    // Records MEMBERSHIP as this slot's kind before any detail is read.
                    Func.saveWidgetPreferences(appContext, flagLeftKey, "MEMBERSHIP");
                    Log.d(logTag, "mArrayListMembListBean's size is lager then 0  size : " + leftMembers.size());

                    // Detail row for the card; a null memb_id in it sends the slot to the speed
                    // code lookup instead.
                    MembListBean membListBean = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, leftMembers.get(0).getMemb_id());

                    if (membListBean.getMemb_id() != null)
                    {
                        displayName = membListBean.getName();
                        Log.d(logTag, "name:" + displayName);

                        // The path is the files directory joined directly to m_url with no
                        // separator added: files dir /data/x/files and m_url /card/a.png give
                        // /data/x/files/card/a.png.
                        imagePath = context.getFilesDir() + membListBean.getM_url();

                        Log.d(logTag, "url1:" + imagePath);
                        barHost = membListBean.getBar_host();

                        usePoint = membListBean.getUsepoint();

                        Log.d(logTag, "host:" + barHost);

                        // The id is saved under the slot key only when non-null; a null leaves the
                        // key absent after loadBookmark's delete.
                        leftMembId = membListBean.getMemb_id();
                        if (leftMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, leftWidgetKey, leftMembId);
                        }

                        Log.d(logTag, "mStrIdLeft:" + leftMembId);

                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);

                        // Points are written unless the card is direct, user-registered and of
                        // point type 5 all at once. For my_asia and 2b_kair the label is
                        // Func.formatCommaNumber's text alone; every other id gets a P appended.
                        if (!(membListBean.getDirect_yn().equals("Y") && membListBean.getUser_yn().equals("Y") && membListBean.getPnt_type().equals("5")))
                        {

                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.VISIBLE);

                            if (leftMembId.equals("my_asia") || leftMembId.equals("2b_kair"))
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_left, Func.formatCommaNumber(usePoint));
                            }
                            else
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_left, Func.formatCommaNumber(usePoint) + "P");
                            }
                        }

                        Log.d(logTag, "url : " + imagePath);
                        File isFile = new File(imagePath);

                        // Three image outcomes: an existing non-empty file is decoded and given
                        // corners of radius 8; an existing empty file hides the image and shows
                        // the not-registered image; a missing file shows the bundled default
                        // image.
                        if (isFile.exists())
                        {
                            if (isFile.length() > 0)
                            {
                                Log.d(logTag, "File is exists1");
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888,
                                // which keeps the bitmap placed into the RemoteViews smaller.
                                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                                Bitmap img = BitmapFactory.decodeFile(imagePath, options);
                                Log.d(logTag, "height : " + img.getHeight());
                                Log.d(logTag, "width : " + img.getWidth());

                                remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_left, Func.getRoundedCornerBitmap(img, cornerRadius));

                                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);

                            }
                            else
                            {
                                Log.d(logTag, "isFile.length()  0");

                                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
                                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.VISIBLE);

                            }
                        }
                        else
                        {
                            Log.d(logTag, "File is null1");
                            remoteViews.setImageViewResource(R.id.new_widget_image_5x2_left, R.drawable.widget_default_img);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.GONE);
                        }

                        // When user_yn or direct_yn is Y the label shows the card name and the
                        // default image is hidden; this runs after the point step, so the name
                        // replaces any number written above.
                        if (membListBean.getUser_yn().equals("Y") || membListBean.getDirect_yn().equals("Y"))
                        {
                            remoteViews.setTextViewText(R.id.new_widget_point_5x2_left, membListBean.getName());
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.GONE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                        }
                        else
                        {
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                        }

                        // The label is made visible for every membership card, whichever text it
                        // ended up with.
                        remoteViews.setViewVisibility(R.id.new_widget_point_5x2_left, View.VISIBLE);
                    }
                    else
                    {
                        // 스피드코드에서 조회

                        SpeedCodeDbAdapter speedCodeDbAdapter = new SpeedCodeDbAdapter(appContext);
                        // Fallback for ids with no membership detail: the speed code table
                        // supplies the id to save and the title to show, and its adapter is opened
                        // and closed around this one lookup.
                        speedCodeDbAdapter.open();

                        SpeedCodeBean speedCodeBean = speedCodeDbAdapter.getSpeedCode(leftMembers.get(0).getMemb_id());

                        speedCodeDbAdapter.close();

                        // With no speed code id nothing is saved, and the tap intent below
                        // receives whatever the preference helper returns for a missing key.
                        leftMembId = speedCodeBean.getId();
                        if (leftMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, leftWidgetKey, leftMembId);
                        }

                        displayName = speedCodeBean.getTitle();

                        remoteViews.setTextViewText(R.id.new_widget_point_5x2_left, displayName);

                    }

                    // The tap intent combines fields of the slot's first row with the id just
                    // saved under leftWidgetKey, which is the membership id or the speed code id
                    // depending on the branch taken.
                    MembListBean bean = leftMembers.get(0);
                    Log.d(logTag, "LEFT :  " + Func.loadPreferencesString(appContext, leftWidgetKey));

                    String Id = Func.loadPreferencesString(appContext, leftWidgetKey);

                    String name = bean.getName();
                    String pointType = bean.getPoint_type();
                    String leftDirectYn = bean.getDirect_yn();
                    String leftUserYn = bean.getUser_yn();
                    String leftUserMembId = bean.getUser_memb_id();
                    String leftMemberYn = Func.Widget.getMembYn(bean);

                    Log.d(logTag, " LEFT Id : " + Id);
                    Log.d(logTag, " LEFT name : " + name);
                    Log.d(logTag, " LEFT pointType : " + pointType);
                    Log.d(logTag, " LEFT leftDirectYn : " + leftDirectYn);
                    Log.d(logTag, " LEFT leftUserYn : " + leftUserYn);
                    Log.d(logTag, " LEFT leftUserMembId : " + leftUserMembId);
                    Log.d(logTag, " LEFT leftMemberYn : " + leftMemberYn);

                    // Drops the earlier binding before the new one is set, on API 16 and later
                    // only.
                    if (Build.VERSION.SDK_INT >= 16)
                    {
                        remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_left, null);
                    }

                    // getNewWidgetIntent receives the slot's preference key along with the card
                    // fields, and getMembYn derives the membership flag from the row.
                    Intent intentMsg = Func.Widget.getNewWidgetIntent(appContext, Id, name, pointType, leftDirectYn, leftMemberYn, leftWidgetKey, "HOME", "btn075");

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentMsg, PendingIntent.FLAG_UPDATE_CURRENT);

                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_left, pendingIntent);
                    lastDirection = leftAction;

                }
                else if ((leftMembers.size() == 0) && (leftPayList.size() == 0))
                {
                    // Both lists empty means the id resolved to nothing, so the not-registered
                    // image replaces the card.
                    Log.d(logTag, "mArrayListMembListBeanLeft== 0 mArrayListPayListBeanLeft.size() == 0");

                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception while drawing the left card falls back to the not-registered look for
            // that slot only.
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_left, View.GONE);
        }

        // 가운데 카드의 멤버쉽 카드 셋팅
        try
        {

            // The centre slot repeats the left-slot steps with the centre views, centerMembId and
            // the CENTER keys, with the same branches and fallbacks.
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.GONE);

            if (centerMembers != null)
            {

                Log.d(logTag, " 222 mArrayListMembListBean is not null");
                if (centerMembers.size() > 0)
                {
                    Func.saveWidgetPreferences(appContext, flagCenterKey, "MEMBERSHIP");
                    Log.d(logTag, "mArrayListMembListBean's size is lager then 0  size : " + centerMembers.size());

                    MembListBean membListBean = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, centerMembers.get(0).getMemb_id());
                    if (membListBean.getMemb_id() != null)
                    {
                        displayName = membListBean.getName();
                        Log.d(logTag, "name:" + displayName);

                        imagePath = context.getFilesDir() + membListBean.getM_url();
                        Log.d(logTag, "url2:" + imagePath);
                        barHost = membListBean.getBar_host();
                        usePoint = membListBean.getUsepoint();
                        centerMembId = membListBean.getMemb_id();
                        if (centerMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, centerWidgetKey, centerMembId);
                        }
                        Log.d(logTag, "CENTER:" + centerMembId);

                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);

                        // Same point rule as the left slot: no number for a direct,
                        // user-registered, type 5 card, and no P suffix for my_asia or 2b_kair.
                        if (!(membListBean.getDirect_yn().equals("Y") && membListBean.getUser_yn().equals("Y") && membListBean.getPnt_type().equals("5")))
                        {

                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.VISIBLE);
                            if (centerMembId.equals("my_asia") || centerMembId.equals("2b_kair"))
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_center, Func.formatCommaNumber(usePoint));
                            }
                            else
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_center, Func.formatCommaNumber(usePoint) + "P");
                            }
                        }

                        File isFile = new File(imagePath);
                        if (isFile.exists())
                        {
                            if (isFile.length() > 0)
                            {
                                Log.d(logTag, "File is exist2");
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                                Bitmap imgs = BitmapFactory.decodeFile(imagePath, options);

                                remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_center, Func.getRoundedCornerBitmap(imgs, cornerRadius));

                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
                                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.VISIBLE);
                            }

                        }
                        else
                        {
                            Log.d(logTag, "File is null2");
                            remoteViews.setImageViewResource(R.id.new_widget_image_5x2_center, R.drawable.widget_default_img);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.GONE);
                        }

                        // Name replaces the number when user_yn or direct_yn is Y; otherwise only
                        // the default image is shown, leaving the card image as set above.
                        if (membListBean.getUser_yn().equals("Y") || membListBean.getDirect_yn().equals("Y"))
                        {
                            remoteViews.setTextViewText(R.id.new_widget_point_5x2_center, membListBean.getName());
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.GONE);

                        }
                        else
                        {
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.VISIBLE);
                        }

                        remoteViews.setViewVisibility(R.id.new_widget_point_5x2_center, View.VISIBLE);

                    }
                    else
                    {
                        // 스피드코드에서 조회

                        SpeedCodeDbAdapter speedCodeDbAdapter = new SpeedCodeDbAdapter(appContext);
                        // Speed code fallback for the centre slot, opened and closed around a
                        // single lookup.
                        speedCodeDbAdapter.open();

                        SpeedCodeBean speedCodeBean = speedCodeDbAdapter.getSpeedCode(centerMembers.get(0).getMemb_id());

                        speedCodeDbAdapter.close();

                        centerMembId = speedCodeBean.getId();
                        if (centerMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, centerWidgetKey, centerMembId);
                        }

                        displayName = speedCodeBean.getTitle();

                        remoteViews.setTextViewText(R.id.new_widget_point_5x2_center, displayName);
                    }

                    MembListBean bean = centerMembers.get(0);

                    Log.d(logTag, "CENTER :  " + Func.loadPreferencesString(appContext, centerWidgetKey));

                    // The centre tap reads back the id just saved under centerWidgetKey, exactly
                    // as the left slot does.
                    String Id = Func.loadPreferencesString(appContext, centerWidgetKey);

                    String name = bean.getName();
                    String pointType = bean.getPoint_type();
                    String centerDirectYn = bean.getDirect_yn();
                    String centerUserYn = bean.getUser_yn();
                    String centerUseMembId = bean.getUser_memb_id();
                    String centerMemberYn = Func.Widget.getMembYn(bean);

                    Log.d(logTag, " CENTER Id : " + Id);
                    Log.d(logTag, " CENTER name : " + name);
                    Log.d(logTag, " CENTER pointType : " + pointType);
                    Log.d(logTag, " CENTER centerDirectYn : " + centerDirectYn);
                    Log.d(logTag, " CENTER centerUserYn : " + centerUserYn);
                    Log.d(logTag, " CENTER centerUseMembId : " + centerUseMembId);
                    Log.d(logTag, " CENTER centerMemberYn : " + centerMemberYn);

                    if (Build.VERSION.SDK_INT >= 16)
                    {
                        remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_center, null);
                    }

                    Intent intentMsg = Func.Widget.getNewWidgetIntent(appContext, Id, name, pointType, centerDirectYn, centerMemberYn, centerWidgetKey, "HOME", "btn075");
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentMsg, PendingIntent.FLAG_UPDATE_CURRENT);

                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_center, pendingIntent);
                    lastDirection = centerAction;

                }
                else if ((centerMembers.size() == 0) && (centerPayList.size() == 0))
                {
                    // No row of either kind: the centre slot shows the not-registered image.
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.GONE);

                }
            }
        }
        catch (Exception e)
        {
            // A failure while drawing the centre card falls back to the not-registered look for
            // the centre only.
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_center, View.GONE);

        }

        // 오른쪽 카드의 멤버쉽 카드 셋팅
        try
        {
            // The right slot follows the same steps; up front it hides only the not-registered
            // label, leaving the not-registered image as createView set it.
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_right, View.GONE);

            if (rightMembers != null)
            {
                Log.d(logTag, " 333 mArrayListMembListBean is not null");
                if (rightMembers.size() > 0)
                {
                    Func.saveWidgetPreferences(appContext, flagRightKey, "MEMBERSHIP");
                    Log.d(logTag, "mArrayListMembListBean's size is lager then 0  size : " + rightMembers.size());

                    MembListBean membListBean = membDbAdapter.getMembershipWidgetForBCMTICInfo(appContext, rightMembers.get(0).getMemb_id());

                    if (membListBean.getMemb_id() != null)
                    {
                        displayName = membListBean.getName();
                        Log.d(logTag, "name:" + displayName);

                        imagePath = context.getFilesDir() + membListBean.getM_url();
                        Log.d(logTag, "url3:" + imagePath);
                        barHost = membListBean.getBar_host();

                        usePoint = membListBean.getUsepoint();

                        rightMembId = membListBean.getMemb_id();
                        if (rightMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, rightWidgetKey, rightMembId);

                        }
                        Log.d(logTag, "mStrIdRight:" + rightMembId);

                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);

                        // Same point rule as the other slots, written to the right label.
                        if (!(membListBean.getDirect_yn().equals("Y") && membListBean.getUser_yn().equals("Y") && membListBean.getPnt_type().equals("5")))
                        {

                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.VISIBLE);
                            if (rightMembId.equals("my_asia") || rightMembId.equals("2b_kair"))
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_right, Func.formatCommaNumber(usePoint));
                            }
                            else
                            {
                                remoteViews.setTextViewText(R.id.new_widget_point_5x2_right, Func.formatCommaNumber(usePoint) + "P");
                            }
                        }

                        File isFile = new File(imagePath);
                        if (isFile.exists())
                        {
                            Log.d(logTag, "File is exist3");
                            if (isFile.length() > 0)
                            {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                                Bitmap imgs = BitmapFactory.decodeFile(imagePath, options);

                                remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_right, Func.getRoundedCornerBitmap(imgs, cornerRadius));
                            }
                            else
                            {
                                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
                                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.VISIBLE);
                            }
                        }
                        else
                        {
                            Log.d(logTag, "File is null3");
                            remoteViews.setImageViewResource(R.id.new_widget_image_5x2_right, R.drawable.widget_default_img);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.GONE);
                        }

                        if (membListBean.getUser_yn().equals("Y") || membListBean.getDirect_yn().equals("Y"))
                        {
                            remoteViews.setTextViewText(R.id.new_widget_point_5x2_right, membListBean.getName());
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.GONE);
                            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);

                        }
                        else
                        {
                            remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.VISIBLE);
                        }

                        remoteViews.setViewVisibility(R.id.new_widget_point_5x2_right, View.VISIBLE);

                    }
                    else
                    {
                        // 스피드코드에서 조회

                        SpeedCodeDbAdapter speedCodeDbAdapter = new SpeedCodeDbAdapter(appContext);

                        // Speed code fallback for the right slot, opened and closed around a
                        // single lookup.
                        speedCodeDbAdapter.open();

                        SpeedCodeBean speedCodeBean = speedCodeDbAdapter.getSpeedCode(rightMembers.get(0).getMemb_id());

                        speedCodeDbAdapter.close();

                        rightMembId = speedCodeBean.getId();
                        if (rightMembId != null)
                        {
                            Func.saveWidgetPreferences(appContext, rightWidgetKey, rightMembId);
                        }

                        displayName = speedCodeBean.getTitle();

                        remoteViews.setTextViewText(R.id.new_widget_point_5x2_right, displayName);
                    }
                    MembListBean bean = rightMembers.get(0);

                    Log.d(logTag, "RIGHT :  " + Func.loadPreferencesString(appContext, rightWidgetKey));

                    // The right tap reads back the id just saved under rightWidgetKey.
                    String Id = Func.loadPreferencesString(appContext, rightWidgetKey);

                    String name = bean.getName();
                    String pointType = bean.getPoint_type();
                    String rightDirectYn = bean.getDirect_yn();
                    String rightUserYn = bean.getUser_yn();
                    String rightUseMembId = bean.getUser_memb_id();
                    String rightMemberYn = Func.Widget.getMembYn(bean);

                    Log.d(logTag, " RIGHT Id : " + Id);
                    Log.d(logTag, " RIGHT name : " + name);
                    Log.d(logTag, " RIGHT pointType : " + pointType);
                    Log.d(logTag, " RIGHT rightDirectYn : " + rightDirectYn);
                    Log.d(logTag, " RIGHT rightUserYn : " + rightUserYn);
                    Log.d(logTag, " RIGHT rightUseMembId : " + rightUseMembId);
                    Log.d(logTag, " RIGHT rightMemberYn : " + rightMemberYn);

                    if (Build.VERSION.SDK_INT >= 16)
                    {
                        remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_right, null);
                    }

                    Intent intentMsg = Func.Widget.getNewWidgetIntent(appContext, Id, name, pointType, rightDirectYn, rightMemberYn, rightWidgetKey, "HOME", "btn075");
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentMsg, PendingIntent.FLAG_UPDATE_CURRENT);

                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_right, pendingIntent);
                    lastDirection = rightAction;

                }
                else if ((rightMembers.size() == 0) && (rightPayList.size() == 0))
                {

                    // No row of either kind: the right slot shows the not-registered image.
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_default_5x2_right, View.GONE);

                }
            }
        }
        catch (Exception e)
        {
            // This fallback switches the image to the not-registered look; the default image keeps
            // whatever state it had.
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.VISIBLE);

        }

        // 팩 왼쪽 버튼 셋팅
        try
        {

            // Pay phase for the left slot, run after the membership phase: when a multi-barcode
            // row was found it records PAY and the multi id, draws the stored image, binds the
            // multi-barcode tap and shows the multi name.
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_left, View.GONE);

            if (leftPayList.size() > 0)
            {
                Func.saveWidgetPreferences(appContext, flagLeftKey, "PAY");
                MultiBarcodeBean mArrayListPayListBeanLeft = leftPayList.get(0);

                barHost = mArrayListPayListBeanLeft.getW_host();
                // w_url is joined to the files directory the same way as m_url above, with no
                // separator added.
                imagePath = context.getFilesDir() + (mArrayListPayListBeanLeft.getW_url());

                Log.d(logTag, " >>>>>> mArrayListPayListBeanLeft host: " + barHost + " url : " + imagePath);

                leftMembId = mArrayListPayListBeanLeft.getMulti_id();
                if (leftMembId != null)
                {
                    Func.saveWidgetPreferences(appContext, leftWidgetKey, leftMembId);
                }

                File file = new File(imagePath);
                // Here the file only has to exist and be a regular file; it is decoded with
                // default options and without the rounded corners used for membership cards.
                if (file.exists() && file.isFile())
                {
                    Log.d(logTag, "exist");
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_left, BitmapFactory.decodeFile(imagePath));

                }
                else
                {
                    Log.d(logTag, "no file");

                    // Without a file, a user-registered pay card (user_yn Y) shows the pay default
                    // image and any other shows the general default image.
                    if (mArrayListPayListBeanLeft.getUser_yn().equals("Y"))
                    {
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_left, R.drawable.widget_pay_default_img);
                    }
                    else
                    {
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_left, R.drawable.widget_default_img);
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.GONE);

                    }
                }

                Log.d(logTag, "LEFT 첫번째 이미지 배경");

                Log.d(logTag, "LEFT :  " + Func.loadPreferencesString(appContext, leftWidgetKey));

                if (Build.VERSION.SDK_INT >= 16)
                {
                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_left, null);
                }

                // The multi-barcode tap intent is built from the slot key and the whole row, with
                // request code 0 and FLAG_UPDATE_CURRENT.
                PendingIntent pendingIntant = PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, leftWidgetKey, mArrayListPayListBeanLeft),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_left, pendingIntant);
                lastDirection = leftAction;

                // The multi name goes into the label only when present; otherwise the label keeps
                // the state createView gave it.
                if (mArrayListPayListBeanLeft.getMulti_name() != null)
                {
                    remoteViews.setViewVisibility(R.id.new_widget_point_5x2_left, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.new_widget_point_5x2_left, mArrayListPayListBeanLeft.getMulti_name());
                }

            }
            else if (leftMembers.size() == 0)
            {
                // No pay row and no membership row: the slot shows the not-registered image. With
                // a membership row this branch does nothing, so the membership drawing stays
                // intact.
                remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
            }
        }
        catch (Exception e)
        {
            // A failure in the left pay phase shows the not-registered image for that slot.
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_left, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_left, View.GONE);
        }

        // 팩 가운데 버튼 셋팅
        try
        {
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_center, View.GONE);

            // Centre pay slot, with the same rules as the left one.
            if (centerPayList.size() > 0)
            {
                Func.saveWidgetPreferences(appContext, flagCenterKey, "PAY");

                MultiBarcodeBean mArrayListPayListBeanCenter = centerPayList.get(0);

                barHost = mArrayListPayListBeanCenter.getW_host();
                imagePath = context.getFilesDir() + (mArrayListPayListBeanCenter.getW_url());

                Log.d(logTag, " >>>>>> mArrayListPayListBeanCenter host: " + barHost + " url : " + imagePath);

                centerMembId = mArrayListPayListBeanCenter.getMulti_id();
                if (centerMembId != null)
                {
                    Func.saveWidgetPreferences(appContext, centerWidgetKey, centerMembId);
                }

                File file = new File(imagePath);
                if (file.exists() && file.isFile())
                {
                    Log.d(logTag, "exist");
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_center, BitmapFactory.decodeFile(imagePath));

                }
                else
                {
                    Log.d(logTag, "no file");

                    if (mArrayListPayListBeanCenter.getUser_yn().equals("Y"))
                    {
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_center, R.drawable.widget_pay_default_img);
                    }
                    else
                    {
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_center, R.drawable.widget_default_img);
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.GONE);
                    }

                }

                Log.d(logTag, "CENTER 가운데 이미지 배경");

                Log.d(logTag, "CENTER :  " + Func.loadPreferencesString(appContext, centerWidgetKey));

                if (Build.VERSION.SDK_INT >= 16)
                {
                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_center, null);
                }

                PendingIntent pendingIntant = PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, centerWidgetKey, mArrayListPayListBeanCenter),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_center, pendingIntant);
                lastDirection = centerAction;

                if (mArrayListPayListBeanCenter.getMulti_name() != null)
                {
                    remoteViews.setViewVisibility(R.id.new_widget_point_5x2_center, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.new_widget_point_5x2_center, mArrayListPayListBeanCenter.getMulti_name());
                }

            }
            else
            {
                // Without a pay row, the centre is marked not registered only when it also has no
                // membership row.
                if (centerMembers.size() == 0)
                {
                    remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_center, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_center, View.GONE);
        }

        // 팩 오른쪽 버튼 셋팅
        try
        {
            remoteViews.setViewVisibility(R.id.new_widget_no_register_label_5x2_right, View.GONE);

            // Right pay slot, with the same rules as the left one.
            if (rightPayList.size() > 0)
            {
                Func.saveWidgetPreferences(appContext, flagRightKey, "PAY");

                MultiBarcodeBean mArrayListPayListBeanRight = rightPayList.get(0);

                barHost = mArrayListPayListBeanRight.getW_host();
                imagePath = context.getFilesDir() + (mArrayListPayListBeanRight.getW_url());

                Log.d(logTag, " >>>>>> mArrayListPayListBeanRight host: " + barHost + " url : " + imagePath);

                rightMembId = mArrayListPayListBeanRight.getMulti_id();
                if (rightMembId != null)
                {
                    Func.saveWidgetPreferences(appContext, rightWidgetKey, rightMembId);
                }

                File file = new File(imagePath);
                if (file.exists() && file.isFile())
                {
                    Log.d(logTag, "exist");
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.new_widget_image_5x2_right, BitmapFactory.decodeFile(imagePath));

                }
                else
                {
                    Log.d(logTag, "no file");

                    if (mArrayListPayListBeanRight.getUser_yn().equals("Y"))
                    {
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_right, R.drawable.widget_pay_default_img);
                    }
                    else
                    {
                        remoteViews.setImageViewResource(R.id.new_widget_image_5x2_right, R.drawable.widget_default_img);
                        remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.GONE);

                    }
                }

                Log.d(logTag, "RIGHT 세번째 이미지 배경");

                Log.d(logTag, "RIGHT :  " + Func.loadPreferencesString(appContext, rightWidgetKey));

                if (Build.VERSION.SDK_INT >= 16)
                {
                    remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_right, null);
                }

                PendingIntent pendingIntant = PendingIntent.getActivity(context, 0, Func.Widget.getMultiBarWidgetIntent(appContext, rightWidgetKey, mArrayListPayListBeanRight),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.new_widget_image_5x2_right, pendingIntant);
                lastDirection = rightAction;

                if (mArrayListPayListBeanRight.getMulti_name() != null)
                {
                    remoteViews.setViewVisibility(R.id.new_widget_point_5x2_right, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.new_widget_point_5x2_right, mArrayListPayListBeanRight.getMulti_name());
                }

            }
            else
            {
                // Without a pay row, the right slot is marked not registered only when it also has
                // no membership row.
                if (rightMembers.size() == 0)
                {
                    remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
                }
            }

        }
        catch (Exception e)
        {
            Log.e(logTag, "[getMemberShip] Exception " + e);
            remoteViews.setViewVisibility(R.id.new_widget_image_no_register_5x2_right, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.new_widget_image_5x2_right, View.GONE);
        }
        finally
        {

            // Runs after the last slot whatever happened there: closes and drops all three
            // adapters, so the next getMemberShip creates and opens new ones, and isMembership
            // must not be called after this point.
            if (membDbAdapter != null)
            {
                membDbAdapter.close();
                membDbAdapter = null;
            }
            if (multiBarcodeDbAdapter != null)
            {
                multiBarcodeDbAdapter.close();
                multiBarcodeDbAdapter = null;
            }
            if(myShopDbAdapter != null){
                myShopDbAdapter.close();
                myShopDbAdapter = null;
            }
        }

        // Binds the settings and refresh taps again on the finished views; the returned object is
        // the same one.
        remoteViews = createActionView(appContext, remoteViews);
        return remoteViews;
    }

    /**
     * Stores context, config and colours, shows the waiting layout at once, then sends message 0
     * to the handler so the card rebuild comes afterwards; what message 0 triggers is decided by
     * WidgetUpdateHandler.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds)
    {
        Log.d("myshop_update","NewWidgetProvider_5x2 onUpdate");
        appContext = context;

        widgetConfig = Func.loadPreferencesString(context, "widget_config");

        SharedPreferences pref = context.getSharedPreferences("TestShared.xml", 0);
        colorCode = pref.getString(colorKey, "#2a2a2a");
        // The alpha default here is 100, while onReceive uses 127, so with no saved alpha the two
        // paths draw different transparency.
        alpha = pref.getInt(alphaKey, 100);

        // The waiting layout is pushed before the handler message is sent, so the progress state
        // appears first.
        showWaitState(appContext);

        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);

        super.onUpdate(context, manager, appWidgetIds);
    }

    /**
     * Created per provider object with a reference to it; the same handler is passed to
     * Func.loadImage for the shop icons.
     */
    Handler handler = new WidgetUpdateHandler(this);

    /**
     * Binds the taps that do not depend on cards: the two settings areas and the three
     * not-registered images open MocaWidgetConfigActivity with data 5X2 and type WIDGET, and the
     * refresh button broadcasts ALLREFRESH to this provider. Returns the same RemoteViews; a
     * failure part way through is logged and keeps the bindings made so far.
     */
    public RemoteViews createActionView(Context context, RemoteViews remoteViews)
    {
        Log.d(logTag, "    +++++++++++++++++++++++++++  createActionView");
        Log.d("myshop_update","NewWidgetProvider_5x2 createActionView");
        try
        {
            //위젯 설정
            Intent intent1 = new Intent(context, MocaWidgetConfigActivity.class);
            // If the config activity is already in the task, CLEAR_TOP finishes the activities
            // above it instead of starting another instance on top.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The five config intents are identical and all use request code 0, so they resolve to
            // one shared PendingIntent.
            Uri configUri = Uri.parse("5X2");
            intent1.setDataAndType(configUri, "WIDGET");
            remoteViews.setOnClickPendingIntent(R.id.new_widget_work_layout_1_5x2, PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT));

            //설정 관련 부분
            Intent intent2 = new Intent(context, MocaWidgetConfigActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            configUri = Uri.parse("5X2");
            intent2.setDataAndType(configUri, "WIDGET");
            remoteViews.setOnClickPendingIntent(R.id.new_widget_work_layout_5x2, PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT));

            //설정 관련 부분 왼쪽
            Intent intent3 = new Intent(context, MocaWidgetConfigActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            configUri = Uri.parse("5X2");
            intent3.setDataAndType(configUri, "WIDGET");
            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_no_register_5x2_left, PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT));

            //설정 관련 부분 가운데
            Intent intent4 = new Intent(context, MocaWidgetConfigActivity.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            configUri = Uri.parse("5X2");
            intent4.setDataAndType(configUri, "WIDGET");
            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_no_register_5x2_center, PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT));

            //설정 관련 부분 오른쪽
            Intent intent5 = new Intent(context, MocaWidgetConfigActivity.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            configUri = Uri.parse("5X2");
            intent5.setDataAndType(configUri, "WIDGET");
            remoteViews.setOnClickPendingIntent(R.id.new_widget_image_no_register_5x2_right, PendingIntent.getActivity(context, 0, intent5, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent mIntent = new Intent(context.getApplicationContext(), NewWidgetProvider_5x2.class);
            mIntent.setAction(allRefreshAction);

            // The refresh intent's data comes from the ALL_5X2 preference and its type is the
            // action string; together with the action these set it apart from the LEFT and RIGHT
            // broadcasts that also use request code 0.
            Uri refreshUri = Uri.parse(Func.loadPreferencesString(appContext, "ALL_5X2"));
            mIntent.setDataAndType(refreshUri, allRefreshAction);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.new_widget_all_refresh_5x2, pendingIntent);
        }
        catch (Exception e)
        {
            // A failure, for example while parsing the stored preference into a Uri, is only
            // logged.
            Log.e(logTag, "[createActionView] Exception " + e);
        }
        return remoteViews;
    }

    /**
     * Paints the panels from colorCode and alpha with one reused GradientDrawable turned into
     * bitmaps: a grey strip behind the app name, full-alpha panels, half-alpha panels and four
     * rounded corner pieces. Each setColor, setAlpha and setCornerRadii carries over to later
     * bitmaps, so the order of these calls decides the colour and alpha of every piece.
     */
    private void applyBackgroundImages(RemoteViews remoteViews) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        int color = Color.parseColor(colorCode);
        // Maps alpha 0-255 onto roughly 38-255 so the main panels never go fully clear: 0.85 × 127
        // + 38.25 = 146.2, cast to 146, and alpha 0 gives 38.
        int backgroundAlpha = (int) (0.85f * (float) alpha + 38.25f);
        // Half-alpha panels use 85% of alpha: 127 gives 107.95, cast to 107.
        int backgroundAlphaHalfAlpha = (int) (alpha * 0.85f);
        // The grey strip uses half of alpha: 127 gives 63.
        int trasparentBackgroundAlpha = (int) (alpha * 0.5f);

        // Corner size comes from the value_8 dimension in pixels and serves both as corner radius
        // and as the bitmap size of each corner piece.
        float margin = appContext.getResources().getDimension(R.dimen.value_8);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#999999"));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setAlpha(trasparentBackgroundAlpha);
        // Flat pieces are drawn at 1 by 1 pixel, so they carry only colour and alpha.
        Bitmap temp = Func.makeBitmapByDrawable(drawable, 1, 1);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_app_name_5x2, temp);

        // From here on the saved colour replaces the grey for every remaining piece.
        drawable.setColor(color);
        drawable.setAlpha(backgroundAlpha);
        temp = Func.makeBitmapByDrawable(drawable, 1, 1);
        remoteViews.setImageViewBitmap(R.id.new_widget_content_background, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_image_background_5x2_center, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_image_background_5x2_left, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_image_background_5x2_right, temp);

        // Same colour at the reduced alpha for the back panels.
        drawable.setAlpha(backgroundAlphaHalfAlpha);
        temp = Func.makeBitmapByDrawable(drawable, 1, 1);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_content_5x2, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_image_5x2_center, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_image_5x2_left, temp);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_image_5x2_right, temp);

        drawable.setAlpha(backgroundAlpha);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so this
        // array rounds only the top-right corner of a margin-sized piece, at full panel alpha.
        drawable.setCornerRadii(new float[]{0, 0, margin, margin, 0, 0, 0, 0});
        temp = Func.makeBitmapByDrawable(drawable, margin, margin);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_left_5x2, temp);

        // Rounds only the bottom-right corner, still at full panel alpha.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, margin, margin, 0, 0});
        temp = Func.makeBitmapByDrawable(drawable, margin, margin);
        remoteViews.setImageViewBitmap(R.id.new_widget_back_right_5x2, temp);

        drawable.setAlpha(backgroundAlphaHalfAlpha);
        // Back to the reduced alpha; only the top-left corner is rounded.
        drawable.setCornerRadii(new float[]{margin, margin, 0, 0, 0, 0, 0, 0});
        temp = Func.makeBitmapByDrawable(drawable, margin, margin);
        remoteViews.setImageViewBitmap(R.id.new_widget_left_5x2, temp);

        // Only the bottom-left corner is rounded, at the reduced alpha.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, margin, margin});
        temp = Func.makeBitmapByDrawable(drawable, margin, margin);
        remoteViews.setImageViewBitmap(R.id.new_widget_right_5x2, temp);
    }

    /**
     * Only logs the requested action before deferring to the base class.
     */
    @Override
    public IBinder peekService(Context context, Intent service)
    {
        Log.d(logTag, "peekService : " + service.getAction());
        return super.peekService(context, service);
    }

    /**
     * Reports whether memb_id has a row in the membership table through a LIMIT 1 query on
     * membDbAdapter; it must run between the adapter's open and the close at the end of
     * getMemberShip.
     */
    private boolean isMembership(String memb_id)
    {
        ArrayList<MembListBean> arrayListMembListBean = null;

        arrayListMembListBean = new ArrayList<MembListBean>();

        arrayListMembListBean = membDbAdapter.getByWhereWidgetMembership(" where memb_id='" + escapeSql(memb_id) + "' LIMIT 1");

        if (arrayListMembListBean.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // SQL 문자열 리터럴에 넣기 위해 작은따옴표를 이스케이프한다
    private static String escapeSql(String value)
    {
        // Each single quote becomes two, so a'b becomes a''b; a null id passes through as null.
        return value == null ? null : value.replace("'", "''");
    }
}
