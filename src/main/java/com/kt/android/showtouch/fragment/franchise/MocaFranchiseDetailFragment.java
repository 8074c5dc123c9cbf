/*
 * Shows the detail screen for one franchise brand, reusing a single fragment instance kept in a
 * static field. The screen opens with every section hidden. When the view is built, the brand name
 * is read from the arguments and a store-brand search request is sent. The response arrives in
 * callbackStoreBrandSearch, which refreshes the brand's row in the local franchise database and
 * fills in the brand image, intro and link. It then fills the membership, gift, coupon and event
 * sections, and each section becomes visible only when it has items. onCreate must run before
 * onCreateView because the request built from onCreateView reads the context and constants that
 * onCreate sets.
 */
package com.kt.android.showtouch.fragment.franchise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaFranchiseCouponDetailListAdapter;
import com.kt.android.showtouch.adapter.MocaFranchiseDetailListAdapter;
import com.kt.android.showtouch.adapter.MocaFranchiseEventDetailListAdapter;
import com.kt.android.showtouch.adapter.MocaFranchiseGiftDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.api.bean.ApiStoreBrandSearchBean;
import com.kt.android.showtouch.api.handler.StoreBrandSearchHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.FranchiseDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.FranchiseDetailItemClickListener;

public class MocaFranchiseDetailFragment extends Fragment implements View.OnClickListener {
	private final String TAG = "MocaFranchiseDetailFragment";

	/**
	 * The one shared instance returned by both newInstance overloads; it stays until resetInstance
	 * clears it, so later callers get the same fragment and its retained rootView.
	 */
	public static MocaFranchiseDetailFragment fragment;

	private Context context;
	private MocaConstants constants;
	private View rootView;

	String brandName;
	/**
	 * Set from the search response and opened by onClick; it stays null until a successful
	 * response arrives, so taps on the link do nothing before then.
	 */
	String storeUrl;

	private LinearLayout brandLayout;
	private LinearLayout couponLayout;
	private LinearLayout membershipLayout;
	private LinearLayout eventLayout;
	private LinearLayout giftLayout;

	private ListView couponListView;
	private ListView membershipListView;
	private ListView eventListView;
	private MoCaFranchiseGridView giftGridView;

	private ImageView brandImage;
	private TextView brandIntroText;
	private TextView brandUrlText;

	private TextView couponTitle;
	private TextView eventTitle;
	private TextView giftTitle;
	private TextView membershipTitle;

	private MocaVolleyImageLoader imageLoader;

	private MocaFranchiseCouponDetailListAdapter couponAdapter;
	private MocaFranchiseEventDetailListAdapter eventAdapter;
	private MocaFranchiseGiftDetailListAdapter giftAdapter;
	private MocaFranchiseDetailListAdapter membershipAdapter;
	private MocaConstants customerConstants;


	/**
	 * Returns the cached fragment rather than a new one and replaces its arguments with the given
	 * bundle, so the next view creation searches for the new brand name.
	 */
	public static MocaFranchiseDetailFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaFranchiseDetailFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Returns the cached fragment, creating it on first use, and leaves any earlier arguments
	 * unchanged.
	 */
	public static MocaFranchiseDetailFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaFranchiseDetailFragment();
		}
		return fragment;
	}

	/**
	 * Drops the cached instance so the next newInstance call builds a fresh fragment.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		constants = MocaConstants.getInstance(context);
		imageLoader = new MocaVolleyImageLoader(context);
		customerConstants = MocaConstants.getInstance(context);
	}

	/**
	 * Builds a new view on every call and reruns the whole search through bindViews.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// A view kept from an earlier call may still be attached to its old container, so it is
		// detached first.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			// If inflation throws, rootView keeps the earlier, now detached view, or null on first
			// use, and that is what gets returned.
			rootView = inflater.inflate(R.layout.fragment_view_moca_franchise_detail_select, container, false);
			bindViews();
		} catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * Hiding all five sections first means a failed or empty response leaves nothing visible; only
	 * the search callback makes sections visible again.
	 */
	private void bindViews() {

		brandLayout = (LinearLayout) rootView.findViewById(R.id.brand_info_container);

		membershipLayout = (LinearLayout) rootView.findViewById(R.id.membership_info_container);
		couponLayout = (LinearLayout) rootView.findViewById(R.id.coupon_info_container);
		eventLayout = (LinearLayout) rootView.findViewById(R.id.event_info_container);
		giftLayout = (LinearLayout) rootView.findViewById(R.id.gift_info_container);

		brandLayout.setVisibility(View.GONE);
		membershipLayout.setVisibility(View.GONE);
		couponLayout.setVisibility(View.GONE);
		eventLayout.setVisibility(View.GONE);
		giftLayout.setVisibility(View.GONE);

		membershipListView = (ListView) rootView.findViewById(R.id.membership_list_view);
		couponListView = (ListView) rootView.findViewById(R.id.coupon_list_view);
		eventListView = (ListView) rootView.findViewById(R.id.event_list_view);
		giftGridView = (MoCaFranchiseGridView) rootView.findViewById(R.id.gift_grid_view);
		giftGridView.setExpanded(true);

		brandImage = (ImageView) rootView.findViewById(R.id.moca_franchise_detail_brand_image);
		brandIntroText = (TextView) rootView.findViewById(R.id.moca_franchise_detail_brand_intro);
		brandUrlText = (TextView) rootView.findViewById(R.id.moca_franchise_detail_brand_url);

		brandUrlText.setOnClickListener(this);

		couponTitle = (TextView) rootView.findViewById(R.id.relative_coupon_title);
		eventTitle = (TextView) rootView.findViewById(R.id.relative_event_title);
		giftTitle = (TextView) rootView.findViewById(R.id.relative_gift_title);

		membershipTitle = (TextView) rootView.findViewById(R.id.relative_membership_title);

		// Must run last, after every view field is bound, because the response callback writes
		// into these views.
		loadArguments();

		MembershipListBean membershipListBean = new MembershipListBean();
		Log.d(TAG, "보유 맴버십 >>>>>>> " + membershipListBean.getTitle());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.moca_franchise_detail_brand_url :
				try {
					// The URL comes only from a successful search response; any failure to start
					// the viewer, such as no app handling the URI, is caught and logged.
					if (storeUrl != null) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(storeUrl));
						startActivity(intent);
					}
				} catch (Exception e) {
					Log.e(TAG, "[onClick] Exception " + e);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A missing bundle skips the search entirely, so the screen stays blank.
	 */
	private void loadArguments() {
		Log.d(TAG, "loadArgments");
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// Bundle.getString with a default value exists only from API level 12, so older
				// devices read the value and swap null for an empty string by hand.
				if (Build.VERSION.SDK_INT < 12) {
					brandName = bundle.getString("BRANDNAME");
					if (brandName == null) {
						brandName = "";
					}
				} else {
					brandName = bundle.getString("BRANDNAME", "");
				}

				search2();

			} else {
				Log.d(TAG, "[loadArguments] Bundle is NULL");
			}
		} catch (Exception e) {
			Log.e(TAG, "[loadArguments] Exception " + e);
		}
	}

	/**
	 * The response is delivered through an Android Handler wrapping StoreBrandSearchHandler, which
	 * is given this fragment; results therefore arrive later through callbackStoreBrandSearch or
	 * errorStoreBrandSearch.
	 */
	private void search2() {
		Log.d(TAG, "search()");
		// 브랜드 정보
		StoreBrandSearchHandler storeBrandSearchHandler = new StoreBrandSearchHandler(this, ApiStoreBrandSearchBean.class);
		MocaVolleyManager getVolleyManager = new MocaVolleyManager(context, new Handler(storeBrandSearchHandler));
		try {
			FranchiseDbAdapter franchiseDbAdapter = new FranchiseDbAdapter(getActivity());
			franchiseDbAdapter.open();
			franchiseDbAdapter.getFranchiseId();
			franchiseDbAdapter.close();
			// The customer id is passed through AES256Cipher.getAesMsg and the brand name is
			// URL-encoded before both are appended as parameters; read() sends the request. Any
			// exception here is only logged, which leaves the screen with every section hidden.
			getVolleyManager.setApiUri("/wallets/store_brand_search.php").appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID).trim()).appendParam("store_name", URLEncoder.encode(brandName).trim()).read();
		} catch (Exception e) {
			Log.e(TAG, "search fail");
		}
	}

	/**
	 * Static accessors that return the given fragment's private fields, for code outside this
	 * class.
	 */
	public static Context getActivityContext(MocaFranchiseDetailFragment fragment) {
		return fragment.context;
	}

	public static MocaConstants getConstants(MocaFranchiseDetailFragment fragment) {
		return fragment.constants;
	}

	public static MocaConstants getCustomerConstants(MocaFranchiseDetailFragment fragment) {
		return fragment.customerConstants;
	}

	/**
	 * Nothing happens unless the return code is exactly "OK"; any other code or a null code leaves
	 * every section hidden.
	 */
	public void callbackStoreBrandSearch(ApiStoreBrandSearchBean mApiStoreBrandSearchBean) {
		if (mApiStoreBrandSearchBean.getRetcode() != null && mApiStoreBrandSearchBean.getRetcode().equals("OK")) {
			/** DB Update - franchise lsit 선택된 브랜드로 ID 업데이트 */
			FranchiseDbAdapter franchiseDbAdapter = new FranchiseDbAdapter(context);
			franchiseDbAdapter.open();
			// An existing row for this store id is deleted before the insert, so the brand ends up
			// stored once with the latest name, intro and image fields, whether or not it was
			// there before.
			if (franchiseDbAdapter.isFranchise(mApiStoreBrandSearchBean.getStore_brand().getStore_id())) {
				franchiseDbAdapter.deleteFranchise(mApiStoreBrandSearchBean.getStore_brand().getStore_id());

				franchiseDbAdapter.insertFranchiseId(mApiStoreBrandSearchBean.getStore_brand().getStore_id(), mApiStoreBrandSearchBean.getStore_brand().getStore_name(),
				mApiStoreBrandSearchBean.getStore_brand().getStore_intro(), mApiStoreBrandSearchBean.getStore_brand().getHost(), mApiStoreBrandSearchBean.getStore_brand().getImg_url(),
				"", "","");
			} else {
				franchiseDbAdapter.insertFranchiseId(mApiStoreBrandSearchBean.getStore_brand().getStore_id(), mApiStoreBrandSearchBean.getStore_brand().getStore_name(),
				mApiStoreBrandSearchBean.getStore_brand().getStore_intro(), mApiStoreBrandSearchBean.getStore_brand().getHost(), mApiStoreBrandSearchBean.getStore_brand().getImg_url(),
				"", "","");
			}
			franchiseDbAdapter.close();
			imageLoader.loadImage(mApiStoreBrandSearchBean.getStore_brand().getHost(), mApiStoreBrandSearchBean.getStore_brand().getImg_url(), 0L, brandImage, 0, 0, 0);
			brandIntroText.setText(mApiStoreBrandSearchBean.getStore_brand().getStore_intro());
			brandUrlText.setText(mApiStoreBrandSearchBean.getStore_brand().getUrl());
			// Kept so onClick can open the same URL that is shown in brandUrlText.
			storeUrl = mApiStoreBrandSearchBean.getStore_brand().getUrl();

			showMembership(mApiStoreBrandSearchBean.getMemb_id());
			showGifts(mApiStoreBrandSearchBean.getStore_gift_list());
			showCoupons(mApiStoreBrandSearchBean.getCpn_id());
			showEvents(mApiStoreBrandSearchBean.getStore_event());

			// The brand block becomes visible only after all four sections are filled.
			brandLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing, so after a failed request the sections hidden by bindViews stay hidden.
	 */
	public void errorStoreBrandSearch() {
	}

	ArrayList<MembListBean> membershipList = new ArrayList<>();

	/**
	 * For each membership id, the full record is read from the local membership table and copied
	 * into a list bean. An empty array hides the section, and the title count is the number of ids
	 * received.
	 */
	private void showMembership(String[] arrMembId) {

		if (arrMembId.length != 0) {
			/** 1. membershipList 값을 정리 */
			ArrayList<Object> mInfo = new ArrayList<Object>();
			MembDbAdapter mDbAdapter = new MembDbAdapter(context);
			mDbAdapter.open();
			for (int i = 0; i < arrMembId.length; ++i) {
				MembListBean membListBean = mDbAdapter.getMembershipInfo(arrMembId[i]);

				BasicListAdapterBean bean = new BasicListAdapterBean();
				bean.setName(membListBean.getName());
				bean.setId(membListBean.getMemb_id());
				bean.setImgHost(membListBean.getM_host());
				bean.setImgUrl(membListBean.getM_url());
				bean.setImgChgDay(membListBean.getChg_day());
				bean.setDescImgHost(membListBean.getBar_host());
				bean.setDescImgUrl(membListBean.getBar_url());
				bean.setCard_color(membListBean.getCard_color());
				mInfo.add(bean);

			}

			/** 2. 멤버십 목록 조회 후 위에서 만든 목록으로 대체 */
			membershipList = new ArrayList<MembListBean>();
			final int SELECT_ALL = 1;

			mDbAdapter.getData(SELECT_ALL);
			membershipList = mDbAdapter.getData();
			mDbAdapter.close();
			// membershipList ends up holding a shallow copy of the beans built above, whatever the
			// earlier getData calls returned.
			membershipList = (ArrayList<MembListBean>) mInfo.clone();

			membershipLayout.setVisibility(View.VISIBLE);

			/** 3. xml에 값을 넣으면 된다. */
			membershipTitle.setText(brandName + "에서 사용 가능한 멤버십" + "(" + arrMembId.length + ")");

			membershipAdapter = new MocaFranchiseDetailListAdapter(getActivity(), mInfo);
			membershipListView.setAdapter(membershipAdapter);
			membershipAdapter.notifyDataSetChanged();

			/** 4. item click 이벤트 */
			membershipListView.setDivider(null);
			// The same FranchiseDetailItemClickListener is attached only to the membership list;
			// the other sections get no item click handling.
			membershipListView.setOnItemClickListener(itemClickListener);

			setListViewHeightBasedOnChildren(membershipListView);

		} else {
			membershipLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Every gift is converted to a bean before the emptiness check, so an empty list just hides
	 * the section. The gift's link info is stored in the bean's description-image URL field.
	 */
	private void showGifts(ArrayList<ApiStoreBrandSearchBean.store_gift_list> arrayList) {

		ArrayList<Object> mInfo = new ArrayList<Object>();
		for (int i = 0; i < arrayList.size(); ++i) {
			BasicListAdapterBean bean = new BasicListAdapterBean();
			bean.setName(arrayList.get(i).getGift_name());
			bean.setTitle(arrayList.get(i).getGift_store());
			bean.setDesc1(arrayList.get(i).getGift_amount());
			bean.setDesc2(arrayList.get(i).getGift_save());
			bean.setImgHost(arrayList.get(i).getHost());
			bean.setImgUrl(arrayList.get(i).getGift_url());
			bean.setImgChgDay(arrayList.get(i).getChg_day());
			bean.setDescImgUrl(arrayList.get(i).getLink_info());

			mInfo.add(bean);

		}

		if (arrayList.size() == 0) {
			giftLayout.setVisibility(View.GONE);
		} else {
			giftLayout.setVisibility(View.VISIBLE);
			giftTitle.setText("연관 상품" + "(" + arrayList.size() + ")");
			giftAdapter = new MocaFranchiseGiftDetailListAdapter(getActivity(), mInfo);
			giftGridView.setAdapter(giftAdapter);
			giftAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only each event's title and content are carried over. The list is resized to fit its rows,
	 * and its default divider height counts toward that height.
	 */
	private void showEvents(ArrayList<ApiStoreBrandSearchBean.store_event> arrayList) {

		ArrayList<Object> mInfo = new ArrayList<Object>();
		for (int i = 0; i < arrayList.size(); ++i) {
			BasicListAdapterBean bean = new BasicListAdapterBean();
			bean.setTitle(arrayList.get(i).getTitle());
			bean.setDesc1(arrayList.get(i).getContent());
			mInfo.add(bean);
		}

		if (arrayList.size() == 0) {
			eventLayout.setVisibility(View.GONE);
		} else {
			eventLayout.setVisibility(View.VISIBLE);
			eventTitle.setText("연관 이벤트" + "(" + arrayList.size() + ")");
			eventAdapter = new MocaFranchiseEventDetailListAdapter(getActivity(), mInfo);
			eventListView.setAdapter(eventAdapter);
			eventAdapter.notifyDataSetChanged();

			setListViewHeightBasedOnChildren(eventListView);
		}
	}

	/**
	 * Each coupon id is looked up in the local coupon table. The validity period is shown as the
	 * start day, " ~ ", then the end day.
	 */
	private void showCoupons(String[] couponList) {
		/** Coupon Data. */
		if (couponList.length == 0) {
			couponLayout.setVisibility(View.GONE);
		} else {
			CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(context);
			try {
				ArrayList<Object> mInfo = new ArrayList<Object>();
				cpnDbAdapter.open();
				for (int i = 0; i < couponList.length; ++i) {
					CpnListBean cpnBean = cpnDbAdapter.getById(couponList[i]);
					Log.d(TAG, "CpnListBean >>>>>>>>>>>>>>>  " + cpnBean);
					Log.d(TAG, "mContext    >>>>>>>>>>>>>>>  " + context);
					Log.d(TAG, "search_cpn_    >>>>>>>>>>>>>>>  " + couponList[i]);
					BasicListAdapterBean temp = new BasicListAdapterBean();
					temp.setType(BasicListAdapterBean.Type.COUPON);
					temp.setId(cpnBean.getCpn_id());
					temp.setTitle(cpnBean.getUse_name());
					temp.setSubTitle(cpnBean.getName());
					temp.setDesc2(cpnBean.getSday() + " ~ " + cpnBean.getEday());
					temp.setMode(BasicListAdapterBean.Mode.NORMAL);
					temp.setImgHost(cpnBean.getM_host());
					temp.setImgUrl(cpnBean.getM_url());
					temp.setImgChgDay(cpnBean.getChg_day());
					mInfo.add(temp);
				}
				cpnDbAdapter.close();
				couponLayout.setVisibility(View.VISIBLE);
				couponTitle.setText("연관 쿠폰" + "(" + couponList.length + ")");
				couponAdapter = new MocaFranchiseCouponDetailListAdapter(getActivity(), mInfo);
				couponListView.setAdapter(couponAdapter);
				couponAdapter.notifyDataSetChanged();
				couponListView.setDivider(null);
				setListViewHeightBasedOnChildren(couponListView);
			} catch (Exception e) {
				cpnDbAdapter.close();
				couponLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Sets the list's height to the sum of its rows' heights so that it does not scroll inside the
	 * page. Callers here pass only lists with at least one item.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// 모든 항목의 높이를 합산해 리스트 높이로 지정
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, null, listView);
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Row heights plus one divider between each pair of rows. For example, three rows of 100px
		// with a 2px divider give 300 + 2 × 2 = 304px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();

	}

	/**
	 * Created together with the fragment and handed this fragment, so clicks are handled against
	 * the shared instance.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new FranchiseDetailItemClickListener(this);
}
