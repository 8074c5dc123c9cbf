package com.kt.android.showtouch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.AppToAppActivity.AppToAppUtil;
import com.kt.android.showtouch.activity.AppToAppActivity.HostClass;
import com.kt.android.showtouch.activity.AppToAppActivity.PathClass;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.nfc.mgr.NFCMainActivity;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import unnamed.HomeTabHandler;

/**
 * Main sliding-menu activity. It routes app-to-app URIs and outlink TYPE extras either to its own
 * tabs or to MocaActivity screens, which are chosen by the FLAG extra.
 */
public class Loading2 extends SlidingFragmentActivity implements
        View.OnClickListener,  AroundFragmentIndex, CardFragmentListener, CouponFragmentListener {
    private static final String logTag = Loading2.class.getSimpleName();

    public static Loading2 _instance = null;

    private MocaConstants constants;
    private GlobalApps globalApps;
    private Context context;

    private Button newsTabButton;   // 뉴스탭 버튼.
    private Button eventNoticeButton;   // 이벤트/공지 탭 버튼.

    private SlidingMenu slidingMenu;

    private RelativeLayout rootLayout;

    public Button actionButton = null;
    public Button actionButton2 = null;
    
    private ToggleButton aroundToggle = null;
    Button secondaryButton = null;
    private RelativeLayout giftishowLayout = null;
    private String newsUrl = MocaNetworkConstants.Url.URL_NEWS;

    private String title;

    public boolean beaconPopupShown = false;

    private boolean appToAppPending = false;

    private void gotoAppToApp(Intent intent) {
        Log.d(logTag, "[gotoAppToApp]");

        // Close the sliding menu first so the tab or screen opened below is not left behind it.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        }

        // The pending flag is cleared before routing starts, so it is already false whichever
        // branch runs.
        appToAppPending = false;

        Intent toSubIntent = new Intent(context, MocaActivity.class);

        // This fills AppToAppUtil's static goHost, goPath, goId and related fields from the
        // intent. Every branch below reads those fields, so this call must come first.
        AppToAppUtil.parseAppToAppUri(intent);

        if(AppToAppUtil.goHost.equals(HostClass.host_member)) {
            //멤버십 처리.
            FragmentSelected(0);
            setTab(4);

            String goId = AppToAppUtil.goId;
            boolean isMyMemb = AppToAppUtil.isMyMember(context);

            // A membership link only opens a screen when it is a detail path for a clip
            // membership. Otherwise it just switches to the card tab.
            if (AppToAppUtil.goPath.equals(PathClass.path_detail)
                    && AppToAppUtil.isClipMember) {
                if (isMyMemb) {
                    Log.d(logTag, "[gotoAppToApp] my memb");

                    //이미 내 멤버십인 경우
                    String titleMy = AppToAppUtil.membershipName;
                    // FLAG 30 opens a membership the user already has. FLAG 18 with a URL shows
                    // the page for adding it first.
                    toSubIntent.putExtra("FLAG", 30);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", goId);
                    startActivity(toSubIntent);
                } else {
                    //내 멤버십이 아닌 경우
                    String title = AppToAppUtil.membershipName;
                    toSubIntent.putExtra("FLAG", 18);
                    toSubIntent.putExtra("TITLE", title);
                    toSubIntent.putExtra("ID", goId);
                    // The customer id is sent encrypted, and the screen width is passed along with
                    // it.
                    String URL = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(goId, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID));
                    toSubIntent.putExtra("URL", URL);
                    startActivity(toSubIntent);
                }
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_around)) {
            //우리동네.
            Uri uri = intent.getData();
            Log.d(logTag, "[OWL]");
            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());

        } else if(AppToAppUtil.goHost.equals(HostClass.host_coupon)) {
            //쿠폰정보.
            FragmentSelected(2);
            setTab(6);
            // Only an add path opens a coupon screen. FLAG 21 is used when the coupon is already
            // the user's and FLAG 22 when it is not. A list path goes to the landing page, and any
            // other path just switches the tab.
            if(AppToAppUtil.goPath.contains(PathClass.path_add)) {
                //가입 경로니까.. 쿠폰 참여 처리.
                if (AppToAppUtil.isMyCoupon(context)) {//내 쿠폰.
                    Log.d(logTag, "[gotoAppToApp] my cpn");
                    String titleMy = context.getString(R.string.txt_coupon_title);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", AppToAppUtil.goId);
                    toSubIntent.putExtra("FLAG", 21);
                    startActivity(toSubIntent);
                } else { //내 쿠폰이 아닐때. 쿠폰 참여
                    Log.d(logTag, "[gotoAppToApp] is not my cpn");
                    String titleMy = context.getString(R.string.txt_coupon_title);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", AppToAppUtil.goId);
                    toSubIntent.putExtra("FLAG", 22);
                    startActivity(toSubIntent);
                }

            } else if(AppToAppUtil.goPath.contains(PathClass.path_list)){
                Uri uri = intent.getData();
                MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_news)) {
            //뉴스 처리.
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
            eventNoticeButton.performClick();
        } else if(AppToAppUtil.goHost.equals(HostClass.host_giftishow)){
            //gift 연결
            if(AppToAppUtil.goPath!=null && !AppToAppUtil.goPath.equals("")
                    && AppToAppUtil.goPath.contains(PathClass.path_detail)) {
                Uri uri = intent.getData();
                MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
            } else if(AppToAppUtil.goPath!=null && !AppToAppUtil.goPath.equals("")
                    && AppToAppUtil.goPath.contains("http")) {
                handleGiftishowLink(intent);

            } else {
                giftishowLayout.performClick();
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_event)) {
            //이벤트
            if(!AppToAppUtil.goId.equals("")){
                // This uses the static _instance rather than this, so it relies on _instance being
                // set.
                if( JoinFragmentManager.getInstance(_instance).isNotMember()){
                    //비회원
                    newsUrl = MocaNetworkConstants.Url.URL_EVENT_DETAIL + "&" + AppToAppUtil.goQuery;
                }else{
                    //회원
                    newsUrl = MocaNetworkConstants.Url.URL_EVENT_DETAIL + "&" + AppToAppUtil.goQuery + "&cust_id="
                            + AES256Cipher.getAesMsg(constants.CUST_ID);
                }
                title = getString(R.string.txt_gnb_news_event);
                toSubIntent.putExtra("FLAG", 18);
                toSubIntent.putExtra("TITLE", title);
                toSubIntent.putExtra("URL", newsUrl);
                startActivity(toSubIntent);
            }else{
                //이벤트 리스트
                newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
                // performClick runs the tab's click listener synchronously, so that listener sees
                // URL_NEWS3 here before newsUrl is set back to URL_NEWS below.
                eventNoticeButton.performClick();
            }
            // Reset after either event branch, so a later tab click or link opens the default news
            // page. The event detail URL has already been placed in toSubIntent.
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
        } else if(AppToAppUtil.goHost.equals(MocaCBSUtil.HOST_DIRECT_MEMBERSHIP)) {
            Uri uri = intent.getData();
            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
        }

        // Cleared after every host, including one that matches no branch, so the same app-to-app
        // request is not handled again.
        MocaSharedPreference.getInstance(Loading2.this).setPrefBool("APPTOAPP", false);
    }

    /**
     * Static entry point that runs the private getOutLink on the given instance.
     */
    public static void callGetOutLink(Loading2 loading2, Intent intent) {
        loading2.getOutLink(intent);
    }

    private void getOutLink(Intent intent) {
        Intent toSubIntent = new Intent(context, MocaActivity.class);
        String outlinkType = intent.getStringExtra("TYPE");
        Log.d(logTag, "[getOutLink_V5] outlinkType : " + outlinkType);

        // With no network, only the alert is shown and no screen is opened. A null or empty TYPE
        // does nothing at all.
        if (!globalApps.isNetWork()) {
            DialogUtil.alert(this, getString(R.string.alert_msg_occure_error));
        } else if (outlinkType != null && !outlinkType.isEmpty()) {

            // Matching is done on the lowercased TYPE, so "MY_COUPON" and "my_coupon" are treated
            // the same.
            String outlinkTypeTolowerCase = outlinkType.toLowerCase();
            if (outlinkTypeTolowerCase.equals("my_coupon")) {
                Func.openSam("Q06", this);
                Func.closeSam("Q06", this);

                toSubIntent.putExtra("FLAG", 19);
            } else if (outlinkTypeTolowerCase.equals("my_point")) {
                Func.openSam("Q07", this);
                Func.closeSam("Q07", this);

                toSubIntent.putExtra("FLAG", 5);
            } else if (outlinkTypeTolowerCase.equals("my_clip")) {
                Func.openSam("Q08", this);
                Func.closeSam("Q08", this);

                toSubIntent.putExtra("TITLE", "My 클립");
                toSubIntent.putExtra("FLAG", 106);
            } else if (outlinkTypeTolowerCase.equals("gifti_show")) {
                // These branches act on this activity's own tabs or views and return without
                // starting MocaActivity.
                giftishowLayout.performClick();
                return;

            } else if (outlinkTypeTolowerCase.equals("picture_card")) {
                Func.openSam("Q11", this);
                Func.closeSam("Q11", this);

                toSubIntent.putExtra("FLAG", 2);
            } else if (outlinkTypeTolowerCase.equals("nfc_tag")) {
                Func.openSam("Q12", this);
                Func.closeSam("Q12", this);

                Intent intentTag = new Intent(context, NFCMainActivity.class);
                startActivity(intentTag);
                return;
            } else if (outlinkTypeTolowerCase.equals("direct_reg_memb_mng")) {
                Func.openSam("Q13", this);
                Func.closeSam("Q13", this);

                toSubIntent.putExtra("FLAG", 7);
            } else if (outlinkTypeTolowerCase.equals("picture_card_mng")) {
                Func.openSam("Q14", this);
                Func.closeSam("Q14", this);

                toSubIntent.putExtra("FLAG", 8);
            } else if (outlinkTypeTolowerCase.equals("usim_mng")) {
                Func.openSam("Q15", this);
                Func.closeSam("Q15", this);

                toSubIntent.putExtra("FLAG", 0);
            } else if (outlinkTypeTolowerCase.equals("lock_setting")) {
                Func.openSam("Q16", this);
                Func.closeSam("Q16", this);

                toSubIntent.putExtra("FLAG", 9);
            } else if (outlinkTypeTolowerCase.equals("push_setting")) {
                Func.openSam("Q17", this);
                Func.closeSam("Q17", this);

                toSubIntent.putExtra("FLAG", 10);
            } else if (outlinkTypeTolowerCase.equals("private_info_setting")) {
                toSubIntent.putExtra("FLAG", 11);
            } else if (outlinkTypeTolowerCase.equals("service_faq")) {
                Func.openSam("Q23", this);
                Func.closeSam("Q23", this);

                toSubIntent.putExtra("FLAG", 12);
            } else if (outlinkTypeTolowerCase.equals("inquiry")) {
                Func.openSam("Q24", this);
                Func.closeSam("Q24", this);

                toSubIntent.putExtra("FLAG", 13);
            } else if (outlinkTypeTolowerCase.equals("terminate_service")) {
                toSubIntent.putExtra("FLAG", 14);
            } else if (outlinkTypeTolowerCase.equals("app_ver_info")) {
                toSubIntent.putExtra("FLAG", 15);
            } else if (outlinkTypeTolowerCase.equals("operation_guide")) {
                Func.openSam("Q28", this);
                Func.closeSam("Q28", this);

                toSubIntent.putExtra("FLAG", 16);
                toSubIntent.putExtra("URL", MocaNetworkConstants.Url.INFO_URL);
                toSubIntent.putExtra("TITLE", getString(R.string.txt_setting_operation_guide));
            } else if (outlinkTypeTolowerCase.equals("recommend_app")) {
                toSubIntent.putExtra("FLAG", 17);
            } else if (outlinkTypeTolowerCase.equals("around_all")) {
                // The Around fragment index must be set before openAroundTab. The values used are
                // all 0, food 1, dessert 2, drink 3, beauty 4, life 5, fashion 6, leisure 7 and
                // etc 8.
                AroundFragment.AROUND_IDX = 0;
                Log.d(logTag, "[getOutLink_V5] AROUND_FOOD, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_food")) {
                AroundFragment.AROUND_IDX = 1;
                Log.d(logTag, "[getOutLink_V5] AROUND_FOOD, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_beauty")) {
                AroundFragment.AROUND_IDX = 4;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_BEAUTY_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_drink")) {
                AroundFragment.AROUND_IDX = 3;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_dessert")) {
                AroundFragment.AROUND_IDX = 2;
                Log.d(logTag, "[getOutLink_V5] AROUND_DESSERT, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_life")) {
                AroundFragment.AROUND_IDX = 5;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_LIFE_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_fashion")) {
                AroundFragment.AROUND_IDX = 6;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_FASHION_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_leisure")) {
                AroundFragment.AROUND_IDX = 7;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_LEISURE_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_etc")) {
                AroundFragment.AROUND_IDX = 8;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_ETC_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_card")) {
                FragmentSelected(0);
                setTab(4);
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_around")) {
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_coupon")) {
                // The coupon fragment is selected before the network check, so it is still
                // selected when the alert is shown.
                FragmentSelected(2);

                if (globalApps.isNetWork()) {
                    // The card tab index is reset to 0 before switching to tab 6.
                    GlobalApps.current_card_tab = 0;
                    setTab(6);
                    return;
                } else {
                    DialogUtil.alert(Loading2.this, getString(R.string.alert_msg_occure_error),
                            new HomeTabHandler(Loading2.this));
                    return;
                }
            } else if (outlinkTypeTolowerCase.equals("new_all")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS;
                // These new_* branches return before the reset at the end of the method, so
                // newsUrl keeps the chosen page after the click.
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_recommend")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS2;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_event")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_notice")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS4;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("even")) {
                String randVal = MocaSharedPreference.getInstance(this).getPrefString("rand_txt");
                Log.d(logTag, "[getOutLink_V5] rand val : " + randVal);
                title = getString(R.string.txt_news_event_title);

                // When the encrypted id equals "NEW", the URL is built without cust_id.
                if(AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")){
                    newsUrl = "https://app.service.example/app_nw/news/NewsEventView.php?idx= " + randVal + "&os=android";
                } else {
                    newsUrl = "https://app.service.example/app_nw/news/NewsEventView.php?idx= " + randVal
                            + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID)+ "&os=android";
                }
                Log.d(logTag, "[getOutLink_V5] rand url : " + newsUrl);
                toSubIntent.putExtra("FLAG", 18);
                toSubIntent.putExtra("TITLE", title);
                toSubIntent.putExtra("URL", newsUrl);
            }
            // Every branch that doesn't return reaches this point, including a TYPE that matches
            // none of the names above. toSubIntent was created at the start of the method, so the
            // null check always passes. The extras already in the intent are not affected by
            // resetting title and newsUrl.
            title = getString(R.string.txt_news_notice_title);
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
            if (toSubIntent != null) {
                Log.d(logTag, "[getOutLink_V5] sss gogooutlink");
                startActivity(toSubIntent);
            }
        }
    }

    private void openAroundTab(){
        // When the toggle is checked, the tab is switched directly. Otherwise a "TAB_AROUND"
        // broadcast is sent, and LocalBroadcastManager delivers it only to receivers in this
        // process.
        if(aroundToggle.isChecked()){
            setTab(7);
        }else{
            LocalBroadcastManager
                    .getInstance(this)
                    .sendBroadcast(new Intent("TAB_AROUND"));
        }
    }


    /**
     * Static entry point that runs handleIntent on the given instance.
     */
    public static void callHandleIntent(Loading2 loading2, Intent mainIntent) {
        loading2.handleIntent(mainIntent);
    }

}
