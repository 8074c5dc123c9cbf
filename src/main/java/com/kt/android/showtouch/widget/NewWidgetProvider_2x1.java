/*
 * Shows one bookmarked membership or multi-barcode card at a time on a 2x1 home-screen widget,
 * with previous/next arrows, a refresh button and a settings button. Broadcasts enter through
 * onReceive, which moves the static page index on LEFT/RIGHT, forwards REFRESH as a
 * membership-update broadcast, draws a loading layout, or rebuilds the views through createView,
 * loadBookmark, getMemberShip and createActionView. The result goes to every placed instance
 * through AppWidgetManager. Colour and alpha are read from the "TestShared.xml" preferences before
 * each build because applyBackgroundBitmaps needs them. pageIndex, code_id, code_flag and isUpdate
 * are static, so they carry over between provider instances.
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

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.Widget2x1UpdateHandler;

public class NewWidgetProvider_2x1 extends AppWidgetProvider {

    private static final String TAG = NewWidgetProvider_2x1.class.getSimpleName();
    public MocaConstants mMocaConstants = null;

    /**
     * Static accessor for the context stored by the last onReceive or onUpdate on that instance;
     * it is null if neither has run yet.
     */
    public static Context getContextOf(NewWidgetProvider_2x1 newWidgetProvider_2x1) {
        return newWidgetProvider_2x1.context;
    }

    /**
     * Set at the start of onReceive and onUpdate. applyBackgroundBitmaps, hasMembership's callers
     * and several Func calls read this field rather than a parameter, so one of those entry points
     * must run first.
     */
    private Context context;
    /**
     * Id of the card currently drawn, from either the membership table or the multi_barcode table;
     * it is also written to the widget preferences under leftKey.
     */
    private String memberId;
    /**
     * These action strings are both the actions set on the PendingIntents built here and the
     * values onReceive compares against, so a change must be made in both places.
     */
    private final String actionRefresh = "REFRESH";
    private final String actionLeft = "LEFT";
    private final String actionRight = "RIGHT";
    private final String actionAllRefresh = "ALLREFRESH";
    /**
     * Zero-based position in memberIds, shared by all instances. RIGHT may push it past the end;
     * loadBookmark wraps and clamps it before use.
     */
    private static int pageIndex = 0;
    /**
     * Mode read from the "widget_config" preference, "MEMBERSHIP" when unset; loadBookmark only
     * looks up bookmarks for "MEMBERSHIP" or "PAY".
     */
    private String widgetConfig = "";
    private BookmarkManager bookmarkManager = null;

    /**
     * After loadBookmark this holds the membership bookmark ids followed by the pay bookmark ids,
     * and pageIndex indexes into it.
     */
    private ArrayList<String> memberIds = null;
    private ArrayList<String> payIds = null;
    /**
     * Size of the combined list; when it is 0, getMemberShip skips all lookups and the empty-state
     * views are shown.
     */
    private int bookmarkSize = 0;
    /**
     * Cleared or created at the start of each getMemberShip call and filled with at most one row
     * because every query ends in LIMIT 1.
     */
    private ArrayList<MembListBean> membList = null;

    private MembDbAdapter membDbAdapter = null;

    private ArrayList<MultiBarcodeBean> multiBarcodeList = null;

    private MultiBarcodeDbAdapter multiBarcodeDbAdapter = null;

    private String name = "";
    private String imagePath = "";
    private String barHost = "";
    private int usePoint = 0;
    /**
     * Hex colour string for Color.parseColor, defaulting to "#2a2a2a" when no colour was saved.
     */
    private String color;
    /**
     * Percentage from 0 to 100, defaulting to 100; applyBackgroundBitmaps scales it to the 0 to
     * 255 alpha range.
     */
    private int alpha;

    private final String colorKey = "COLOR";
    private final String alphaKey = "ALPHA";
    /**
     * Radius passed to Func.getRoundedCornerBitmap when a membership card image is drawn.
     */
    private final float cornerRadius = 8f;
    /**
     * Set to the id and mode of the page being drawn each time loadBookmark finds bookmarks; only
     * written in this class.
     */
    public static String code_id = "";
    public static String code_flag = "";
    /**
     * flagLeftKey stores "MEMBERSHIP" or "PAY" for the card drawn, and leftKey stores its id.
     * leftKey is also passed into the card's click intents.
     */
    private final String flagLeftKey = "FLAG_LEFT_2X1";
    private final String leftKey = "LEFT_2X1";
    @Deprecated
    public static boolean isRefresh = false;

    /**
     * Cleared by showWaitState; while true, reloadWidget restarts from page 0.
     */
    public static boolean isUpdate = false;

    /**
     * onDeleted, onDisabled and onEnabled only log and delegate to the base class.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(TAG, "onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(TAG, "onDisabled");
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        Log.d(TAG, "onEnabled");
        super.onEnabled(context);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class dispatches the standard widget actions first. For an update broadcast it
        // calls onUpdate, which draws the loading layout. Execution then continues below: that
        // action matches none of the custom branches, so createView rebuilds the full view in the
        // same call.
        super.onReceive(context, intent);

        String action = intent.getAction();
        Log.d(TAG, "action : " + action);

        Log.d(TAG, "onReceive");

        // Stored before anything else because later steps read this.context instead of the
        // parameter.
        this.context = context;

        if (mMocaConstants == null)
            mMocaConstants = MocaConstants.getInstance(this.context);

        // WidgetConfigActivity에서 Shared에 저장한 key[widget_config]을 가져옴.
        widgetConfig = loadPreferencesString(context, "widget_config");

        // Loaded before any view is built, since applyBackgroundBitmaps parses color and scales
        // alpha.
        final SharedPreferences localSettings = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
        color = localSettings.getString(colorKey, "#2a2a2a");
        alpha = localSettings.getInt(alphaKey, 100);

        try {
            if (intent != null) {
                // LEFT lowers the page but never below 0. RIGHT raises it with no upper bound
                // here. For example, with 3 bookmarks, page 2 becomes 3, and loadBookmark later
                // wraps it to 0.
                if (intent.getAction().equals(actionLeft)) {

                    // Each action is bracketed by a Func.openSam/closeSam pair with its own code:
                    // T01 for paging and refresh, T12 for enable, T04 for BARCORD and T02 for
                    // other rebuilds.
                    Func.openSam("T01", context);
                    Func.closeSam("T01", context);

                    if (pageIndex > 0) {
                        pageIndex = pageIndex - 1;
                    }

                    Log.d(TAG, "ACTION_LEFT");

                } else if (intent.getAction().equals(actionRight)) {

                    Func.openSam("T01", context);
                    Func.closeSam("T01", context);

                    Log.d(TAG, "bookmarkSize : " + bookmarkSize);
                    Log.d(TAG, "mIntPage : " + pageIndex);

                    pageIndex = pageIndex + 1;

                    Log.d(TAG, "mIntPage : " + pageIndex);

                    Log.d(TAG, "ACTION_RIGHT");

                } else if (intent.getAction().equals(actionRefresh) || intent.getAction().equals(actionAllRefresh)) {

                    Func.openSam("T01", context);
                    Func.closeSam("T01", context);

                    Log.d(TAG, "ACTION_REFRESH");
                    Log.d(TAG, "data : " + intent.getData());

                    // Refresh does not redraw here. It broadcasts the membership-update action
                    // with the MOCA_BROADCAST permission, so only receivers holding that
                    // permission get it, and then returns before any view is built.
                    Intent updateIntent = new Intent("com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET");
                    context.sendBroadcast(updateIntent, "com.kt.android.showtouch.MOCA_BROADCAST");

                    return;
                } else if (intent.getAction().equals("com.kt.android.showtouch.receiver.UPDATE_WAIT_WIDGET")) {
                    // The wait action draws only the loading layout and returns, leaving pageIndex
                    // untouched.
                    showWaitState(context);
                    return;
                } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {

                    Func.openSam("T12", context);
                    Func.closeSam("T12", context);
                }
            }

            // Devices whose Build.MODEL contains "G928" get the _plus layout. showWaitState and
            // reloadWidget repeat the same check, so a layout change must be made in all three
            // places.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1);

            if (Build.MODEL.contains("G928")) {
                views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1_plus);
            }

            // "BARCORD" only reattaches the click handlers to a fresh RemoteViews; every other
            // action that reaches this point rebuilds the full card view.
            if (intent.getAction().equals("BARCORD")) {

                Func.openSam("T04", context);
                Func.closeSam("T04", context);

                createActionView(context, views);
            } else {

                Func.openSam("T02", context);
                Func.closeSam("T02", context);

                createView(context, views);
            }

            // The update targets the provider's ComponentName rather than individual widget ids,
            // so every placed 2x1 widget receives the same views and the same page.
            if (views != null && context != null) {
                ComponentName thisWidget = new ComponentName(context, NewWidgetProvider_2x1.class);
                AppWidgetManager appWm = AppWidgetManager.getInstance(context);

                if (appWm != null) {
                    appWm.updateAppWidget(thisWidget, views);
                    Log.d(TAG, "updateAppWidget");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[onReceive] " + "Exception " + e);
            super.onReceive(context, intent);
        }
    }

    /**
     * Draws the loading layout for all instances: backgrounds, loading text, refresh button and
     * click handlers, with the cards, labels and arrows hidden.
     */
    private void showWaitState(Context context) {
        if (context == null) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1);
        if (Build.MODEL.contains("G928")) {
            views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1_plus);
        }
        ComponentName thisWidget = new ComponentName(context, NewWidgetProvider_2x1.class);
        AppWidgetManager appWm = AppWidgetManager.getInstance(context);

        if (appWm != null) {

            // Reads color, alpha and this.context, so onReceive or onUpdate must have stored them
            // first.
            applyBackgroundBitmaps(views);
            // The wait layout shows widget_loading_text and hides the arrow views widget_prev_button and
            // widget_next_button. createView sets the same ids back, so an id added here needs its
            // counterpart there.
            views.setViewVisibility(R.id.widget_loading_text, View.VISIBLE);
            views.setViewVisibility(R.id.widget_refresh_button, View.VISIBLE);

            views.setViewVisibility(R.id.widget_prev_button, View.GONE);
            views.setViewVisibility(R.id.widget_center_label_bg, View.GONE);
            views.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
            views.setViewVisibility(R.id.widget_left_add_membership, View.GONE);

            views.setViewVisibility(R.id.widget_center_add_membership, View.GONE);

            views.setViewVisibility(R.id.widget_left_label, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_center_label, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_left_card, View.GONE);
            views.setViewVisibility(R.id.widget_center_card, View.GONE);
            views.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
            views.setViewVisibility(R.id.id_7f0c06b3, View.GONE);

            views.setViewVisibility(R.id.widget_settings_button, View.GONE);
            views.setViewVisibility(R.id.widget_next_button, View.GONE);

            // Click handlers are attached even in the wait state, so refresh and settings still
            // respond while the cards are hidden.
            views = createActionView(context, views);
            isUpdate = false;
            appWm.updateAppWidget(thisWidget, views);
        }
    }

    /**
     * Static bridge that lets the update handler, which receives the provider instance, trigger a
     * full redraw.
     */
    public static void reloadFor(NewWidgetProvider_2x1 newWidgetProvider_2x1, Context context) {
        newWidgetProvider_2x1.reloadWidget(context);
    }

    /**
     * Refreshes the bookmark data, rebuilds the full layout through createView and pushes it to
     * all instances. Errors are logged and the widget is left as it was.
     */
    private void reloadWidget(Context context) {

        try {
            // After an update, paging restarts at the first bookmark.
            if (NewWidgetProvider_2x1.isUpdate) {
                pageIndex = 0;
            }

            bookmarkManager = BookmarkManager.getInstance(context);
            bookmarkManager.refresh();
            RemoteViews views;
            views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1);
            if (android.os.Build.MODEL.contains("G928")) {
                views = new RemoteViews(context.getPackageName(), R.layout.tstoreshowtouchwidget_2x1_plus);
            }
            createView(context, views);

            if (views != null && context != null) {
                ComponentName thisWidget = new ComponentName(context, NewWidgetProvider_2x1.class);
                AppWidgetManager appWm = AppWidgetManager.getInstance(context);

                if (appWm != null) {
                    appWm.updateAppWidget(thisWidget, views);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[" + "Reload" + "] Exception " + e);
        }
    }

    /**
     * Sets the visibility of the full card layout, then fills it through loadBookmark. It does not
     * push the views itself; the caller calls updateAppWidget.
     */
    public void createView(Context context, RemoteViews views) {

        Log.d(TAG, "createView");

        if (views != null) {

            // Each call repaints the background bitmaps from the current color and alpha, so a
            // style change shows up on the next rebuild.
            applyBackgroundBitmaps(views);
            views.setViewVisibility(R.id.widget_loading_text, View.GONE);
            views.setViewVisibility(R.id.widget_refresh_button, View.VISIBLE);

            views.setViewVisibility(R.id.widget_left_label_bg, View.VISIBLE);
            views.setViewVisibility(R.id.widget_prev_button, View.VISIBLE);
            views.setViewVisibility(R.id.widget_left_add_membership, View.GONE);

            views.setViewVisibility(R.id.widget_center_add_membership, View.GONE);

            views.setViewVisibility(R.id.widget_left_label, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_center_label, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_left_card, View.GONE);
            views.setViewVisibility(R.id.widget_center_card, View.GONE);
            views.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
            views.setViewVisibility(R.id.id_7f0c06b3, View.GONE);

            views.setViewVisibility(R.id.widget_settings_button, View.VISIBLE);
            views.setViewVisibility(R.id.widget_next_button, View.VISIBLE);
            views.setViewVisibility(R.id.widget_card_pager, View.VISIBLE);

            Log.d(TAG, "onRecevie ... createView");

            // Only the local variable is reassigned. The work still reaches the caller because
            // createActionView, loadBookmark and getMemberShip each mutate and return the same
            // RemoteViews object they were given.
            views = loadBookmark(context, createActionView(context, views));

        } else {
            Log.d(TAG, "why null??");
        }

    }

    // 데이터 로드
    public RemoteViews loadBookmark(Context context, RemoteViews views) {
        // Builds the combined bookmark list, fixes pageIndex, draws the current card via
        // getMemberShip and wires the arrow buttons. It returns the same RemoteViews it received.
        Log.d(TAG, "loadBookmark");

        // The first call fetches the manager; later calls refresh it, so the bookmark lists
        // reflect the latest changes.
        try {
            if (bookmarkManager == null)
                bookmarkManager = BookmarkManager.getInstance(context);
            else
                bookmarkManager.refresh();
        } catch (Exception e) {
            Log.e(TAG, "[" + "loadBookmark" + "] Exception " + e);
        }

        memberIds = new ArrayList<String>();
        payIds = new ArrayList<String>();

        Log.d(TAG, "bookmarkManager memb size :" + bookmarkManager.getBookmarkMembIdList());
        Log.d(TAG, "bookmarkManager cpn size :" + bookmarkManager.getBookmarkCpnIdList());
        Log.d(TAG, "bookmarkManager pay size :" + bookmarkManager.getBookmarkPayIdList());

        // The stored id is removed first, so it stays empty when no card is drawn; getMemberShip
        // writes it again when it finds a row.
        Func.deleteWidgetPreferences(this.context, leftKey);

        // Any other mode skips the lookup entirely; memberIds stays empty and bookmarkSize keeps
        // its previous value.
        if (widgetConfig.equals("MEMBERSHIP") || widgetConfig.equals("PAY")) {

            memberIds = bookmarkManager.getBookmarkMembIdList();
            payIds = bookmarkManager.getBookmarkPayIdList();

            // 멤버쉽과 페이를 합친다.
            memberIds.addAll(payIds);

            // 북마크 전체 사이즈
            bookmarkSize = memberIds.size();

            // Wrap first, then clamp. With 4 bookmarks, a page of 4 reached by RIGHT becomes 0.
            // The later checks catch a negative index, and a list that shrank between calls is
            // handled by the first check.
            if (pageIndex >= bookmarkSize) {
                pageIndex = 0;
            }

            if (bookmarkSize > 0) {

                if (pageIndex < 0) {
                    pageIndex = 0;
                }

                if (pageIndex >= bookmarkSize) {
                    pageIndex = bookmarkSize - 1;
                }

                // code_id and code_flag publish the drawn bookmark id and mode as static fields.
                code_id = memberIds.get(pageIndex);
                code_flag = widgetConfig;

                views = getMemberShip(context, views);

            } else {
                // With no bookmarks, getMemberShip draws the empty state, and a tap on the card
                // opens the Loading activity.
                views = getMemberShip(context, views);
                Intent intent = new Intent(context, Loading.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                views.setOnClickPendingIntent(R.id.widget_left_card, pendingIntent);
            }
        }

        Log.d(TAG, "mIntPage : " + pageIndex);
        Log.d(TAG, "bookmarkSize : " + bookmarkSize);

        // The next arrow gets the RIGHT action only when a later page exists. Otherwise it gets a
        // broadcast to this provider with no action, which does not change the page. Because the
        // intent actions differ, these PendingIntents stay distinct even though all use request
        // code 0.
        if (pageIndex < bookmarkSize - 1) {

            final Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_2x1.class);
            intent.setAction(actionRight);

            PendingIntent broadCastIntent = PendingIntent.getBroadcast(context,
                    0, intent, 0);
            views.setOnClickPendingIntent(R.id.widget_next_button, broadCastIntent);
        } else {
            final Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_2x1.class);
            PendingIntent broadCastIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.widget_next_button, broadCastIntent);
        }
        // Mirror of the next arrow: the LEFT action is attached only when page 0 is not showing.
        if (pageIndex > 0) {

            final Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_2x1.class);
            intent.setAction(actionLeft);

            PendingIntent broadCastIntent = PendingIntent.getBroadcast(context,
                    0, intent, 0);
            views.setOnClickPendingIntent(R.id.widget_prev_button, broadCastIntent);
        } else {
            final Intent intent = new Intent(context.getApplicationContext(), NewWidgetProvider_2x1.class);
            PendingIntent broadCastIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.widget_prev_button, broadCastIntent);
        }
        return views;

    }

    /**
     * Opens both database adapters, looks up the bookmark at pageIndex in the membership or
     * multi_barcode table, and draws it. The membership section runs first, then the pay section.
     * Each lookup path fills at most one of the two lists, so only one section draws a card. Both
     * adapters are closed in the finally block, and the views are passed through createActionView.
     */
    public RemoteViews getMemberShip(Context context, RemoteViews views) {

        Log.d(TAG, "getMembership");

        try {
            // The lists are reused across calls but always emptied, so a page with no match never
            // shows the previous page's row.
            if (membList != null && multiBarcodeList != null) {
                membList.clear();
                multiBarcodeList.clear();
            } else {
                membList = new ArrayList<MembListBean>();
                multiBarcodeList = new ArrayList<MultiBarcodeBean>();
            }

            // A new adapter is made on every call because the finally block closes both adapters
            // and sets them to null.
            membDbAdapter = new MembDbAdapter(context);

            membDbAdapter.open();

            if (multiBarcodeDbAdapter == null)
                multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);

            multiBarcodeDbAdapter.open();

            Log.d(TAG, "bookmarkSize: " + bookmarkSize);
            Log.d(TAG, "mIntPage : " + pageIndex);

            if (bookmarkSize > 0) {

                // hasMembership queries membDbAdapter, so it only works after the open call above.
                if (hasMembership(memberIds.get(pageIndex))) // 멤버쉽이면
                {
                    membList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(
                            this.context,
                            " where memb_id='" + memberIds.get(pageIndex) + "' LIMIT 1",
                            memberIds.get(pageIndex));

                    Log.d(TAG, " >>>> mArrayListMembListBeanRight memb_id : " + membList.get(0).getMemb_id());

                } else // 멤버쉽이 아니면
                {
                    // 위젯 종류에 따라 구분한다.
                    switch (Func.Widget.getWidgetType(memberIds.get(pageIndex)))
                    {
                        // The type returned by Func.Widget.getWidgetType picks the table. Types 0
                        // and 1 are read from the membership table by memb_id, and types 2 and 3
                        // from multi_barcode by multi_id. Any other value leaves both lists empty,
                        // which leads to the add-membership view.
                        case 0:
                        case 1: // 바코드, mtic
                            membList = membDbAdapter.getByWhereWidgetMembershipForBcPayMtic(
                                    this.context,
                                    " where memb_id='" + memberIds.get(pageIndex) + "' LIMIT 1",
                                    memberIds.get(pageIndex));
                            Log.d(TAG, " >>>>BC or MTIC mArrayListMembListBeanLeft memb_id : "
                                    + membList.get(0).getMemb_id());
                            break;
                        case 2:
                        case 3: // 멤버쉽pack, 페이multi
                            multiBarcodeList = multiBarcodeDbAdapter
                                    .getByWhereWidgetMultiBarcode(" where multi_id='" + memberIds.get(pageIndex)
                                            + "' LIMIT 1");
                            Log.d(TAG, " >>>>MEMBERSHIP PACK mArrayListPayListBeanLeft multi_id : "
                                    + multiBarcodeList.get(0).getMulti_id());
                            break;
                        default:
                            break;
                    }
                }
            }

            views.setViewVisibility(R.id.id_7f0c06b0, View.GONE);

            if (membList != null) {
                if (membList.size() > 0)
                {

                    // Records that the drawn card comes from the membership table; the pay section
                    // overwrites this with "PAY" when it draws instead.
                    Func.saveWidgetPreferences(this.context, flagLeftKey, "MEMBERSHIP");

                    Log.d(TAG, "mArrayListMembListBean's size  : " + membList.size());
                    // A second query fetches the full record for the matched memb_id; the first
                    // query only establishes that a row exists.
                    MembListBean memberData = membDbAdapter.getMembershipWidgetForBCMTICInfo(this.context, membList
                            .get(0).getMemb_id());

                    if (memberData.getMemb_id() != null) {
                        // 가져온 List중 id값.
                        memberId = memberData.getMemb_id();

                        if (memberId != null) {
                            Func.saveWidgetPreferences(this.context, leftKey, memberId);
                        }

                        // 가져온 List 중 이름값.
                        name = memberData.getName();
                        // 가져온 List 중 이미지 url값.
                        imagePath = context.getFilesDir() + memberData.getM_url();
                        // 가져온 List 중 bar_host값.
                        barHost = memberData.getBar_host();

                        // 가져온 List 중 use_point값.
                        usePoint = memberData.getUsepoint();

                        String leftNameW = memberData.getName();
                        String leftMembIdW = memberData.getMemb_id();
                        String leftPointTypeW = memberData.getPoint_type();
                        String leftDirectYnW = memberData.getDirect_yn();
                        String leftUserYnW = memberData.getUser_yn();
                        String leftPntTypeW = memberData.getPnt_type();
                        String leftUserMembIdW = memberData.getUser_memb_id();
                        String leftMemberYnW = Func.Widget.getMembYn(memberData);

                        Log.d(TAG, " LEFT name : " + leftNameW);
                        Log.d(TAG, " LEFT Memb_id :" + leftMembIdW);
                        Log.d(TAG, " LEFT pointType : " + leftPointTypeW);
                        Log.d(TAG, " LEFT pointType : " + leftPointTypeW);
                        Log.d(TAG, " LEFT leftPntType : " + leftPntTypeW);
                        Log.d(TAG, " LEFT leftDirectYn : " + leftDirectYnW);
                        Log.d(TAG, " LEFT leftUserYn : " + leftUserYnW);
                        Log.d(TAG, " LEFT leftUserMembId : " + leftUserMembIdW);
                        Log.d(TAG, " LEFT leftMemberYn : " + leftMemberYnW);

                        Log.d(TAG, "name : " + name);
                        Log.d(TAG, "url :" + imagePath);

                        // The point label that follows is set unless direct_yn is "Y", user_yn is
                        // "Y" and pnt_type is "5" all at once. For example, direct_yn Y, user_yn N
                        // and pnt_type 5 still shows points.
                        views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);

                        // pnt_type 확인
                        if (!leftDirectYnW.equals("Y") || !leftUserYnW.equals("Y")
                                || !leftPntTypeW.equals("5"))
                        {
                            views.setViewVisibility(R.id.widget_left_label_bg, View.VISIBLE);
                            // These two ids show the bare grouped number. A use_point of 12345
                            // gives "12,345" for them and "12,345P" for every other card.
                            if (memberId.equals("my_asia") || memberId.equals("2b_kair")) {
                                views.setTextViewText(R.id.widget_left_label, formatCommaNumber(usePoint));
                            } else {
                                views.setTextViewText(R.id.widget_left_label, formatCommaNumber(usePoint) + "P");
                            }
                        }

                        boolean exists = (new File(imagePath)).exists();
                        if (exists) {
                            Log.d(TAG, "File is exists");

                            final File imgTemp = new File(imagePath);
                            // An empty file hides the card view and shows widget_left_add_membership instead,
                            // whereas a missing file falls back to the item_card drawable.
                            if (imgTemp.length() > 0) {
                                final BitmapFactory.Options option = new BitmapFactory.Options();
                                // ARGB_4444 stores 2 bytes per pixel instead of the 4 used by
                                // ARGB_8888, which halves the bitmap passed through RemoteViews.
                                option.inPreferredConfig = Bitmap.Config.ARGB_4444;

                                Bitmap tempBm = BitmapFactory.decodeFile(imagePath, option);
                                Log.d(TAG, "height : " + tempBm.getHeight());
                                Log.d(TAG, "width : " + tempBm.getWidth());
                                Bitmap barcodeImg = Func.getRoundedCornerBitmap(tempBm, cornerRadius);
                                views.setImageViewBitmap(R.id.widget_left_card, barcodeImg);
                                views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
                            } else {

                                views.setViewVisibility(R.id.widget_left_card, View.GONE);
                                views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);

                            }

                        } else {
                            Log.d(TAG, "File is null");

                            // 파일없으면
                            views.setImageViewResource(R.id.widget_left_card, R.drawable.item_card);
                            // A missing image file falls back to the generic item_card drawable
                            // and keeps the card tappable.
                            views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
                            views.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
                        }


                        // 멤버쉽 : 멤버쉽 상태 표시 불가 -> 이름 표시
                        if (memberData.getUser_yn().equals("Y")
                                || memberData.getDirect_yn().equals("Y")
                                ) {
                            // Reached when user_yn or direct_yn is "Y". The name replaces any
                            // point text set above, and the label background is hidden. For
                            // example, user_yn Y with pnt_type 5 first gets the points text and
                            // then the name.
                            views.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
                            views.setTextViewText(R.id.widget_left_label, memberData.getName());
                        } else {
                            views.setViewVisibility(R.id.widget_left_label, View.VISIBLE);
                            views.setViewVisibility(R.id.widget_left_label_bg, View.VISIBLE);
                        }
                        // The label is made visible on both paths, overriding the INVISIBLE state
                        // set in createView.
                        views.setViewVisibility(R.id.widget_left_label, View.VISIBLE);

                        // On API level 16 and above, the previous click handler is cleared before
                        // the new one is attached.
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            views.setOnClickPendingIntent(R.id.widget_left_card, null);
                        }
                        // FLAG_UPDATE_CURRENT makes the extras built by
                        // Func.Widget.getNewWidgetIntent replace those of any matching
                        // PendingIntent already present, so the tap opens the card now shown.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                                Func.Widget.getNewWidgetIntent(this.context, leftMembIdW, leftNameW,
                                        leftPointTypeW, leftDirectYnW, leftMemberYnW, leftKey, "HOME", "btn077"),
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        views.setOnClickPendingIntent(R.id.widget_left_card, pendingIntent);

                    }


                } else {
                    // No row in either list means the bookmark matched nothing, so the
                    // add-membership view replaces the card.
                    if (membList.size() == 0 && multiBarcodeList.size() == 0) {
                        views.setViewVisibility(R.id.widget_left_card, View.GONE);
                        views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
                        views.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
                    }
                }
            } else {
                Log.d(TAG, "mArrayListMembListBean is null");
                views.setViewVisibility(R.id.widget_left_card, View.GONE);
                views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
                views.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
            }

        } catch (Exception e) {
            // Any failure in the membership section falls back to the add-membership view; the pay
            // section below still runs.
            Log.e(TAG, "[" + "getMemberShip" + "] Exception  " + e);
            views.setViewVisibility(R.id.widget_left_card, View.GONE);
            views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
            views.setViewVisibility(R.id.widget_left_label_bg, View.GONE);
        }

        // 페이 출력
        try {

            views.setViewVisibility(R.id.id_7f0c06b0, View.GONE);
            // When a multi_barcode row was found, this section overwrites the image, label, click
            // handler, flagLeftKey and leftKey.
            if (multiBarcodeList.size() > 0) {

                Log.d(TAG, "mArrayListPayListBean size : " + multiBarcodeList.size());

                Func.saveWidgetPreferences(this.context, flagLeftKey, "PAY");

                final MultiBarcodeBean multiBarcode = multiBarcodeList.get(0);

                barHost = multiBarcode.getW_host(); // multi_barcode 테이블의 w_host값.
                // Built the same way as the membership path, from the files directory and w_url.
                // This image is decoded without rounding or the ARGB_4444 option.
                imagePath = context.getFilesDir() + multiBarcode.getW_url(); // multi_barcode 테이블의 w_url값.
                memberId = multiBarcode.getMulti_id(); // multi_barcode 테이블의 id값

                if (memberId != null) {
                    Func.saveWidgetPreferences(this.context, leftKey, memberId);
                }

                Log.d(TAG, "name : " + name);
                Log.d(TAG, "url :" + imagePath);
                Log.d(TAG, " getMulti_id :" + multiBarcode.getMulti_id());
                Log.d(TAG, " getMembership_id_top :" + multiBarcode.getMembership_id_top());
                Log.d(TAG, " getMembership_id_bottom :" + multiBarcode.getMembership_id_bottom());

                final File local = new File(imagePath);

                if (local.exists() && local.isFile()) {
                    Log.d(TAG, "exist");
                    views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
                    views.setImageViewBitmap(R.id.widget_left_card, BitmapFactory.decodeFile(imagePath));
                } else {
                    Log.d(TAG, "no file");
                    // 파일없으면
                    if (multiBarcode.getUser_yn().equals("Y")) {
                        // Without a local image, rows with user_yn "Y" show the item_pack drawable
                        // and others show item_card.
                        views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
                        views.setImageViewResource(R.id.widget_left_card, R.drawable.item_pack);
                    } else {
                        views.setImageViewResource(R.id.widget_left_card, R.drawable.item_card);
                        views.setViewVisibility(R.id.widget_left_card, View.VISIBLE);
                        views.setViewVisibility(R.id.widget_left_add_membership, View.GONE);
                    }
                }

                if (multiBarcode.getMulti_name() != null) {
                    // 카드이름 보이기
                    views.setViewVisibility(R.id.widget_left_label, View.VISIBLE);
                    // The label shows the multi_name only when it is non-null; otherwise it keeps
                    // the INVISIBLE state set earlier.
                    views.setTextViewText(R.id.widget_left_label, multiBarcode.getMulti_name());
                }

                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    views.setOnClickPendingIntent(R.id.widget_left_card, null);
                }
                // The intent comes from Func.Widget.getMultiBarWidgetIntent with leftKey;
                // FLAG_UPDATE_CURRENT refreshes its extras as on the membership path.
                final PendingIntent pendingMultiIntent = PendingIntent.getActivity(context, 0,
                        Func.Widget.getMultiBarWidgetIntent(this.context, leftKey, multiBarcode),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widget_left_card, pendingMultiIntent);

            } else if (membList.size() == 0) {
                // No pay row and no membership row: the add-membership view is shown, and its tap
                // opens the settings screen via createActionView.
                views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
                views.setViewVisibility(R.id.widget_left_card, View.GONE);

            }

        } catch (Exception e) {
            Log.e(TAG, "[" + "getMemberShip" + "] Exception " + e);
            views.setViewVisibility(R.id.widget_left_add_membership, View.VISIBLE);
            views.setViewVisibility(R.id.widget_left_card, View.GONE);
        } finally {

            // Both adapters are closed and set to null on every path, so the next call starts from
            // new connections.
            if (membDbAdapter != null) {
                membDbAdapter.close();
            }
            membDbAdapter = null;

            multiBarcodeDbAdapter.close();
            multiBarcodeDbAdapter = null;
        }

        // Click handlers are reattached after the card views are set, matching the state
        // createView expects.
        return createActionView(context, views);
    }

    /**
     * Reads the private "TestShared.xml" preferences. A missing key returns "MEMBERSHIP", so an
     * unconfigured widget behaves as membership mode.
     */
    public String loadPreferencesString(Context context, String key) {

        SharedPreferences pre = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);

        return pre.getString(key, "MEMBERSHIP");
    }

    // 천 단위 이상의 금액을 , 붙여서 보여줌.
    public static String formatCommaNumber(int num) {
        // The pattern groups digits by three: 1234567 becomes "1,234,567" and 950 stays "950". The
        // separator follows the default locale's symbols.
        DecimalFormat formatter = new DecimalFormat(",###");
        return formatter.format(num);
    }

    /**
     * Stores the context, loads the mode, colour and alpha, shows the loading layout, and posts
     * message 0 to the handler. The handler was created with this provider instance.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate");

        this.context = context;

        // WidgetConfigActivity에서 shared에 저장한 키 값을 가져옴.
        widgetConfig = loadPreferencesString(context, "widget_config");

        Log.d(TAG, "mStrFlag : " + widgetConfig);

        final SharedPreferences localSettings = context.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
        color = localSettings.getString(colorKey, "#2a2a2a");
        alpha = localSettings.getInt(alphaKey, 100);

        // showWaitState also clears isUpdate before the handler message is sent.
        showWaitState(this.context);

        Message anMessage = Message.obtain();
        anMessage.what = 0;
        handler.sendMessage(anMessage);
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    /**
     * Attaches the settings, add-membership and refresh click handlers to the given views and
     * returns the same object. Any failure is logged, and the views are returned with whatever
     * handlers were already set.
     */
    public RemoteViews createActionView(Context context, RemoteViews views) {

        Log.d(TAG, "createActionView");

        try {

            final Intent intentConfig = new Intent(context, MocaWidgetConfigActivity.class);
            intentConfig.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Data "2X1" with type "WIDGET" is what the settings activity receives for this widget
            // size. The three settings intents are identical, so widget_settings_button ends up with the same
            // action either way.
            intentConfig.setDataAndType(Uri.parse("2X1"), "WIDGET");
            PendingIntent pendingIntentSettings = PendingIntent.getActivity(context, 0, intentConfig, 0);
            views.setOnClickPendingIntent(R.id.widget_settings_button, pendingIntentSettings);


            final Intent titleIntent = new Intent(context, MocaWidgetConfigActivity.class);
            titleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            titleIntent.setDataAndType(Uri.parse("2X1"), "WIDGET");
            PendingIntent pendingIntentTitle = PendingIntent.getActivity(context, 0, titleIntent, 0);
            // Tapping the add-membership view opens the same settings screen as the settings
            // button.
            views.setOnClickPendingIntent(R.id.widget_left_add_membership, pendingIntentTitle);

            final Intent titleIntent2 = new Intent(context, MocaWidgetConfigActivity.class);
            titleIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            titleIntent2.setDataAndType(Uri.parse("2X1"), "WIDGET");
            PendingIntent pendingIntentTitle2 = PendingIntent.getActivity(context, 0, titleIntent2, 0);
            views.setOnClickPendingIntent(R.id.widget_settings_button, pendingIntentTitle2);

            final Intent intentRefresh = new Intent(context.getApplicationContext(), NewWidgetProvider_2x1.class);
            // ALLREFRESH goes through the same branch in onReceive as REFRESH.
            intentRefresh.setAction(actionAllRefresh);

            // 모든 위젯에 대해서
            String str = Func.loadPreferencesString(this.context, "ALL_2x1");
            // The data URI comes from the "ALL_2x1" preference, and the action doubles as the MIME
            // type. FLAG_UPDATE_CURRENT below replaces the extras of any existing matching
            // PendingIntent.
            intentRefresh.setDataAndType(Uri.parse(str), actionAllRefresh);

            PendingIntent pendingrefreshIntent = PendingIntent.getBroadcast(context, 0, intentRefresh,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_refresh_button, pendingrefreshIntent);

        } catch (Exception e) {
            Log.e(TAG, "[" + "createActionView" + "] Exception " + e);
        }

        return views;
    }

    /**
     * Paints the widget's background pieces as small bitmaps built from one GradientDrawable,
     * reusing it with different alpha values and corner radii.
     */
    private void applyBackgroundBitmaps(final RemoteViews views) {

        // alpha값 백분율
        // 0 = 투명
        // 100 = 불투명

        final int parsedColor = Color.parseColor(color);
        // Three alpha levels are derived from the percentage. At alpha 100, pa115 is 85 + 38.25 =
        // 123, pa100 is 85 and pa050 is 50. At alpha 0 they are 38, 0 and 0, so the pa115 pieces
        // never become fully transparent.
        final int pa115 = (int) (alpha * 0.85f + 38.25f);
        final int pa100 = (int) (alpha * 0.85f);
        final int pa050 = (int) (alpha * 0.5f);
        // The corner radius is read from the dimension resource, and the corner bitmaps are that
        // many pixels on each side.
        final float radius = context.getResources().getDimension(R.dimen.rounded_bg_radius);
        final GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor("#999999"));
        d.setShape(GradientDrawable.RECTANGLE);

        d.setAlpha(pa050);
        d.setColor(parsedColor);
        d.setAlpha(pa115);
        // One 1x1 bitmap of the chosen colour at pa115 is shared by plane_bg_001, 003, 004 and
        // 005.
        final Bitmap plane_bg_001 = Func.makeBitmapByDrawable(d, 1, 1);

        views.setImageViewBitmap(R.id.plane_bg_001, plane_bg_001);
        views.setImageViewBitmap(R.id.plane_bg_003, plane_bg_001);
        views.setImageViewBitmap(R.id.plane_bg_004, plane_bg_001);
        views.setImageViewBitmap(R.id.plane_bg_005, plane_bg_001);

        // The same colour at pa100 forms the second shade, used by plane_bg_000, 002, 006 and 007.
        d.setAlpha(pa100);
        final Bitmap plane_bg_000 = Func.makeBitmapByDrawable(d, 1, 1);
        views.setImageViewBitmap(R.id.plane_bg_000, plane_bg_000);
        views.setImageViewBitmap(R.id.plane_bg_002, plane_bg_000);
        views.setImageViewBitmap(R.id.plane_bg_006, plane_bg_000);
        views.setImageViewBitmap(R.id.plane_bg_007, plane_bg_000);

        d.setAlpha(pa115);
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // This array rounds only the top-right corner, at pa115, for id_box_003.
        d.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, 0, 0});
        final Bitmap id_box_003 = Func.makeBitmapByDrawable(d, radius, radius);

        views.setImageViewBitmap(R.id.id_box_003, id_box_003);
        // Rounds only the bottom-right corner, still at pa115, for id_box_004.
        d.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, 0, 0});
        final Bitmap id_box_004 = Func.makeBitmapByDrawable(d, radius, radius);

        views.setImageViewBitmap(R.id.id_box_004, id_box_004);

        d.setAlpha(pa100);

        // At pa100, this rounds only the top-left corner for id_box_005; the next array rounds
        // only the bottom-left corner for id_box_006.
        d.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, 0, 0});
        final Bitmap id_box_005 = Func.makeBitmapByDrawable(d, radius, radius);

        views.setImageViewBitmap(R.id.id_box_005, id_box_005);
        d.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        final Bitmap id_box_006 = Func.makeBitmapByDrawable(d, radius, radius);

        views.setImageViewBitmap(R.id.id_box_006, id_box_006);
    }

    /**
     * Only logs the requested action and delegates to the base implementation.
     */
    @Override
    public IBinder peekService(Context context, Intent service) {
        Log.d(TAG, "peekService : " + service.getAction());
        return super.peekService(context, service);
    }

    /**
     * True when the membership table has a row whose memb_id equals the id quoted into the where
     * clause. It uses membDbAdapter, which getMemberShip opens before calling it.
     */
    private boolean hasMembership(String id) {
        return membDbAdapter.getByWhereWidgetMembership(" where memb_id='" + id + "' LIMIT 1").size() > 0;
    }

    /**
     * The field initializer runs at construction, so each provider instance gets its own handler
     * bound to that instance; onUpdate posts message 0 to it.
     */
    Handler handler = new Widget2x1UpdateHandler(this);
}
