package com.kt.android.showtouch;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.NewYnDbAdapter;
import com.kt.android.showtouch.db.adapter.NewYnDbColumn$TbNewYn;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment$AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment$CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment$CouponFragmentListener;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants$Url;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import unnamed.EmptyDismissListener2;
import unnamed.DrawerToggleTask;
import unnamed.GiftShopBroadcastTask;

/**
 * Activity with a sliding menu that routes launch and widget intents to screens, keeps the event
 * notice indicator in step with the TB_NEW_YN row, and opens the gift shop from giftishow links.
 */
public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener, AroundFragment$AroundFragmentIndex, CardFragment$CardFragmentListener, CouponFragment$CouponFragmentListener {
	private static final String logTag = Loading2.class.getSimpleName();
	private Context context;
	private MocaConstants constants;

	public MocaSharedPreference prefs;
	private ActionBar actionBar;

	// text view on action bar
	private TextView titleText;
	private TextView noticeSubtitle;
	private ImageView tab1Icon, tab2Icon, tab3Icon, tab4Icon;
	private TextView tab1Label, tab2Label, tab3Label, tab4Label;

	private RelativeLayout rootLayout;

	public Button actionButton2 = null;

	Button secondaryButton = null;

	private Button newsTabButton;
	private Button eventNoticeButton;

	private SlidingMenu slidingMenu;
	private int currentCardTab;
	private String giftishowCode;

	public boolean beaconPopupShown = false;
	public static boolean isGiftiShop = false;

	private void handleOutLink(Intent intent) {
		Log.d(logTag, "[getOutLink]");

		if (intent == null) {
			Log.d(logTag, "[getOutLink] intent null");
			// A null argument falls back to the intent that launched this activity.
			intent = getIntent();

		}

		Log.d(logTag, "[getOutLink] n : " + intent.getData());
		Log.d(logTag, "[getOutLink] TYPE: " + intent.getStringExtra("TYPE"));

		String go_widget = intent.getStringExtra("GO_WIDGET");
		Log.d(logTag, " [getOutLink] mApps.isAccessWidget: " + GlobalApps.isAccessWidget);

		String strId = intent.getStringExtra("ID");
		String strType = intent.getStringExtra("TYPE");
		int path = intent.getIntExtra("PATH", -1);

		Log.d(logTag, "[getOutLink] strId:" + strId + " strType : " + strType + " path : " + path + " go_widget : " + go_widget);

		// TYPE and ACC_PATH are checked independently, so an intent carrying both runs both
		// dispatches in this order.
		if (intent.getStringExtra("TYPE") != null) {

			Log.d(logTag, "[getOutLink] intent.getStringExtra(TYPE) : " + intent.getStringExtra("TYPE"));

			if (intent.getStringExtra("TYPE").equals("LUCK")) {

				Intent intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("FLAG", 18);
				// Expects luck_info to hold at least one entry; get(0) throws on an empty list.
				intent2.putExtra("URL", constants.luck_info.get(0).getUrl());
				intent2.putExtra("TITLE", constants.luck_info.get(0).getName());
				startActivity(intent2);

			} else if (intent.getStringExtra("TYPE").equals("EVENT")) {

				Intent intent2 = null;
				intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("TITLE", context.getString(2131230976));

				// A decrypted customer id of "NEW" gets the URL without cust_id; any other value
				// is appended as cust_id.
				if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
					intent2.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx= "+intent.getStringExtra("ID")+"&os=android");					

				} else {
					intent2.putExtra(
							"URL",
							"https://news.example/app_nw/news/NewsEventView.php?idx= "
									+ intent.getStringExtra("ID") + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID)+"&os=android");
				}

				intent2.putExtra("FLAG", 18);
				context.startActivity(intent2);

			} else if (intent.getStringExtra("TYPE").equals("MEMBERSHIP")) {

				// MEMBERSHIP and COUPON only send an in-process broadcast whose action equals the
				// TYPE value; no screen is opened here.
				Intent broadcast_intent = new Intent("MEMBERSHIP");
				LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast_intent);

			} else if (intent.getStringExtra("TYPE").equals("COUPON")) {

				Intent broadcast_intent = new Intent("COUPON");
				LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast_intent);
				;

			} else if (intent.getStringExtra("TYPE").equals("GIFTISHOP")) {

				// For customers other than "NEW", the gift shop replaces the content of this
				// activity with its tab highlighted; "NEW" customers are sent to MocaActivity with
				// FLAG 1 instead, as in the COUPON_DETAIL fallback.
				if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
					titleText.setText(getResources().getString(2131230810));
					newsTabButton.setBackgroundResource(2130838457);
					eventNoticeButton.setBackgroundResource(2130838453);
					tab1Icon.setBackgroundResource(2130838391);
					tab1Label.setTextColor(getResources().getColor(2131165236));
					tab2Icon.setBackgroundResource(2130838393);
					tab2Label.setTextColor(getResources().getColor(2131165236));
					tab3Icon.setBackgroundResource(2130838394);
					tab3Label.setTextColor(getResources().getColor(2131165235));
					tab4Icon.setBackgroundResource(2130838397);
					tab4Label.setTextColor(getResources().getColor(2131165236));

					MocaMainGiftiShopFragment.resetInstance();
					FragmentTransaction giftishop = getSupportFragmentManager().beginTransaction();
					giftishop.replace(R.id.contentContainer, MocaMainGiftiShopFragment.newInstance());
					// commitAllowingStateLoss lets the swap go through even after
					// onSaveInstanceState, at the cost of the transaction being lost if the state
					// is restored.
					giftishop.commitAllowingStateLoss();

				} else {
					Intent intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("FLAG", 1);
					context.startActivity(intent2);
				}

			} else if (intent.getStringExtra("TYPE").equals("COUPON_DETAIL")) {

				CpnDbAdapter dbAdapter = new CpnDbAdapter(context);
				CpnListBean cpnItem = new CpnListBean();
				String itemOnline = "";
				String id = intent.getStringExtra("ID");

				try {
					dbAdapter.open();
					cpnItem = dbAdapter.getById(id);
					itemOnline = cpnItem.getMy_yn();
				} catch (Exception e) {
					Log.e(logTag, "getById Exception " + e);
				} finally {
					dbAdapter.close();

					// This runs in finally, so it dispatches even when the lookup threw;
					// itemOnline then stays "" and the non-owned branch is taken.
					if (itemOnline != null && itemOnline.equals("Y")) {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("TITLE", context.getString(2131230976));
						intent2.putExtra("ID", id);
						intent2.putExtra("FLAG", 21);
						context.startActivity(intent2);

					} else {

						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							Intent intent2 = new Intent(context, MocaActivity.class);
							intent2.putExtra("FLAG", 1);
							context.startActivity(intent2);
						} else {
							Intent intent2 = new Intent(context, MocaActivity.class);
							intent2.putExtra("TITLE", context.getString(2131230976));
							intent2.putExtra("ID", id);
							intent2.putExtra("FLAG", 22);
							context.startActivity(intent2);
						}

					}

				}
			} else if (intent.getStringExtra("TYPE").equals("MEMBERSHIP_DETAIL")) {

				MembDbAdapter dbAdapter = new MembDbAdapter(context);
				MembListBean item2 = new MembListBean();
				String id = intent.getStringExtra("ID");

				try {
					dbAdapter.open();
					item2 = dbAdapter.getMembershipInfo(id);
				} catch (Exception e) {
					Log.e(logTag, "[getOutLink] getMembershipInfo Exception " + e);
				} finally {
					dbAdapter.close();

					// If getMembershipInfo threw, item2 is still the empty bean created above, so
					// the name and my_yn come from that.
					String itemOnline = item2.getMy_yn();

					if (itemOnline != null && itemOnline.equals("Y")) {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("TITLE", context.getString(2131230976));
						intent2.putExtra("ID", id);
						intent2.putExtra("FLAG", 30);
						context.startActivity(intent2);

					} else {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 18);
						intent2.putExtra("URL", MocaNetworkConstants$Url.getUrlMembAddBeforeDetail(id, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
						intent2.putExtra("ID", id);
						intent2.putExtra("TITLE", item2.getName());
						startActivity(intent2);

					}

					// Only the MEMBERSHIP_DETAIL route closes this activity after starting the
					// detail screen.
					finish();
				}

			} else if (intent.getStringExtra("TYPE").equals("CREDIT")) {

				Intent intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("FLAG", 0);
				startActivity(intent2);

			}

		}

		if (intent.getStringExtra("ACC_PATH") != null) {
			Log.d(logTag, "[getOutLink]  >>>>>> ACC_PATH != null ");

			Log.d(logTag, "[getOutLink]  >>>>>> ID : " + intent.getStringExtra("ID"));
			Log.d(logTag, "[getOutLink]  >>>>>> TITLE : " + intent.getStringExtra("TITLE"));

			if (intent.getStringExtra("ACC_PATH").equals("WIDGET")) {
				Log.d(logTag, "[getOutLink]  >>>>>> ACC_PATH == WIDGET  ");
				Intent intent2;
				// Set as soon as ACC_PATH is WIDGET, even when PATH matches no case below.
				GlobalApps.isAccessWidget = true;

				String id = intent.getStringExtra("ID");

				int wpath = intent.getIntExtra("PATH", -1);
				Log.d(logTag, "[getOutLink] >>>>>> wpath : " + wpath);

				// PATH defaults to -1 when absent, which matches no case, so nothing is opened.
				switch (wpath) {

				case MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT:
					Log.d(logTag, " [getOutLink] MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT : 30");
					intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("ID", intent.getStringExtra("ID"));
					intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
					intent2.putExtra("FLAG", MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT);
					context.startActivity(intent2);

					break;

				case 41:
					intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("ID", intent.getStringExtra("ID"));
					intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
					intent2.putExtra("FLAG", 41);
					context.startActivity(intent2);

					break;

				case 500:
					Log.d(logTag, "[getOutLink][isAcessWidget] MocaConstants.MOCA_AROUND_FRAGMENT : 500");

					String sqBackOfficeInfo = "";
					// BACKOFFICEINFO keeps the "" default only when the intent has no extras
					// bundle.
					if (intent.getExtras() != null) {
						sqBackOfficeInfo = intent.getExtras().getString("BACKOFFICEINFO");
					}
					Log.d(logTag, "[getOutLink] [isAcessWidget] backOfficeInfo = " + sqBackOfficeInfo);

					// Showing a dialog on a finishing activity has no window to attach to, so the
					// popup is skipped then.
					if (!isFinishing()) {
						// show my benefit dialog
						MocaPopupMyBenefitDialog dialog = new MocaPopupMyBenefitDialog(context, id, MocaVolley.getImageLoader());
						dialog.setBackOfficeVar(sqBackOfficeInfo);
						dialog.setOnDismissListener(new EmptyDismissListener2(this));
						dialog.show();
					}
					break;

				case 502:

					// The screen is opened only when UseApplicationLock returns false.
					if (!MocaMticUtil.getInstance(context).UseApplicationLock(this)) {
						intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 1001);
						intent2.putExtra("AUTOCHECKOUT", true);
						startActivity(intent2);
					}
					break;

				case 503:

					if (!MocaMticUtil.getInstance(context).UseApplicationLock(this)) {

						Log.d(logTag, "[getOutLink]  @@@@@@@@@@@ 위젯에서 접근 cardId:" + intent.getStringExtra("ID"));

						intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 167);
						intent2.putExtra("URL", "");
						intent2.putExtra("ID", intent.getStringExtra("ID"));
						intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
						intent2.putExtra("IMGURL", intent.getStringExtra("IMGURL"));

						startActivity(intent2);

					}
					break;

				} // end switch

			} else if (intent.getStringExtra("ACC_PATH").equals("WIDGET_SETTING")) {
				Log.d(logTag, "[getOutLink] 위젯 설정에서 LINK");

				if (slidingMenu.isMenuShowing()) {
					// The menu toggle is posted 10 ms later on this thread's looper rather than
					// run inline.
					new Handler().postDelayed(new DrawerToggleTask(this), 10);
				}

				int wpath = intent.getIntExtra("PATH", -1);

				switch (wpath) {

				case MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT:
					// The card tab is written before FragmentSelected(0) and setTab(4) run, so the
					// value is already in place for them.
					GlobalApps.current_card_tab = 0;
					FragmentSelected(0);
					this.setTab(4);

					break;

				case 501:
					GlobalApps.current_card_tab = 2;
					FragmentSelected(0);
					this.setTab(4);

					break;

				}

			}
		}

	}

	/**
	 * Static entry point to the private indicator refresh; a null argument throws.
	 */
	public static void refreshNewIndicator(Loading2 loading) {
		loading.updateNewIndicator();
	}

	private void updateNewIndicator() {

		Log.d(logTag, "[setNew]");

		NewYnDbAdapter dbAdapter = new NewYnDbAdapter(context);
		String time = null;
		String noti = null;

		try {

			dbAdapter.open();
			time = dbAdapter.getNewYn().getNewYn();
			noti = dbAdapter.getNewYn().getNoticeYn();

			Log.d(logTag, "[setNew] time : " + time);
			Log.d(logTag, "[setNew] newYn : " + constants.newYn);
			Log.d(logTag, "[setNew] noticeYn : " + dbAdapter.getNewYn().getNoticeYn());

			if (time == null || time.length() == 0) {
				// first run
				dbAdapter.execSQL(NewYnDbColumn$TbNewYn.insertSql(constants.newYn, "Y"));
				Log.d(logTag, "[setNew] saved time : " + dbAdapter.getNewYn().getNewYn());
				Log.d(logTag, "[setNew] saved noticeYn : " + dbAdapter.getNewYn().getNoticeYn());
				eventNoticeButton.setBackgroundResource(2130838462);
			}

			// The local time and noti values are not reread after the insert. Background
			// 2130838461 is set only when the stored time equals constants.newYn and noti is "N";
			// every other case gets 2130838462.
			if (noti != null && time.equals(constants.newYn) && noti.equals("N")) {
				eventNoticeButton.setBackgroundResource(2130838461);

			} else if (noti != null && time.equals(constants.newYn) && noti.equals("Y")) {
				eventNoticeButton.setBackgroundResource(2130838462);
			} else {
				eventNoticeButton.setBackgroundResource(2130838462);
			}

		} catch (Exception e) {
			Log.e(logTag, "[setNew] Exception " + e);

			// recreate the table when it cannot be read
			try {
				dbAdapter.execSQL("DROP TABLE IF EXISTS  TB_NEW_YN");
				dbAdapter.execSQL(NewYnDbColumn$TbNewYn.createTb());
			} catch (Exception e2) {
				Log.e(logTag, "[setNew] dbAdapter Exception " + e2);
			}

		} finally {
			dbAdapter.close();
		}

	}

	private void markNewAsRead() {

		NewYnDbAdapter dbAdapter = new NewYnDbAdapter(context);
		dbAdapter.open();

		// These values are what updateNewIndicator checks for the read state: NEW_YN equal to
		// constants.newYn and NOTICE_YN "N".
		dbAdapter.updateNewYn("NEW_YN", constants.newYn);
		dbAdapter.updateNewYn("NOTICE_YN", "N");
		eventNoticeButton.setBackgroundResource(2130838461);

		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn().getNewYn());
		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn());
		Log.d(logTag, "[readNew] saved noti : " + dbAdapter.getNewYn().getNoticeYn());
		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn().getNewYn());

		dbAdapter.close();

	}

	private void handleGiftishowLink(Intent intent) {
		try {
			// A null getData() throws here and is caught below, so the method does nothing.
			String strPreLink = intent.getData().toString();
			if (strPreLink.contains("ktolleh00114") || strPreLink.contains("KTolleh00114")) {
				giftishowCode = intent.getData().toString().replace("ktolleh00114://giftishow/", "");
				giftishowCode = giftishowCode.replace("KTolleh00114://giftishow/", "");
				currentCardTab = 2;
				titleText.setText(getResources().getString(2131230810));
				newsTabButton.setBackgroundResource(2130838457);
				eventNoticeButton.setBackgroundResource(2130838453);
				tab1Icon.setBackgroundResource(2130838391);
				tab1Label.setTextColor(getResources().getColor(2131165236));
				tab2Icon.setBackgroundResource(2130838393);
				tab2Label.setTextColor(getResources().getColor(2131165236));
				tab3Icon.setBackgroundResource(2130838394);
				tab3Label.setTextColor(getResources().getColor(2131165235));
				tab4Icon.setBackgroundResource(2130838397);
				tab4Label.setTextColor(getResources().getColor(2131165236));

				MocaMainGiftiShopFragment.resetInstance();
				FragmentTransaction giftishop = getSupportFragmentManager().beginTransaction();
				giftishop.replace(R.id.contentContainer, MocaMainGiftiShopFragment.newInstance());
				giftishop.commitAllowingStateLoss();
				// commitAllowingStateLoss only schedules the transaction, so the broadcast task is
				// delayed 500 ms to run after the fragment swap has had time to execute.
				new Handler().postDelayed(new GiftShopBroadcastTask(this), 500);
				Log.d(logTag, "[payCompletemISP] data : " + intent.getData());
				// The static flag is cleared once a giftishow link has been handled.
				isGiftiShop = false;
			}
		} catch (Exception e) {
			Log.e(logTag, "[payCompletemISP] Exception " + e);
		}

	}

}
