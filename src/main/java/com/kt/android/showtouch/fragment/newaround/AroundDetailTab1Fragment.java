/*
 * Builds the benefit tab of a shop detail screen from an AroundDetailMyBean: a row of per-type
 * benefit icons with texts, and an expandable list whose groups are filled, in a fixed order, from
 * the card, membership discount, membership save, coupon, gift and stamp data. onCreateView fills
 * the groups, pre-selects the children that match the bean's my_max_benefit, then shows a combined
 * rate and cash total. selectList and the selectMembership* methods keep the card, discount and
 * save selections consistent with each other through MBS_DUPL_YN and DUPL_MEMB_ID, then recompute
 * that total. The other entry points register a card, membership, coupon or stamp service through
 * Volley requests and dialogs, and static helpers let the separate listener classes reach private
 * state.
 */
package com.kt.android.showtouch.fragment.newaround;

import org.json.JSONObject;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundDetailTab1CListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab1GListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab1ListAdapter;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.fragment.dialog.ClipStampAgreephoneDialog;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.AroundDetailMyBean;
import com.kt.android.showtouch.new_bean.Card_discount_list;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.new_bean.Giftyshow_list;
import com.kt.android.showtouch.new_bean.Max_benefit;
import com.kt.android.showtouch.new_bean.Memb_acc_list;
import com.kt.android.showtouch.new_bean.Memb_discount_list;
import com.kt.android.showtouch.new_bean.My_max_benefit;
import com.kt.android.showtouch.new_bean.StampInfo;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AroundDetailClickListener;
import unnamed.AroundDetailTab1Handler;
import unnamed.AuthPopupCompleteListener;
import unnamed.CardRegistResponseListener;
import unnamed.ChildClickListener;
import unnamed.DismissErrorListener;
import unnamed.DismissResponseListener;
import unnamed.FragmentHandler;
import unnamed.GroupCollapseListener;
import unnamed.AroundDetailTab1GroupExpandListener;
import unnamed.MocaLaunchCallback;
import unnamed.PartnerErrorListener;
import unnamed.PartnerStatusResponseListener;
import unnamed.AroundDetailTab1ProgressCloseCallback;
import unnamed.RegistCardHandler;
import unnamed.RegistErrorListener;

/**
 * Most methods address list groups by fixed index: 0 card, 1 membership discount, 2 membership
 * save, 3 coupon, 4 gift, 5 stamp. Those indexes hold only when onCreateView added every group
 * before them.
 */
public class AroundDetailTab1Fragment extends Fragment implements View.OnClickListener {

	public static final String TAG = AroundDetailTab1Fragment.class.getSimpleName();

	/**
	 * Holds only the most recently created fragment; each newInstance call replaces it and
	 * resetInstance drops it.
	 */
	private static AroundDetailTab1Fragment instance;
	/**
	 * The bean, queue and handler go to the argument constructor and live only in fields. The
	 * Bundle attached here stays empty, so this factory is the only path that sets them; a
	 * fragment built with the no-argument constructor has all three null.
	 */
	public static AroundDetailTab1Fragment newInstance(AroundDetailMyBean detailBean, RequestQueue mRequestQueue, Handler resultHandler) {
		
		instance = new AroundDetailTab1Fragment(detailBean, mRequestQueue, resultHandler);
		Bundle args = new Bundle();
		instance.setArguments(args);

		return instance;
	}

	/**
	 * Clears the static reference so the last fragment built by newInstance is no longer held by
	 * the class.
	 */
	public static void resetInstance() {
		if (instance != null)
			instance = null;
	}

	/**
	 * Leaves detailBean null; onCreateView then adds no list groups and shows only the rate total
	 * computed from zero values.
	 */
	public AroundDetailTab1Fragment() {
	}

	public AroundDetailTab1Fragment(AroundDetailMyBean detailBean, RequestQueue mRequestQueue, Handler resultHandler) {
		this.detailBean = detailBean;
		this.mRequestQueue = mRequestQueue;
		this.resultHandler = resultHandler;
		Log.d(TAG, " AroundDetailTab1Fragment >>>>>>>>>");
	}

	/**
	 * Looked up in the host activity's layout, not in this fragment's view, and made visible when
	 * the view is created.
	 */
	LinearLayout parentLayout;

	public Context activityContext;

	private MocaConstants mocaConstants;

	/**
	 * Each benefit type owns one bit, so a set of types is the sum of their values, e.g. card plus
	 * coupon is 1 + 8 = 9. The same numbers are the case labels that setDiscount switches on.
	 */
	final int flagCardDiscount = 1;
	final int flagMembDiscount = 2;
	final int flagMembSave = 4;
	final int flagCoupon = 8;
	final int flagGift = 16;

	TextView benefitTitleText = null;

	TextView maxBenefitText = null;
	ImageView cardIcon = null;

	TextView cardDiscountText = null;
	ImageView membDiscountIcon = null;
	TextView membDiscountText = null;
	ImageView membSaveIcon = null;
	TextView membSaveText = null;
	ImageView couponIcon = null;
	TextView couponText = null;
	ImageView giftIcon = null;
	TextView giftText = null;
	TextView summaryText = null;
	TextView totalBenefitText = null;
	ImageView flagCardIcon = null;
	ImageView flagMembDiscountIcon = null;
	ImageView flagMembSaveIcon = null;
	ImageView flagCouponIcon = null;
	ImageView flagGiftIcon = null;
	ImageView collapseIcon = null;
	ImageView expandIcon = null;
	LinearLayout collapseLayout = null;
	LinearLayout expandLayout = null;
	/**
	 * Public so listener classes built with this fragment can read it.
	 */
	public ExpandableListView benefitListView = null;
	/**
	 * Its mItems group list is indexed directly by position throughout the class; groups are added
	 * only in onCreateView.
	 */
	public AroundDetailTab1ListAdapter listAdapter = null;
	AroundDetailMyBean detailBean = null;

	public RequestQueue mRequestQueue;

	GlobalApps globalApps = null;
	/**
	 * Holds the last mask passed to setFlag; nothing in this class reads it back.
	 */
	int benefitFlag = 0;
	public Handler resultHandler = null;

	/**
	 * Set true by RegistCard; listener classes read and change it through the static isLoading and
	 * setLoading helpers.
	 */
	private boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Kept for the stamp requests and stamp intents, which run after creation.
		this.activityContext = this.getActivity();

		View mainView = inflater.inflate(R.layout.fragment_about_detail_tab1, container, false);

		benefitTitleText = (TextView) mainView.findViewById(R.id.benefitTitleText);

		maxBenefitText = (TextView) mainView.findViewById(R.id.maxBenefitText);
		cardIcon = (ImageView) mainView.findViewById(R.id.cardIcon);
		cardDiscountText = (TextView) mainView.findViewById(R.id.cardDiscountText);
		membDiscountIcon = (ImageView) mainView.findViewById(R.id.membDiscountIcon);
		membDiscountText = (TextView) mainView.findViewById(R.id.membDiscountText);
		membSaveIcon = (ImageView) mainView.findViewById(R.id.membSaveIcon);
		membSaveText = (TextView) mainView.findViewById(R.id.membSaveText);
		couponIcon = (ImageView) mainView.findViewById(R.id.couponIcon);
		couponText = (TextView) mainView.findViewById(R.id.couponText);
		giftIcon = (ImageView) mainView.findViewById(R.id.giftIcon);
		giftText = (TextView) mainView.findViewById(R.id.giftText);
		summaryText = (TextView) mainView.findViewById(R.id.summaryText);
		totalBenefitText = (TextView) mainView.findViewById(R.id.totalBenefitText);
		flagCardIcon = (ImageView) mainView.findViewById(R.id.flagCardIcon);
		flagMembDiscountIcon = (ImageView) mainView.findViewById(R.id.flagMembDiscountIcon);
		flagMembSaveIcon = (ImageView) mainView.findViewById(R.id.flagMembSaveIcon);
		flagCouponIcon = (ImageView) mainView.findViewById(R.id.flagCouponIcon);
		flagGiftIcon = (ImageView) mainView.findViewById(R.id.flagGiftIcon);
		benefitListView = (ExpandableListView) mainView.findViewById(R.id.benefitListView);

		collapseLayout = (LinearLayout) mainView.findViewById(R.id.collapseLayout);
		expandLayout = (LinearLayout) mainView.findViewById(R.id.expandLayout);
		// Both the layouts and the icons inside them route to onClick, which toggles which of the
		// two icons is visible.
		collapseLayout.setOnClickListener(this);
		expandLayout.setOnClickListener(this);

		collapseIcon = (ImageView) mainView.findViewById(R.id.collapseIcon);
		expandIcon = (ImageView) mainView.findViewById(R.id.expandIcon);
		collapseIcon.setOnClickListener(this);
		expandIcon.setOnClickListener(this);

		// This id must exist in the host activity, otherwise findViewById returns null and
		// setVisibility throws.
		parentLayout = (LinearLayout) getActivity().findViewById(R.id.about_detail_layout);
		parentLayout.setVisibility(View.VISIBLE);

		// Closes a progress dialog opened by the host, when the host is a MocaActivity.
		if (getActivity() instanceof MocaActivity) {
			((MocaActivity) getActivity()).closeProgress();
		}

		mocaConstants = MocaConstants.getInstance(getActivity());

		// The adapter is attached empty; groups are appended below in order, and that order fixes
		// the indexes used by every selection method.
		listAdapter = new AroundDetailTab1ListAdapter(getActivity());
		benefitListView.setAdapter(listAdapter);

		globalApps = (GlobalApps) getActivity().getApplicationContext();

		// The adapter's click listener and the three list listeners hold this fragment and call
		// back into it, for example into selectList and registButton.
		listAdapter.setOnClickListener(new AroundDetailClickListener(this));

		cardIcon.setOnClickListener(this);
		membDiscountIcon.setOnClickListener(this);
		membSaveIcon.setOnClickListener(this);
		couponIcon.setOnClickListener(this);
		giftIcon.setOnClickListener(this);

		flagCardIcon.setOnClickListener(this);
		flagMembDiscountIcon.setOnClickListener(this);
		flagMembSaveIcon.setOnClickListener(this);
		flagCouponIcon.setOnClickListener(this);
		flagGiftIcon.setOnClickListener(this);

		benefitListView.setOnChildClickListener(new ChildClickListener(this));
		benefitListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
		benefitListView.setOnGroupExpandListener(new AroundDetailTab1GroupExpandListener(this));

		My_max_benefit my_maxbenefit = null;
		// Each level of the bean may be absent; without my_max_benefit the summary icons and the
		// pre-selection loops further down are skipped.
		if (detailBean != null && detailBean.benefit_info != null && detailBean.benefit_info.my_max_benefit != null)
			my_maxbenefit = detailBean.benefit_info.my_max_benefit;
		if (my_maxbenefit != null) {
			try {
				// Cash parts add card and membership cash with nulls as 0, e.g. 2000 + 500 gives
				// 2500 for convertedText.
				int cashDiscount = my_maxbenefit.CARD_CASH_DSCT != null ? my_maxbenefit.CARD_CASH_DSCT.intValue() : 0;
				cashDiscount += my_maxbenefit.MEMB_CAST_DSCT != null ? my_maxbenefit.MEMB_CAST_DSCT.intValue() : 0;
				String convertedText = CommonUtil.getMoneyConvert(cashDiscount);

				double rateDiscount = my_maxbenefit.RATE_DSCT != null ? my_maxbenefit.RATE_DSCT.doubleValue() : 0;
				double rateSave = my_maxbenefit.RATE_SAVE != null ? my_maxbenefit.RATE_SAVE.doubleValue() : 0;
				double rateSum = rateDiscount + rateSave;

				// The cash part is appended only when card cash is positive, so membership cash
				// alone is not shown. This text is replaced later in onCreateView by the totals
				// from calculate_benefit and calculate_cash.
				if (my_maxbenefit.CARD_CASH_DSCT != null && my_maxbenefit.CARD_CASH_DSCT.intValue() > 0) {
					totalBenefitText.setText(CommonUtil.PointNumber(rateSum) + "%+" + convertedText);
				} else {
					totalBenefitText.setText(CommonUtil.PointNumber(rateSum) + "%");
				}

				// Builds the flag mask one type at a time; card counts when any of its rate
				// discount, rate save or cash discount is positive. Example: card rate 5 and two
				// coupons give 1 + 8 = 9.
				int flag = 0;
				if ((my_maxbenefit.CARD_RATE_DSCT != null && my_maxbenefit.CARD_RATE_DSCT.doubleValue() > 0)
						|| (my_maxbenefit.CARD_RATE_SAVE != null && my_maxbenefit.CARD_RATE_SAVE.doubleValue() > 0)
						|| (my_maxbenefit.CARD_CASH_DSCT != null && my_maxbenefit.CARD_CASH_DSCT.intValue() > 0)) {
					flag += flagCardDiscount;
				}

				if (my_maxbenefit.MEMB_RATE_DSCT != null && my_maxbenefit.MEMB_RATE_DSCT.doubleValue() > 0) {
					flag += flagMembDiscount;
				}

				if (my_maxbenefit.MEMB_RATE_SAVE != null && my_maxbenefit.MEMB_RATE_SAVE.doubleValue() > 0) {
					flag += flagMembSave;
				}

				if (my_maxbenefit.COUPON_COUNT != null && my_maxbenefit.COUPON_COUNT.intValue() > 0) {
					flag += flagCoupon;
				}

				if (my_maxbenefit.GIFT_COUNT != null && my_maxbenefit.GIFT_COUNT.intValue() > 0) {
					flag += flagGift;
				}
				setFlag(flag);
			} catch (NullPointerException e) {
				Log.e(TAG, "[onCreateView] NullPointerException " + e);
			} catch (Exception e) {
				Log.e(TAG, "[onCreateView] Exception " + e);
			}
		}

		// Each list may be null on its own. A null list adds no group; the membership, coupon and
		// gift branches still add a group for a non-null empty list, but the card branch needs at
		// least one item.
		ArrayList<Card_discount_list> cardlist = null;
		ArrayList<Memb_discount_list> memblist = null;
		ArrayList<Memb_acc_list> saveList = null;
		ArrayList<Cpn_list> cpnList = null;
		ArrayList<Giftyshow_list> giftList = null;
		StampInfo stampInfo = null;
		if (detailBean != null && detailBean.benefit_info != null) {
			cardlist = detailBean.benefit_info.card_discount_list;
			memblist = detailBean.benefit_info.memb_discount_list;
			saveList = detailBean.benefit_info.memb_acc_list;
			cpnList = detailBean.benefit_info.cpn_list;
			giftList = detailBean.benefit_info.giftyshow_list;
			stampInfo = detailBean.benefit_info.stamp;
		}

		AroundDetailTab1GListData gItemCard = null;
		AroundDetailTab1CListData cItem = null;

		if (cardlist != null && cardlist.size() > 0) {
			Log.d(TAG, " cardlist != null && cardlist.size() > 0");
			boolean bc_pay_yn = false;
			boolean my_bc_pay_yn = false;
			// The first card decides the group header: a non-owned first card gives a placeholder
			// text, an owned one gives its name and the benefit text from MakeDiscount.
			if (cardlist.get(0).IS_MY_CARD.toLowerCase().equals("n")) {
				gItemCard = new AroundDetailTab1GListData(R.drawable.tap01_icon02, "할인", "등록된 카드가 없습니다.");
			} else {
				// Pay flags for the header come from the first card's BC_PAY_YN and MY_BC_PAY_YN,
				// each true only for an exact "Y".
				bc_pay_yn = cardlist.get(0).BC_PAY_YN != null && cardlist.get(0).BC_PAY_YN.equals("Y") ? true : false;
				my_bc_pay_yn = cardlist.get(0).MY_BC_PAY_YN != null && cardlist.get(0).MY_BC_PAY_YN.equals("Y") ? true : false;
				Log.d(TAG, " cardlist.get(0).CARD_ID:" + cardlist.get(0).CARD_ID);
				Log.d(TAG, " cardlist.get(0).CARD_NM:" + cardlist.get(0).CARD_NM);
				Log.d(TAG, " bc_pay_yn:" + bc_pay_yn + " my_bc_pay_yn:" + my_bc_pay_yn);

				// When the bean-wide bc_pay_yn is "n" in any case, or Func.compareBCPayAdd returns
				// true for the card ID, both pay flags are forced off.
				if (detailBean.benefit_info.bc_pay_yn.equalsIgnoreCase("n") || Func.compareBCPayAdd(cardlist.get(0).CARD_ID)) {
					bc_pay_yn = false;
					my_bc_pay_yn = false;
				}

				gItemCard = new AroundDetailTab1GListData(R.drawable.tap01_icon02, "할인", cardlist.get(0).CARD_NM,
						MakeDiscount(cardlist.get(0).BENEFIT_TYPE, cardlist.get(0).RATE_DSCT.doubleValue(), cardlist.get(0).RATE_SAVE.doubleValue(), cardlist.get(0).CASH_DSCT.intValue(),
								cardlist.get(0).MILEAGE_INFO, cardlist.get(0).BENEFIT_NM), bc_pay_yn, my_bc_pay_yn);
			}

			// Each card becomes one child. Its pay flags come from the two Func lookups by CARD_ID
			// instead of the bean fields used for the header, and then go through the same
			// forced-off rule.
			for (int i = 0; i < cardlist.size(); i++) {
				Card_discount_list carditem = cardlist.get(i);
				String desc = MakeDiscount(carditem.BENEFIT_TYPE, carditem.RATE_DSCT.doubleValue(), carditem.RATE_SAVE.doubleValue(), carditem.CASH_DSCT.intValue(), carditem.MILEAGE_INFO,
						carditem.BENEFIT_NM);

				bc_pay_yn = Func.getMyIxdeDorYn(getActivity(), carditem.CARD_ID);
				my_bc_pay_yn = Func.getBcPayTokenYn(getActivity(), carditem.CARD_ID);

				Log.d(TAG, " }}}}} carditem.CARD_NM : " + i + carditem.CARD_NM);
				Log.d(TAG, " }}}}} carditem.CARD_ID : " + i + carditem.CARD_ID);
				Log.d(TAG, " }}}}} my_bc_card_yn : " + i + bc_pay_yn);
				Log.d(TAG, " }}}}} my_bc_pay_yn : " + i + my_bc_pay_yn);

				if (detailBean.benefit_info.bc_pay_yn.equalsIgnoreCase("n") || Func.compareBCPayAdd(carditem.CARD_ID)) {
					bc_pay_yn = false;
					my_bc_pay_yn = false;
				}

				// Owned cards are built with a boolean select flag, true only at index 0; other
				// cards are built with the button label "내카드 등록" through the string constructor.
				if (carditem.IS_MY_CARD.toLowerCase().equals("y")) {
					boolean select = false;
					if (i == 0) {
						select = true;
					}
					cItem = new AroundDetailTab1CListData(carditem.CARD_ID, carditem.CARD_NM, desc, select, bc_pay_yn, my_bc_pay_yn,
							carditem.EVENT_LINK_YN, carditem.EVENT_LINK_URL);
				} else {
					cItem = new AroundDetailTab1CListData(carditem.CARD_ID, carditem.CARD_NM, desc, "내카드 등록", bc_pay_yn, my_bc_pay_yn,
							carditem.EVENT_LINK_YN, carditem.EVENT_LINK_URL);
				}

				gItemCard.mItems.add(cItem);

			}

			// Marks child 0 as selected only when the first card is owned, matching the header
			// built from it.
			if (cardlist.size() > 0) {
				if (cardlist.get(0).IS_MY_CARD.toLowerCase().equals("y")) {
					gItemCard.selectChild(0);
				}
			}

			listAdapter.addGroupItem(gItemCard);
		}

		AroundDetailTab1GListData gItemMembDiscount = null;
		AroundDetailTab1CListData cItemMembDiscount = null;

		// Membership discount group: same header rule as the card group, with a placeholder also
		// for an empty list.
		if (memblist != null) {
			if (memblist.size() > 0) {
				if (memblist.get(0).IS_MY_CARD.toLowerCase().equals("n")) {
					gItemMembDiscount = new AroundDetailTab1GListData(R.drawable.list_bcord_n, "할인", "멤버십을 등록하세요.");
				} else {
					gItemMembDiscount = new AroundDetailTab1GListData(R.drawable.list_bcord_n, "할인", memblist.get(0).NAME, MakeDiscount(memblist.get(0).BENEFIT_TYPE,
							memblist.get(0).RATE_DSCT.doubleValue(), memblist.get(0).RATE_SAVE.doubleValue(), memblist.get(0).CASH_DSCT.intValue(), "", memblist.get(0).BENEFIT_DESC));
				}
			} else {
				gItemMembDiscount = new AroundDetailTab1GListData(R.drawable.list_bcord_n, "할인", "멤버십을 등록하세요.");
			}

			for (int i = 0; i < memblist.size(); i++) {
				Memb_discount_list memitem = memblist.get(i);
				String desc = MakeDiscount(memitem.BENEFIT_TYPE, memitem.RATE_DSCT.doubleValue(), memitem.RATE_SAVE.doubleValue(), memitem.CASH_DSCT.intValue(), "", memitem.BENEFIT_DESC);

				// A non-empty grade is put in front of the benefit text, e.g. grade "VIP" and text
				// "할인 5%" give "VIP 할인 5%".
				if (memitem.MEMB_GRADE != null && memitem.MEMB_GRADE.length() > 0) {
					desc = memitem.MEMB_GRADE + " " + desc;
				}

				if (memitem.IS_MY_CARD.toLowerCase().equals("y")) {
					boolean select = false;
					if (i == 0) {
						select = true;
					}
					cItemMembDiscount = new AroundDetailTab1CListData(memitem.MEMB_ID, memitem.NAME, desc, select);
				} else {
					// Non-owned memberships carry the button label "멤버십등록" instead of a select
					// flag.
					cItemMembDiscount = new AroundDetailTab1CListData(memitem.MEMB_ID, memitem.NAME, desc, "멤버십등록");
				}

				gItemMembDiscount.mItems.add(cItemMembDiscount);
			}

			if (memblist.size() > 0) {
				if (memblist.get(0).IS_MY_CARD.toLowerCase().equals("y")) {
					gItemMembDiscount.selectChild(0);
				}
			}

			listAdapter.addGroupItem(gItemMembDiscount);
		}

		AroundDetailTab1GListData gItemMembSave = null;
		AroundDetailTab1CListData cItemMembSave = null;

		// Holds the first save item's RATE_SAVE when that item is owned, else 0; it fills
		// max_benefit.MEMB_RATE_SAVE below when the server left that null.
		double disable_Save = 0;
		if (saveList != null) {
			if (saveList.size() > 0) {
				if (saveList.get(0).IS_MY_CARD.toLowerCase().equals("n")) {
					gItemMembSave = new AroundDetailTab1GListData(R.drawable.list_save_n, "적립", "멤버십을 등록하세요.");
					disable_Save = 0;
				} else {
					// The header text joins BENEFIT_TYPE, the raw RATE_SAVE value and "%", so a
					// rate of 3.0 prints as "3.0%" rather than through PointNumber.
					gItemMembSave = new AroundDetailTab1GListData(R.drawable.list_save_n, "적립", saveList.get(0).NAME, saveList.get(0).BENEFIT_TYPE
							+ saveList.get(0).RATE_SAVE + "%");
					disable_Save = saveList.get(0).RATE_SAVE;
				}
			} else {
				gItemMembSave = new AroundDetailTab1GListData(R.drawable.list_save_n, "적립", "멤버십을 등록하세요.");
				disable_Save = 0;
			}

			// Children use MakeDiscount with an empty mileage text and the same grade prefix as
			// the discount group.
			for (int i = 0; i < saveList.size(); i++) {
				Memb_acc_list memitem = saveList.get(i);
				String desc = MakeDiscount(memitem.BENEFIT_TYPE, memitem.RATE_DSCT.doubleValue(), memitem.RATE_SAVE.doubleValue(), memitem.CASH_DSCT.intValue(), "", memitem.BENEFIT_DESC);
				if (memitem.MEMB_GRADE != null && memitem.MEMB_GRADE.length() > 0) {
					desc = memitem.MEMB_GRADE + " " + desc;
				}

				if (memitem.IS_MY_CARD.toLowerCase().equals("y")) {
					boolean select = false;
					if (i == 0) {
						select = true;
					}
					cItemMembSave = new AroundDetailTab1CListData(memitem.MEMB_ID, memitem.NAME, desc, select);
				} else {
					cItemMembSave = new AroundDetailTab1CListData(memitem.MEMB_ID, memitem.NAME, desc, "멤버십등록");
				}

				gItemMembSave.mItems.add(cItemMembSave);
			}

			if (saveList.size() > 0) {
				if (saveList.get(0).IS_MY_CARD.toLowerCase().equals("y")) {
					gItemMembSave.selectChild(0);
				}
			}

			listAdapter.addGroupItem(gItemMembSave);
		}

		// Sets the five summary texts and icons from max_benefit, a separate object from
		// my_max_benefit used above for the flag icons.
		if (detailBean != null && detailBean.benefit_info != null && detailBean.benefit_info.max_benefit != null) {
			Max_benefit max_benefit = detailBean.benefit_info.max_benefit;

			if (max_benefit != null) {
				int cashDiscount = 0;
				double rateDiscount = 0;

				// Writes the fallback into the bean object itself, so later readers of this bean
				// see it too.
				if (max_benefit.MEMB_RATE_SAVE == null)
					max_benefit.MEMB_RATE_SAVE = disable_Save;

				if (max_benefit.CARD_CASH_DSCT != null) {
					// MEMB_CAST_DSCT is unboxed whenever CARD_CASH_DSCT is present, so both must be
					// non-null together. A missing RATE_SAVE counts as 0 below.
					cashDiscount = max_benefit.CARD_CASH_DSCT.intValue() + max_benefit.MEMB_CAST_DSCT.intValue();
				}

				// A missing RATE_DSCT leaves rateDiscount at 0 even when RATE_SAVE is set.
				if (max_benefit.RATE_DSCT != null) {
					rateDiscount = max_benefit.RATE_DSCT.doubleValue() + (max_benefit.RATE_SAVE != null ? max_benefit.RATE_SAVE.doubleValue() : 0);
				}

				// Cash below 10000 prints as whole units with "원"; from 10000 it prints in units
				// of 10000 with one decimal and "만", e.g. 25000 gives "2.5만" and 9000 gives
				// "9000원".
				if (cashDiscount > 0) {
					String print = "";
					if (cashDiscount < 10000) {
						print = cashDiscount + "원";
					} else {
						print = String.format("%.1f", (double)cashDiscount / 10000.0);
						print += "만";
					}
					if (rateDiscount > 0) {
						maxBenefitText.setText(CommonUtil.PointNumber(rateDiscount) + "%+" + print);
					} else {
						maxBenefitText.setText(String.format("%s", print));
					}
				} else {
					String print = CommonUtil.PointNumber(rateDiscount);
					maxBenefitText.setText(print + "%");
				}

				// With card cash, the card text puts the summed card rate, printed with Double's
				// own formatting, on one line and the converted cash on the next; with no rate, it
				// shows only the cash.
				if (max_benefit.CARD_CASH_DSCT != null && max_benefit.CARD_CASH_DSCT.intValue() > 0) {
					double cardRate = (max_benefit.CARD_RATE_DSCT != null ? max_benefit.CARD_RATE_DSCT.doubleValue() : 0)
							+ (max_benefit.CARD_RATE_SAVE != null ? max_benefit.CARD_RATE_SAVE.doubleValue() : 0);
					if (cardRate > 0) {
						String print = cardRate + "%\n"
								+ CommonUtil.getMoneyConvert(max_benefit.CARD_CASH_DSCT.intValue());
						setDiscount(flagCardDiscount, print);
					} else {

						setDiscount(flagCardDiscount, CommonUtil.getMoneyConvert(max_benefit.CARD_CASH_DSCT.intValue()));

					}
				} else {
					// Without card cash, the card text is the sum of the two card rates, e.g. 1.5
					// + 0.5 gives "2.0%".
					double cardsum = 0;

					if (max_benefit.CARD_RATE_DSCT != null) {
						cardsum += max_benefit.CARD_RATE_DSCT.doubleValue();
					}

					if (max_benefit.CARD_RATE_SAVE != null) {
						cardsum += max_benefit.CARD_RATE_SAVE.doubleValue();
					}

					setDiscount(flagCardDiscount, cardsum + "%");
				}

				// Membership cash shows like card cash, but only MEMB_RATE_DSCT is used as the
				// rate, and it is read without a null check in this branch.
				if (max_benefit.MEMB_CAST_DSCT != null && max_benefit.MEMB_CAST_DSCT.intValue() > 0) {
					if (max_benefit.MEMB_RATE_DSCT.doubleValue() > 0) {
						String print = max_benefit.MEMB_RATE_DSCT.doubleValue() + "%\n" + CommonUtil.getMoneyConvert(max_benefit.MEMB_CAST_DSCT.intValue());
						setDiscount(flagMembDiscount, print);
					} else {
						setDiscount(flagMembDiscount, CommonUtil.getMoneyConvert(max_benefit.MEMB_CAST_DSCT.intValue()));
					}
				} else {
					double sum = max_benefit.MEMB_RATE_DSCT != null ? max_benefit.MEMB_RATE_DSCT.doubleValue() : 0;
					setDiscount(flagMembDiscount, sum + "%");
				}

				// The save rate, coupon count and gift count always get a text, with nulls shown
				// as 0 and the counts suffixed "장".
				setDiscount(flagMembSave, (max_benefit.MEMB_RATE_SAVE != null ? max_benefit.MEMB_RATE_SAVE.doubleValue() : 0) + "%");
				setDiscount(flagCoupon, (max_benefit.COUPON_COUNT != null ? max_benefit.COUPON_COUNT.intValue() : 0) + "장");
				setDiscount(flagGift, (max_benefit.GIFT_COUNT != null ? max_benefit.GIFT_COUNT.intValue() : 0) + "장");
			}
		}

		// Coupon group: placeholder header unless the first coupon is owned; owned coupons get a
		// select flag and the others the button label "발급 받기".
		if (cpnList != null) {

			AroundDetailTab1GListData gItemCpn = null;
			AroundDetailTab1CListData cItemCpn = null;

			if (cpnList.size() > 0) {
				if (cpnList.get(0).IS_MY_CPN.toLowerCase().equals("n")) {
					gItemCpn = new AroundDetailTab1GListData(R.drawable.list_coupon_n, "쿠폰", "혜택을 다운 받으세요.");
				} else {
					gItemCpn = new AroundDetailTab1GListData(R.drawable.list_coupon_n, "쿠폰", cpnList.get(0).NAME);
				}
			} else {
				gItemCpn = new AroundDetailTab1GListData(R.drawable.list_coupon_n, "쿠폰", "혜택을 다운 받으세요.");
			}

			for (int i = 0; i < cpnList.size(); i++) {
				Cpn_list cpnItem = cpnList.get(i);
				if (cpnItem.IS_MY_CPN.toLowerCase().equals("y")) {
					boolean select = false;
					if (i == 0) {
						select = true;
					}
					cItemCpn = new AroundDetailTab1CListData(cpnItem.CPN_ID, cpnItem.NAME, select);
				} else {
					cItemCpn = new AroundDetailTab1CListData(cpnItem.CPN_ID, cpnItem.NAME, "발급 받기");
				}
				gItemCpn.mItems.add(cItemCpn);
			}

			if (cpnList.size() > 0) {
				if (cpnList.get(0).IS_MY_CPN.toLowerCase().equals("y")) {
					gItemCpn.selectChild(0);
				}
			}

			listAdapter.addGroupItem(gItemCpn);
		}

		if (giftList != null) {

			AroundDetailTab1GListData gItemGift = null;
			AroundDetailTab1CListData cItemGift = null;

			if (giftList.size() > 0) {
				if (giftList.get(0).IS_MY_GIFTISHOW.toLowerCase().equals("n")) {
					gItemGift = new AroundDetailTab1GListData(R.drawable.list_gshow_n, "기프티쇼", "보유한 기프티쇼가 없습니다.");
				} else {
					gItemGift = new AroundDetailTab1GListData(R.drawable.list_gshow_n, "기프티쇼", giftList.get(0).GOODS_NM);
				}
			} else {
				gItemGift = new AroundDetailTab1GListData(R.drawable.list_gshow_n, "기프티쇼", "보유한 기프티쇼가 없습니다.");
			}

			// Every owned gift becomes a child, but at most two non-owned gifts are listed as
			// purchasable, each carrying its GOODS_URL for registButton.
			int buyCount = 0;
			for (int i = 0; i < giftList.size(); i++) {
				Giftyshow_list giftItem = giftList.get(i);

				if (giftItem.IS_MY_GIFTISHOW.toLowerCase().equals("y")) {
					boolean select = false;
					if (i == 0) {
						select = true;
					}
					cItemGift = new AroundDetailTab1CListData(giftItem.GOODS_ID, giftItem.GOODS_NM, select);
					gItemGift.mItems.add(cItemGift);
				} else {
					if (buyCount < 2) {
						cItemGift = new AroundDetailTab1CListData(giftItem.GOODS_ID, giftItem.GOODS_NM, "구매하기");
						cItemGift.mGoodUrl = giftItem.GOODS_URL;
						gItemGift.mItems.add(cItemGift);
						buyCount++;
					}
				}
			}

			// The "-1" ID is how registButton's gift case recognises this trailing item and skips
			// the goods URL.
			cItemGift = new AroundDetailTab1CListData("-1", "더 많은 기프티쇼 보기", "더보기");
			gItemGift.mItems.add(cItemGift);

			if (giftList.size() > 0) {
				if (giftList.get(0).IS_MY_GIFTISHOW.toLowerCase().equals("y")) {
					gItemGift.selectChild(0);
				}
			}

			listAdapter.addGroupItem(gItemGift);
		}

		// Stamp group: three stamp services each have an affiliation flag, a registration flag and
		// an amount.
		AroundDetailTab1GListData gItemStamp = null;
		AroundDetailTab1CListData cItemStamp = null;

		if (stampInfo != null) {
			int stampIssuanceYn = 0;
			int affivaTypeDpYn = 0;
			int affiStampTypeSpYn = 0;
			int stampReg = 0;
			int dpReg = 0;
			int stampPangReg = 0;
			// -1 marks a service that is not registered; a registered service with an empty amount
			// gets 0, otherwise its amount parsed as an integer.
			int stampUsdeCount = -1;
			int dpReg_stamp_use_count = -1;
			int stamppang_stamp_use_count = -1;

			if (stampInfo.affi_stamp_reg_yn != null) {
				if (stampInfo.affi_stamp_reg_yn.toUpperCase().equals("Y")) {
					stampIssuanceYn = 1;

					if (stampInfo.stamp_reg_yn != null) {
						if (stampInfo.stamp_reg_yn.toUpperCase().equals("Y")) {
							stampReg = 1;

							// A non-numeric amount makes Integer.parseInt throw
							// NumberFormatException, which is not caught anywhere in onCreateView.
							if (stampInfo.poss_stamp.equals("")) {
								stampUsdeCount = 0;
							} else {
								stampUsdeCount = Integer.parseInt(stampInfo.poss_stamp);
							}
						}
					}
				}
			}

			if (stampInfo.dan_affi_stamp_reg_yn != null) {
				if (stampInfo.dan_affi_stamp_reg_yn.toUpperCase().equals("Y")) {
					affivaTypeDpYn = 1;

					if (stampInfo.dan_stamp_reg_yn != null) {
						if (stampInfo.dan_stamp_reg_yn.toUpperCase().equals("Y")) {
							dpReg = 1;

							if (stampInfo.dan_poss_amount.equals("")) {
								dpReg_stamp_use_count = 0;
							} else {
								dpReg_stamp_use_count = Integer.parseInt(stampInfo.dan_poss_amount);
							}
						}
					}
				}
			}

			if (stampInfo.pang_affi_stamp_reg_yn != null) {
				if (stampInfo.pang_affi_stamp_reg_yn.toUpperCase().equals("Y")) {
					affiStampTypeSpYn = 1;

					if (stampInfo.pang_stamp_reg_yn != null) {
						if (stampInfo.pang_stamp_reg_yn.toUpperCase().equals("Y")) {
							stampPangReg = 1;

							if (stampInfo.pang_poss_amount.equals("")) {
								stamppang_stamp_use_count = 0;
							} else {
								stamppang_stamp_use_count = Integer.parseInt(stampInfo.pang_poss_amount);
							}
						}
					}
				}
			}

			// The cases run: no affiliation, affiliated but nothing registered, then each of the
			// seven combinations of the three registration flags. Only the first matching case
			// builds the group, and each combination chooses which service's amount the header
			// shows.
			if (stampIssuanceYn == 0 && affivaTypeDpYn == 0 && affiStampTypeSpYn == 0) {
				gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "매장에서 스탬프를 적립 받으세요.");
			} else if (stampReg == 0 && dpReg == 0 && stampPangReg == 0) {
				gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "매장에서 스탬프를 적립 받으세요.");
				// Affiliated with the first service but not registered adds an "-1" child that
				// registButton's stamp case turns into a stamp use request.
				if (stampIssuanceYn != 0) {
					cItemStamp = new AroundDetailTab1CListData("-1", "클립 스탬프", "발급받기");
					gItemStamp.mItems.add(cItemStamp);
				}
			} else if (stampReg != 0 && dpReg == 0 && stampPangReg == 0) {
				// The header shows the first service's amount only when it is above 0; the child
				// is added with its amount in every case.
				if (stampUsdeCount > 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "클립스탬프", stampInfo.poss_stamp + " 개");
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				}

				cItemStamp = new AroundDetailTab1CListData(true, "CS", "클립 스탬프", stampInfo.poss_stamp + " 개");
				gItemStamp.mItems.add(cItemStamp);
			} else if (stampReg == 0 && dpReg != 0 && stampPangReg == 0) {
				// The unit suffix depends on dan_svc_type: " 개" for "stamp", " pt" for anything
				// else.
				String mark = "";
				if (stampInfo.dan_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (dpReg_stamp_use_count > 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "단골플러스", stampInfo.dan_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				}

				cItemStamp = new AroundDetailTab1CListData(true, "DP", "단골 플러스", stampInfo.dan_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);

				if (stampIssuanceYn != 0) {
					cItemStamp = new AroundDetailTab1CListData("-1", "클립 스탬프", "발급받기");
					gItemStamp.mItems.add(cItemStamp);
				}
			} else if (stampReg == 0 && dpReg == 0 && stampPangReg != 0) {
				String mark = "";
				if (stampInfo.pang_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (stamppang_stamp_use_count > 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "스탬프팡", stampInfo.pang_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				}

				cItemStamp = new AroundDetailTab1CListData(true, "SP", "스탬프팡", stampInfo.pang_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);

				if (stampIssuanceYn != 0) {
					cItemStamp = new AroundDetailTab1CListData("-1", "클립 스탬프", "발급받기");
					gItemStamp.mItems.add(cItemStamp);
				}
			} else if (stampReg != 0 && dpReg != 0 && stampPangReg == 0) {
				String mark = "";
				if (stampInfo.dan_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (stampUsdeCount == 0 && dpReg_stamp_use_count == 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				} else if (stampUsdeCount < dpReg_stamp_use_count && stampUsdeCount <= 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "단골플러스", stampInfo.dan_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "클립스탬프", stampInfo.poss_stamp + " 개");
				}

				cItemStamp = new AroundDetailTab1CListData(true, "CS", "클립 스탬프", stampInfo.poss_stamp + " 개");
				gItemStamp.mItems.add(cItemStamp);
				cItemStamp = new AroundDetailTab1CListData(true, "DP", "단골 플러스", stampInfo.dan_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);
			} else if (stampReg != 0 && dpReg == 0 && stampPangReg != 0) {
				String mark = "";
				if (stampInfo.pang_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (stampUsdeCount == 0 && stamppang_stamp_use_count == 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				} else if (stampUsdeCount < stamppang_stamp_use_count && stampUsdeCount <= 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "스탬프팡", stampInfo.pang_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "클립스탬프", stampInfo.poss_stamp + " 개");

				}

				cItemStamp = new AroundDetailTab1CListData(true, "CS", "클립 스탬프", stampInfo.poss_stamp + " 개");
				gItemStamp.mItems.add(cItemStamp);
				cItemStamp = new AroundDetailTab1CListData(true, "SP", "스탬프팡", stampInfo.pang_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);
			} else if (stampReg == 0 && dpReg != 0 && stampPangReg != 0) {
				String mark = "";
				String mark2 = "";

				if (stampInfo.dan_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (stampInfo.pang_svc_type.equals("stamp")) {
					mark2 = " 개";
				} else {
					mark2 = " pt";
				}

				if (dpReg_stamp_use_count == 0 && stamppang_stamp_use_count == 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				} else if (dpReg_stamp_use_count >= stamppang_stamp_use_count) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "단골플러스", stampInfo.dan_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "스탬프팡", stampInfo.pang_poss_amount + mark2);
				}

				cItemStamp = new AroundDetailTab1CListData(true, "DP", "단골 플러스", stampInfo.dan_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);
				cItemStamp = new AroundDetailTab1CListData(true, "SP", "스탬프팡", stampInfo.pang_poss_amount + mark2);
				gItemStamp.mItems.add(cItemStamp);

				if (stampIssuanceYn != 0) {
					cItemStamp = new AroundDetailTab1CListData("-1", "클립 스탬프", "발급받기");
					gItemStamp.mItems.add(cItemStamp);
				}
			} else if (stampReg != 0 && dpReg != 0 && stampPangReg != 0) {
				String mark = "";
				String mark2 = "";

				if (stampInfo.dan_svc_type.equals("stamp")) {
					mark = " 개";
				} else {
					mark = " pt";
				}

				if (stampInfo.pang_svc_type.equals("stamp")) {
					mark2 = " 개";
				} else {
					mark2 = " pt";
				}

				// With all three registered, the first service wins whenever it has a positive
				// count; otherwise the larger of the other two, ties to the second.
				if (stampUsdeCount == 0 && dpReg_stamp_use_count == 0 && stamppang_stamp_use_count == 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "보유한 스탬프가 없습니다.");
				} else if (stampUsdeCount > 0) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "클립스탬프", stampInfo.poss_stamp + " 개");
				} else if (dpReg_stamp_use_count >= stamppang_stamp_use_count) {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "단골플러스", stampInfo.dan_poss_amount + mark);
				} else {
					gItemStamp = new AroundDetailTab1GListData(R.drawable.tap01_icon14, "스탬프", "스탬프팡", stampInfo.pang_poss_amount + mark2);
				}

				cItemStamp = new AroundDetailTab1CListData(true, "CS", "클립 스탬프", stampInfo.poss_stamp + " 개");
				gItemStamp.mItems.add(cItemStamp);
				cItemStamp = new AroundDetailTab1CListData(true, "DP", "단골 플러스", stampInfo.dan_poss_amount + mark);
				gItemStamp.mItems.add(cItemStamp);
				cItemStamp = new AroundDetailTab1CListData(true, "SP", "스탬프팡", stampInfo.pang_poss_amount + mark2);
				gItemStamp.mItems.add(cItemStamp);
			}

			// Added last, so it reaches index 5, which selectList treats as the stamp group, only
			// when all five earlier groups were added.
			listAdapter.addGroupItem(gItemStamp);
		}

		// Pre-selects the first card that matches my_max_benefit's CARD_ID or a fixed literal ID;
		// selectList also moves the membership selections and refreshes the totals.
		if (cardlist != null && cardlist.size() > 0) {
			for (int i = 0; i < cardlist.size(); i++) {
				Card_discount_list carditem = cardlist.get(i);
				if (my_maxbenefit != null) {
					if (carditem.CARD_ID.equals(my_maxbenefit.CARD_ID) || carditem.CARD_ID.equals("000000000000")) {
						Log.d(TAG, "select card idx" + i);
						selectList(0, i);
						break;
					}
				}
			}
		}

		// Runs after the card pre-selection, so a membership match here can replace the card that
		// selectMembershipDiscount finds incompatible.
		if (my_maxbenefit != null && my_maxbenefit.MEMB_DISCOUNT_ID != null) {
			for (int i = 0; i < memblist.size(); i++) {
				Memb_discount_list memitem = memblist.get(i);
				Log.d(TAG, "id compare:" + memitem.MEMB_ID + "/" + my_maxbenefit.MEMB_DISCOUNT_ID);
				if (memitem.MEMB_ID.equals(my_maxbenefit.MEMB_DISCOUNT_ID)) {
					Log.d(TAG, "select mem dsct idx" + i);
					selectList(1, i);
					break;
				}
			}
		}

		// Applied last, so the save chosen here can clear or replace the discount picked just
		// above through selectMembershipSave's cascade.
		if (my_maxbenefit != null && my_maxbenefit.MEMB_ACC_ID != null) {
			for (int i = 0; i < saveList.size(); i++) {
				if (saveList.get(i).MEMB_ID.equals(my_maxbenefit.MEMB_ACC_ID)) {
					Log.d(TAG, "select mem acc idx" + i);
					selectList(2, i);
					break;
				}
			}
		}

		// These totals reflect the selections made above and overwrite the total text set from
		// my_max_benefit earlier.
		double calculate_benefit = calculate_benefit();
		int calculate_cash = calculate_cash();

		Log.d(TAG, "[RATE][onCreateView] calculate_benefit : " + calculate_benefit);
		Log.d(TAG, "[RATE][onCreateView] calculate_cash : " + calculate_cash);

		// Three display forms: rate plus cash, cash only when the rate is 0, or rate only when
		// there is no cash.
		if (calculate_cash > 0) {
			if (calculate_benefit > 0) {
				totalBenefitText.setText(CommonUtil.PointNumber(calculate_benefit) + "%+" + CommonUtil.getMoneyConvert(calculate_cash));
			} else {
				totalBenefitText.setText("" + CommonUtil.getMoneyConvert(calculate_cash));
			}
		} else {
			String temp = CommonUtil.PointNumber(calculate_benefit) + "%";
			totalBenefitText.setText(temp);
		}

		// Runs after every group is added, so the height is taken from the full list.
		CommonUtil.setListViewHeightBasedOnChildren(benefitListView);

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			String shop_id = AroundDetailActivity.newInstance().shopId;
			String branch_id = AroundDetailActivity.newInstance().branchCode;
			String param = "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shop_id + "&branch_id=" + branch_id;
			Func.BackOffice(getActivity(), "btn058", param);
		} catch (Exception e) {
			Log.e(TAG, "[onActivity] Exception " + e);
		}
	}

	/**
	 * Handles a tap on child child_pos of group group_pos, moving selections between the linked
	 * groups and then refreshing the totals and flag icons.
	 */
	public void selectList(int group_pos, int child_pos) {
			AroundDetailTab1GListData gData = listAdapter.mItems.get(group_pos);
			AroundDetailTab1CListData cData = listAdapter.mItems.get(group_pos).mItems.get(child_pos);		
	
			Log.d(TAG, "select:" + group_pos + "/" + child_pos + " : pos");
			if (cData.mIsUse) {
				cData.mIsCheck = true;
	
				if (group_pos == 0) {
					int discount = 0;
					int mydisount = 0;
					int dupMembSave = 0;
					String id = "";
	
					Card_discount_list memitem = detailBean.benefit_info.card_discount_list.get(child_pos);
	
					Log.d(TAG, "memitem.MBS_DUPL_YN:" + memitem.MBS_DUPL_YN);
					// A card with MBS_DUPL_YN "Y" first clears the save group, then selects
					// membership discount 0 and its linked save when that child is usable, or else
					// save 0 when that child is usable.
					if (memitem.MBS_DUPL_YN.equals("Y")) {
						Log.d(TAG, "equals Y");
						listAdapter.mItems.get(2).selectChild(-1);
	
						Log.d(TAG, "here");
	
						if (listAdapter.mItems.get(1).mItems.size() > 0 && listAdapter.mItems.get(1).mItems.get(0).mIsUse == true) {
							Memb_discount_list dupMems = selectMembershipDiscount(0);
							discount = dupMems.CASH_DSCT.intValue();
							id = dupMems.DUPL_MEMB_ID;
	
							if (id != null && id.length() > 0) {
								Memb_acc_list dupSave = selectMembershipSave(id);
								if (dupSave != null) {
									dupMembSave = dupSave.CASH_DSCT.intValue();
								}
							}
	
							mydisount = discount + dupMembSave;
						} else {
							Log.d(TAG, "last!!");
	
							if (listAdapter.mItems.get(2).mItems.size() > 0 && listAdapter.mItems.get(2).mItems.get(0).mIsUse == true) {
								selectMembershipSave(0);
							}
						}
					} else {
						// Any other card clears both membership groups and then selects save 0
						// when that child is usable, so the save may still apply with this card.
						listAdapter.mItems.get(1).selectChild(-1);
						listAdapter.mItems.get(2).selectChild(-1);
	
						if (listAdapter.mItems.get(2).mItems.size() > 0 && listAdapter.mItems.get(2).mItems.get(0).mIsUse == true) {
							selectMembershipSave(0);
						}
					}
	
					if (memitem.CARD_CASH_DSCT != null)
						mydisount += memitem.CARD_CASH_DSCT.intValue();
	
					Log.d(TAG, "group child pos:" + child_pos);
	
					// The card group's own selection is set last, after the membership groups have
					// changed.
					gData.selectChild(child_pos);
	
				} else if (group_pos == 1) {
					selectMembershipDiscount(child_pos);
				} else if (group_pos == 2) {
					selectMembershipSave(child_pos);
				} else if (group_pos == 5) {
					String shopId = AroundDetailActivity.newInstance().shopId;
					String branchTitle = AroundDetailActivity.newInstance().branchTitle;
					String storeKey = this.detailBean.benefit_info.stamp.store_key;
					if (cData.mId.equals("CS")) {
						startActivity(Func.Stamp.getClipStampIntent(activityContext, shopId, branchTitle));
					} else if (cData.mId.equals("DP")) {
						Intent dgPlusIntent = Func.Stamp.getDGPlusIntent(activityContext,storeKey, branchTitle);
						if(dgPlusIntent != null){
							startActivity(dgPlusIntent );
						}
					} else {
						Intent stampPang = Func.Stamp.getStampPangIntent(activityContext,storeKey, branchTitle);
						if(stampPang != null){
						    startActivity(stampPang);
						}
					} 
				} else {
					gData.selectChild(child_pos);
				}
	
				// Leaves exactly the tapped child checked in this group, and only when it is
				// usable.
				for (int i = 0; i < listAdapter.mItems.get(group_pos).mItems.size(); i++) {
					AroundDetailTab1CListData temp = listAdapter.mItems.get(group_pos).mItems.get(i);
					if (i == child_pos) {
						if (temp.mIsUse) {
							temp.mIsCheck = true;
						}
					} else {
						temp.mIsCheck = false;
					}
				}
	
			} else {
				// A tap on an unusable card child does not select it, but still reselects
				// membership discount 0 with its linked save, or save 0.
				if (group_pos == 0) {
					listAdapter.mItems.get(2).selectChild(-1);
	
					Log.d(TAG, "here");
	
					if (listAdapter.mItems.get(1).mItems.size() > 0 && listAdapter.mItems.get(1).mItems.get(0).mIsUse == true) {
						Memb_discount_list dupMems = selectMembershipDiscount(0);
						int discount = dupMems.CASH_DSCT.intValue();
						String id = dupMems.DUPL_MEMB_ID;
						int dupMembSave = 0;
						int mydisount = 0;
	
						if (id != null && id.length() > 0) {
							Memb_acc_list dupSave = selectMembershipSave(id);
							if (dupSave != null) {
								dupMembSave = dupSave.CASH_DSCT.intValue();
							}
						}
	
						mydisount = discount + dupMembSave;
					} else {
						if (listAdapter.mItems.get(2).mItems.size() > 0 && listAdapter.mItems.get(2).mItems.get(0).mIsUse == true) {
							selectMembershipSave(0);
						}
					}
				} 
			}
	
			// Notifies the adapter before the totals are recomputed, so the list redraws with the
			// new selections.
			listAdapter.notifyDataSetChanged();
	
			double calculate_benefit = calculate_benefit();
			int calculate_cash = calculate_cash();
	
			Log.d(TAG, "[RATE][selectList] calculate_benefit : " + calculate_benefit);
			Log.d(TAG, "[RATE][selectList] calculate_cash : " + calculate_cash);
	
			if (calculate_cash > 0) {
				if (calculate_benefit > 0) {
					totalBenefitText.setText(CommonUtil.PointNumber(calculate_benefit) + "%+" + CommonUtil.getMoneyConvert(calculate_cash));
				} else {
					totalBenefitText.setText("" + CommonUtil.getMoneyConvert(calculate_cash));
				}
			} else {
				String temp = CommonUtil.PointNumber(calculate_benefit) + "%";
				totalBenefitText.setText(temp);
			}
	
			setMyBenefitOn();
	
	}

	/**
	 * Group positions 0 to 4 are read as card, membership discount, membership save, coupon and
	 * gift. Each list only adds its group when it is non-null. So these positions match only when
	 * every one of those lists was present. A missing group shifts later groups down, and
	 * positions 3 and 4 are skipped when fewer groups exist.
	 */
	public void setMyBenefitOn() {
		// Example: with card and save selected and the others at -1, the mask is 1 + 4 = 5.
		int flag = 0;
		if (listAdapter.mItems.get(0).mSelect >= 0) {
			flag += flagCardDiscount;
		}

		if (listAdapter.mItems.get(1).mSelect >= 0) {
			flag += flagMembDiscount;
		}

		if (listAdapter.mItems.get(2).mSelect >= 0) {
			flag += flagMembSave;
		}

		if (listAdapter.mItems.size() > 3 && listAdapter.mItems.get(3).mSelect >= 0) {
			flag += flagCoupon;
		}

		if (listAdapter.mItems.size() > 4 && listAdapter.mItems.get(4).mSelect >= 0) {
			flag += flagGift;
		}

		setFlag(flag);
	}

	/**
	 * Selects membership discount i and updates group 1's header. If no card is selected, it picks
	 * the first owned card with MBS_DUPL_YN "Y"; if the selected card has "N", it clears it and
	 * picks such a card, or none. Finally it selects the save linked by DUPL_MEMB_ID, or clears
	 * the save group.
	 */
	public Memb_discount_list selectMembershipDiscount(int i) {
		Memb_discount_list memitem = null;

		AroundDetailTab1GListData group = listAdapter.mItems.get(0);
		AroundDetailTab1GListData group2 = listAdapter.mItems.get(1);

		memitem = detailBean.benefit_info.memb_discount_list.get(i);
		String desc = MakeDiscount(memitem.BENEFIT_TYPE, memitem.RATE_DSCT.doubleValue(), memitem.RATE_SAVE.doubleValue(), memitem.CASH_DSCT.intValue(), "", memitem.BENEFIT_DESC);

		if (memitem.MEMB_GRADE != null && memitem.MEMB_GRADE.length() > 0) {
			desc = memitem.MEMB_GRADE + " " + desc;
		}

		group2.mSelect = i;
		group2.mTextName = memitem.NAME;
		group2.mTextDiscount = desc;

		for (int k = 0; k < listAdapter.mItems.get(1).mItems.size(); k++) {
			AroundDetailTab1CListData temp = listAdapter.mItems.get(1).mItems.get(k);

			if (k == i && temp.mIsUse) {
				temp.mIsCheck = true;
			} else {
				temp.mIsCheck = false;
			}
		}

		// The card scan compares in upper case and stops at the first owned card that allows
		// duplication; with none, the card group stays unselected.
		if (group.mSelect < 0) {
			int select_card = 0;
			ArrayList<Card_discount_list> cardArray = detailBean.benefit_info.card_discount_list;
			for (int k = 0; k < cardArray.size(); k++) {
				if (cardArray.get(k).MBS_DUPL_YN.toUpperCase().equals("Y")) {
					if (cardArray.get(k).IS_MY_CARD.toUpperCase().equals("Y")) {
						select_card = k;
						group.selectChild(select_card);

						for (int a = 0; a < listAdapter.mItems.get(0).mItems.size(); a++) {
							AroundDetailTab1CListData temp = listAdapter.mItems.get(0).mItems.get(a);

							if (a == k && temp.mIsUse) {
								temp.mIsCheck = true;
							} else {
								temp.mIsCheck = false;
							}
						}

						break;
					}
				}
			}
		} else {
			int pos = group.mSelect;
			ArrayList<Card_discount_list> cardArray = detailBean.benefit_info.card_discount_list;

			Card_discount_list carditem = cardArray.get(pos);

			// A card whose MBS_DUPL_YN is null, or any value other than "N", stays selected.
			if (carditem.MBS_DUPL_YN != null && carditem.MBS_DUPL_YN.toUpperCase().equals("N")) {
				int select_card = -1;

				group.selectChild(select_card);

				int select_card2 = 0;
				for (int k = 0; k < cardArray.size(); k++) {
					if (cardArray.get(k).MBS_DUPL_YN.toUpperCase().equals("Y")) {
						if (cardArray.get(k).IS_MY_CARD.toUpperCase().equals("Y")) {
							select_card2 = k;
							group.selectChild(select_card2);

							for (int a = 0; a < listAdapter.mItems.get(0).mItems.size(); a++) {
								AroundDetailTab1CListData temp = listAdapter.mItems.get(0).mItems.get(a);

								if (a == select_card2 && temp.mIsUse) {
									temp.mIsCheck = true;
								} else {
									temp.mIsCheck = false;
								}
							}

							break;
						}
					}
				}
			}
		}

		// When the linked save is missing or not owned, the save group is cleared instead.
		if (memitem.DUPL_MEMB_ID != null && memitem.DUPL_MEMB_ID.length() > 0) {
			Memb_acc_list item = selectMembershipSave(memitem.DUPL_MEMB_ID);
			if (item == null) {
				listAdapter.mItems.get(2).selectChild(-1);
			}
		} else {
			listAdapter.mItems.get(2).selectChild(-1);
		}

		return memitem;
	}

	/**
	 * Finds the first owned ("Y" exactly) discount whose DUPL_MEMB_ID equals the given save ID and
	 * sets only group 1's index and header texts, not its children's check flags; returns null
	 * with nothing changed when none matches.
	 */
	public Memb_discount_list selectMembershipDiscount(String id) {

		Memb_discount_list memitem = null;

		AroundDetailTab1GListData group = listAdapter.mItems.get(1);
		int pos = 0;
		for (Memb_discount_list item : detailBean.benefit_info.memb_discount_list) {
			if (item == null) {
				// Null entries still advance pos, so it stays equal to the item's index in the
				// list.
				pos++;
				continue;
			}
			if (item.IS_MY_CARD.equals("Y")) {
				if (item.DUPL_MEMB_ID != null && item.DUPL_MEMB_ID.equals(id)) {
					String desc = MakeDiscount(item.BENEFIT_TYPE, item.RATE_DSCT.doubleValue(), item.RATE_SAVE.doubleValue(), item.CASH_DSCT.intValue(), "", item.BENEFIT_DESC);

					if (item.MEMB_GRADE != null && item.MEMB_GRADE.length() > 0) {
						desc = item.MEMB_GRADE + " " + desc;
					}

					group.mSelect = pos;
					group.mTextName = item.NAME;
					group.mTextDiscount = desc;
					return item;
				}
			}
			pos++;
		}

		return memitem;
	}

	/**
	 * Selects save i, then keeps the discount group consistent: a selected discount whose
	 * DUPL_MEMB_ID does not name this save is cleared and replaced by one that does, if any; with
	 * no discount selected, one that links here is looked up. The String variants called here do
	 * not call back, so the cascade ends.
	 */
	public Memb_acc_list selectMembershipSave(int i) {
		Memb_acc_list memitem = null;

		AroundDetailTab1GListData group = listAdapter.mItems.get(2);

		memitem = detailBean.benefit_info.memb_acc_list.get(i);
		String desc = MakeDiscount(memitem.BENEFIT_TYPE, memitem.RATE_DSCT.doubleValue(), memitem.RATE_SAVE.doubleValue(), memitem.CASH_DSCT.intValue(), "", memitem.BENEFIT_DESC);

		if (memitem.MEMB_GRADE != null && memitem.MEMB_GRADE.length() > 0) {
			desc = memitem.MEMB_GRADE + " " + desc;
		}

		group.mSelect = i;
		// Checks the chosen child before the loop below, which then leaves it checked only when it
		// is usable.
		group.mItems.get(group.mSelect).mIsCheck = true;
		group.mTextName = memitem.NAME;
		group.mTextDiscount = desc;

		for (int k = 0; k < listAdapter.mItems.get(2).mItems.size(); k++) {
			AroundDetailTab1CListData temp = listAdapter.mItems.get(2).mItems.get(k);

			if (k == i && temp.mIsUse) {
				temp.mIsCheck = true;
			} else {
				temp.mIsCheck = false;
			}
		}

		AroundDetailTab1GListData group2 = listAdapter.mItems.get(1);

		if (group2.mSelect >= 0) {
			int pos = group2.mSelect;
			ArrayList<Memb_discount_list> arrayItem = detailBean.benefit_info.memb_discount_list;

			Memb_discount_list item = arrayItem.get(pos);

			Log.d(TAG, "sel" + pos + "/" + item.DUPL_MEMB_ID + "/" + memitem.MEMB_ID);
			if (item.DUPL_MEMB_ID == null || (item.DUPL_MEMB_ID != null && !item.DUPL_MEMB_ID.equals(memitem.MEMB_ID))) {
				Log.d(TAG, "memitem.MEMB_ID:" + memitem.MEMB_ID);
				listAdapter.mItems.get(1).selectChild(-1);
				selectMembershipDiscount(memitem.MEMB_ID);
			}
		} else {
			String id = memitem.MEMB_ID;
			selectMembershipDiscount(id);
		}

		return memitem;
	}

	/**
	 * Selects the first save whose MEMB_ID equals id and whose IS_MY_CARD is exactly "Y", updating
	 * index, header texts and check flags; returns null and leaves the group unchanged when none
	 * matches.
	 */
	public Memb_acc_list selectMembershipSave(String id) {

		Memb_acc_list memitem = null;
		AroundDetailTab1GListData group = listAdapter.mItems.get(2);
		ArrayList<Memb_acc_list> saveList = detailBean.benefit_info.memb_acc_list;

		for (int i = 0; i < saveList.size(); i++) {
			if (saveList.get(i).MEMB_ID.equals(id)) {
				if (saveList.get(i).IS_MY_CARD.equals("Y")) {
					group = listAdapter.mItems.get(2);
					memitem = saveList.get(i);
					String desc = MakeDiscount(memitem.BENEFIT_TYPE, memitem.RATE_DSCT.doubleValue(), memitem.RATE_SAVE.doubleValue(), memitem.CASH_DSCT.intValue(), "", memitem.BENEFIT_DESC);

					if (memitem.MEMB_GRADE != null && memitem.MEMB_GRADE.length() > 0) {
						desc = memitem.MEMB_GRADE + " " + desc;
					}
					group.mSelect = i;
					group.mTextName = memitem.NAME;
					group.mTextDiscount = desc;

					for (int k = 0; k < listAdapter.mItems.get(2).mItems.size(); k++) {
						AroundDetailTab1CListData temp = listAdapter.mItems.get(2).mItems.get(k);

						if (k == i && temp.mIsUse) {
							temp.mIsCheck = true;
						} else {
							temp.mIsCheck = false;
						}
					}

					break;
				}
			}
		}

		return memitem;
	}

	/**
	 * Combines the rates of the selected card, discount and save into one percentage, floored to
	 * one decimal; each absent piece counts as 0.
	 */
	public double calculate_benefit() {
		double benefit = 0;

		if(detailBean != null){
		
			if (detailBean.benefit_info != null) {
	
				ArrayList<Memb_discount_list> memblist = null;
				ArrayList<Memb_acc_list> saveList = null;
				ArrayList<Card_discount_list> cardList = null;
	
				if (detailBean.benefit_info.card_discount_list != null)
					cardList = detailBean.benefit_info.card_discount_list;
				if (detailBean.benefit_info.memb_discount_list != null)
					memblist = detailBean.benefit_info.memb_discount_list;
				if (detailBean.benefit_info.memb_acc_list != null)
					saveList = detailBean.benefit_info.memb_acc_list;
	
				// Reads positions 0, 1 and 2 as card, discount and save; -1 there means nothing
				// selected.
				int[] idx = getSelectedIdx();
	
				boolean isBcPay = false;
				double memb_rate_save = 0;
				double memb_rate_dsct = 0;
				double card_rate_dsct = 0;
				double card_rate_save = 0;
	
				if (idx[0] >= 0 && cardList != null && cardList.size() > 0) {
					if (cardList.get(idx[0]).CARD_RATE_SAVE != null)
						card_rate_save = cardList.get(idx[0]).CARD_RATE_SAVE.doubleValue();
					if (cardList.get(idx[0]).CARD_RATE_DSCT != null)
						card_rate_dsct = cardList.get(idx[0]).CARD_RATE_DSCT.doubleValue();
					String t = cardList.get(idx[0]).REAL_BENEFIT_TYPE;
					// The card's REAL_BENEFIT_TYPE containing "청구" selects the first formula
					// below.
					isBcPay = t.contains("청구") ? true : false;
				}
	
				if (idx[1] >= 0 && memblist != null && memblist.size() > 0) {
					if (memblist.get(idx[1]).RATE_DSCT != null)
						memb_rate_dsct = memblist.get(idx[1]).RATE_DSCT;
				}
	
				if (idx[2] >= 0 && saveList != null && saveList.size() > 0) {
					if (saveList.get(idx[2]).RATE_SAVE != null)
						memb_rate_save = saveList.get(idx[2]).RATE_SAVE;
				}
	
				double disable_benefit = 0;
	
				// Each later rate applies only to the price left after the earlier discounts.
				// Example with card discount 10, membership discount 5, save 2, card save 3: both
				// branches reach 9.5 + 5 = 14.5 first. Here the save adds 2 × 95 / 100 = 1.9 and
				// the card save 3 × 85.5 / 100 = 2.565, so 18.965.
				if (isBcPay) {
					benefit += (100 - memb_rate_dsct) * card_rate_dsct / 100 + memb_rate_dsct;
					benefit += memb_rate_save * (100 - memb_rate_dsct) / 100;
					disable_benefit = (card_rate_dsct * (100 - memb_rate_dsct) / 100) + memb_rate_dsct;
					benefit += (100 - disable_benefit) * card_rate_save / 100;
				} else {
					// With the same numbers the two saves are added together over the remaining
					// 85.5, giving 14.5 + 5 × 85.5 / 100 = 18.775.
					benefit += (100 - memb_rate_dsct) * card_rate_dsct / 100 + memb_rate_dsct;
					disable_benefit = (card_rate_dsct * (100 - memb_rate_dsct) / 100) + memb_rate_dsct;
					benefit += (memb_rate_save + card_rate_save) * (100 - disable_benefit) / 100;
				}
	
			}
		}
		Log.d(TAG, "[RATE][calculate_benefit] benefit : " + benefit);
		// Floors to one decimal, e.g. 18.775 becomes 18.7 and 18.965 becomes 18.9.
		return Math.floor(benefit * 10) / 10;
	}

	/**
	 * Sums the fixed cash amounts of the selected card, discount and save, e.g. 1000 + 500 + 0 =
	 * 1500; the card uses CARD_CASH_DSCT, the memberships CASH_DSCT.
	 */
	public int calculate_cash() {
		int cash = 0;
		if(detailBean != null){
			if (detailBean.benefit_info != null) {
				ArrayList<Card_discount_list> cardList = null;
				ArrayList<Memb_discount_list> memberList = null;
				ArrayList<Memb_acc_list> accList = null;
				if (detailBean.benefit_info.card_discount_list != null)
					cardList = detailBean.benefit_info.card_discount_list;
				if (detailBean.benefit_info.memb_discount_list != null)
					memberList = detailBean.benefit_info.memb_discount_list;
				if (detailBean.benefit_info.memb_acc_list != null)
					accList = detailBean.benefit_info.memb_acc_list;
	
				// Positions beyond the number of groups stay 0, which this method reads as a
				// selection of index 0.
				int[] idx = getSelectedIdx();
	
				if (idx[0] >= 0 && cardList != null && cardList.size() > 0) {
					if (cardList.get(idx[0]).CARD_CASH_DSCT != null)
						cash += cardList.get(idx[0]).CARD_CASH_DSCT.intValue();
				}
	
				if (idx[1] >= 0 && memberList != null && memberList.size() > 0) {
					if (memberList.get(idx[1]).CASH_DSCT != null)
						cash += memberList.get(idx[1]).CASH_DSCT.intValue();
				}
	
				if (idx[2] >= 0 && accList != null && accList.size() > 0) {
					if (accList.get(idx[2]).CASH_DSCT != null)
						cash += accList.get(idx[2]).CASH_DSCT.intValue();
				}
			}
		}

		return cash;
	}

	/**
	 * Handles the action button of a child that is not yet owned; the switch is on the fixed group
	 * positions.
	 */
	public void registButton(int group_pos, final int child_pos) {
		Log.d(TAG, "registButton : group_pos : " + group_pos + ", child_pos : " + child_pos);
		String shop_id = AroundDetailActivity.newInstance().shopId;
		String branch_id = AroundDetailActivity.newInstance().branchCode;
	
			final AroundDetailTab1CListData cData = listAdapter.mItems.get(group_pos).mItems.get(child_pos);
	
			switch (group_pos) {
				case 0: 
					// Asks for confirmation; the RegistCardHandler built here gets the shop,
					// branch and child for the confirmed case, and FragmentHandler for the other.
					DialogUtil.confirm(getActivity(), "내 카드 등록", cData.mTextName + "를 등록 하시겠습니까?", new RegistCardHandler(this, shop_id, branch_id, cData), new FragmentHandler(this));
					break;
				case 1:
					String param_memb = "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shop_id + "&branch_id=" + branch_id;
	
					// Reports the "btn063" event before deciding how to open the membership.
					Func.BackOffice(getActivity(), "btn063", param_memb);
	
					Memb_discount_list item = detailBean.benefit_info.memb_discount_list.get(child_pos);
	
					// Self memberships ("Y" exactly) open MocaActivity with FLAG 33; others pass a
					// detail URL built from the child's ID, screen width and encrypted customer ID
					// to an authenticated move with code 18.
					if (item.IS_SELF_MEMB.equals("Y")) {
						Intent intent = new Intent(getActivity(), MocaActivity.class);
						intent.putExtra("FLAG", 33);
						intent.putExtra("ID", cData.mId);
						intent.putExtra("TITLE", cData.mTextName);
						startActivity(intent);
					} else {
						String url = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(cData.mId, mocaConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
	
						Map<String, String> map = new HashMap<String, String>();
						map.put("URL", url);
						map.put("ID", cData.mId);
						map.put("TITLE", cData.mTextName);
	
						Func.DirectMoveFragmentAfterAuth(getActivity(), 18, map);
					}
					break;
				case 2:
					String param_save = "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shop_id + "&branch_id=" + branch_id;
	
					Func.BackOffice(getActivity(), "btn064", param_save);
	
					Memb_acc_list itemSave = detailBean.benefit_info.memb_acc_list.get(child_pos);
					if (itemSave.IS_SELF_MEMB.equals("Y")) {
						Intent intent = new Intent(getActivity(), MocaActivity.class);
						intent.putExtra("FLAG", 33);
						intent.putExtra("ID", cData.mId);
						intent.putExtra("TITLE", cData.mTextName);
						startActivity(intent);
					} else {
						String url = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(cData.mId, mocaConstants.SCREEN_WIDTH, AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
	
						Map<String, String> map = new HashMap<String, String>();
						map.put("URL", url);
						map.put("ID", cData.mId);
						map.put("TITLE", cData.mTextName);
	
						Func.DirectMoveFragmentAfterAuth(getActivity(), 18, map);
					}
					break;
				case 3:
					// The progress opened here is closed in registMembership when a local record
					// exists, or in callbackApiCpnMysave or errorApiCpnMysave.
					DialogUtil.openProgress(getActivity());

					String param_cpn = "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shop_id + "&branch_id=" + branch_id;
	
					Func.BackOffice(getActivity(), "btn065", param_cpn);
	
					registMembership(cData.mId);
					break;
				case 4:
					// For the trailing "-1" item no GOODURL is put, so only the title is passed to
					// the authenticated move with code 103.
					Map<String, String> map = new HashMap<String, String>();
					if(!cData.mId.equals("-1")){
						Log.d(TAG, "GOODURL:" + cData.mGoodUrl);
						map.put("GOODURL", cData.mGoodUrl);
					}
					map.put("TITLE", getString(R.string.gifstishow));
					Func.DirectMoveFragmentAfterAuth(getActivity(), 103, map);
					break;
				case 5:
					// User type "G" requests stamp use at once; other users first see the join
					// dialog, whose completion listener holds this fragment. The case falls
					// through to default, which only breaks.
					if(JoinFragmentManager.getUserType(activityContext).equals("G")){
						requestStampUse();
					}else{
						JoinFragmentManager.getInstance(getActivity()).onShowDialog(new AuthPopupCompleteListener(this), null);
					}
				default:
					break;
			}
		
	}

	/**
	 * The local record is the coupon's membership that the member lacks, as "id,name". When the
	 * lookup fails, the coupon is requested from the server. When it succeeds, the progress closes
	 * and a confirm offers that membership first.
	 */
	private void registMembership(String cpnid) {
		// adapter is null if the constructor throws, which the finally block then dereferences.
		MembDbAdapter adapter = null;
		String cpn_id = null;
		String cpn_st_dday = null;
		try {
			adapter = new MembDbAdapter(getActivity());
			adapter.open();
			// Any exception in opening, lookup or splitting is caught and ignored, so cpn_id stays
			// null unless the first field was already read.
			String params[] = adapter.getMymemb(cpnid).split(",");
			cpn_id = params[0];
			cpn_st_dday = params[1];
		} catch (Exception e) {} finally {
			adapter.close();
		}

		if (cpn_id != null) {
			DialogUtil.closeProgress();
			String message = cpn_st_dday + " "+ getResources().getString(R.string.popup_coupon_registered)+"\n" + getResources().getString(R.string.show_use);
			DialogUtil.confirm(getActivity(), message, new Handler(new MocaLaunchCallback(this, cpn_id)));
		} else {
			registCoupon(cpnid);
		}
	}

	/**
	 * Requests the coupon for the user; the answer reaches CpnMysaveHandler through the Handler,
	 * and an exception while building or sending the request goes straight to the error path.
	 */
	private void registCoupon(String cpnid) {
		CpnMysaveHandler callback = new CpnMysaveHandler(AroundDetailTab1Fragment.this, ApiCpnMysaveBean.class);
		MocaVolleyManager volley = new MocaVolleyManager(getActivity(), new Handler(callback));
		try {
			volley.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", cpnid).read();
		} catch (Exception e) {
			Log.e(TAG, "[registCoupon] Exception " + e);
			errorApiCpnMysave();
		}
	}

	/**
	 * On "OK", stores only the first returned coupon whose ID equals the requested one, writes its
	 * usim text when longer than 10 characters, and sends message 10 to resultHandler. Otherwise
	 * it shows the server message or a default error.
	 */
	public void callbackApiCpnMysave(ApiCpnMysaveBean data) {
		Log.d(TAG, "end call bck here");
		DialogUtil.closeProgress();
		if (data.getRetcode() != null && data.getRetcode().equals("OK")) {
			String localCpnId = data.getCpn_id();
			ArrayList<SyncMyCpnBean> localMyCpnList = data.getMy_cpn();
			Log.d(TAG, "SyncMyCpnBean size:" + localMyCpnList.size());
			for (SyncMyCpnBean item : localMyCpnList) {
				if (item.getCpn_id().equals(localCpnId)) {
					if (item.getUsim_str().length() > 10)
						UsimManager.writeCoupon(item.getUsim_str());
					saveMyCoupon(item);
					resultHandler.sendEmptyMessage(10);
					break;
				}
			}
		} else {
			String message = (data.getRetmsg() != null && data.getRetmsg().length() > 0 ) ? data.getRetmsg() : getString(R.string.aleat_api_system_error);
			showAlert(message);
		}
	}

	/**
	 * Closes the progress opened by registButton before showing the generic error.
	 */
	public void errorApiCpnMysave() {
		DialogUtil.closeProgress();
		showAlert(getString(R.string.aleat_api_system_error));
	}
	
	/**
	 * The alert's callback holds this fragment, so its handling can refer back to it.
	 */
	private void showAlert(String message) {
		Handler callback = new Handler(new AroundDetailTab1ProgressCloseCallback(this));
		DialogUtil.alert(getActivity(), "", message, callback);
	}

	/**
	 * Adds the coupon to the shared sync bean before touching the database, so that entry stays
	 * even when the database steps throw; such exceptions return silently after the adapter is
	 * closed.
	 */
	private void saveMyCoupon(SyncMyCpnBean item) {
		CpnDbAdapter adapter = new CpnDbAdapter(getActivity());
		try {
			String shift_seq = "TbCpn";

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("my_yn", "Y");
			map.put("barcode", item.getBarcode());
			map.put("my_sday", item.getSday());
			map.put("my_eday", item.getEday());
			map.put("img_host", item.getImg_host());
			map.put("img_url", item.getImg_url());
			map.put("barchg_day", item.getBarchg_day());
			map.put("usim_str", item.getUsim_str());

			Log.d(TAG, "id:" + item.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());
			GlobalApps.sync_bean.addMy_cpn(item);
			Log.d(TAG, "id:" + item.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

			adapter.open();
			// shiftSeq runs on the "TbCpn" name before the row keyed by coupon ID is updated with
			// the map's owned-coupon fields.
			adapter.shiftSeq(shift_seq);
			adapter.updateQuery(map, item.getCpn_id());
			Toast.makeText(getActivity(), getResources().getString(R.string.coupon_saved_to_my_coupons), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			return;
		} finally {
			adapter.close();
		}
	}

	/**
	 * Opens the host activity's progress only while the synced card list has fewer than 10
	 * entries, and the DialogUtil progress in every case.
	 */
	public void RegistCard(AroundDetailTab1CListData cData) {
		if (GlobalApps.sync_bean.getMy_creditcard_list().size() < 10) {
			if (getActivity() instanceof MocaActivity) {
				((MocaActivity) getActivity()).openProgress(getActivity(), "");
			}
		}
		DialogUtil.openProgress(getActivity());

		String cardId = cData.mId;
		// The card is registered by a POST with no body to a path holding the encrypted customer
		// ID and the card ID.
		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "/card/" + cardId;

		Log.d(TAG, "param:" + param);

		// Set before the request is queued; the response and error listeners hold this fragment
		// and can reach it through setLoading.
		loading = true;

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, param, (JSONObject) null, new CardRegistResponseListener(this, cardId), 
						new RegistErrorListener(this));
		mRequestQueue.add(jsonObjectRequest);
	}

	public void setCardList(int cardRegistCount) {
	}

	/**
	 * Server text wins when non-empty. Otherwise the positive discount rate, save rate and cash
	 * parts are joined with "+", then a mileage text other than "" or "0", e.g. rate 5 and cash
	 * 1000 give the rate part, "+", then "할인 1000원".
	 */
	public String MakeDiscount(String type, double dc_rate, double sa_rate, int dc_cash, String mile_info, String serverDesc) {
		String desc = "";

		if (serverDesc != null && serverDesc.length() > 0) {
			desc = serverDesc;
		} else {
			if (dc_rate > 0) {
				desc += "할인 " + CommonUtil.PointNumber(dc_rate) + "%";
			}

			if (sa_rate > 0) {
				if (desc.length() > 0) {
					desc += "+";
				}
				desc += "적립 " + CommonUtil.PointNumber(sa_rate) + "%";
			}

			if (dc_cash > 0) {
				if (desc.length() > 0) {
					desc += "+";
				}
				desc += "할인 " + dc_cash + "원";
			}

			if (mile_info != null && mile_info.length() > 0) {
				if (!mile_info.equals("0")) {
					if (desc.length() > 0) {
						desc += "+";
					}
					desc += mile_info;
				}
			}
		}
		return desc;
	}

	/**
	 * Public so code outside onCreateView can resize the list after its content changes.
	 */
	public void setHight() {
		CommonUtil.setListViewHeightBasedOnChildren(benefitListView);
	}

	/**
	 * type takes the flag values; an empty text selects the plain icon and any other text the
	 * "_on" icon. Other values change nothing, and onCreateView always passes non-empty text.
	 */
	public void setDiscount(int type, String str) {
		switch (type) {
		case 1:
			cardDiscountText.setText(str);
			if (str.length() == 0) {
				cardIcon.setImageResource(R.drawable.tap01_icon01);
			} else {
				cardIcon.setImageResource(R.drawable.tap01_icon01_on);
			}
			break;
		case 2:
			membDiscountText.setText(str);
			if (str.length() == 0) {
				membDiscountIcon.setImageResource(R.drawable.tap01_icon05);
			} else {
				membDiscountIcon.setImageResource(R.drawable.tap01_icon05_on);
			}
			break;

		case 4:
			membSaveText.setText(str);
			if (str.length() == 0) {
				membSaveIcon.setImageResource(R.drawable.tap01_icon07_1);
			} else {
				membSaveIcon.setImageResource(R.drawable.tap01_icon07_1_on);
			}
			break;

		case 8:
			couponText.setText(str);
			if (str.length() == 0) {
				couponIcon.setImageResource(R.drawable.tap01_icon11);
			} else {
				couponIcon.setImageResource(R.drawable.tap01_icon11_on);
			}
			break;

		case 16:
			giftText.setText(str);
			if (str.length() == 0) {
				giftIcon.setImageResource(R.drawable.tap01_icon13);
			} else {
				giftIcon.setImageResource(R.drawable.tap01_icon13_on);
			}
			break;
		}
	}

	/**
	 * Tests each bit with a mask, e.g. 9 (card plus coupon) shows coin icons for card and coupon
	 * and plain icons for the other three.
	 */
	public void setFlag(int type) {
		benefitFlag = type;

		if ((type & flagCardDiscount) > 0) {
			flagCardIcon.setImageResource(R.drawable.tap01_icon_coin);
		} else {
			flagCardIcon.setImageResource(R.drawable.tap01_icon01);
		}

		if ((type & flagMembDiscount) > 0) {
			flagMembDiscountIcon.setImageResource(R.drawable.tap01_icon_coin2);
		} else {
			flagMembDiscountIcon.setImageResource(R.drawable.tap01_icon05);
		}

		if ((type & flagMembSave) > 0) {
			flagMembSaveIcon.setImageResource(R.drawable.tap01_icon_coin3);
		} else {
			flagMembSaveIcon.setImageResource(R.drawable.tap01_icon07_1);
		}

		if ((type & flagCoupon) > 0) {
			flagCouponIcon.setImageResource(R.drawable.tap01_icon_coin4);
		} else {
			flagCouponIcon.setImageResource(R.drawable.tap01_icon11);
		}

		if ((type & flagGift) > 0) {
			flagGiftIcon.setImageResource(R.drawable.tap01_icon_coin5);
		} else {
			flagGiftIcon.setImageResource(R.drawable.tap01_icon13);
		}
	}

	
	/**
	 * Six slots, one for each group onCreateView can add; groups that were not added leave their
	 * slot at Java's default 0, not -1.
	 */
	public int[] getSelectedIdx() {
		int[] ret = new int[6];
		for (int i = 0; i < listAdapter.mItems.size(); i++) {
			ret[i] = listAdapter.mItems.get(i).mSelect;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		// The card and flag icons also reach this method but match no case, so tapping them does
		// nothing here.
		switch (v.getId()) {
		case R.id.collapseLayout:
			collapseIcon.setVisibility(View.VISIBLE);
			expandIcon.setVisibility(View.GONE);
			break;
		case R.id.expandLayout:
			collapseIcon.setVisibility(View.GONE);
			expandIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.collapseIcon:
			collapseIcon.setVisibility(View.GONE);
			break;
		case R.id.expandIcon:
			expandIcon.setVisibility(View.GONE);
			break;
		}
	}
	
	// 스탬프 이용등록
	public static void invokeRequestStampUse(AroundDetailTab1Fragment fragment){
		fragment.requestStampUse();
	}
	/**
	 * Fills the stamp use URL pattern with the shop ID, then the encrypted customer ID, and queues
	 * it on MocaVolley's shared queue rather than mRequestQueue.
	 */
	private void requestStampUse(){
		String aesCustId = AES256Cipher.getAesMsg(MocaConstants.getInstance(activityContext).CUST_ID);
		String stampShopId = AroundDetailActivity.newInstance().shopId;

		String url = String.format(MocaNetworkConstants.Url.STAMP_USE_REG, stampShopId, aesCustId);
		StringRequest sr = new StringRequest(Request.Method.GET, url, new PartnerStatusResponseListener(this), new PartnerErrorListener(this));
		MocaVolley.getRequestQueue().add(sr);
	}
	/**
	 * Kept so the listener classes can reach the shown dialog through getAgreePhoneDialog.
	 */
	private ClipStampAgreephoneDialog agreePhoneDialog; 
	
	// 전화번호제공등의 동의를 묻는 팝업
	public static void invokeShowAgreePhoneDialog(AroundDetailTab1Fragment fragment){
		fragment.showAgreePhoneDialog();
	}
	/**
	 * The dialog cannot be cancelled, so it closes only through its own handling, which reports to
	 * clipStampHandler.
	 */
	private void showAgreePhoneDialog(){
		agreePhoneDialog = new ClipStampAgreephoneDialog(getActivity(),
				clipStampHandler, "");
		agreePhoneDialog.setCancelable(false);
		agreePhoneDialog.show();
	}

	// 전화번호 제공 동의
	public static void invokeRequestAgreePhone (AroundDetailTab1Fragment fragment){
		fragment.requestAgreePhone();
	}
	/**
	 * The agreement URL takes the encrypted customer ID first, then the shop ID, then the fixed
	 * "Y"; both outcomes go to listeners that hold this fragment.
	 */
	private void requestAgreePhone(){
		String stampShopId = AroundDetailActivity.newInstance().shopId;
		String aesCustId = AES256Cipher.getAesMsg(MocaConstants.getInstance(
				activityContext).CUST_ID);
		String url = String.format(MocaNetworkConstants.Url.STAMP_AGREE_PHONE,
				aesCustId, stampShopId, "Y");
		StringRequest sr = new StringRequest(Request.Method.GET, url,
				new DismissResponseListener(this),
				new DismissErrorListener(this));
		MocaVolley.getRequestQueue().add(sr);
	}
	
	/**
	 * These static accessors let the listener classes read and set private state without widening
	 * the fields.
	 */
	public static MocaConstants getMocaConstants(AroundDetailTab1Fragment fragment){
		return fragment.mocaConstants;
	}
	
	public static void setLoading(AroundDetailTab1Fragment fragment, boolean isLoading){
		fragment.loading = isLoading;
	}
	
	public static boolean isLoading(AroundDetailTab1Fragment fragment){
		return fragment.loading;
	}
	
	public static ClipStampAgreephoneDialog getAgreePhoneDialog(AroundDetailTab1Fragment fragment){
		return fragment.agreePhoneDialog;
	}
	
	/**
	 * Initialised during construction, so the handler always holds the fragment it belongs to.
	 */
	private Handler clipStampHandler = new AroundDetailTab1Handler(this);
	
	

}
