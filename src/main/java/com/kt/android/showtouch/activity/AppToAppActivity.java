/*
 * Receives VIEW intents carrying a link, records the app-to-app launch in shared preferences, and
 * forwards the link's URI to Loading2, adding a data-sync flag when the path is "/add". onCreate
 * and onNewIntent both feed goLink, which finishes the activity after starting Loading2.
 * AppToAppUtil keeps the last parsed link in static fields. parseAppToAppUri fills goHost, goPath,
 * goQuery and goId, and isMyCoupon and isMyMember then look up goId in the synced coupons and the
 * membership table. HostClass, PathClass and QueryParamClass hold name strings for link hosts,
 * paths and query parameters.
 */
package com.kt.android.showtouch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class AppToAppActivity extends Activity {

    final static String TAG = AppToAppActivity.class.getSimpleName();

    private Context mContext;
    /**
     * Data of the last VIEW intent; it may be null, and goLink then forwards null data.
     */
    private Uri mUri = null;
    private Intent mIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIntent = getIntent();
        if (mIntent != null && Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            mUri = getIntent().getData();
            Log.d(TAG, "uri : " + mUri);
            goLink();
        }
    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {

        super.onStart();
        // When Func.isDeviceMarshmallow() is true and isAllPermissionAvailable reports false, this
        // calls AppPermissionUtil.killProcess instead of asking for permissions.
        if (Func.isDeviceMarshmallow()) {
            if (!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
                AppPermissionUtil.killProcess(getApplicationContext());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent, so a link delivered to an existing instance is handled like
        // one received at creation; intents without the VIEW action are ignored.
        mIntent = intent;
        if (mIntent != null && Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            mUri = mIntent.getData();
            Log.d(TAG, "onNewIntent");
            Log.d(TAG, "uri : " + mUri);
            goLink();
        }
    }

    private void goLink() {
        // Records in the APPTOAPP preference that a link was forwarded, before Loading2 is
        // started.
        MocaSharedPreference.getInstance(this).setPrefBool("APPTOAPP", true);

        Intent sendIntent = new Intent(mContext, Loading2.class);
        final String path = mUri != null ? mUri.getPath() : null;

        // Loading2 is started with the launcher category, SINGLE_TOP and the original URI, so a
        // Loading2 already at the top receives the link through onNewIntent instead of a new
        // instance.
        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sendIntent.setData(mUri);

        if (path != null) {
            // Only the exact path "/add" adds DATASYNC; "/add/" or "/list" do not, and a null URI
            // or path skips the check.
            if (path.equals("/add")) {
                Log.d(TAG, "datasync load and goto app to app");
                sendIntent.putExtra("DATASYNC", true);
            }
        }
        startActivity(sendIntent);
        finish();
    }


    public static class HostClass {
        public static String host_member = "member";
        public static String host_around = "around";
        public static String host_coupon = "coupon";
        public static String host_news = "news";
        public static String host_giftishow = "giftishow";
        public static String host_event = "event";
    }

    public static class PathClass {
        public static String path_detail = "detail";
        public static String path_list = "list";
        public static String path_add = "add";
    }

    public static class QueryParamClass {
        public static String query_idx = "idx";
        public static String query_id = "id";
    }


    /**
     * These static fields are shared by all callers and keep the last parse until the next one;
     * isMyCoupon and isMyMember read goId from here.
     */
    public static class AppToAppUtil {
        /**
         * Values parsed from the last app-to-app link:
         * host, path without its leading slash, query and the id or idx parameter.
         */

        public static String goHost = "";
        public static String goPath = "";
        public static String goQuery = "";
        public static String goId = "";
        public static String membershipName = "";
        public static boolean isClipMember = true;


        /**
         * Leaves every field untouched when the intent has no data. Otherwise, a URI with host
         * coupon, path /detail and query id=12 gives goHost "coupon", goPath "detail", goQuery
         * "id=12" and goId "12". "id" wins over "idx" when both are present, and goId resets to ""
         * when neither has a non-empty value.
         */
        public static void parseAppToAppUri(Intent intent) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                String path = uri.getPath();
                String query = uri.getQuery();
                String id = "";
                String paramValue = "";

                goHost = host;

                if (path != null && !path.equals("")) {
                    // Drops the leading slash; an empty or null path is stored unchanged.
                    path = path.substring(1, path.length());
                }

                goPath = path;
                goQuery = query;
                goId = "";

                if (query != null && !query.equals("")) {
                    if (uri.getQueryParameter("id") != null) {
                        paramValue = uri.getQueryParameter("id");
                    } else if (uri.getQueryParameter("idx") != null) {
                        paramValue = uri.getQueryParameter("idx");
                    }
                    Log.d(TAG, "id : " + paramValue);

                    if (paramValue != null && !paramValue.equals("")) {
                        goId = paramValue;
                        id = paramValue;
                    }
                }

                Log.d(TAG, "uri : " + uri);
                Log.d(TAG, "host : " + host);
                Log.d(TAG, "path : " + path);
                Log.d(TAG, "goQuery : " + goQuery);
                Log.d(TAG, "goId : " + id);

            }
        }

        /**
         * Scans the synced coupon list for the first non-null entry whose cpn_id equals goId,
         * stores it in GlobalApps.my_cpn and returns true; with no match, my_cpn keeps its old
         * value and the method returns false.
         */
        public static boolean isMyCoupon(Context ctx) {
            GlobalApps g = (GlobalApps) ctx.getApplicationContext();
            for (SyncMyCpnBean bean : g.sync_bean.getMy_cpn()) {
                if (bean != null) {
                    if (bean.getCpn_id().equals(goId)) {
                        g.my_cpn = bean;
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Looks up goId in the membership table and closes the adapter before examining the
         * result. A missing row sets isClipMember false and leaves membershipName as it was. A
         * found row sets isClipMember true, copies a non-null name, and returns true only if my_yn
         * is exactly "Y".
         */
        public static boolean isMyMember(Context ctx) {
            boolean my_yn = false;
            MembDbAdapter membDbAdapter = new MembDbAdapter(ctx);
            membDbAdapter.open();
            MembListBean membershipInfo=new MembListBean();
            membershipInfo = membDbAdapter.getMembershipInfo(goId);
            membDbAdapter.close();

            if (membershipInfo == null) {
                isClipMember = false;
            } else {
                isClipMember = true;
                if (membershipInfo != null && membershipInfo.getName() != null) {
                    membershipName = membershipInfo.getName();
                }

                if (membershipInfo != null && membershipInfo.getMy_yn() != null && membershipInfo.getMy_yn().equals("Y")) {
                    my_yn = true;
                }
            }
            Log.d(TAG, my_yn + "");

            return my_yn;
        }
    }
}
