/*
 * Shows a multi-barcode pack screen: two membership cards (top and bottom), each with logo,
 * points, refresh time and barcode image, plus one coupon area that pages through up to ten coupon
 * ids stored with the pack. The pack id arrives as the "ID" argument. onActivityCreated binds the
 * views, and then loadArguments reads the pack and its item rows from the multi-barcode database,
 * collects the coupon ids, and passes them to showCouponList and the items to getMembData.
 * currentPage is shared state: the arrow buttons, the static accessors handed to the touch and
 * fling listeners, and showCoupon all read or move it, and showCoupon looks each id up in the
 * coupons held by GlobalApps.sync_bean. newInstance reuses one static instance until resetInstance
 * clears it.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipPackViewTouchListener;
import unnamed.PackViewFlingListener;

public class MocaMembershipPackViewFragment extends Fragment implements View.OnClickListener {

	GlobalApps globalApps;
	private final String TAG_LOG = "MocaMembershipPackViewFragment";
	/**
	 * Shared instance returned by both newInstance overloads; resetInstance sets it to null so the
	 * next newInstance call builds a new fragment.
	 */
	public static MocaMembershipPackViewFragment fragment;

	/**
	 * Index into couponIds of the coupon on screen, starting at 0. The arrow buttons keep it
	 * between 0 and size-1. setCurrentPage stores whatever value it is given, and showCoupon hides
	 * the coupon area when the index is not below the list size.
	 */
	private int currentPage = 0;

	private Context context;
	private View rootView;
	private MocaVolleyImageLoader imageLoader;
	private MocaConstants constants;
	private boolean loaded = false;
	/**
	 * Coupon ids in pack slot order, holding only the non-empty slots. loadArguments,
	 * loadMultiBarcode and getCpnData each replace the whole list.
	 */
	private ArrayList<String> couponIds;
	private RelativeLayout topCardLayout;
	private RelativeLayout topInfoLayout;
	private ImageView topLogoView;
	private TextView topTitleView;
	private TextView topPointsView;
	private TextView topRefreshView;
	private RelativeLayout topBarcodeLayout;
	private ImageView topBarcodeView;
	private Button topDetailButton;
	private RelativeLayout bottomCardLayout;
	private RelativeLayout bottomInfoLayout;
	private ImageView bottomLogoView;
	private TextView bottomTitleView;
	private TextView bottomPointsView;
	private TextView bottomRefreshView;
	private RelativeLayout couponPageLayout;
	private ImageView bottomBarcodeView;
	private Button bottomDetailButton;
	private ViewFlipper couponFlipper;
	private FrameLayout couponContainer;
	private Button leftButton;
	private Button rightButton;
	private RelativeLayout emptyCouponLayout;
	private TextView useInfoView;
	/**
	 * Pack id read from the "ID" argument; onCreateView reloads the pack with it when an old root
	 * view is reused.
	 */
	private String membershipId;
	private String couponId;
	/**
	 * Filled by loadTopMembership and loadBottomMembership and read by the two detail buttons;
	 * they stay null until a load succeeds.
	 */
	private String topMembershipId, bottomMembershipId;
	private String topMembershipName, bottomMembershipName;
	/**
	 * couponName and couponId are written only by a successful showCoupon, so the coupon detail
	 * button opens the last coupon that was shown.
	 */
	private String couponName;
	/**
	 * Seq value of the pack as read by loadMultiBarcode.
	 */
	private String barcodeSeq;
	private TextView topMembershipLabelView, bottomMembershipLabelView;
	private RelativeLayout couponLayout;
	private ImageView couponImageView;
	private TextView couponNameView;
	private Button couponDetailButton;
	private GestureDetector gestureDetector;
	private PackViewFlingListener gestureListener;
	
	/**
	 * The static accessors let the listener classes, which receive this fragment, read and change
	 * its private state. The detector is null until bindViews has run.
	 */
	public static GestureDetector getGestureDetector(MocaMembershipPackViewFragment memFragment){
		return memFragment.gestureDetector;
	}
	
	public static void setCurrentPage(MocaMembershipPackViewFragment memFragment, int currentPage){
		memFragment.currentPage = currentPage;
	}
	
	public static int getCurrentPage(MocaMembershipPackViewFragment memFragment){
		return memFragment.currentPage;
	}
	
	/**
	 * Returns the fragment's own list reference, so changes made through it affect paging and the
	 * coupon list button.
	 */
	public static ArrayList getCouponIds(MocaMembershipPackViewFragment memFragment){
		return memFragment.couponIds;
	}

	/**
	 * Reuses the existing instance if there is one and replaces its arguments, so the next
	 * loadArguments reads the new bundle.
	 */
	public static MocaMembershipPackViewFragment newInstance(Bundle b) {
		if (fragment == null) {
			fragment = new MocaMembershipPackViewFragment();
		}

		fragment.setArguments(b);
		return fragment;
	}

	public static MocaMembershipPackViewFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMembershipPackViewFragment();
		}
		return fragment;
	}

	/**
	 * Only drops the static reference; the old fragment object is left as it is.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity is kept as context for the database adapters, the image loader and
		// the dip-to-pixel conversion.
		context = getActivity();
		globalApps = (GlobalApps) context.getApplicationContext();
		imageLoader = new MocaVolleyImageLoader(context);
		constants = MocaConstants.getInstance(context);

		// Brightness is raised each time the fragment is created; nothing in this class lowers it
		// again.
		new ScreenBrightnessManager(context).setMaximumBrightness();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup rootViewGroup, @Nullable Bundle savedInstanceState) {

		// When the reused instance is shown again, its old root may still sit in a previous
		// parent. It is detached, and then the pack is reloaded and the views are rebound against
		// that old root before a new layout is inflated below. onActivityCreated binds again
		// against the new one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();

			if (parent != null) {
				parent.removeView(rootView);
				loadMultiBarcode(membershipId);
				bindViews();
			}
		}

		// If inflation fails, the error is only logged and rootView keeps its earlier value, which
		// is what gets returned.
		try {
			rootView = layoutInflater.inflate(R.layout.activity_membership_packview, rootViewGroup, false);
		} catch (InflateException e) {
			Log.e(TAG_LOG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * Looks up every view from rootView and makes this fragment the click listener of the five
	 * buttons. It must run after rootView is set and before anything that writes to these fields.
	 * Touches on the coupon flipper go to a MembershipPackViewTouchListener, and a GestureDetector
	 * is built on a PackViewFlingListener; both are given this fragment.
	 */
	private void bindViews() {
		leftButton = (Button) rootView.findViewById(R.id.button_move_coupon_left);
		rightButton = (Button) rootView.findViewById(R.id.button_move_coupon_right);
		emptyCouponLayout = (RelativeLayout) rootView.findViewById(R.id.layout_coupon_empty);		
		
		gestureListener = new PackViewFlingListener(this);
		gestureDetector = new GestureDetector(gestureListener); 
		couponFlipper = (ViewFlipper) rootView.findViewById(R.id.coupon_flipper);
		couponFlipper.setOnTouchListener(new MembershipPackViewTouchListener(this));

		couponContainer = (FrameLayout) rootView.findViewById(R.id.coupon_container);
		topCardLayout = (RelativeLayout) rootView.findViewById(R.id.layout_membership_top);
		topInfoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_membership_top_info);
		topLogoView = (ImageView) rootView.findViewById(R.id.imageview_logo_top);
		topTitleView = (TextView) rootView.findViewById(R.id.textview_title_top);
		topPointsView = (TextView) rootView.findViewById(R.id.textview_points_top);
		topRefreshView = (TextView) rootView.findViewById(R.id.textview_refresh_top);
		topBarcodeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_barcode_top);
		topBarcodeView = (ImageView) rootView.findViewById(R.id.imageview_barcode_top);
		topDetailButton = (Button) rootView.findViewById(R.id.button_detail_top);
		bottomCardLayout = (RelativeLayout) rootView.findViewById(R.id.layout_membership_bottom);
		bottomInfoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_membership_bottom_info);
		bottomLogoView = (ImageView) rootView.findViewById(R.id.imageview_logo_bottom);
		bottomTitleView = (TextView) rootView.findViewById(R.id.textview_title_bottom);
		bottomPointsView = (TextView) rootView.findViewById(R.id.textview_points_bottom);
		bottomRefreshView = (TextView) rootView.findViewById(R.id.textview_refresh_bottom);
		couponPageLayout = (RelativeLayout) rootView.findViewById(R.id.layout_coupon_page);
		bottomBarcodeView = (ImageView) rootView.findViewById(R.id.imageview_barcode_bottom);
		bottomDetailButton = (Button) rootView.findViewById(R.id.button_detail_bottom);
		couponNameView = (TextView) rootView.findViewById(R.id.textview_coupon_name);
		couponImageView = (ImageView) rootView.findViewById(R.id.imageview_coupon);
		couponDetailButton = (Button) rootView.findViewById(R.id.button_detail_coupon);
		couponLayout = (RelativeLayout) rootView.findViewById(R.id.layout_coupon);
		topMembershipLabelView = (TextView) rootView.findViewById(R.id.textview_membership_top);
		bottomMembershipLabelView = (TextView) rootView.findViewById(R.id.textview_membership_bottom);
		useInfoView = (TextView) rootView.findViewById(R.id.textview_use_info);
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		topDetailButton.setOnClickListener(this);
		bottomDetailButton.setOnClickListener(this);
		couponDetailButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding comes first because loadArguments writes straight into the bound views.
		bindViews();
		loadArguments();
	}

	/**
	 * Reads the pack id from the arguments, loads the pack and its items, and fills the coupon
	 * area, both cards and the use-info text. Any exception along the way, such as a missing pack
	 * row, fewer than two items or an unparsable color, is caught and logged, and the screen is
	 * left partly filled.
	 */
	private void loadArguments() {
	    Log.d(TAG_LOG, "loadArguments");
	    
		try {
			Bundle bundle = getArguments();
			
			if (bundle != null) {
				Log.d(TAG_LOG, "bundle is exist");
				membershipId = bundle.getString("ID");
				couponIds = new ArrayList<String>();
				
				MultiBarcodeDbAdapter multiDbAdapter = new MultiBarcodeDbAdapter(getActivity());
				multiDbAdapter.open();
				MultiBarcodeBean bean = multiDbAdapter.getMultiBarcode(membershipId);
				ArrayList<MultiBarcodeItemBean> itemList = new ArrayList<MultiBarcodeItemBean>();
				itemList = multiDbAdapter.getMultiItem(membershipId);
				// The adapter is closed as soon as both reads are done; the beans are used after
				// it is closed.
				multiDbAdapter.close();
				
				MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
				membDbAdapter.open();
				membDbAdapter.close();
				// get(0) and get(1) throw IndexOutOfBoundsException when the pack has fewer than
				// two items; the catch below handles it.
				MultiBarcodeItemBean topinfo = itemList.get(0);
				MultiBarcodeItemBean bottominfo = itemList.get(1);
				
				// Slots are checked 01 to 10 and null or empty ones are skipped, so page order
				// follows slot order. For example, slots "A", "", "B", null and the rest empty
				// give couponIds [A, B], so page 1 shows B.
				if (bean.getCoupon_id_01() != null && bean.getCoupon_id_01().length() > 0) {
					couponIds.add(bean.getCoupon_id_01());
				}
				if (bean.getCoupon_id_02() != null && bean.getCoupon_id_02().length() > 0) {
					couponIds.add(bean.getCoupon_id_02());
				}
				if (bean.getCoupon_id_03() != null && bean.getCoupon_id_03().length() > 0) {
					couponIds.add(bean.getCoupon_id_03());
				}
				if (bean.getCoupon_id_04() != null && bean.getCoupon_id_04().length() > 0) {
					couponIds.add(bean.getCoupon_id_04());
				}
				if (bean.getCoupon_id_05() != null && bean.getCoupon_id_05().length() > 0) {
					couponIds.add(bean.getCoupon_id_05());
				}
				if (bean.getCoupon_id_06() != null && bean.getCoupon_id_06().length() > 0) {
					couponIds.add(bean.getCoupon_id_06());
				}
				if (bean.getCoupon_id_07() != null && bean.getCoupon_id_07().length() > 0) {
					couponIds.add(bean.getCoupon_id_07());
				}
				if (bean.getCoupon_id_08() != null && bean.getCoupon_id_08().length() > 0) {
					couponIds.add(bean.getCoupon_id_08());
				}
				if (bean.getCoupon_id_09() != null && bean.getCoupon_id_09().length() > 0) {
					couponIds.add(bean.getCoupon_id_09());
				}
				if (bean.getCoupon_id_10() != null && bean.getCoupon_id_10().length() > 0) {
					couponIds.add(bean.getCoupon_id_10());
				}

				// currentPage is not reset here, so a reused instance returns to its previous
				// page, or shows no coupon if that index is now past the end.
				showCouponList(couponIds);
				getMembData(itemList);
				
				// Set last, so an exception earlier in the load leaves the old text in place.
				useInfoView.setText(bean.getUse_info());
				
				Log.d(TAG_LOG, "bean.getUse_info() : " + bean.getUse_info());
				Log.d(TAG_LOG, "mStrId : " + membershipId);
			}else{
				Log.d(TAG_LOG, "bundle is null");
			}
			
		} catch (Exception e) {
			Log.e(TAG_LOG, "[loadArguments] Exception " + e);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.button_detail_top:
			Intent intent_top = new Intent(getActivity(), MocaActivity.class);
			intent_top.putExtra("FLAG", 42);
			intent_top.putExtra("ID", topMembershipId);
			intent_top.putExtra("TITLE", topMembershipName);
			intent_top.putExtra("TYPE", "MEMBERSHIP");
			startActivity(intent_top);
			break;
		case R.id.button_detail_bottom:
			Intent intent_bottom = new Intent(getActivity(), MocaActivity.class);
			intent_bottom.putExtra("FLAG", 42);
			intent_bottom.putExtra("ID", bottomMembershipId);
			intent_bottom.putExtra("TITLE", bottomMembershipName);
			intent_bottom.putExtra("TYPE", "MEMBERSHIP");
			startActivity(intent_bottom);
			break;
		case R.id.button_move_coupon_left:
			Log.d(TAG_LOG, "button_move_coupon_left mIntCurrentPage : " + currentPage);
			Log.d(TAG_LOG, "button_move_coupon_left cpnList.size() : " + couponIds.size());

			// Page 0 is the lower limit; a press there does nothing.
			if (currentPage > 0) {
				currentPage--;
				showCoupon(currentPage);
			}
			break;
		case R.id.button_move_coupon_right:
			// Moves only when a next index exists. With 3 coupons, page 1 goes to page 2 because 2
			// < 3, and page 2 stays put because 3 < 3 is false.
			if (currentPage < 10 && couponIds != null && couponIds.size() > 0 && (currentPage + 1) < couponIds.size()) {
				++currentPage;
				showCoupon(currentPage);
			}
			break;
		// Opens the coupon list with FLAG 48 and adds the current ids as ID_LIST only when the
		// list exists.
		case R.id.designal_coupon_pack:
		case R.id.layout_coupon_empty:
			Intent intentCoupon = new Intent(context, MocaActivity.class);
			intentCoupon.putExtra("FLAG", 48);
			
			if (couponIds != null) {
				Log.d(TAG_LOG, "cpnList size " + couponIds.size());
				intentCoupon.putExtra("ID_LIST", couponIds);
			}
			
			startActivity(intentCoupon);
			break;
		case R.id.button_detail_coupon:
			Intent intent_coupon = new Intent(getActivity(), MocaActivity.class);
			intent_coupon.putExtra("FLAG", 42);
			intent_coupon.putExtra("ID", couponId);
			intent_coupon.putExtra("TITLE", couponName);
			intent_coupon.putExtra("TYPE", "COUPON");
			startActivity(intent_coupon);
			break;
		}
	}
	
	/**
	 * Reads the pack again by id. A null id, or a lookup that throws, leaves every field
	 * unchanged, and the adapter is closed in finally either way. On success it rebuilds couponIds
	 * with the same slot rule as loadArguments, refreshes the coupon area and stores the pack seq.
	 * The membership cards are not refreshed here.
	 */
	private void loadMultiBarcode(String multiId) {
		
	    if (multiId != null) {
	    	MultiBarcodeDbAdapter multiDbAdapter = new MultiBarcodeDbAdapter(context);
	    	MultiBarcodeBean bean = null;
	    	
			try {
				multiDbAdapter.open();
				bean = multiDbAdapter.getMultiBarcode(multiId);
			} catch (Exception e) {
				Log.e(TAG_LOG, "[setSpeedCode] Exception " + e);
			} finally {
				multiDbAdapter.close();
			}

			if (bean != null) {
				couponIds = new ArrayList<String>();

				if (bean.getCoupon_id_01() != null && bean.getCoupon_id_01().length() > 0) {
					couponIds.add(bean.getCoupon_id_01());
				}
				if (bean.getCoupon_id_02() != null && bean.getCoupon_id_02().length() > 0) {
					couponIds.add(bean.getCoupon_id_02());
				}
				if (bean.getCoupon_id_03() != null && bean.getCoupon_id_03().length() > 0) {
					couponIds.add(bean.getCoupon_id_03());
				}
				if (bean.getCoupon_id_04() != null && bean.getCoupon_id_04().length() > 0) {
					couponIds.add(bean.getCoupon_id_04());
				}
				if (bean.getCoupon_id_05() != null && bean.getCoupon_id_05().length() > 0) {
					couponIds.add(bean.getCoupon_id_05());
				}
				if (bean.getCoupon_id_06() != null && bean.getCoupon_id_06().length() > 0) {
					couponIds.add(bean.getCoupon_id_06());
				}
				if (bean.getCoupon_id_07() != null && bean.getCoupon_id_07().length() > 0) {
					couponIds.add(bean.getCoupon_id_07());
				}
				if (bean.getCoupon_id_08() != null && bean.getCoupon_id_08().length() > 0) {
					couponIds.add(bean.getCoupon_id_08());
				}
				if (bean.getCoupon_id_09() != null && bean.getCoupon_id_09().length() > 0) {
					couponIds.add(bean.getCoupon_id_09());
				}
				if (bean.getCoupon_id_10() != null && bean.getCoupon_id_10().length() > 0) {
					couponIds.add(bean.getCoupon_id_10());
				}

				showCouponList(couponIds);

				String name = bean.getMulti_name();
				String seq = bean.getSeq();
				barcodeSeq = seq;
			}
		}
	}
	
	/**
	 * Both branches hide the empty layout and the coupon layout. A non-empty list also shows the
	 * container and hands off to showCoupon, which shows the coupon layout again only on success.
	 * An empty list leaves the container's visibility as it was.
	 */
	private void showCouponList(ArrayList<String> couponIds) {
		int size = couponIds.size();

		if (couponIds == null || size <= 0) {
			emptyCouponLayout.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
		} else {
			Log.d(TAG_LOG, "setCoupon size : " + size);
			couponContainer.setVisibility(View.VISIBLE);
			emptyCouponLayout.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
			showCoupon(currentPage);
		}
	}

	/**
	 * Looks up the membership row by the item's ref_id and fills the top card. Its chg_day is
	 * parsed to milliseconds and passed to both image loads. The font color is applied to three
	 * texts, the points are formatted with Func.toMoneyType, and the label reads "<label> :
	 * <name>". The id and name are kept for the detail button, and the card background is drawn. A
	 * null item skips everything. A missing row or an unparsable font color throws, and
	 * loadArguments catches it.
	 */
	private void loadTopMembership(MultiBarcodeItemBean bean) {

		if (bean != null) {
			Log.d(TAG_LOG, "membership_id_top add");
			MembDbAdapter membDbAdapter = new MembDbAdapter(context);
			membDbAdapter.open();
			MembListBean memb = membDbAdapter.getMembershipInfo(bean.getRef_id());
			membDbAdapter.close();
			// Fallback used when chg_day cannot be parsed.
			long chgTime = constants.INIT_TIME;

			try {
				chgTime = Func.getTimeMillisecond(memb.getChg_day());
			} catch (ParseException e) {
				Log.e(TAG_LOG, "" + e.getMessage());
			}

			imageLoader.loadImage(memb.getLogo_host(), memb.getLogo_url(), chgTime, topLogoView, 0, 0, 0);
			topTitleView.setTextColor(Color.parseColor(memb.getFont_color()));
			topPointsView.setTextColor(Color.parseColor(memb.getFont_color()));
			topRefreshView.setTextColor(Color.parseColor(memb.getFont_color()));
			topPointsView.setText(Func.toMoneyType(memb.getSavepoint()));
			topRefreshView.setText(memb.getRefreshTime());
			imageLoader.loadImage(memb.getBar_host(), memb.getBar_url(), chgTime, topBarcodeView, 0, 0, 0);
			topMembershipLabelView.setText(getString(R.string.membership_pack_view_top_layout_membership_label) + " : " + memb.getName());
			topMembershipId = memb.getMemb_id();
			topMembershipName = memb.getName();
			setMembershipBackgroundColor(topCardLayout, memb.getCard_color());
		}
	}

	/**
	 * Same steps as loadTopMembership, but writing to the bottom views, the bottom label string
	 * and the bottom id and name fields.
	 */
	private void loadBottomMembership(MultiBarcodeItemBean bean) {

		if (bean != null) {
			MembDbAdapter membDbAdapter = new MembDbAdapter(context);
			membDbAdapter.open();
			MembListBean memb = membDbAdapter.getMembershipInfo(bean.getRef_id());
			membDbAdapter.close();
			long chgTime = constants.INIT_TIME;

			try {
				chgTime = Func.getTimeMillisecond(memb.getChg_day());
			} catch (ParseException e) {
				Log.e(TAG_LOG, "" + e.getMessage());
			}

			imageLoader.loadImage(memb.getLogo_host(), memb.getLogo_url(), chgTime, bottomLogoView, 0, 0, 0);
			bottomTitleView.setTextColor(Color.parseColor(memb.getFont_color())); 
			bottomPointsView.setTextColor(Color.parseColor(memb.getFont_color()));
			bottomRefreshView.setTextColor(Color.parseColor(memb.getFont_color()));
			bottomPointsView.setText(Func.toMoneyType(memb.getSavepoint()));
			bottomRefreshView.setText(memb.getRefreshTime());
			imageLoader.loadImage(memb.getBar_host(), memb.getBar_url(), chgTime, bottomBarcodeView, 0, 0, 0);
			bottomMembershipLabelView.setText(getString(R.string.membership_pack_view_bottom_layout_membership_label) + " : " + memb.getName());
			bottomMembershipId = memb.getMemb_id();
			bottomMembershipName = memb.getName();
			setMembershipBackgroundColor(bottomCardLayout, memb.getCard_color());
		}
	}

	/**
	 * Static entry for the listener classes. It shows the given position but does not change
	 * currentPage, so the arrow buttons keep moving from the stored page unless setCurrentPage is
	 * also called.
	 */
	public static void showCouponAt(MocaMembershipPackViewFragment memFragment, int position){
		memFragment.showCoupon(position);
	}
	
	/**
	 * The parameter shadows the field. Both layouts are hidden first, so an empty list or an index
	 * at or past the end leaves nothing shown. Otherwise the id at that index is matched against
	 * the synced coupons, and the name, image, id and name fields are filled. If no synced coupon
	 * matches, bean stays null and the first use throws; the outer catch then hides the coupon,
	 * and couponId and couponName keep their earlier values.
	 */
	private void showCoupon(int currentPage) {

		if (couponIds == null || couponIds.size() <= 0 || currentPage >= couponIds.size()) {
			emptyCouponLayout.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
		} else {

			try {
				emptyCouponLayout.setVisibility(View.GONE);
				couponLayout.setVisibility(View.GONE);

				String cpnId = couponIds.get(currentPage);
				Log.d(TAG_LOG, "cpnId : " + cpnId);
				
				CpnListBean bean = null;
				
				// The first coupon whose cpn_id equals the id wins; later duplicates are ignored.
				for (SyncMyCpnBean bean_coupon : GlobalApps.sync_bean.getMy_cpn()) {
					
					if (bean_coupon.getCpn_id().equals(cpnId)) {
						bean = new CpnListBean(bean_coupon);
						break;
					}
				}

				long chgTime = constants.INIT_TIME;

				try {
					chgTime = Func.getTimeMillisecond(bean.getChg_day());
				} catch (ParseException e) {
					Log.e(TAG_LOG, "" + e.getMessage());
				}

				couponNameView.setText(bean.getName());
				imageLoader.loadImage(bean.getImg_host(), bean.getImg_url(), chgTime, couponImageView, 0, 0, 0);
				couponId = bean.getCpn_id();
				couponName = bean.getName();
				// The layout is made visible only after every field has been set, so a failure
				// part way through never shows a half-filled coupon.
				couponLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e(TAG_LOG, "[setCouponLayout] Exception " + e);
				emptyCouponLayout.setVisibility(View.GONE);
				couponLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Item 0 fills the top card and item 1 the bottom card. Further items are ignored, and fewer
	 * than two throws IndexOutOfBoundsException.
	 */
	public void getMembData(ArrayList<MultiBarcodeItemBean> itemList) {
		MultiBarcodeItemBean topinfo = itemList.get(0);
		MultiBarcodeItemBean bottominfo = itemList.get(1);
		
		loadTopMembership(topinfo);
		loadBottomMembership(bottominfo);
	}

	/**
	 * Replaces the coupon ids with the ID_LIST entry of the given bundle, using an empty list when
	 * it is absent so later size checks hold. It then redraws the coupon area at the current page,
	 * which is not reset.
	 */
	public void getCpnData(Bundle bundle) {
	    Log.d(TAG_LOG, "getData bundle");
	    
		couponIds = bundle.getStringArrayList("ID_LIST");
		
		if(couponIds == null){
			Log.d(TAG_LOG, "mArrayListCpnId is null");
			couponIds = new ArrayList<String>();
		}else{
			Log.d(TAG_LOG, "cpnList size : " + couponIds.size());
		}

		int count = couponIds.size();
		showCouponList(couponIds);

		if (count <= 0) {
			return;
		}

		for (int i = 0; i < count; i++) {
			Log.d(TAG_LOG, " i : " + i);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Builds a rounded GradientDrawable for a card, filled with cardColor. An empty value, or one
	 * Color.parseColor rejects (for example "zzz"), falls back to opaque grey 0xFF666666, while
	 * "#FF0000" gives a red fill. A null cardColor throws at length().
	 */
	public void setMembershipBackgroundColor(RelativeLayout view, String cardColor) {
		Log.d(TAG_LOG, "[setMembershipBackgroundColor]" + "layout : " + view + ", // cardColor : " + cardColor);

		GradientDrawable back = new GradientDrawable();
		int color = 0;

		if (cardColor.length() > 0) {
			try {
				color = Color.parseColor(cardColor);
			} catch (Exception e) {
				color = 0xFF666666;
				Log.e(TAG_LOG, "[setMembershipBackgroundColor] Exception " + e);
			}

			back.setColor(color);
		} else {
			back.setColor(0xFF666666);
		}

		// The radius is 10 dip and the stroke 1 dip, both converted to pixels through CommonUtil;
		// the stroke is a translucent black edge.
		back.setCornerRadius(CommonUtil.convertDipsToPixels(context, 10));
		back.setStroke(CommonUtil.convertDipsToPixels(context, 1), Color.parseColor("#26000000"));

		// View.setBackground exists only from API 16, so older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(back);
		} else {
			view.setBackgroundDrawable(back);
		}
	}

}
