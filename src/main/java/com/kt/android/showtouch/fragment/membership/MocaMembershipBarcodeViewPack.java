/*
 * Shows a combined pack dialog: up to ten coupons paged one at a time, above two membership
 * barcodes. onCreate strips the title, sets a transparent window, inflates the layout and creates
 * constants and the image loader. setLayout then binds views, click listeners and the fling and
 * touch listeners, and loadPack reads the pack record and its items. loadPack collects the
 * non-empty coupon ids into couponIds, draws the page at pageIndex, and picks top and bottom
 * membership ids from the record or, failing that, from the items. pageIndex is shared by the
 * arrow clicks, showCoupon and the static accessors, while the coupon and membership buttons open
 * MocaActivity with FLAG 42 and the ids stored while drawing.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.BarcodeFlingListener;
import unnamed.BarcodeTouchListener;

/**
 * 원스탑 > 멤버십 복합상품권
 */
public class MocaMembershipBarcodeViewPack extends Dialog implements OnClickListener {

	final String TAG = MocaMembershipBarcodeViewPack.class.getSimpleName();

	// Activity
	private Activity activity;

	// Layout
	private TextView couponNameText;
	private Button nextButton;
	private TextView bottomNameText;
	private Button topButton;
	private LinearLayout topLayout;
	private Button bottomButton;
	private ImageView couponImage;
	private ViewFlipper flipper;
	private LinearLayout bottomLayout;
	private RelativeLayout prevArea;
	private LinearLayout couponLayout;
	private RelativeLayout nextArea;
	private ImageView bottomBarcodeImage;
	private ImageView topBarcodeImage;
	private RelativeLayout flipperParent;
	private Button closeButton;
	private Button couponButton;
	private Button prevButton;
	private TextView topNameText;
	private TextView titleText;

	// Flipper Listener
	private BarcodeFlingListener gestureListener;
	/**
	 * Built in setLayout from gestureListener and handed out through getGestureDetector; it is
	 * null until setLayout runs.
	 */
	private GestureDetector gestureDetector;

	// Util
	private MocaVolleyImageLoader imageLoader;
	private MocaConstants constants;

	private String cachedName = "";
	private String cachedId = "";
	private String cachedImageUrl = "";
	private String cachedType = "";
	private int cachedIndex = 0;
	private String cachedTitle = "";

	// ArrayList
	private ArrayList<String> couponIds;

	// Arguments
	private String packId = "";
	private String type;

	// Multi
	private String sequence;

	// Page Number
	private int pageIndex = 0;

	/**
	 * Set by showTopMembership and showBottomMembership only when a record is drawn; otherwise
	 * they stay null and the click intents carry null.
	 */
	private String topMembershipId, topMembershipName;
	private String bottomMembershipId, bottomMembershipName;
	/**
	 * Track the coupon on the current page and are replaced each time showCoupon gets that far, so
	 * the coupon button opens whatever is shown.
	 */
	private String couponId, couponName;

	/**
	 * 원스탑 > 상품권
	 */
	public MocaMembershipBarcodeViewPack(Context context, String pack_id, String mStrType) {
		super(context);
		Log.d(TAG, "MocaMembershipBarcodeViewPack : " + pack_id);
		this.activity = (Activity)context;
		this.packId = pack_id;
		this.type = mStrType;
	}

	// Accessors used by the flipper listeners
	public static ArrayList<String> getCouponIds(MocaMembershipBarcodeViewPack pack) {
		// Null until loadPack finds a pack record; afterwards it holds the pack's non-empty coupon
		// ids in slot order.
		return pack.couponIds;
	}

	public static GestureDetector getGestureDetector(MocaMembershipBarcodeViewPack pack) {
		return pack.gestureDetector;
	}

	public static void setPageIndex(MocaMembershipBarcodeViewPack pack, int index) {
		// Only stores the index; arrow states and the shown coupon change when showCoupon next
		// runs, for example through showPage.
		pack.pageIndex = index;
	}

	public static int getPageIndex(MocaMembershipBarcodeViewPack pack) {
		return pack.pageIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");

		// 다이얼로그 타이틀을 없새준다.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 보여질 layout resource를 선언해준다.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Set after requestWindowFeature, which Android accepts only before content is added; all
		// findViewById calls in setLayout read from this layout.
		this.setContentView(R.layout.moca_membership_barcode_view_pack);

		constants = MocaConstants.getInstance(activity);
		imageLoader = new MocaVolleyImageLoader(activity);

		setLayout();

		// Runs after setLayout so the views exist, since loadPack writes into titleText, the
		// coupon area and both barcode areas.
		loadPack(packId);

	}

	/**
	 * set layout
	 */
	public void setLayout() {

		Log.d(TAG, "setLayout");

		couponLayout = (LinearLayout) this.findViewById(R.id.linear_layout_membership_view_coupon_layout);
		topLayout = (LinearLayout) this.findViewById(R.id.linear_layout_membership_view_barcode_layout);
		bottomLayout = (LinearLayout) this.findViewById(R.id.linear_layout_membership_view_bottom_barcode_layout);
		titleText = (TextView) this.findViewById(R.id.text_view_membership_view_title);
		closeButton = (Button) this.findViewById(R.id.button_close);
		couponNameText = (TextView) this.findViewById(R.id.text_view_membership_view_coupon_name);
		flipper = (ViewFlipper) this.findViewById(R.id.view_flipper_membership_view);
		bottomBarcodeImage = (ImageView) this.findViewById(R.id.image_view_membership_barcode_bottom);
		topNameText = (TextView) this.findViewById(R.id.text_view_membership_view_membership_name);
		bottomNameText = (TextView) this.findViewById(R.id.text_view_membership_view_bottom_membership_name);
		topBarcodeImage = (ImageView) this.findViewById(R.id.image_view_membership_barcode);
		topButton = (Button) this.findViewById(R.id.button_membership_view_membership);
		topButton.setOnClickListener(this);
		flipperParent = (RelativeLayout) this.findViewById(R.id.relative_layout_membership_view_flipper_parent);
		bottomButton = (Button) this.findViewById(R.id.button_membership_rear_btn);
		bottomButton.setOnClickListener(this);
		prevButton = (Button) this.findViewById(R.id.button_membership_view_coupon_prev);
		nextButton = (Button) this.findViewById(R.id.button_membership_view_coupon_next);
		// ================================================================================
		// Flipper
		// ================================================================================
		gestureListener = new BarcodeFlingListener(this);
		gestureDetector = new GestureDetector(gestureListener);
		flipper = (ViewFlipper) this.findViewById(R.id.view_flipper_membership_view);
		// The touch listener and the fling listener above both receive this dialog, which gives
		// them the public static accessors for pageIndex, couponIds and the detector.
		flipper.setOnTouchListener(new BarcodeTouchListener(this));

		couponNameText = (TextView) this.findViewById(R.id.text_view_membership_view_coupon_name);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		topButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		couponImage = (ImageView) this.findViewById(R.id.image_view_membership_view_coupon_image);
		couponButton = (Button) this.findViewById(R.id.button_membership_view_coupon);
		couponButton.setOnClickListener(this);

		prevArea = (RelativeLayout) this.findViewById(R.id.relative_layout_membership_view_coupon_prev);
		nextArea = (RelativeLayout) this.findViewById(R.id.relative_layout_membership_view_coupon_next);
		// Each area shares an onClick case with its arrow button, so tapping either one pages the
		// same way.
		prevArea.setOnClickListener(this);
		nextArea.setOnClickListener(this);

		loadArguments();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_membership_view_coupon:
			Intent intentCoupon = new Intent(activity, MocaActivity.class);
			intentCoupon.putExtra("FLAG", 42);
			intentCoupon.putExtra("ID", couponId);
			intentCoupon.putExtra("TITLE", couponName);
			intentCoupon.putExtra("TYPE", "COUPON");
			activity.startActivity(intentCoupon);
			break;
		case R.id.relative_layout_membership_view_coupon_prev:
		case R.id.button_membership_view_coupon_prev:
			// Paging back stops at the first coupon; at index 0 nothing happens.
			if (pageIndex > 0) {
				pageIndex--;
				showCoupon(pageIndex);
			}
			break;
		case R.id.relative_layout_membership_view_coupon_next:
		case R.id.button_membership_view_coupon_next:
			// Moves forward only while pageIndex is below 10 and another coupon follows: with 3
			// coupons at pageIndex 2, the check 2 + 1 < 3 fails and the page stays.
			if (pageIndex < 10) {
				if (couponIds != null) {
					if (couponIds.size() > 0 && pageIndex + 1 < couponIds.size()) {
						pageIndex++;
						showCoupon(pageIndex);
					}
				}
			}
			break;
		case R.id.button_close:
			dismiss();
			break;
		case R.id.button_membership_view_membership:
			// Opens MocaActivity for the top membership with the id and name that
			// showTopMembership stored.
			Intent intentTop = new Intent(activity, MocaActivity.class);
			intentTop.putExtra("FLAG", 42);
			intentTop.putExtra("ID", topMembershipId);
			intentTop.putExtra("TITLE", topMembershipName);
			intentTop.putExtra("TYPE", "MEMBERSHIP");
			activity.startActivity(intentTop);
			break;
		case R.id.button_membership_rear_btn:
			Intent intentBottom = new Intent(activity, MocaActivity.class);
			intentBottom.putExtra("FLAG", 42);
			intentBottom.putExtra("ID", bottomMembershipId);
			intentBottom.putExtra("TITLE", bottomMembershipName);
			intentBottom.putExtra("TYPE", "MEMBERSHIP");
			activity.startActivity(intentBottom);
			break;
		}
	}

	private void loadArguments() {

		Log.d(TAG, "[loadArguments] mStrType : " + type);

		// Every branch only logs, since the dialog content comes from loadPack and not from type,
		// but type must still be non-null because equals is called on it.
		if (type.equals("MEMBERSHIP")) {
			Log.d(TAG, "[loadArguments] MEMBERSHIP_VALUE");

		} else if (type.equals("COUPON")) {
			Log.d(TAG, "[loadArguments] COUPON_VALUE");

		} else if (type.equals("PAY")) {
			Log.d(TAG, "[loadArguments] PAY_VALUE");
			Log.d(TAG, "[loadArguments] getPay");

		}
	}

	// ======================================================================
	// Membership
	// ======================================================================
	private void loadPack(String pack_id) {
		// A null pack id does nothing; an exception in open or either query is logged and
		// swallowed, so m may be null (nothing drawn) or items may stay null while m is set.
		if (pack_id != null) {
			MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(activity);
			MultiBarcodeBean m = null;
			ArrayList<MultiBarcodeItemBean> items = null;

			try {

				multiBarcodeDbAdapter.open();
				m = multiBarcodeDbAdapter.getMultiBarcode(pack_id);
				items = multiBarcodeDbAdapter.getMultiItem(pack_id);
			} catch (Exception e) {
				Log.e(TAG, "[setSpeedCode] Exception " + e);
			} finally {
				multiBarcodeDbAdapter.close();
			}

			if (m != null) {

				// ================================================================================
				// Coupon
				// ================================================================================
				couponIds = new ArrayList<String>();

				// The ten slots are checked in order and null or empty ones skipped, so ids close
				// up: with only slots 01 and 03 filled, couponIds holds those two ids and page 1
				// shows slot 03.
				if (m.getCoupon_id_01() != null && m.getCoupon_id_01().length() > 0) {
					couponIds.add(m.getCoupon_id_01());
				}
				if (m.getCoupon_id_02() != null && m.getCoupon_id_02().length() > 0) {
					couponIds.add(m.getCoupon_id_02());
				}
				if (m.getCoupon_id_03() != null && m.getCoupon_id_03().length() > 0) {
					couponIds.add(m.getCoupon_id_03());
				}
				if (m.getCoupon_id_04() != null && m.getCoupon_id_04().length() > 0) {
					couponIds.add(m.getCoupon_id_04());
				}
				if (m.getCoupon_id_05() != null && m.getCoupon_id_05().length() > 0) {
					couponIds.add(m.getCoupon_id_05());
				}
				if (m.getCoupon_id_06() != null && m.getCoupon_id_06().length() > 0) {
					couponIds.add(m.getCoupon_id_06());
				}
				if (m.getCoupon_id_07() != null && m.getCoupon_id_07().length() > 0) {
					couponIds.add(m.getCoupon_id_07());
				}
				if (m.getCoupon_id_08() != null && m.getCoupon_id_08().length() > 0) {
					couponIds.add(m.getCoupon_id_08());
				}
				if (m.getCoupon_id_09() != null && m.getCoupon_id_09().length() > 0) {
					couponIds.add(m.getCoupon_id_09());
				}
				if (m.getCoupon_id_10() != null && m.getCoupon_id_10().length() > 0) {
					couponIds.add(m.getCoupon_id_10());
				}
				// Shows the page at pageIndex, which is 0 on first load, or hides the coupon area
				// when the list is empty.
				showCouponLayout(couponIds);

				// The top id comes from the pack record when set, else from the first item's
				// ref_id; with no items at all both barcode areas are hidden.
				if (m.getMembership_id_top() != null && m.getMembership_id_top().length() > 0) {
					showTopMembership(m.getMembership_id_top());
				} else {

					if (items != null && items.size() > 0) {
						showTopMembership(items.get(0).getRef_id());
					} else {
						showTopMembership((String) null);
						showBottomMembership((String) null);
					}
				}

				// The bottom id falls back to the second item's ref_id: with empty record ids and
				// items [A, B], top shows A and bottom shows B, while a single item leaves the
				// bottom hidden.
				if (m.getMembership_id_bottom() != null && m.getMembership_id_bottom().length() > 0) {
					showBottomMembership(m.getMembership_id_bottom());
				} else {
					if (items != null && items.size() > 1) {
						showBottomMembership(items.get(1).getRef_id());
					} else {
						showBottomMembership((String) null);
					}
				}

				String title = m.getMulti_name();
				sequence = m.getSeq();

				// A null multi_name leaves the title text from the layout.
				if (title != null) {
					titleText.setText(title);
				}
			}
		}
	}

	// ======================================================================
	// Coupon
	// ======================================================================
	private void showCouponLayout(ArrayList<String> couponIds) {

		int cnt = couponIds.size();
		// The coupon area becomes visible only when at least one id was collected.
		if (couponIds != null && cnt > 0) {
			Log.d(TAG, "setCoupon size : " + cnt);
			couponLayout.setVisibility(View.VISIBLE);
			showCoupon(pageIndex);
		} else {
			couponLayout.setVisibility(View.GONE);
		}
	}

	private void showTopMembership(String membershipId) {

		// A null or empty id hides the top area; any other id reads the membership record and
		// draws its name and barcode image.
		if (membershipId == null) {
			topLayout.setVisibility(View.GONE);
		} else if (membershipId != null && membershipId.length() > 0) {
			Log.d(TAG, "membership_id_top add");

			// ================================================================================
			// 마스터 데이터
			// ================================================================================
			MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
			membDbAdapter.open();
			MembListBean m = membDbAdapter.getMembershipInfo(membershipId);
			membDbAdapter.close();

			// ================================================================================
			// 이미지 로드
			// ================================================================================
			long changeday;

			// An unparsable chg_day falls back to constants.INIT_TIME before the image load.
			try {
				changeday = Func.getTimeMillisecond(m.getChg_day());
			} catch (ParseException e) {
				Log.e(TAG, "" + e.getMessage());
				changeday = constants.INIT_TIME;
			}

			// Stored for the top button's click intent.
			topMembershipId = membershipId;
			topMembershipName = m.getName();

			topNameText.setText(m.getName());
			imageLoader.loadImage(m.getBar_host(), m.getBar_url(), changeday, topBarcodeImage, 0, 0);
		} else {
			topLayout.setVisibility(View.GONE);
		}
	}

	private void showBottomMembership(String membershipId) {

		// Mirrors showTopMembership for the bottom area: null or empty hides it, and any other id
		// reads the record and draws its name and barcode.
		if (membershipId == null) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			Log.d(TAG, "membership_id_bottom : " + membershipId);

			if (membershipId != null && membershipId.length() > 0) {
				Log.d(TAG, "membership_id_top add");

				// ================================================================================
				// 마스터 데이터
				// ================================================================================
				MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
				membDbAdapter.open();
				MembListBean m = membDbAdapter.getMembershipInfo(membershipId);
				membDbAdapter.close();

				// ================================================================================
				// 이미지 로드
				// ================================================================================
				long changeday;

				try {
					changeday = Func.getTimeMillisecond(m.getChg_day());
				} catch (ParseException e) {
					Log.e(TAG, "" + e.getMessage());
					changeday = constants.INIT_TIME;
				}

				// Stored for the rear button's click intent.
				bottomMembershipId = membershipId;
				bottomMembershipName = m.getName();

				bottomNameText.setText(m.getName());
				imageLoader.loadImage(m.getBar_host(), m.getBar_url(), changeday, bottomBarcodeImage, 0, 0);
			} else {
				bottomLayout.setVisibility(View.GONE);
			}
		}
	}

	public String loadPreferencesString(String key) {

		SharedPreferences pref = activity.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		Log.d(TAG, "key : " + key);
		Log.d(TAG, "value : " + pref.getString(key, "MEMBERSHIP"));
		// Returns "MEMBERSHIP" when the private preference file has no entry for the key.
		return pref.getString(key, "MEMBERSHIP");
	}

	public static void showPage(MocaMembershipBarcodeViewPack fragment, int position) {

		// Shows the coupon at position without changing pageIndex; the arrow states follow
		// pageIndex, so they match only when it equals position.
		fragment.showCoupon(position);
	}

	private void showCoupon(int index) {

		// Arrow backgrounds follow pageIndex: prev is inactive on the first page, and next on page
		// 10 or on the last coupon, so with 2 coupons at pageIndex 1 next is inactive.
		if (pageIndex == 0) {
			prevButton.setBackgroundResource(R.drawable.coupon_prev_btn_inactive);
		} else {
			prevButton.setBackgroundResource(R.drawable.coupon_prev_btn);
		}
		if (pageIndex == 10 || pageIndex + 1 == couponIds.size()) {
			nextButton.setBackgroundResource(R.drawable.coupon_next_btn_inactive);
		} else {
			nextButton.setBackgroundResource(R.drawable.coupon_next_btn);
		}
		if (couponIds != null && couponIds.size() > 0) {
			// An index past the list leaves the coupon views as they are, after the arrows have
			// been updated.
			if (index < couponIds.size()) {
				try {
					String cpnId = couponIds.get(index);
					Log.d(TAG, "cpnId : " + cpnId);
					// ================================================================================
					// 마스터 데이터
					// ================================================================================
					CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(activity);
					cpnDbAdapter.open();
					CpnListBean m = new CpnListBean();
					try {
						m = cpnDbAdapter.getById(cpnId);
					} finally {
						// Closed in finally so the adapter is released even when getById throws.
						cpnDbAdapter.close();
					}

					// ================================================================================
					// 이미지 로드
					// ================================================================================
					long changeday;

					try {
						changeday = Func.getTimeMillisecond(m.getChg_day());
					} catch (ParseException e) {
						Log.e(TAG, "" + e.getMessage());
						changeday = constants.INIT_TIME;
					}

					// Stored so the coupon button opens the coupon now on screen.
					couponId = cpnId;
					couponName = m.getName();

					couponNameText.setText(m.getName());
					imageLoader.loadImage(m.getImg_host(), m.getImg_url(), changeday, couponImage, 0, 0);
				} catch (Exception e) {
					// A failure in the lookup or display is logged and swallowed, so details of
					// the previously shown coupon can remain.
					Log.e(TAG, "[setCouponLayout] Exception " + e);
				}
			}
		}

	}

}
