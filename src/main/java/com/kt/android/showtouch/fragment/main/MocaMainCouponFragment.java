/*
 * Shows a grid whose contents are picked by a filter spinner: all coupons, brand coupons,
 * membership coupons or mobile gifts. Each source is read from a local database adapter and mapped
 * into BasicListAdapterBean items, which are installed on the single GridView together with that
 * source's item click listener. A banner is hidden when there are no banner rows or when it was
 * closed within the last 30 days. The static accessors take the fragment as an argument. A
 * gift-add request sends the stored giftId to the server, and callbackApiMobileGiftAdd saves the
 * matching returned gift locally, so setGiftId must run before requestGiftAdd.
 */
package com.kt.android.showtouch.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMainCouponListAdapter;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.IconRecommend;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean;
import com.kt.android.showtouch.api.handler.MobileGiftAddHandler;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.db.bean.BrandCpnListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BrandItemClickListener;
import unnamed.CouponItemClickListener;
import unnamed.MembershipItemClickListener;
import unnamed.GiftBuyItemClickListener;

/**
 * The fragment is its own click listener for the header menu and its own selection listener for
 * the filter spinner.
 */
public class MocaMainCouponFragment extends Fragment implements OnClickListener, OnItemSelectedListener {

	/**
	 * Kept across onCreateView calls, so a view from an earlier call can be detached from its old
	 * parent before a new one is inflated.
	 */
	private View rootView;
	private final String logTag = "MocaMainCouponFragment";
	private Activity activity;
	private MocaConstants constants;
	private GridView gridView;
	private MocaMainCouponMembershipListAdapter membershipAdapter;
	private RelativeLayout bannerLayout;
	private RelativeLayout menuLayout;
	private Spinner filterSpinner;
	/**
	 * One shared instance: both newInstance overloads return it until resetInstance sets it back
	 * to null.
	 */
	public static MocaMainCouponFragment fragment;
	/**
	 * Written through setGiftId. Read both when the add request is built and when the callback
	 * picks the matching returned gift.
	 */
	private String giftId;

	private MocaConstants appConstants;
	private MocaMainCouponListAdapter couponAdapter;

	/**
	 * Each listener is built once per fragment with this fragment. The load methods swap the
	 * matching one onto the grid with the data they install.
	 */
	private OnItemClickListener brandItemClickListener = new BrandItemClickListener(
			this);
	private OnItemClickListener couponItemClickListener = new CouponItemClickListener(
			this);
	private OnItemClickListener membershipItemClickListener = new MembershipItemClickListener(
			this);
	private OnItemClickListener giftItemClickListener = new GiftBuyItemClickListener(
			this);

	public static MocaMainCouponFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMainCouponFragment();
		}

		return fragment;
	}

	public static void resetInstance() {

		if (fragment != null) {
			fragment = null;
		}

	}

	/**
	 * Unlike the no-argument overload, every call replaces the arguments of the shared instance
	 * with a fresh bundle holding param under the key "args".
	 */
	public static MocaMainCouponFragment newInstance(String param) {
		if (fragment == null) {
			fragment = new MocaMainCouponFragment();
		}

		Bundle bundle = new Bundle();
		bundle.putString("args", param);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Log.d(logTag, "onCreate");

		activity = getActivity();
		constants = MocaConstants.getInstance(activity);
		appConstants = MocaConstants.getInstance(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(logTag, "onCreateView");

		// Only a view from an earlier call has a parent to leave. On the first call rootView is
		// null and this is skipped.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		try {
			rootView = inflater.inflate(R.layout.fragment_main_coupon,
					container, false);

			setupViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * Must run after rootView is inflated, because every lookup below searches it. It ends by
	 * loading the all-coupon grid as the default view.
	 */
	private void setupViews() {

		Log.d(logTag, "setLayout");

		// set filter spinner
		filterSpinner = (Spinner) rootView
				.findViewById(R.id.main_coupon_filter_spinner);
		// The spinner starts at position 0, and a spinner's initial selection normally reaches
		// onItemSelected, which reloads the same all-coupon list.
		filterSpinner.setOnItemSelectedListener(this);

		// set coupon grid
		menuLayout = (RelativeLayout) rootView
				.findViewById(R.id.main_coupon_header_menu_layout);
		menuLayout.setOnClickListener(this);

		gridView = (GridView) rootView
				.findViewById(R.id.main_coupon_grid_view);

		ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_checked_text,
				getResources().getStringArray(R.array.main_coupont_filter));

		filterSpinner.setAdapter(mSpinnerAdapter);

		// set banner
		bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.main_banner_img_layout);

		BannerDbAdapter bAdapter = new BannerDbAdapter(getActivity());
		ArrayList<BannerListBean> bList = new ArrayList<BannerListBean>();
		// If the read throws, bList stays the empty list created above, so the banner is hidden by
		// the size check.
		try {
			bAdapter.open();
			bList = bAdapter.getBannerList();
		} catch (Exception e) {
			Log.e(logTag, "loadBannerText exception");
		} finally {
			bAdapter.close();
		}

		if (bList.size() == 0) {
			bannerLayout.setVisibility(View.GONE);
		}

		SharedPreferences sharedPref = getActivity().getSharedPreferences(
				"banner.xml", Context.MODE_PRIVATE);

		// The default of 0 means the banner was never closed. Together with the first condition
		// below, this leaves visibility unchanged.
		long closeTime = sharedPref.getLong("BANNER_CLOSE_TIME", 0);

		Log.d(logTag, "closeTime : " + closeTime);
		Log.d(logTag, "System.currentTimeMillis() : "
				+ System.currentTimeMillis());

		// the banner stays hidden for 30 days after it was closed
		if (closeTime == 0
				|| (System.currentTimeMillis() - closeTime >= Math
						.abs(86400000L * 30))) {
			Log.d(logTag, "86400000 * 30 : "
					+ Math.abs(86400000L * 30));
			Log.d(logTag,
					"System.currentTimeMillis() - closeTime : "
							+ (System.currentTimeMillis() - closeTime - Math
									.abs(86400000L * 30)));
		} else {
			Log.d(logTag, "banner gone");
			bannerLayout.setVisibility(View.GONE);
		}

		loadCouponList();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.main_coupon_header_menu_layout:

			// Opens MocaActivity and passes the FLAG extra as 19.
			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			startActivity(intent);
			break;

		}

	}

	/**
	 * Builds one bean per coupon row in database order. Unlike the other loaders, it has no try
	 * block, so a database exception here propagates to the caller.
	 */
	private void loadCouponList() {

		CpnDbAdapter cpnAdapter = new CpnDbAdapter(getActivity());
		cpnAdapter.open();

		ArrayList<CpnListBean> aList = cpnAdapter.getAllCpn();
		// The connection is closed as soon as the full list is read, because the loop below needs
		// only the returned beans.
		cpnAdapter.close();

		Log.d(logTag, "getAllCoupon list : " + aList.size());

		ArrayList<BasicListAdapterBean> couponList = new ArrayList<BasicListAdapterBean>();

		for (int i = 0; i < aList.size(); i++) {
			CpnListBean dbBean = aList.get(i);

			BasicListAdapterBean bean = new BasicListAdapterBean();
			bean.setType(Type.COUPON);
			bean.setTitle("[" + dbBean.getUse_name() + "]");
			bean.setSubTitle(dbBean.getName());
			bean.setId(dbBean.getCpn_id());
			bean.setDesc2(dbBean.getVal_sday() + " ~ " + dbBean.getVal_eday());

			// Only popu_seq values 0 to 2 set a rank, shifted to 1 to 3. For example, popu_seq 0
			// becomes rank 1, and any other value leaves rank unset.
			if ((dbBean.getPopu_seq() >= 0) && (dbBean.getPopu_seq() <= 2)) {
				int value = dbBean.getPopu_seq();
				bean.setRank(value + 1);
			}

			bean.setId(dbBean.getCpn_id());

			// Packs two values into one comma-separated string: the my_yn flag and the membership
			// id. For example, "Y,M01" for an owned coupon; any my_yn other than "Y" gives
			// "N,M01".
			if (dbBean.getMy_yn().equals("Y")) {
				bean.setDummy("Y," + dbBean.getMemb_id());
			} else {
				bean.setDummy("N," + dbBean.getMemb_id());
			}

			bean.setMode(Mode.NORMAL);

			if (dbBean.getRecomm_yn().equals("Y")) {
				bean.setIconRecommend(IconRecommend.YES);
			}

			// Overrides the COUPON type set at the top: NEWC, RECO and POPU map to new, hot and
			// best, and any other code stays plain COUPON.
			if (dbBean.getCpn_pro_type().equals("NEWC")) {
				bean.setType(Type.COUPON_NEW);
			} else if (dbBean.getCpn_pro_type().equals("RECO")) {
				bean.setType(Type.COUPON_HOT);
			} else if (dbBean.getCpn_pro_type().equals("POPU")) {
				bean.setType(Type.COUPON_BEST);
			} else {
				bean.setType(Type.COUPON);
			}

			// main 이미지를 위한 파라메터 추가
			bean.setImgChgDay(dbBean.getChg_day());
			bean.setImgHost(dbBean.getM_host());
			bean.setImgUrl(dbBean.getM_url());

			bean.setName(dbBean.getUse_name());

			couponList.add(bean);
		}

		couponAdapter = new MocaMainCouponListAdapter(activity,
				(ArrayList) couponList);

		gridView.setAdapter(couponAdapter);
		// Each load replaces both the adapter and the click listener, so a click is always handled
		// for the kind of item shown.
		gridView.setOnItemClickListener(couponItemClickListener);
		couponAdapter.notifyDataSetChanged();
	}

	/**
	 * Lists each membership that getMembWithCpn returns. Entries with no coupons are still added,
	 * just without a title. If the list is empty, the grid keeps the previous adapter and
	 * listener, and any exception is only logged.
	 */
	private void loadMembershipList() {

		MembDbAdapter membAdapter = new MembDbAdapter(getActivity());
		try {
			membAdapter.open();
			ArrayList<MembListBean> membList = membAdapter.getMembWithCpn();
			membAdapter.close();
			Log.d(logTag, "membList size : " + membList.size());
			if (membList != null && membList.size() > 0) {
				ArrayList<BasicListAdapterBean> adapterList = new ArrayList<BasicListAdapterBean>();
				int len = membList.size();
				for (int i = 0; i < len; i++) {
					BasicListAdapterBean bean = new BasicListAdapterBean();
					int cpnCount = membList.get(i).getCpnList().size();
					bean.setId(membList.get(i).getMemb_id());
					bean.setImgChgDay(membList.get(i).getChg_day());
					// The full count is stored here, before the decrement below changes the local
					// variable.
					bean.setCpnCount(cpnCount);
					bean.setImgHost(membList.get(i).getM_host());
					bean.setImgUrl(membList.get(i).getM_url());
					bean.setLogo_host(membList.get(i).getLogo_host());
					bean.setLogo_url(membList.get(i).getLogo_url());
					bean.setCard_color(membList.get(i).getCard_color());
					bean.setFont_color(membList.get(i).getFont_color());
					bean.setType(Type.COUPON_MEMBERSHIP);
					// For example, 3 coupons gives the first coupon's name as the title and "외 2종"
					// as the subtitle, counting the remaining two, while the stored count stays 3.
					if (cpnCount > 1) {
						bean.setTitle(membList.get(i).getCpnList().get(0)
								.getName());
						cpnCount = cpnCount - 1;
						bean.setSubTitle("외 " + String.valueOf(cpnCount) + "종");
					} else if (cpnCount > 0) {
						bean.setTitle(membList.get(i).getCpnList().get(0)
								.getName());
					}
					bean.setName(membList.get(i).getName());
					Log.d(
							logTag,
							"getNoti_url " + membList.get(i).getNoti_url());
					Log.d(logTag,
							"getLogo_host " + membList.get(i).getLogo_host());
					Log.d(logTag,
							"getLogo_url " + membList.get(i).getLogo_url());
					Log.d(logTag,
							"getCard_color " + membList.get(i).getCard_color());
					Log.d(logTag,
							"getFont_color " + membList.get(i).getFont_color());
					Log.d(
							logTag,
							"getRecom_gift_yn "
									+ membList.get(i).getRecom_gift_yn());
					Log.d(
							logTag,
							"getRecom_gift_yn "
									+ membList.get(i).getRecom_gift_yn());
					adapterList.add(bean);
				}

				membershipAdapter = new MocaMainCouponMembershipListAdapter(
						activity, (ArrayList) adapterList);

				gridView.setAdapter(membershipAdapter);
				gridView.setOnItemClickListener(membershipItemClickListener);
				membershipAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e(logTag, "[getDisplayGrid] Exception " + e);
		}
	}

	/**
	 * The coupon connection stays open through the loop because each brand needs its own
	 * getByBrandId query. It is closed in finally even when a query fails.
	 */
	private void loadBrandCouponList() {
		CpnDbAdapter cpnAdapter = new CpnDbAdapter(getActivity());
		try {
			cpnAdapter.open();
			ArrayList<BrandCpnListBean> membList = cpnAdapter.getBrandCpn();
			Log.d(logTag, "membList size : " + membList.size());
			if (membList != null && membList.size() > 0) {
				ArrayList<BasicListAdapterBean> adapterList = new ArrayList<BasicListAdapterBean>();
				int len = membList.size();
				for (int i = 0; i < len; i++) {
					BasicListAdapterBean bean = new BasicListAdapterBean();

					ArrayList<CpnListBean> cpnList = cpnAdapter
							.getByBrandId(membList.get(i).getCpn_brand_id());

					Log.d(logTag, "brand_id : "
							+ membList.get(i).getCpn_brand_id());
					int cpnCount = cpnList.size();
					Log.d(logTag, "count : " + cpnCount);

					bean.setId(membList.get(i).getCpn_brand_id());
					bean.setCpnCount(cpnCount);
					bean.setImgHost(membList.get(i).getM_host());
					bean.setImgUrl(membList.get(i).getM_url());
					bean.setType(Type.COUPON_BRAND);
					bean.setName(membList.get(i).getCpn_brand_nm());
					// Brands are added only when they have at least one coupon, so empty brands
					// never reach the grid. The title and subtitle follow the membership rule: 4
					// coupons gives "외 3종".
					if (cpnCount > 1) {
						bean.setTitle(cpnList.get(0).getName());
						cpnCount = cpnCount - 1;
						bean.setSubTitle("외 " + String.valueOf(cpnCount) + "종");

						adapterList.add(bean);
					} else if (cpnCount > 0) {
						bean.setTitle(cpnList.get(0).getName());

						adapterList.add(bean);
					}

				}

				// The brand grid reuses the membership adapter class and field, and pairs them
				// with the brand click listener.
				membershipAdapter = new MocaMainCouponMembershipListAdapter(
						activity, (ArrayList) adapterList);

				gridView.setAdapter(membershipAdapter);
				gridView.setOnItemClickListener(brandItemClickListener);
				membershipAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e(logTag, "[getDisplayGrid] Exception " + e);
		} finally {
			cpnAdapter.close();
		}
	}

	/**
	 * Maps each main-list gift into a GIFTCARD bean. It carries both the main image and the
	 * description image, plus the info text. An empty list leaves the grid unchanged, and the
	 * connection is closed in finally.
	 */
	private void loadGiftList() {
		GiftDbAdapter gAdapter = new GiftDbAdapter(getActivity());
		try {
			gAdapter.open();
			ArrayList<GiftListBean> gList = gAdapter.getMobileGiftMainList();
			Log.d(logTag, "membList size : " + gList.size());
			if (gList != null && gList.size() > 0) {
				ArrayList<BasicListAdapterBean> adapterList = new ArrayList<BasicListAdapterBean>();
				int len = gList.size();
				for (int i = 0; i < len; i++) {
					BasicListAdapterBean bean = new BasicListAdapterBean();

					gAdapter.getById(gList.get(i).getGift_id());

					Log.d(logTag,
							"brand_id : " + gList.get(i).getGift_id());

					bean.setId(gList.get(i).getGift_id());
					bean.setName(gList.get(i).getName());

					bean.setImgChgDay(gList.get(i).getChg_day());
					bean.setImgHost(gList.get(i).getM_host());
					bean.setImgUrl(gList.get(i).getM_url());

					bean.setDescImgHost(gList.get(i).getD_host());
					bean.setDescImgUrl(gList.get(i).getD_url());
					// The gift's main_idx travels to the adapter as a string in the dummy field.
					bean.setDummy(String.valueOf(gList.get(i).getMain_idx()));
					bean.setDesc1(gList.get(i).getInfo());

					bean.setType(Type.GIFTCARD);

					adapterList.add(bean);

				}

				membershipAdapter = new MocaMainCouponMembershipListAdapter(
						activity, (ArrayList) adapterList);

				gridView.setAdapter(membershipAdapter);
				gridView.setOnItemClickListener(giftItemClickListener);
				membershipAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e(logTag, "[getDisplayGrid] Exception " + e);
		} finally {
			gAdapter.close();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// The positions follow the order of the main_coupont_filter string array that feeds the
		// spinner. Any position outside 0 to 3 changes nothing.
		switch (position) {
		// 모든 쿠폰
		case 0:
			Log.d(logTag, "position : " + position);
			loadCouponList();
			break;
		// 브랜드 쿠폰
		case 1:
			Log.d(logTag, "position : " + position);
			loadBrandCouponList();
			break;
		// 멤버쉽 쿠폰
		case 2:
			Log.d(logTag, "position : " + position);
			loadMembershipList();
			break;
		// 선물권 쿠폰
		case 3:
			Log.d(logTag, "position : " + position);
			loadGiftList();
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * These static helpers take the fragment explicitly and read or write its private fields for
	 * outside callers.
	 */
	public static Activity getHostActivity(MocaMainCouponFragment self) {
		return self.activity;
	}

	public static MocaConstants getConstants(MocaMainCouponFragment self) {
		return self.constants;
	}

	public static MocaConstants getAppConstants(MocaMainCouponFragment self) {
		return self.appConstants;
	}

	public static void setGiftId(MocaMainCouponFragment self, String giftId) {
		self.giftId = giftId;
	}

	public static void requestGiftAdd(MocaMainCouponFragment self) {
		self.sendGiftAddRequest();
	}

	/**
	 * Clears any earlier parameters, then sends gift_id as the only one. A failure to start the
	 * request is only logged, and then no callback follows.
	 */
	private void sendGiftAddRequest() {
		// The handler gets this instance, so the API callback is delivered to the fragment that
		// holds the requested giftId.
		MobileGiftAddHandler handler = new MobileGiftAddHandler(
				this, ApiMobileGiftAddBean.class);

		MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(),
				new Handler(handler));

		try {
			volleyManager.clearParams()
					.setApiUri("/wallets/mgift_add.php?").appendParam("gift_id", giftId)
					.read();
		} catch (Exception e) {
			Log.e(logTag, "mobileGiftDownApiStart fail");
		}
	}

	public void callbackApiMobileGiftAdd(ApiMobileGiftAddBean bean) {

		// Only a non-null retcode equal to "OK" is handled. Of the returned gifts, only the first
		// whose gift_id equals the stored giftId is saved. If none matches, nothing is written.
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {

			for (ApiMobileGiftAddBean.myGIft gift: bean.getMy_gift()) {
				if (gift.gift_id.equals(giftId)) {
					saveMyGift(gift);
					return;
				}
			}
		}
	}

	/**
	 * An API error leaves the local database and giftId unchanged.
	 */
	public void errormobileGiftAdd() {
	}

	/**
	 * Copies only reg_day, stat and chg_day from the server result. Those fields update the
	 * existing row for gift.gift_id.
	 */
	private void saveMyGift(ApiMobileGiftAddBean.myGIft gift) {
		GiftDbAdapter adapter = new GiftDbAdapter(activity);
		try {
			adapter = new GiftDbAdapter(activity);

			HashMap<String, String> giftHashMap = new HashMap<String, String>();
			giftHashMap.put("reg_day", gift.reg_day);
			giftHashMap.put("stat", gift.stat);
			giftHashMap.put("chg_day", gift.chg_day);

			adapter.open();

			// shiftSeq runs on the same open connection before the update, so both steps share one
			// open/close pair. A failure in either is logged, and the connection is still closed.
			adapter.shiftSeq("TbGift");
			adapter.updateMobileGift(giftHashMap, gift.gift_id);

		} catch (Exception e) {
			Log.e(logTag, "insertMobileGift fail");
		} finally {
			adapter.close();
		}
	}

	/**
	 * rootView is not cleared here. The next onCreateView detaches it from its old parent before
	 * inflating a replacement.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
