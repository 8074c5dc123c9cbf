/*
 * Started service that drives the notification widget: each start Intent with action REQUEST_TYPE
 * carries an int "event" that selects showing, updating, hiding or paging the widget through the
 * WidgetNotification singleton, or opening an activity for a tapped logo, add button, branch image
 * or card image. The background colour is read from the "TestShared.xml" preferences key "COLOR"
 * on every show or update, and show and hide also store a status flag through
 * WidgetNotification.setWidgetStatus. onCreate reads that flag back, so when the system recreates
 * the service the widget is redrawn if it was last shown. The service cannot be bound; it is only
 * controlled through start intents.
 */
package com.kt.android.showtouch.widget_notification;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class NotifyService extends Service {

    private static final String LOG_TAG = NotifyService.class.getSimpleName();
    private MocaConstants mocaConstants;
    public static final String REQUEST_TYPE = "REQUEST_TYPE";

    /**
     * Event codes sent as the "event" extra; paging uses the closed range 2100 to 2400, and any
     * value from 3000 to 3999 or 4000 to 4999 counts as a card or branch image tap.
     */
    public static final int REQ_SHOW_WIDGET = 1010;
    public static final int REQ_UPDATE_WIDGET = 1020;
    public static final int REQ_HIDE_WIDGET = 1030;

    public static final int REQ_CARD_LEFT = 2100;
    public static final int REQ_CARD_RIGHT = 2200;
    public static final int REQ_BRANCH_LEFT = 2300;
    public static final int REQ_BRANCH_RIGHT = 2400;

    public static final int REQ_CARD_IMAGE = 3000;
    public static final int REQ_CARD_IMAGE_E = 3999;
    public static final int REQ_BRANCH_IMAGE = 4000;
    public static final int REQ_BRANCH_IMAGE_E = 4999;
    public static final int REQ_CARD_ADD = 5000;
    public static final int REQ_LOGO_IMAGE = 6000;

    public NotifyService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes binding impossible, so callers must use startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "[onStartCommand][initNotiWidget] intent = " + intent);

        // A null intent, which Android delivers when it restarts a sticky service, skips all
        // handling.
        if (intent != null) {
            String action = intent.getAction();
            WidgetNotification wn = WidgetNotification.getInstance(getApplicationContext());

            Log.d(LOG_TAG, "[onStartCommand][initNotiWidget] action = " + action);

            if (REQUEST_TYPE.equals(action)) {
                // Default 0 matches no branch, so a missing extra does nothing.
                int event = intent.getIntExtra("event", 0);

                // Same file and default colour as onCreate, so both paths draw the widget with the
                // same colour.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("TestShared.xml", MODE_PRIVATE);

                // color
                String color = pref.getString("COLOR", "#2a2a2a");

                Log.d(LOG_TAG, "[onStartCommand][initNotiWidget] event = " + event);

                if (event == REQ_SHOW_WIDGET) {
                    wn.showWidget(this, color);
                    // Persisting the status lets onCreate decide whether to redraw after the
                    // process is recreated.
                    WidgetNotification.setWidgetStatus(getApplicationContext(), "show_widget", true);
                } else if (event == REQ_UPDATE_WIDGET) {
                    wn.updateWidget(this, color);
                } else if (event == REQ_HIDE_WIDGET) {
                    wn.hideWidget(this);
                    WidgetNotification.setWidgetStatus(getApplicationContext(), "hide_widget", false);
                    // Hiding is the only event that ends the service; all other events leave it
                    // running.
                    stopSelf();
                } else if (event >= REQ_CARD_LEFT && event <= REQ_BRANCH_RIGHT) {
                    int branchOffset = intent.getIntExtra("branchIdx", 0);
                    int creditOffset = intent.getIntExtra("creditIdx", 0);
                    // getSerializableExtra yields null when an extra is absent, and these raw
                    // lists are handed to WidgetNotification as received, together with the
                    // current offsets.
                    ArrayList branchList = (ArrayList) intent.getSerializableExtra("branchList");
                    ArrayList creditList = (ArrayList) intent.getSerializableExtra("creditList");

                    if (event == REQ_CARD_LEFT) {
                        wn.updateCreditLeft(this, branchList, creditList, branchOffset, creditOffset);
                    } else if (event == REQ_CARD_RIGHT) {
                        wn.updateCreditRight(this, branchList, creditList, branchOffset, creditOffset);
                    } else if (event == REQ_BRANCH_LEFT) {
                        wn.updateBranchLeft(this, branchList, creditList, branchOffset, creditOffset);
                    } else if (event == REQ_BRANCH_RIGHT) {
                        wn.updateBranchRight(this, branchList, creditList, branchOffset, creditOffset);
                    }
                } else if (event == REQ_LOGO_IMAGE) {
                    // Logo tap opens the widget settings screen on tab 3; NEW_TASK is needed
                    // because a Service has no activity task to launch into.
                    Intent mintent = new Intent(this, MocaWidgetConfigActivity.class);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mintent.setDataAndType(Uri.parse("5X2"), "WIDGET");
                    mintent.putExtra("STARTTAB", 3);
                    startActivity(mintent);
                    // Closing system dialogs collapses the notification shade so the launched
                    // screen is visible.
                    sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                } else if (event == REQ_CARD_ADD) {
                    // Add-card tap opens the same settings screen, but on tab 1.
                    Intent mintent = new Intent(this, MocaWidgetConfigActivity.class);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mintent.setDataAndType(Uri.parse("5X2"), "WIDGET");
                    mintent.putExtra("STARTTAB", 1);
                    startActivity(mintent);
                    sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

                } else if (event >= REQ_BRANCH_IMAGE && event <= REQ_BRANCH_IMAGE_E) {
                    String id = intent.getStringExtra("shop_id");
                    String title = intent.getStringExtra("shop_nm");
                    String diret = intent.getStringExtra("direct_yn");
                    String type = intent.getStringExtra("memb_yn");

                    mocaConstants = MocaConstants.getInstance(this);
                    Intent mintent = new Intent(this, Loading.class);
                    // The shop id is given both as the intent data, with MIME type "ID", and as
                    // the "ID" extra for Loading.
                    mintent.setDataAndType(Uri.parse(id), "ID");
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mintent.putExtra("ACC_PATH", "WIDGET");
                    // Extras tell Loading the screen was reached from the widget.
                    mintent.putExtra("PATH", 500);
                    mintent.putExtra("ID", id);
                    mintent.putExtra("TITLE", title);
                    mintent.putExtra("DIRET", diret);
                    mintent.putExtra("TYPE", "");
                    mintent.putExtra("BACKOFFICEINFO", "btn067,adr_topbar");
                    startActivity(mintent);
                    sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                } else if (event >= REQ_CARD_IMAGE && event <= REQ_CARD_IMAGE_E) {
                    String id = intent.getStringExtra("shop_id");
                    String title = intent.getStringExtra("shop_nm");
                    // Default 0 is TYPE_EMTIC, which is not TYPE_PACK, so a missing shop_type
                    // leads to VALUE_TYPE "MEMBERSHIP".
                    int type = intent.getIntExtra("shop_type", 0);

                    String pointType = intent.getStringExtra("point_type");
                    String direct = intent.getStringExtra("direct_yn");
                    String memb = intent.getStringExtra("memb_yn");

                    Intent mintent = Func.Widget.getNewWidgetIntent(this, id, title, pointType, direct, memb, "NOTI", "NOTI", "btn074");
                    // setFlags replaces any flags the helper put on the intent before CLEAR_TOP is
                    // added.
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    if (type == NotificationItem.TYPE_PACK) {
                        mintent.putExtra("VALUE_TYPE", "PAY");
                    } else {    // membership
                        mintent.putExtra("VALUE_TYPE", "MEMBERSHIP");
                    }

                    startActivity(mintent);
                    sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the check above tolerates.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "[onCreate][initNotiWidget] Called");

        try {
            // On recreation, redraws only if the stored status says the widget was last shown.
            if (WidgetNotification.getWidgetStatus(getApplicationContext())) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("TestShared.xml", MODE_PRIVATE);

                // color
                String color = pref.getString("COLOR", "#2a2a2a");

                WidgetNotification.getInstance(getApplicationContext()).updateWidget(this, color);
            }
        } catch (Exception e) {
            // Any failure while restoring is logged and swallowed so onCreate still completes.
            Log.e(LOG_TAG, "[onCreate] Exception " + e);
        }
    }
}
