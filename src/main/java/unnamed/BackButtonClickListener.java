/*
 * Handles a tap on the back control of a MocaActivity, choosing what "back" means from the
 * activity's flag and from shared static state. Two flag values only show a confirmation dialog
 * from an edit screen. Two flag states do nothing beyond the first step. In every other case,
 * widget or lock-screen entry first sends local CLOSE and KILL broadcasts. Then the activity
 * either finishes or steps back through the history of a web view, which is held by the object
 * that a fragment's newInstance() returns for that flag.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.fragment.menu.ClipStampFragment;
import com.kt.android.showtouch.fragment.menu.IAction;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyGiftShowFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class BackButtonClickListener implements View.OnClickListener {
    final MocaActivity activity;

    public BackButtonClickListener(MocaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // This runs on every tap, before any flag check, so it also happens when the tap is
        // otherwise ignored or only shows a dialog.
        activity.sendSlidingMenuOpen();

        // The ignore applies only when the search status is true; with flag 105 and a false
        // status, control reaches the switch, which has no case 105, so the default branch
        // finishes the activity.
        if (activity.flag == 105 && CardCreditNewSearch.getNewSearchFinishStatus()) {
            // back press is ignored in this state
        } else if (activity.flag == 60) {
            // The activity stays open here; leaving is left to the dialog held by the fragment's
            // static field.
            MocaMembershipEditFragment.fragment.showDialog();
        } else if (activity.flag == 74) {
            AroundMyCLiPEditFragment.fragment.showDialog();
        } else if (activity.flag == 18 && activity.checkReceiptURL()) {
            // back press is ignored in this state
        } else {
            Intent intent;

            // The widget marker is cleared before broadcasting, so a later tap does not repeat
            // these broadcasts unless it is set again; the switch below still runs on this tap.
            if (GlobalApps.isAccessWidget) {
                GlobalApps.isAccessWidget = false;

                Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_left][onClick][WIDGET]mApps.isAccessWidget. kill process here !!!!!!!!!!!!!!!!!!!!!!!!!");
                // LocalBroadcastManager delivers only inside this process and asynchronously, so
                // CLOSE and KILL receivers run after this method has continued through the rest of
                // its steps.
                intent = new Intent("CLOSE");
                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
                intent = new Intent("KILL");
                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            }

            //Lock Screen
            if (activity.isLock) {
                Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_left][lockscreen]isLock = " + activity.isLock);
                intent = new Intent("CLOSE");
                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
                intent = new Intent("KILL");
                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            }

            // With the event popup set, every flag except 46 and 1002 finishes at once; flag 1002
            // then reaches the default case, and 46 has its own case, and both of those also
            // finish.
            if (GlobalApps.isEventPopup && (activity.flag != 46 && activity.flag != 1002)) {
                activity.finish();
            } else {
                switch (activity.flag) {
                    case 0:
                        // Steps back within the event web view when it has history; if the
                        // fragment object or its web view is missing, or there is no history, the
                        // activity finishes.
                        if (MocaPayFragment.newInstance() != null && MocaPayFragment.newInstance().webView_event != null && MocaPayFragment.newInstance().webView_event.canGoBack()) {
                            MocaPayFragment.newInstance().webView_event.goBack();
                        } else {
                            activity.finish();
                        }
                        break;
                    case 1:
                        // The company-auth marker is static and shared; it is reset before
                        // finishing so the next screen with flag 1 uses the web view history path
                        // instead.
                        if (MocaActivity.isCompanyAuth) {
                            MocaActivity.isCompanyAuth = false;
                            activity.finish();
                        } else {
                            if (MocaJoinFragment.newInstance() != null && MocaJoinFragment.newInstance().moca_webView != null && MocaJoinFragment.newInstance().moca_webView.canGoBack()) {
                                MocaJoinFragment.newInstance().moca_webView.goBack();
                            } else {
                                activity.finish();
                            }
                        }
                        break;
                    case 10:
                        // startActivity runs before finish, so a settings screen (FLAG 107)
                        // replaces this one; the marker is cleared first so that screen is opened
                        // only once per set.
                        if (Loading2._instance.isReceiptSetting) {
                            Loading2._instance.isReceiptSetting = false;
                            Intent _intent = new Intent(activity.mContext, MocaActivity.class);
                            _intent.putExtra("TITLE", activity.getString(R.string.title_settings));
                            _intent.putExtra("FLAG", 107);
                            activity.startActivity(_intent);
                        }

                        activity.finish();
                        break;
                    case 12:
                        activity.finish();
                        break;
                    case 13:
                        if (MocaActivity.isErrorWeb) {
                            activity.finish();
                        } else {
                            if (MocaWebFragment.newInstance() != null && MocaWebFragment.newInstance().moca_webView != null && MocaWebFragment.newInstance().moca_webView.canGoBack()) {
                                activity.finish();
                            } else {
                                activity.finish();
                            }
                        }
                        break;
                    case 16:
                        // Same history rule as flag 0, applied to the shared web fragment's view.
                        if (MocaWebFragment.newInstance() != null && MocaWebFragment.newInstance().moca_webView != null && MocaWebFragment.newInstance().moca_webView.canGoBack()) {
                            MocaWebFragment.newInstance().moca_webView.goBack();
                        } else {
                            activity.finish();
                        }
                        break;
                    case 18:
                        // The news screen is recognised by comparing the activity's title text
                        // with the news title resource, not by flag; this case is reached only
                        // when checkReceiptURL was false, because the earlier flag-18 check
                        // swallows the tap otherwise.
                        if (activity.getString(R.string.title_news).equals(activity.mStrTitle)) {
                            if (activity.mEventBoolean) {
                                activity.finish();
                            } else {
                                if (MocaWebFragment.newInstance() != null && MocaWebFragment.newInstance().moca_webView != null && MocaWebFragment.newInstance().moca_webView.canGoBack()) {
                                    MocaWebFragment.newInstance().moca_webView.goBack();
                                } else {
                                    activity.finish();
                                }
                            }
                        } else {
                            if (activity.isNewWebView) {
                                activity.finish();
                            } else {
                                if (MocaWebFragment.newInstance() != null && MocaWebFragment.newInstance().moca_webView != null && MocaWebFragment.newInstance().moca_webView.canGoBack()) {
                                    // When offline, going back in history is skipped and the
                                    // activity finishes, since a previous page would need the
                                    // network to load; with the network on it goes back.
                                    if (!Func.isNetworkOn(activity.mContext)) {
                                        activity.finish();
                                    } else {
                                        MocaWebFragment.newInstance().moca_webView.goBack();
                                    }
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                        break;
                    case 19:
                        WebView gifiShowWebView = CouponMyGiftShowFragment.newInstance().mGifiShowWebView;

                        // Web history is used only on coupon tab 1; on tab 0 or any other tab
                        // value the activity finishes even if the web view has history.
                        if (GlobalApps.current_coupon_tab == 1 && gifiShowWebView != null && gifiShowWebView.canGoBack()) {
                            gifiShowWebView.goBack();
                        } else {
                            activity.finish();
                        }
                        break;
                    case 103:
                        // All three must hold for a history step: the web view exists, it has
                        // history, and isMain is false. Even then, an offline device finishes
                        // instead of going back.
                        if (MocaMainGiftiShopFragment.newInstance().webView_main_giftishop != null && MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.canGoBack() && !MocaMainGiftiShopFragment.newInstance().isMain) {
                            if (!Func.isNetworkOn(activity.mContext)) {
                                activity.finish();
                            } else {
                                MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.goBack();
                            }
                        } else {
                            activity.finish();
                        }
                        break;
                    case 46:
                        activity.finish();
                        break;
                    case 2001:
                        if (ClipStampFragment.newInstance() != null && ClipStampFragment.newInstance().mWebView != null) {
                            // When the stamp web view exists, back handling is delegated wholly to
                            // the fragment, which decides whether anything closes.
                            ClipStampFragment.newInstance().backClick();
                        } else {
                            activity.finish();
                        }
                        break;
                    case 1003:
                        // The activity decides for itself whether to step back or stay.
                        activity.goBackIfCanGoBack();
                        break;
                    case 2003:
                    case 2004:
                        // The fragment currently in container_body handles back only if it
                        // implements IActionBack; otherwise the tap has no effect and the activity
                        // stays open.
                        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_body);

                        if (currentFragment != null && currentFragment instanceof IAction.IActionBack) {
                            ((IAction.IActionBack) currentFragment).goBack();
                        }
                        break;
                    default:
                        activity.finish();
                }
            }
        }
    }
}
