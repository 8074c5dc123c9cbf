/*
 * Shows a saved speed-code pack, a multi-barcode record with up to two membership ids and up to
 * ten coupon ids, and lets the user page through its coupons, open a membership or coupon detail
 * screen, or register the pack as a new record. The fragment is kept as one static instance.
 * onActivityCreated binds the views, then loadArguments reads the record named by the "ID"
 * argument, fills membIds, membNames and couponIds, and passes them to setCoupon and getMembData,
 * which draw the coupon area and the top and bottom membership cards. currentPage indexes
 * couponIds and is shared with the swipe and touch listeners through static accessors.
 * Registration pads the lists to fixed widths and writes one row with a timestamped code.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipPackDetailDirectCloseHandler;
import unnamed.MembershipPackDetailDirectFinishHandler;
import unnamed.MembershipPackDetailDirectSwipeListener;
import unnamed.MembershipPackDetailDirectTouchListener;

/**
 * Handles clicks for its own arrow, detail and action buttons, so every button path ends in
 * onClick and branches on the view id.
 */
public class MocaMembershipPackDetailDirectFragment extends Fragment implements View.OnClickListener
{
	private final String TAG = "MocaMembershipPackDetailDirectFragment";
	/**
	 * Shared instance returned by both newInstance overloads and cleared by resetInstance; its
	 * fields keep their values between uses until it is reset.
	 */
	public static MocaMembershipPackDetailDirectFragment fragment;

	private Context context;
	/**
	 * The static accessors take the fragment as an argument, so code outside the class can reach
	 * its private gesture detector, page index and coupon list. They read and write the live
	 * fields, so a page set here is what onClick and setCouponLayout see next.
	 */
	public static GestureDetector getGestureDetector(MocaMembershipPackDetailDirectFragment fragment) {
		return fragment.gestureDetector;
	}

	public static void setCurrentPage(MocaMembershipPackDetailDirectFragment fragment, int page) {
		fragment.currentPage = page;
	}

	public static int getCurrentPage(MocaMembershipPackDetailDirectFragment fragment) {
		return fragment.currentPage;
	}

	public static ArrayList getCouponIds(MocaMembershipPackDetailDirectFragment fragment) {
		return fragment.couponIds;
	}

	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	private EditText nameEdit;
	private Button moveLeftButton;
	private Button moveRightButton;
	private RelativeLayout membershipSection;
	private RelativeLayout couponSection;
	private RelativeLayout couponDetailLayout;
	private ViewFlipper couponFlipper;
	private FrameLayout couponLayout;
	private RelativeLayout topCardLayout;
	private RelativeLayout cardBackground;
	private ImageView topLogoImage;
	private TextView topNameText;
	private TextView topPointText;
	private TextView topLabelText;
	private TextView topTimeText;
	private RelativeLayout topBarcodeLayout;
	private ImageView topBarcodeImage;
	private Button topDetailButton;
	private RelativeLayout bottomCardBackground;
	private RelativeLayout bottomCardLayout;
	private ImageView bottomLogoImage;
	private TextView bottomNameText;
	private TextView bottomPointText;
	private TextView bottomLabelText;
	private TextView bottomTimeText;
	private RelativeLayout couponContainer;
	private ImageView bottomBarcodeImage;
	private Button bottomDetailButton;
	private TextView couponTitle;
	private ImageView couponImage;
	private Button couponDetailButton;

	private View rootView;
	private boolean initialized = false;

	/**
	 * Index into couponIds of the coupon now shown. It starts at 0, is moved by the arrow buttons
	 * and setCurrentPage, and the right-arrow check keeps it below couponIds.size().
	 */
	private int currentPage = 0;

	/**
	 * Memberships in the pack, in top-then-bottom order. addMembId and addMembName skip values
	 * already present, so a membership added in loadArguments and then drawn by setMembershipTop
	 * is listed once.
	 */
	private ArrayList<String> membIds;
	private ArrayList<String> membNames;
	/**
	 * Coupon ids in slot order 01 to 10, with null and empty slots dropped; registration pads this
	 * list back to ten entries with empty strings.
	 */
	private ArrayList<String> couponIds;
	/**
	 * Id and title of the item currently drawn in each slot, set by setMembershipTop,
	 * setMembershipBottom and setCouponLayout and sent as extras by the matching detail buttons.
	 */
	private String topMembId;
	private String bottomMembId;
	private String couponId;
	private String topMembTitle;
	private String bottomMembTitle;
	private String couponTitleValue;

	/**
	 * Sequence value read by setSpeedCode. multiBarcodeId holds the "ID" argument and is the key
	 * used to reload the record when the root view is reused.
	 */
	private String seq;
	private String multiBarcodeId;
	private GestureDetector gestureDetector;
	private MembershipPackDetailDirectSwipeListener flipperGestureListener;

	/**
	 * Reuses the static instance if one exists and replaces its arguments, so a second call with a
	 * new bundle points the same fragment at another pack.
	 */
	public static MocaMembershipPackDetailDirectFragment newInstance(Bundle bundle)
	{
		if (fragment == null) {
			fragment = new MocaMembershipPackDetailDirectFragment();
		}

		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * Returns the existing instance unchanged, or a new one with no arguments; with no arguments
	 * loadArguments only logs and leaves the views as inflated.
	 */
	public static MocaMembershipPackDetailDirectFragment newInstance()
	{
		if (fragment == null) {
			fragment = new MocaMembershipPackDetailDirectFragment();
		}

		return fragment;
	}

	/**
	 * Drops the static reference, so the next newInstance call builds a fragment with empty lists
	 * and page 0.
	 */
	public static void resetInstance()
	{
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		// The activity is cached as context because the database adapters, image loader, constants
		// and dialogs below all take it.
		context = getActivity();
		imageLoader = new MocaVolleyImageLoader(context);
		constants = MocaConstants.getInstance(context);
		membNames = new ArrayList<>();
		membIds = new ArrayList<>();

		new ScreenBrightnessManager(context).setMaximumBrightness();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// When the old root view is still attached, it is removed from that parent and its widgets
		// are refreshed from the stored pack id. A new layout is then inflated and returned in
		// every case.
		if (rootView != null)
		{
			ViewGroup parent = (ViewGroup)rootView.getParent();

			if (parent != null) {
				parent.removeView(rootView);
				setSpeedCode(multiBarcodeId);
				initViews();
			}
		}

		// If inflation fails, the error is logged and the previous rootView is returned, which is
		// null on the first call.
		try {
			rootView = inflater.inflate(R.layout.activity_membership_pack_detail_direct, container, false);
		}
		catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	private void initViews()
	{
		// The pack name appears in an EditText that is made non-focusable and non-clickable, so
		// the user cannot edit it here.
		nameEdit = (EditText)rootView.findViewById(R.id.edit_multi_barcode_code);
		nameEdit.setFocusable(false);
		nameEdit.setFocusableInTouchMode(false);
		nameEdit.setClickable(false);
		moveLeftButton = (Button)rootView.findViewById(R.id.button_move_coupon_left);
		moveRightButton = (Button)rootView.findViewById(R.id.button_move_coupon_right);

		membershipSection = (RelativeLayout)rootView.findViewById(R.id.layout_membership);
		couponDetailLayout = (RelativeLayout)rootView.findViewById(R.id.layout_coupon_detail);
		couponSection = (RelativeLayout)rootView.findViewById(R.id.layout_coupon);

		// The swipe listener and the touch listener are both built with this fragment. The
		// detector they can reach through getGestureDetector is created here, so it stays null
		// until initViews has run.
		flipperGestureListener = new MembershipPackDetailDirectSwipeListener(this);
		gestureDetector = new GestureDetector(flipperGestureListener);
		couponFlipper = (ViewFlipper)rootView.findViewById(R.id.viewFlipper_coupon_layout);
		couponFlipper.setOnTouchListener(new MembershipPackDetailDirectTouchListener(this));

		couponLayout = (FrameLayout)rootView.findViewById(R.id.layout_coupon_list);
		cardBackground = (RelativeLayout)rootView.findViewById(R.id.layout_barcode_card_top);

		topCardLayout = (RelativeLayout)rootView.findViewById(R.id.layout_barcode_card_top_background);
		topLogoImage = (ImageView)rootView.findViewById(R.id.image_membership_logo_top);
		topNameText = (TextView)rootView.findViewById(R.id.text_membership_name_top);
		topPointText = (TextView)rootView.findViewById(R.id.text_barcode_point);
		topLabelText = (TextView)rootView.findViewById(R.id.text_point);
		topTimeText = (TextView)rootView.findViewById(R.id.text_barcode_time);
		topBarcodeLayout = (RelativeLayout)rootView.findViewById(R.id.layout_barcode);
		topBarcodeImage = (ImageView)rootView.findViewById(R.id.barcode_image);
		topDetailButton = (Button)rootView.findViewById(R.id.button_detail);

		bottomCardBackground = (RelativeLayout)rootView.findViewById(R.id.layout_barcode_card_bottom_background);
		bottomCardLayout = (RelativeLayout)rootView.findViewById(R.id.layout_barcode_card_bottom);
		bottomLogoImage = (ImageView)rootView.findViewById(R.id.image_membership_logo_bottom);
		bottomNameText = (TextView)rootView.findViewById(R.id.text_membership_name_bottom);
		bottomPointText = (TextView)rootView.findViewById(R.id.text_barcode_point_bottom);
		bottomLabelText = (TextView)rootView.findViewById(R.id.text_point_bottom);
		bottomTimeText = (TextView)rootView.findViewById(R.id.text_barcode_time_bottom);
		couponContainer = (RelativeLayout)rootView.findViewById(R.id.layout_bottom_coupon);
		bottomBarcodeImage = (ImageView)rootView.findViewById(R.id.barcode_image_bottom);
		bottomDetailButton = (Button)rootView.findViewById(R.id.button_detail_bottom);

		couponTitle = (TextView)rootView.findViewById(R.id.text_coupon_title);
		couponImage = (ImageView)rootView.findViewById(R.id.image_coupon);
		couponDetailButton = (Button)rootView.findViewById(R.id.button_detail_coupon);

		// The arrow buttons and the three detail buttons send their clicks to onClick.
		moveLeftButton.setOnClickListener(this);
		moveRightButton.setOnClickListener(this);
		topDetailButton.setOnClickListener(this);
		bottomDetailButton.setOnClickListener(this);
		couponDetailButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Views must be bound before loadArguments, because it writes the pack name and the card
		// contents straight into them.
		initViews();
		loadArguments();
	}

	private void loadArguments()
	{
		Log.d(TAG, "loadArguments");

		try
		{
			Bundle bundle = getArguments();

			if(bundle != null)
			{
				Log.d(TAG, "bundle is exist");

				// The "ID" argument names the multi-barcode record. All three lists are rebuilt
				// from scratch, so loading again does not pile up entries.
				multiBarcodeId = bundle.getString("ID");
				membIds = new ArrayList();
				membNames = new ArrayList();
				couponIds = new ArrayList();

				// The record is read with its own adapter, which is closed before the membership
				// table is opened.
				MultiBarcodeDbAdapter multibDb = new MultiBarcodeDbAdapter(getActivity());
				multibDb.open();
				MultiBarcodeBean multibBean = multibDb.getMultiBarcode(multiBarcodeId);
				multibDb.close();
				nameEdit.setText(multibBean.getMulti_name());

				MembDbAdapter membDb = new MembDbAdapter(getActivity());
				membDb.open();

				// A membership slot counts only when its id is non-null and non-empty. Its name is
				// read in the same step, so membIds and membNames stay aligned by index. Example:
				// an empty top slot and a bottom id of B7 give membIds [B7].
				if (multibBean.getMembership_id_top() != null && multibBean.getMembership_id_top().length() > 0) {
					membIds.add(multibBean.getMembership_id_top());
					membNames.add(membDb.getMembershipInfo(multibBean.getMembership_id_top()).getName());
				}

				if (multibBean.getMembership_id_bottom() != null && multibBean.getMembership_id_bottom().length() > 0) {
					membIds.add(multibBean.getMembership_id_bottom());
					membNames.add(membDb.getMembershipInfo(multibBean.getMembership_id_bottom()).getName());
				}

				membDb.close();

				// Coupon slots are copied in order, skipping blank ones. Example: a record with
				// ids only in slots 02 and 05 gives a two-entry list whose index 0 is the slot-02
				// coupon.
				if (multibBean.getCoupon_id_01() != null && multibBean.getCoupon_id_01().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_01());
				}

				if (multibBean.getCoupon_id_02() != null && multibBean.getCoupon_id_02().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_02());
				}

				if (multibBean.getCoupon_id_03() != null && multibBean.getCoupon_id_03().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_03());
				}

				if (multibBean.getCoupon_id_04() != null && multibBean.getCoupon_id_04().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_04());
				}

				if (multibBean.getCoupon_id_05() != null && multibBean.getCoupon_id_05().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_05());
				}

				if (multibBean.getCoupon_id_06() != null && multibBean.getCoupon_id_06().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_06());
				}

				if (multibBean.getCoupon_id_07() != null && multibBean.getCoupon_id_07().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_07());
				}

				if (multibBean.getCoupon_id_08() != null && multibBean.getCoupon_id_08().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_08());
				}

				if (multibBean.getCoupon_id_09() != null && multibBean.getCoupon_id_09().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_09());
				}

				if (multibBean.getCoupon_id_10() != null && multibBean.getCoupon_id_10().length() > 0) {
					couponIds.add(multibBean.getCoupon_id_10());
				}

				// setCoupon draws the coupon at currentPage, then getMembData draws one or two
				// membership cards from membIds.
				setCoupon(couponIds);
				getMembData();
				Log.d(TAG, "mStrId : " + multiBarcodeId);
			}
			else {
				Log.d(TAG, "bundle is null");
			}

		} catch (Exception e) {
			// Any exception thrown while loading is logged and the remaining steps are skipped,
			// leaving the views as far as they were filled.
			Log.e(TAG, "[loadArguments]  Exception " + e);
		}
	}

	/**
	 * Cancel closes the activity and register saves a new pack. The arrows page through couponIds,
	 * the three detail buttons open MocaActivity with flag 42 for the item shown, and the coupon
	 * area opens it with flag 48 and the current coupon list.
	 */
	@Override
	public void onClick(View v)
	{
		MocaDialog mDialog;
		Intent intent;
		switch (v.getId())
		{
			case R.id.button_cancel:
				getActivity().finish();
				break;

			case R.id.button_regist:
				// Registration needs a non-empty name plus either at least one coupon and one
				// membership, or two memberships. Example: 3 coupons and 0 memberships fails, 0
				// coupons and 2 memberships passes, and 1 coupon and 1 membership passes.
				if ((((couponIds.size() > 0) && (membIds.size() > 0)) || (membIds.size() > 1))
						&& (nameEdit.getText().length() > 0))
				{
					MultiBarcodeDbAdapter mbdbadapter = new MultiBarcodeDbAdapter(context);

					// An empty coupon list gets one blank entry here; the list is padded to ten
					// further down.
					if (couponIds.size() == 0) {
						couponIds.add("");
					}

					// count is read before padding, so the loop adds exactly 2 - count blanks.
					// Example: one membership becomes [id, ""].
					int count = membIds.size();

					if (membIds.size() < 2)
					{
						for (int i = 0; i < 2 - count; i++)
						{
							Log.d(TAG, "i : " + i);
							membIds.add("");
						}
					}

					mbdbadapter.open();

					try
					{
						// The new pack code is SPEEDCODE_ followed by the current time in epoch
						// milliseconds.
						String strMultiCode = "SPEEDCODE_" + System.currentTimeMillis();

						// insertSql takes ten coupon columns and two membership columns, so both
						// lists must reach those sizes before the get calls, or get would throw
						// IndexOutOfBoundsException. Example: couponIds [c1, c2] becomes c1, c2
						// and eight empty strings.
						if (couponIds.size() < 10) {
							while (couponIds.size() < 10) {
								couponIds.add("");
							}
						}

						Log.d(TAG, "cpnList size : " + couponIds.size());

						// buildCouponName runs as an argument after the padding above and produces
						// the description text. The two "Y" values and the two empty strings are
						// passed as fixed values.
						mbdbadapter.insertSql(
								strMultiCode,
								nameEdit.getText().toString(),
								buildCouponName(), "", "",
								"Y", "Y",
								couponIds.get(0),
								couponIds.get(1),
								couponIds.get(2),
								couponIds.get(3),
								couponIds.get(4),
								couponIds.get(5),
								couponIds.get(6),
								couponIds.get(7),
								couponIds.get(8),
								couponIds.get(9),
								membIds.get(0),
								membIds.get(1));
					}
					catch (Exception e) {
						// On failure the adapter is closed and the break leaves the switch, so no
						// toast is shown and the activity stays open.
						Log.e(TAG, "[onClick] Exception " + e);
						mbdbadapter.close();
						break;
					}

					mbdbadapter.close();

					// Both handlers are constructed with this fragment after the row is written
					// and before the activity finishes.
					new MembershipPackDetailDirectFinishHandler(this);
					new MembershipPackDetailDirectCloseHandler(this);

					Toast.makeText(context, getString(R.string.membership_pack_register), Toast.LENGTH_SHORT).show();
					getActivity().finish();
				}
				else
				{
					mDialog = new MocaDialog(this.context);

					// The failure dialog shows one message. A missing name is reported first.
					// Otherwise, if coupons exist, it shows the membership-limit message, and with
					// no coupons it asks for more memberships.
					if (nameEdit.getText().toString().length() == 0)
					{
						mDialog.setMessage(R.string.common_please_input_member_name);
						mDialog.setActionButton(R.string.common_ok);
						mDialog.show();
					}
					else
					{
						if (couponIds.size() > 0)
						{
							mDialog.setMessage(R.string.membership_pack_make_limit_membership);
							mDialog.setActionButton(R.string.common_ok);
							mDialog.show();
						}
						else
						{
							mDialog.setMessage(R.string.common_please_input_more_than_1_membership);
							mDialog.setActionButton(R.string.common_ok);
							mDialog.show();
						}
					}
				}
				break;

			case R.id.button_move_coupon_left:
				Log.d(TAG, "button_move_coupon_left mIntCurrentPage : " + currentPage);
				Log.d(TAG, "button_move_coupon_left cpnList.size() : " + couponIds.size());

				// Paging stops at the first coupon; page 0 does not wrap around.
				if (currentPage > 0) {
					currentPage -= 1;
					setCouponLayout(currentPage);
				}
				break;

			// Each detail button sends the id and title saved by the last drawing of its card,
			// together with flag 42 and a TYPE of MEMBERSHIP or COUPON.
			case R.id.button_detail:
				intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 42);
				intent.putExtra("ID", topMembId);
				intent.putExtra("TITLE", topMembTitle);
				intent.putExtra("TYPE", "MEMBERSHIP");
				startActivity(intent);
				break;

			case R.id.button_move_coupon_right:
				// Moves right only while the next index exists in couponIds. Example: with three
				// coupons, page 2 is the last, and a further click does nothing. The limit of 10
				// equals the number of coupon slots in a record.
				if (currentPage < 10)
				{
					if (couponIds != null)
					{
						if (couponIds.size() > 0)
						{
							if (currentPage + 1 < couponIds.size()) {
								currentPage += 1;
								setCouponLayout(currentPage);
							}
						}
					}
				}
				break;

			case R.id.button_detail_bottom:
				intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 42);
				intent.putExtra("ID", bottomMembId);
				intent.putExtra("TITLE", bottomMembTitle);
				intent.putExtra("TYPE", "MEMBERSHIP");
				startActivity(intent);

				break;

			case R.id.button_detail_coupon:
				intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 42);
				intent.putExtra("ID", couponId);
				intent.putExtra("TITLE", couponTitleValue);
				intent.putExtra("TYPE", "COUPON");
				startActivity(intent);

				break;

			case R.id.layout_coupon:
			case R.id.button_move_coupon_choice:
				// The coupon selection screen gets the current ids under ID_LIST when the list
				// exists; getCpnData reads the same key from a bundle.
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 48);

				if (couponIds != null) {
					Log.d(TAG, "cpnList size " + couponIds.size());
					intent.putExtra("ID_LIST", couponIds);
				}

				startActivity(intent);
				break;
		}

	}

	/**
	 * Reloads the pack named by strCode and redraws it. Coupons are rebuilt as in loadArguments,
	 * both membership cards are drawn straight from the record's ids, and the name and seq are
	 * stored. A null code does nothing. A failed query is logged and the adapter is closed in
	 * finally; a null bean leaves the views unchanged.
	 */
	private void setSpeedCode(String strCode)
	{
		if (strCode != null)
		{
			MultiBarcodeDbAdapter pDbAdapter = new MultiBarcodeDbAdapter(context);
			MultiBarcodeBean bean = null;

			try
			{
				pDbAdapter.open();
				bean = pDbAdapter.getMultiBarcode(strCode);
			}
			catch (Exception e) {
				Log.e(TAG, "[setSpeedCode] Exception " + e);
			}
			finally {
				pDbAdapter.close();
			}

			if (bean != null)
			{
				// Only couponIds is rebuilt here. membIds and membNames keep their entries, and
				// setMembershipTop and setMembershipBottom add only ids and names not yet present.
				couponIds = new ArrayList();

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

				setCoupon(couponIds);
				setMembershipTop(bean.getMembership_id_top());
				setMembershipBottom(bean.getMembership_id_bottom());

				String name = bean.getMulti_name();
				seq = bean.getSeq();

				if (name != null) {
					nameEdit.setText(name);
				}
			}
		}
	}

	/**
	 * Shows the coupon area and draws the coupon at currentPage when the list has entries. An
	 * empty list hides both the coupon section and its detail layout.
	 */
	private void setCoupon(ArrayList<String> cpnList)
	{
		int size = cpnList.size();

		if (cpnList == null || size <= 0)
		{
			couponSection.setVisibility(View.GONE);
			couponDetailLayout.setVisibility(View.GONE);
		}
		else
		{
			Log.d(TAG, "setCoupon size : " + size);
			couponSection.setVisibility(View.VISIBLE);
			couponDetailLayout.setVisibility(View.VISIBLE);
			couponLayout.setVisibility(View.VISIBLE);
			setCouponLayout(currentPage);
		}
	}

	/**
	 * Draws the top card from the membership table. The card appears only when my_yn is "Y". For a
	 * shown card the steps run in order, and later steps override earlier ones: logo or text from
	 * the logo load, then the direct and user flags, then the font colour, then the card colour.
	 */
	private void setMembershipTop(String ID)
	{
		Log.d(TAG, "membership_id_top : " + ID);

		if ((ID != null) && (ID.length() > 0))
		{
			Log.d(TAG, "membership_id_top add");
			MembDbAdapter mDbAdapter = new MembDbAdapter(context);
			mDbAdapter.open();
			MembListBean topBean = mDbAdapter.getMembershipInfo(ID);
			mDbAdapter.close();

			// A null my_yn, or any value other than "Y", hides the card. The id is then not added
			// to membIds, and topMembId keeps its earlier value.
			if (topBean.getMy_yn() == null) {
				topCardLayout.setVisibility(View.GONE);
			}
			else if (!topBean.getMy_yn().equals("Y")) {
				topCardLayout.setVisibility(View.GONE);
			}
			else
			{
				topCardLayout.setVisibility(View.VISIBLE);

				addMembId(ID);
				addMembName(topBean.getName());
				long chg_date;

				try {
					// A change date that cannot be parsed falls back to constants.INIT_TIME, so
					// both image loads still run.
					chg_date = Func.getTimeMillisecond(topBean.getChg_day());
				} catch (ParseException e) {
					Log.e(TAG, "" + e.getMessage());
					chg_date = constants.INIT_TIME;
				}

				boolean logo = false;
				// The boolean that loadImage returns decides between logo and text. True shows the
				// logo. False shows the name, or the user membership id when the name is null,
				// empty or the literal text "null".
				logo = imageLoader.loadImage(topBean.getLogo_host(), topBean.getLogo_url(), chg_date, topLogoImage, 0, 0, 0);

				if (logo)
				{
					topLogoImage.setVisibility(View.VISIBLE);
					topNameText.setVisibility(View.GONE);
				}
				else
				{
					topLogoImage.setVisibility(View.GONE);
					topNameText.setVisibility(View.VISIBLE);

					if ((topBean.getName() != null) && (topBean.getName().length() > 0) && !topBean.getName().equals("null"))
					{
						Log.d(TAG, "bottomBean.getName() : " + topBean.getName());
						topNameText.setText(topBean.getName());
					}
					else {
						topNameText.setText(topBean.getUser_memb_id());
					}
				}

				// A direct_yn of "Y" forces the name view, tints the card with a fixed grey, turns
				// the name white and hides point, label and time. A user_yn of "Y" shows the name
				// and hides those three fields without a tint. Any other card shows the logo and
				// the points, which overrides the text fallback chosen above.
				if ((topBean.getDirect_yn() != null) && (topBean.getDirect_yn().equals("Y")))
				{
					topLogoImage.setVisibility(View.GONE);
					topNameText.setVisibility(View.VISIBLE);
					topNameText.setText(topBean.getName());

					Drawable d = getActivity().getResources().getDrawable(R.drawable.bg_card);
					d.setColorFilter(Color.parseColor("#606163"), PorterDuff.Mode.MULTIPLY);
					cardBackground.setBackgroundDrawable(d);

					topNameText.setTextColor(Color.parseColor("#ffffff"));

					topPointText.setVisibility(View.GONE);
					topLabelText.setVisibility(View.GONE);
					topTimeText.setVisibility(View.GONE);
				}
				else if ((topBean.getUser_yn() != null) && (topBean.getUser_yn().equals("Y")))
				{
					topLogoImage.setVisibility(View.GONE);
					topNameText.setVisibility(View.VISIBLE);
					topNameText.setText(topBean.getName());

					topPointText.setVisibility(View.GONE);
					topLabelText.setVisibility(View.GONE);
					topTimeText.setVisibility(View.GONE);
				}
				else
				{
					topLogoImage.setVisibility(View.VISIBLE);
					topNameText.setVisibility(View.GONE);

					topPointText.setVisibility(View.VISIBLE);
					topLabelText.setVisibility(View.VISIBLE);
					topTimeText.setVisibility(View.VISIBLE);
				}

				// A stored font colour is applied after the branch above, so it replaces the white
				// name colour of a direct card. Empty values and the literal "null" are skipped.
				if ((topBean.getFont_color() != null) && (topBean.getFont_color().length() > 0) &&
						!topBean.getFont_color().equals("null"))
				{
					topPointText.setTextColor(Color.parseColor(topBean.getFont_color()));
					topTimeText.setTextColor(Color.parseColor(topBean.getFont_color()));
					topNameText.setTextColor(Color.parseColor(topBean.getFont_color()));
				}

				topPointText.setText(Func.toMoneyType(topBean.getSavepoint()));
				topTimeText.setText(topBean.getRefreshTime());
				imageLoader.loadImage(topBean.getBar_host(), topBean.getBar_url(), chg_date, topBarcodeImage, 0, 0, 0);

				// A stored card colour is multiplied onto a fresh bg_card drawable and replaces
				// any grey tint set above. The tint goes on cardBackground, while topCardLayout
				// controls visibility.
				if ((topBean.getCard_color() != null) && (topBean.getCard_color().length() > 0) &&
						!topBean.getCard_color().equals("null"))
				{
					Drawable background = getActivity().getResources().getDrawable(R.drawable.bg_card);
					background.setColorFilter(Color.parseColor(topBean.getCard_color()), PorterDuff.Mode.MULTIPLY);
					cardBackground.setBackgroundDrawable(background);
				}

				// Saved for the top detail button; the id comes from the bean's memb_id rather
				// than the ID argument.
				topMembId = topBean.getMemb_id();
				topMembTitle = topBean.getName();
			}
		}
	}

	/**
	 * Draws the bottom card by the same steps as setMembershipTop. bottomCardLayout controls
	 * visibility, and bottomCardBackground takes the tint.
	 */
	private void setMembershipBottom(String ID)
	{
		Log.d(TAG, "membership_id_bottom : " + ID);

		if ((ID != null) && (ID.length() > 0))
		{
			MembDbAdapter mDbAdapter = new MembDbAdapter(context);
			mDbAdapter.open();
			MembListBean bottomBean = mDbAdapter.getMembershipInfo(ID);
			mDbAdapter.close();

			// A null my_yn, or any value other than "Y", hides the bottom card and leaves
			// bottomMembId as it was.
			if (bottomBean.getMy_yn() == null) {
				bottomCardLayout.setVisibility(View.GONE);
			}
			else if (!bottomBean.getMy_yn().equals("Y")) {
				bottomCardLayout.setVisibility(View.GONE);
			}
			else
			{
				bottomCardLayout.setVisibility(View.VISIBLE);

				addMembId(ID);
				addMembName(bottomBean.getName());
				long chg_date;

				try {
					chg_date = Func.getTimeMillisecond(bottomBean.getChg_day());
				} catch (ParseException e) {
					Log.e(TAG, "" + e.getMessage());
					chg_date = constants.INIT_TIME;
				}

				boolean logo = false;
				logo = imageLoader.loadImage(bottomBean.getLogo_host(), bottomBean.getLogo_url(), chg_date, bottomLogoImage, 0, 0, 0);

				if (logo)
				{
					bottomLogoImage.setVisibility(View.VISIBLE);
					bottomNameText.setVisibility(View.GONE);
				}
				else
				{
					bottomLogoImage.setVisibility(View.GONE);
					bottomNameText.setVisibility(View.VISIBLE);

					if ((bottomBean.getName() != null) && (bottomBean.getName().length() > 0) &&
							!bottomBean.getName().equals("null"))
					{
						Log.d(TAG, "bottomBean.getName() : " + bottomBean.getName());
						bottomNameText.setText(bottomBean.getName());
					}
					else {
						bottomNameText.setText(bottomBean.getUser_memb_id());
					}
				}

				// The direct and user flags override the logo-or-text choice above in the same
				// order as for the top card, so a card with both flags set follows the direct
				// branch.
				if ((bottomBean.getDirect_yn() != null) && (bottomBean.getDirect_yn().equals("Y")))
				{
					bottomLogoImage.setVisibility(View.GONE);
					bottomNameText.setVisibility(View.VISIBLE);
					bottomNameText.setText(bottomBean.getName());

					Drawable d = getActivity().getResources().getDrawable(R.drawable.bg_card);
					d.setColorFilter(Color.parseColor("#606163"), PorterDuff.Mode.MULTIPLY);
					bottomCardBackground.setBackgroundDrawable(d);

					bottomNameText.setTextColor(Color.parseColor("#ffffff"));

					bottomPointText.setVisibility(View.GONE);
					bottomLabelText.setVisibility(View.GONE);
					bottomTimeText.setVisibility(View.GONE);
				}
				else if ((bottomBean.getUser_yn() != null) && (bottomBean.getUser_yn().equals("Y")))
				{
					bottomLogoImage.setVisibility(View.GONE);
					bottomNameText.setVisibility(View.VISIBLE);
					bottomNameText.setText(bottomBean.getName());

					bottomPointText.setVisibility(View.GONE);
					bottomLabelText.setVisibility(View.GONE);
					bottomTimeText.setVisibility(View.GONE);
				}
				else
				{
					bottomLogoImage.setVisibility(View.VISIBLE);
					bottomNameText.setVisibility(View.GONE);

					bottomPointText.setVisibility(View.VISIBLE);
					bottomLabelText.setVisibility(View.VISIBLE);
					bottomTimeText.setVisibility(View.VISIBLE);
				}

				if ((bottomBean.getFont_color() != null) && (bottomBean.getFont_color().length() > 0) &&
						!bottomBean.getFont_color().equals("null"))
				{
					bottomPointText.setTextColor(Color.parseColor(bottomBean.getFont_color()));
					bottomTimeText.setTextColor(Color.parseColor(bottomBean.getFont_color()));
					bottomNameText.setTextColor(Color.parseColor(bottomBean.getFont_color()));
				}

				bottomPointText.setText(Func.toMoneyType(bottomBean.getSavepoint()));
				bottomTimeText.setText(bottomBean.getRefreshTime());
				imageLoader.loadImage(bottomBean.getBar_host(), bottomBean.getBar_url(), chg_date, bottomBarcodeImage, 0, 0, 0);

				// The card colour is applied last and replaces the grey tint of a direct card.
				if ((bottomBean.getCard_color() != null) && (bottomBean.getCard_color().length() > 0) &&
						!bottomBean.getCard_color().equals("null"))
				{
					Drawable background = getActivity().getResources().getDrawable(R.drawable.bg_card);
					background.setColorFilter(Color.parseColor(bottomBean.getCard_color()), PorterDuff.Mode.MULTIPLY);
					bottomCardBackground.setBackgroundDrawable(background);
				}

				bottomMembId = bottomBean.getMemb_id();
				bottomMembTitle = bottomBean.getName();
			}
		}
	}

	/**
	 * Static entry that lets code outside the class reach the private setCouponLayout.
	 */
	public static void setCouponLayoutFor(MocaMembershipPackDetailDirectFragment fragment, int index)
	{
		fragment.setCouponLayout(index);
	}

	/**
	 * Draws the coupon at index. It reads the coupon by id from the coupon table, shows its title
	 * and image, and saves its id and name for the coupon detail button. An empty list, an index
	 * at or past the list size, or any exception hides the coupon section and detail layout
	 * instead.
	 */
	private void setCouponLayout(int index)
	{
		if ((couponIds != null) && (couponIds.size() > 0) && (index < couponIds.size()))
		{
			try
			{
				String cpnId = couponIds.get(index);
				Log.d(TAG, "cpnId : " + cpnId);

				CpnDbAdapter pDbAdapter = new CpnDbAdapter(context);
				pDbAdapter.open();
				CpnListBean cBean = new CpnListBean();
				cBean = pDbAdapter.getById(cpnId);
				pDbAdapter.close();

				long chg_date;

				// An unparseable change date falls back to constants.INIT_TIME, as for the
				// membership cards.
				try {
					chg_date = Func.getTimeMillisecond(cBean.getChg_day());
				} catch (ParseException e) {
					Log.e(TAG, "" + e.getMessage());
					chg_date = constants.INIT_TIME;
				}

				couponTitle.setText(cBean.getName());
				imageLoader.loadImage(cBean.getImg_host(), cBean.getImg_url(), chg_date, couponImage, 0, 0, 0);

				couponId = cBean.getCpn_id();
				couponTitleValue = cBean.getName();
			}
			catch (Exception e)
			{
				Log.e(TAG, "[setCouponLayout] Exception " + e);
				couponDetailLayout.setVisibility(View.GONE);
				couponSection.setVisibility(View.GONE);
			}
		}
		else
		{
			couponDetailLayout.setVisibility(View.GONE);
			couponSection.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws membership cards from membIds: index 0 goes to the top card, index 1 to the bottom,
	 * and later entries are ignored. One id hides the bottom card background, and none hides the
	 * membership section and both card backgrounds. Null lists are first replaced with empty ones.
	 */
	public void getMembData()
	{
		Log.d(TAG, "getData bundle");
		int count;

		if (membIds == null)
		{
			Log.d(TAG, "mArrayListMembId is null");
			membIds = new ArrayList();
		}
		else {
			Log.d(TAG, "mArrayListMembId size : " + membIds.size());
		}

		if (membNames == null)
		{
			Log.d(TAG, "mArrayListMembName is null");
			membNames = new ArrayList();
		}
		else {
			Log.d(TAG, "mArrayListMembName size : " + membNames.size());
		}

		// count is read before the loop, so ids that the drawing methods add while it runs do not
		// lengthen it.
		count = membIds.size();

		if (count == 1) {
			bottomCardBackground.setVisibility(View.GONE);
		}

		if (count > 0)
		{
			for (int i=0; i < count; i++)
			{
				Log.d(TAG, " i : " + i);

				if (i == 0) {
					setMembershipTop(membIds.get(i));
				}
				else if (i == 1) {
					setMembershipBottom(membIds.get(i));
				}
			}
		}
		else {
			membershipSection.setVisibility(View.GONE);
			this.cardBackground.setVisibility(View.GONE);
			bottomCardBackground.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces couponIds with the ID_LIST array from bundle, or with an empty list if absent, then
	 * redraws the coupon area. currentPage is not changed, so if it lies past the end of the new
	 * list, setCouponLayout hides the coupon area.
	 */
	public void getCpnData(Bundle bundle)
	{
		Log.d(TAG, "getData bundle");
		couponIds = bundle.getStringArrayList("ID_LIST");

		if (couponIds == null)
		{
			Log.d(TAG, "mArrayListCpnId is null");
			couponIds = new ArrayList();
		}
		else {
			Log.d(TAG, "cpnList size : " + couponIds.size());
		}

		int count = couponIds.size();
		setCoupon(couponIds);

		if (count > 0)
		{
			for (int i = 0; i < count; i++) {
				Log.d(TAG, " i : " + i);
			}
		}
	}

	/**
	 * Adds only ids not already in membIds, so an id added both by loadArguments and by the card
	 * drawing appears once.
	 */
	private void addMembId(String ID)
	{
		if (!membIds.contains(ID)) {
			membIds.add(ID);
		}
	}

	/**
	 * Names follow the same rule, so two memberships with the same name keep one entry and
	 * membNames can be shorter than membIds.
	 */
	private void addMembName(String name)
	{
		if (!membNames.contains(name)) {
			membNames.add(name);
		}
	}

	// Builds the pack description from the coupon title and the membership names
	private String buildCouponName()
	{
		// Membership names are padded to two so index 1 can be read below, but count keeps the
		// original size, so the loop writes only real names. Example: coupon c1 with names [A, B]
		// gives the coupon title text followed by ", A, B". Coupon c1 with [A] gives the title
		// followed by ", A". No coupon with [A, B] gives "A, B".
		int count;
		String name = "";

		// Ensures get(0) below has an element. When onClick has already padded the list to ten,
		// this adds nothing.
		if (couponIds.size() == 0) {
			couponIds.add("");
		}

		count = membNames.size();

		if (count < 2)
		{
			for (int i = 0; i < 2 - count; i++) {
				membNames.add("");
			}
		}

		// The coupon title text is written when the first coupon id is non-empty, followed by a
		// comma when either of the first two names is non-empty.
		if ((couponIds.size() > 0) && (couponIds.get(0).length() > 0))
		{
			name = new StringBuilder(String.valueOf(name)).append(getString(R.string.membership_pack_coupon_text_title)).toString();

			if ((membIds.size() > 0) && ((membNames.get(0).length() > 0) || (membNames.get(1).length() > 0))) {
				name = new StringBuilder(String.valueOf(name)).append(", ").toString();
			}
		}

		MembDbAdapter mbdAdapter = new MembDbAdapter(context);

		for (int i = 0; i < count; i++)
		{
			mbdAdapter.open();
			name = new StringBuilder(String.valueOf(name)).append(membNames.get(i)).toString();

			// A comma follows each non-empty name except the last counted one.
			if ((i < count - 1) && (membNames.get(i).length() > 0)) {
				name = new StringBuilder(String.valueOf(name)).append(", ").toString();
			}
		}

		mbdAdapter.close();

		return name;
	}
}
