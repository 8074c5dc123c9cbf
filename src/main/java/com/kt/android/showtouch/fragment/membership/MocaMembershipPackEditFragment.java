/*
 * Shows a stored two-card membership pack with its coupons and keeps the cards' point balances
 * current. loadArguments reads the pack record by the "ID" argument, collects its non-empty coupon
 * ids in slot order, and fills the top and bottom card faces from the membership table. One coupon
 * is shown at a time, paged left and right over couponIds by currentPage. While the cards are
 * filled, qualifying membership ids are cached under "top" and "bot" in membIdMap, with a copy
 * kept in clonedMembIdMap. refreshMembPackPointInfo then requests one card's points at a time;
 * each successful callback removes that key and starts the next request, and the map is refilled
 * from the copy once it is empty. bindViews must run before any method that touches the widgets,
 * which onActivityCreated ensures by calling it ahead of loadArguments.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MembershipPackEditSwipeListener;
import unnamed.MembershipPackEditTouchListener;

/**
 * All clicks arrive in onClick. bindViews registers this fragment on the paging buttons, the
 * coupon area, both coupon list buttons and the two edit buttons.
 */
public class MocaMembershipPackEditFragment extends Fragment implements View.OnClickListener {
    private final String tag = MocaMembershipPackEditFragment.class.getSimpleName();

    private View rootView;

    GlobalApps globalApps;
    private Context context;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    private boolean isLoaded = false;

    // 바코드 수정시 쿠폰 영역
    private ArrayList<String> couponIds;
    /**
     * Hidden in bindViews, and hidden again whenever there is no coupon to show or drawing one
     * fails.
     */
    private RelativeLayout couponLayout;
    private TextView couponName;
    private ImageView couponImage;
    private Button couponButton;

    // 좌우로 넘어가는 쿠폰 버튼
    private Button moveLeftButton;
    private Button moveRightButton;
    /**
     * Index into couponIds of the coupon on display. It starts at 0 and changes through the paging
     * buttons and setCurrentPage. It is not reset when couponIds is replaced, so a later list is
     * drawn from the old index.
     */
    private int currentPage = 0;
    private ViewFlipper flipper;
    private FrameLayout couponFrame;

    // 바코드 이용안내
    private TextView useInfo;

    // 사용중인 멤버쉽 카드 top card layout
    private RelativeLayout topCardLayout;
    private ImageView topLogoImage;
    private TextView topDirectName;
    private TextView topTime;
    private TextView topPoint;
    private TextView topLabel;
    private RelativeLayout topBarLayout;
    private ImageView topBarImage;

    private RelativeLayout topContainerLayout;

    // 바코드 수정 버튼
    private Button topButton;

    // 멤버쉽 타이틀
    private TextView topTitle;
    private TextView bottomTitle;

    // 사용중인 멤버쉽 카드 bottom card layout
    private RelativeLayout bottomCardLayout;
    private ImageView bottomLogoImage;
    private TextView bottomDirectName;
    private TextView bottomTime;
    private TextView bottomPoint;
    private TextView bottomLabel;
    private ImageView bottomBarImage;

    private RelativeLayout bottomContainerLayout;

    // 바코드 수정 버튼
    private Button bottomButton;
    // 다이렉트몰 멤버쉽 카드 top/bottom
    private RelativeLayout topDirectLayout, bottomDirectLayout;
    private ImageView topDirectImage, bottomDirectImage;

    private RelativeLayout detailLayout;

    /**
     * Single shared instance handed out by both newInstance overloads; it lives until
     * resetInstance clears it.
     */
    public static MocaMembershipPackEditFragment fragment;

    /**
     * Taken from the pack record's seq in loadBarcodeCoupons.
     */
    private String sequence;

    private GestureDetector gestureDetector;
    private MembershipPackEditSwipeListener gestureListener;

    /**
     * Membership row of the card whose points are being requested. loadApiMlistPoint loads it and
     * callbackApiMlistPoint reads its pnt_type.
     */
    private MembListBean pointMembership;
    /**
     * Pack id from the "ID" argument; onCreateView uses it to reread the coupons when an earlier
     * view is reused.
     */
    private String barcodeId;
    private String pointMembId;

    /**
     * Cards still waiting for a point refresh, keyed "top" or "bot". It holds only memberships
     * whose my_yn is "Y" and that are not direct, and never the same id under both keys.
     */
    private HashMap<String, String> membIdMap;
    /**
     * Shallow copy of membIdMap, taken after each cacheMembId call and used to refill the map once
     * a refresh round has emptied it.
     */
    private HashMap<String, String> clonedMembIdMap;
    /**
     * Key of the card whose point request is in flight. setPointInfoIntoView uses it to choose top
     * or bottom widgets, and the callback removes it from membIdMap. While it is empty, before any
     * refresh, setPointInfoIntoView writes to no widget.
     */
    private String updateKey = "";

    /**
     * Static accessors give code outside the class access to this fragment's private state: log
     * tag, gesture detector, current page and coupon ids.
     */
    public static String getLogTag(MocaMembershipPackEditFragment fragment) {
        return fragment.tag;
    }

    public static GestureDetector getGestureDetector(MocaMembershipPackEditFragment fragment) {
        return fragment.gestureDetector;
    }

    public static void setCurrentPage(MocaMembershipPackEditFragment fragment, int page) {
        fragment.currentPage = page;
    }

    public static int getCurrentPage(MocaMembershipPackEditFragment fragment) {
        return fragment.currentPage;
    }

    /**
     * The live list is returned rather than a copy, so changes made by the caller are seen by the
     * paging code here.
     */
    public static ArrayList getCouponIds(MocaMembershipPackEditFragment fragment) {
        return fragment.couponIds;
    }

    /**
     * Returns the shared instance, creating it on first use, and replaces its arguments. Example:
     * a first call with bundle A creates the fragment; a second call with bundle B returns the
     * same object, now holding B.
     */
    public static MocaMembershipPackEditFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new MocaMembershipPackEditFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the shared instance without touching its arguments, so any bundle set earlier stays
     * in force.
     */
    public static MocaMembershipPackEditFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipPackEditFragment();
        }
        return fragment;
    }

    /**
     * Drops the shared reference so the next newInstance call builds a fresh fragment; the old
     * object itself is left as it is.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is captured here, so the fragment must already be attached. Later
        // methods use context, globalApps, imageLoader and constants.
        this.context = this.getActivity();
        globalApps = (GlobalApps) context.getApplicationContext();
        imageLoader = new MocaVolleyImageLoader(context);
        constants = MocaConstants.getInstance(context);

        Log.d(tag, "[membpack_update][onCreate]~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");


        // Created once per fragment object; every later refresh round adds to and removes from
        // this same map.
        membIdMap = new HashMap<String, String>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a view from an earlier pass still has a parent, it is detached, the coupons are
        // reread from barcodeId and the widgets are rebound to that old view. A new layout is then
        // inflated anyway, and onActivityCreated rebinds to it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                loadBarcodeCoupons(barcodeId);
                bindViews();
            }
        }

        // If inflation throws InflateException, the error is logged and the previous rootView is
        // returned, or null on the first pass.
        try {
            rootView = inflater.inflate(R.layout.moca_fragment_membershippack_edit, container, false);
        } catch (InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    /**
     * Looks up every widget in the current rootView, attaches click, swipe and touch listeners,
     * and hides the edit buttons and the coupon area. Every widget field points into a single
     * layout, so this must run again whenever rootView changes.
     */
    private void bindViews() {
        // 카드별 유효기간
        topTime = (TextView) rootView.findViewById(R.id.top_update_time_text);
        bottomTime = (TextView) rootView.findViewById(R.id.bottom_update_time_text);

        moveLeftButton = (Button) rootView.findViewById(R.id.button_move_coupon_left);
        moveRightButton = (Button) rootView.findViewById(R.id.button_move_coupon_right);

        ///// 쿠폰 영역 /////
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_layout);
        couponLayout.setOnClickListener(this);

        couponListButton = (Button) rootView.findViewById(R.id.button_coupon_list);
        couponListButton.setOnClickListener(this);

        // The GestureDetector reports gestures to the swipe listener, which is built with this
        // fragment; the flipper's touch listener is also given this fragment.
        gestureListener = new MembershipPackEditSwipeListener(this);
        gestureDetector = new GestureDetector(gestureListener);

        flipper = (ViewFlipper) rootView.findViewById(R.id.coupon_view_flipper);
        flipper.setOnTouchListener(new MembershipPackEditTouchListener(this));

        couponFrame = (FrameLayout) rootView.findViewById(R.id.coupon_frame);

        // 카드 전면부 top
        topCardLayout = (RelativeLayout) rootView.findViewById(R.id.contents_half_layout_top);
        topContainerLayout = (RelativeLayout) rootView.findViewById(R.id.image_container_layout_top);
        topLogoImage = (ImageView) rootView.findViewById(R.id.top_logo_image);
        topDirectName = (TextView) rootView.findViewById(R.id.top_direct_name_text);
        topPoint = (TextView) rootView.findViewById(R.id.top_point_text);
        topLabel = (TextView) rootView.findViewById(R.id.top_point_label_text);
        topBarLayout = (RelativeLayout) rootView.findViewById(R.id.top_barcode_layout);
        topBarImage = (ImageView) rootView.findViewById(R.id.top_barcode_image);

        // 카드 장면부 top
        topButton = (Button) rootView.findViewById(R.id.top_edit_button);
        topButton.setVisibility(View.GONE);

        // 카드 전면부 bottom
        bottomCardLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_card_layout);
        bottomContainerLayout = (RelativeLayout) rootView.findViewById(R.id.image_container_layout_bottom);
        bottomLogoImage = (ImageView) rootView.findViewById(R.id.bottom_logo_image);
        bottomDirectName = (TextView) rootView.findViewById(R.id.bottom_direct_name_text);
        bottomPoint = (TextView) rootView.findViewById(R.id.bottom_point_text);
        bottomLabel = (TextView) rootView.findViewById(R.id.bottom_point_label_text);

        detailLayout = (RelativeLayout) rootView.findViewById(R.id.card_detail_layout);

        // 카드 장면부 bottom
        bottomBarImage = (ImageView) rootView.findViewById(R.id.bottom_barcode_image);
        bottomButton = (Button) rootView.findViewById(R.id.bottom_edit_button);
        bottomButton.setVisibility(View.GONE);

        couponName = (TextView) rootView.findViewById(R.id.main_coupon_name_text);
        couponImage = (ImageView) rootView.findViewById(R.id.main_coupon_image);
        couponButton = (Button) rootView.findViewById(R.id.coupon_list_button);

        couponLayout.setVisibility(View.GONE);

        // 멤버쉽 타이틀
        topTitle = (TextView) rootView.findViewById(R.id.top_card_name_text);
        bottomTitle = (TextView) rootView.findViewById(R.id.bottom_card_name_text);

        useInfo = (TextView) rootView.findViewById(R.id.use_guide_text);

        topDirectLayout = (RelativeLayout) rootView.findViewById(R.id.top_direct_layout);
        bottomDirectLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_direct_layout);
        topDirectImage = (ImageView) rootView.findViewById(R.id.top_logo_direct_image);
        bottomDirectImage = (ImageView) rootView.findViewById(R.id.bottom_logo_direct_image);

        moveLeftButton.setOnClickListener(this);
        moveRightButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        couponButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: loadArguments writes into the widgets that bindViews has just looked up.
        bindViews();
        loadArguments();
    }

    // 매개변수로 넘어온 정보 처리 (바코드 수정 화면 진입시)
    private void loadArguments() {
        // Reads the pack record named by the "ID" argument, then shows its coupons, both cards and
        // its usage text. Any exception is logged and ends the method, so the steps after it are
        // skipped. With no arguments, only a log line is written.
        Log.d(tag, "loadArguments");

        try {
            Bundle bundle = getArguments();

            if (bundle != null) {
                Log.d(tag, "[membershippackAddDirent]bundle is exist");

                barcodeId = bundle.getString("ID");

                Log.d(tag, "[membershippackAddDirent]mStrId = " + barcodeId);

                // A fresh list replaces any earlier coupon ids, so entering again does not pile up
                // duplicates.
                couponIds = new ArrayList<String>();

                MultiBarcodeBean bean = null;
                ArrayList<MultiBarcodeItemBean> itemBeanArrayList = null;

                MultiBarcodeDbAdapter multiDbAdapter = new MultiBarcodeDbAdapter(getActivity());

                multiDbAdapter.open();
                // If no record matches, bean stays null and the first coupon check below throws;
                // the catch at the end logs it, and the cards, coupons and usage text are left
                // unset.
                bean = multiDbAdapter.getMultiBarcode(barcodeId);
                Log.d(tag, "[membershippackAddDirent]bean = " + bean);
                if (bean != null) {
                    Log.d(tag, "[membershippackAddDirent]bean getMembership_id_top = " + bean.getMembership_id_top());
                    Log.d(tag, "[membershippackAddDirent]bean getMembership_id_bottom = " + bean.getMembership_id_bottom());
                }

                itemBeanArrayList = new ArrayList<MultiBarcodeItemBean>();
                itemBeanArrayList = multiDbAdapter.getMultiItem(barcodeId);

                multiDbAdapter.close();

                if (itemBeanArrayList != null && itemBeanArrayList.size() == 2) {
                    MembDbAdapter dbAdapter = new MembDbAdapter(getActivity());

                    dbAdapter.open();
                    MultiBarcodeItemBean topBean = itemBeanArrayList.get(0);
                    MultiBarcodeItemBean bottomBean = itemBeanArrayList.get(1);

                    dbAdapter.close();
                }

                // 넘어온 CpnId 데이터를 받음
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
                // Draws the coupon at currentPage, or hides the coupon area when no ids were
                // found.
                showCouponLayout(couponIds);

                // Exactly two item rows mean the cards are resolved through each item's ref_id,
                // index 0 on top and index 1 below. Any other count, including null, falls back to
                // the top and bottom membership ids stored on the record itself.
                if (itemBeanArrayList != null && itemBeanArrayList.size() == 2) {
                    getMembData(itemBeanArrayList);
                } else {
                    getMembData(bean);
                }

                // Sets a static flag in MocaConstants; being static, it stays true after this
                // fragment is gone.
                MocaConstants.NEED_CLOSE_PARENT_ACTIVITY = true;
                useInfo.setText(bean.getUse_info());
                Log.d(tag, "bean.getUse_info() : " + bean.getUse_info());
                Log.d(tag, "mStrId : " + barcodeId);

            } else {
                Log.d(tag, "bundle is null");
            }
        } catch (Exception e) {
            Log.e(tag, "[loadArguments]  Exception " + e);
        }

    }

    @Override
    public void onClick(View view) {
        // One MocaActivity intent is built on every click, but only the coupon area and coupon
        // list cases start it.
        Intent intent = new Intent(context, MocaActivity.class);

        switch (view.getId()) {
            case R.id.button_move_coupon_left:
                Log.d(tag, "button_move_coupon_left mIntCurrentPage : " + currentPage);
                Log.d(tag, "button_move_coupon_left cpnList.size() : " + couponIds.size());

                // Moves back only while above the first coupon; at index 0 a press does nothing.
                if (currentPage > 0) {
                    currentPage--;
                    loadCouponAt(currentPage);
                }

                break;

            case R.id.button_move_coupon_right:
                // Moves forward only when a next id exists and the index is below 10. Example:
                // with 3 coupons, index 1 goes to 2, and at index 2 the check 2 + 1 < 3 fails, so
                // nothing changes.
                if (currentPage < 10 && couponIds != null && couponIds.size() > 0) {
                    if (currentPage + 1 < couponIds.size()) {
                        currentPage++;
                        loadCouponAt(currentPage);
                    }
                }

                break;

            // The coupon area and the coupon list button both open MocaActivity with FLAG 48. The
            // id list and the "PACK" type are added only when couponIds exists, so a null list
            // opens it with the flag alone.
            case R.id.coupon_layout:
                intent.putExtra("FLAG", 48);
                if (couponIds != null) {
                    Log.d(tag, "cpnList size " + couponIds.size());
                    intent.putExtra("ID_LIST", couponIds);
                    intent.putExtra("TYPE", "PACK");
                }
                startActivity(intent);
                break;

            case R.id.button_coupon_list:
                intent.putExtra("FLAG", 48);
                if (couponIds != null) {
                    Log.d(tag, "cpnList size " + couponIds.size());
                    intent.putExtra("ID_LIST", couponIds);
                    intent.putExtra("TYPE", "PACK");
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    // 저장된 바코드 id로 쿠폰 정보를 다시 읽음
    private void loadBarcodeCoupons(String onHoldBarcodeId) {
        // A null id, as on the first pass before loadArguments has run, leaves couponIds and the
        // view unchanged.
        if (onHoldBarcodeId != null) {
            MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
            MultiBarcodeBean multiBarcodeBean = null;

            // The adapter is closed in finally even when the read fails; the bean then stays null
            // and nothing below runs.
            try {
                multiBarcodeDbAdapter.open();
                multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(onHoldBarcodeId);
            } catch (Exception e) {
                Log.e(tag, "[setSpeedCode] Exception " + e);
            } finally {
                multiBarcodeDbAdapter.close();
            }

            // 읽어온 값을 설정
            if (multiBarcodeBean != null) {
                // Same slot rule as in loadArguments: ids from slots 01 to 10, in order, skipping
                // null or empty ones.
                couponIds = new ArrayList<String>();
                if (multiBarcodeBean.getCoupon_id_01() != null && multiBarcodeBean.getCoupon_id_01().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_01());
                }
                if (multiBarcodeBean.getCoupon_id_02() != null && multiBarcodeBean.getCoupon_id_02().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_02());
                }
                if (multiBarcodeBean.getCoupon_id_03() != null && multiBarcodeBean.getCoupon_id_03().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_03());
                }
                if (multiBarcodeBean.getCoupon_id_04() != null && multiBarcodeBean.getCoupon_id_04().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_04());
                }
                if (multiBarcodeBean.getCoupon_id_05() != null && multiBarcodeBean.getCoupon_id_05().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_05());
                }
                if (multiBarcodeBean.getCoupon_id_06() != null && multiBarcodeBean.getCoupon_id_06().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_06());
                }
                if (multiBarcodeBean.getCoupon_id_07() != null && multiBarcodeBean.getCoupon_id_07().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_07());
                }
                if (multiBarcodeBean.getCoupon_id_08() != null && multiBarcodeBean.getCoupon_id_08().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_08());
                }
                if (multiBarcodeBean.getCoupon_id_09() != null && multiBarcodeBean.getCoupon_id_09().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_09());
                }
                if (multiBarcodeBean.getCoupon_id_10() != null && multiBarcodeBean.getCoupon_id_10().length() > 0) {
                    couponIds.add(multiBarcodeBean.getCoupon_id_10());
                }
                showCouponLayout(couponIds);

                String multiBarcodeName = multiBarcodeBean.getMulti_name();
                // Keeps the record's seq in the sequence field for later use.
                sequence = multiBarcodeBean.getSeq();

            }
        }
    }

    // 매개 변수로 넘어온 쿠폰 데이터를 이용해 쿠폰 정보를 보여주는 layout 설정
    private void showCouponLayout(ArrayList<String> cpnList) {
        // With an empty list the coupon area is hidden. Otherwise the frame is made visible and
        // the coupon at currentPage is drawn; loadCouponAt itself hides the area when currentPage
        // is past the end.
        int count = cpnList.size();

        if (cpnList == null || count <= 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            Log.d(tag, "setCoupon size : " + count);
            couponFrame.setVisibility(View.VISIBLE);

            loadCouponAt(currentPage);
        }
    }

    // 카드 전면 top
    private void setTopMembership(MultiBarcodeItemBean bean) {
        // Draws the top card face from the membership row that the item's ref_id points to, and
        // caches its id under "top" for point refresh. A null item draws nothing.
        if (bean != null) {
            Log.d(tag, "membership_id_top add");

            // 그려지는 top 카드에 대한 멤버쉽 데이터 셋팅
            MembDbAdapter memDbAdapter = new MembDbAdapter(context);
            long timemillis;

            memDbAdapter.open();
            // Here the item's ref_id is the membership key, unlike setTopMembershipById, which
            // receives the membership id directly.
            MembListBean topCard = memDbAdapter.getMembershipInfo(bean.getRef_id());
            memDbAdapter.close();

            getMemberShipCardInfo(topCard.getMemb_id());
            cacheMembId("top", topCard.getMemb_id());


            // chg_day is turned into milliseconds for the image loader; if it cannot be parsed,
            // constants.INIT_TIME is passed instead.
            try {
                timemillis = Func.getTimeMillisecond(topCard.getChg_day());
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                timemillis = constants.INIT_TIME;
            }

            // The branch needs the direct flag to be exactly "Y"; cacheMembId compares it ignoring
            // case.
            if (!topCard.getDirect_yn().equals("Y")) {
                // 다이렉트가 아닌 경우
                imageLoader.loadImage(topCard.getLogo_host(), topCard.getLogo_url(), timemillis, topLogoImage, 0, 0);

                // font_color goes through Color.parseColor, which throws on text it cannot parse;
                // the exception reaches the caller.
                topTime.setTextColor(Color.parseColor(topCard.getFont_color()));
                topPoint.setTextColor(Color.parseColor(topCard.getFont_color()));
                topLabel.setTextColor(Color.parseColor(topCard.getFont_color()));

                // Point text is the saved point put through Func.toMoneyType, and the label shows
                // the row's refresh time.
                topPoint.setText(Func.toMoneyType(topCard.getSavepoint()));
                topLabel.setText(topCard.getRefreshTime());
            } else {
                // Direct cards show their name and direct logo in place of the time, point and
                // label views.
                topDirectName.setVisibility(View.VISIBLE);
                topDirectName.setText(topCard.getName());
                topDirectLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(topCard.getD_host(), topCard.getD_url(), timemillis, topDirectImage, 0, 0);
                topTime.setVisibility(View.GONE);
                topPoint.setVisibility(View.GONE);
                topLabel.setVisibility(View.GONE);

                topPoint.setVisibility(View.GONE);
                topLabel.setVisibility(View.GONE);
            }
            // The barcode image and the title, the ph_top_title string plus " : " and the card
            // name, are set for both kinds of card.
            imageLoader.loadImage(topCard.getBar_host(), topCard.getBar_url(), timemillis, topBarImage, 0, 0);
            topTitle.setText(getString(R.string.ph_top_title) + " : " + topCard.getName());
            setMembershipBackgroundColor(topCardLayout, topCard.getCard_color());
        }
    }

    // 카드 전면 top
    private void setTopMembershipById(String membId) {
        // Same drawing as setTopMembership, but the membership row is read straight by id; a null
        // id draws nothing.
        if (membId != null) {
            Log.d(tag, "membership_id_top add");

            // 그려지는 top 카드에 대한 멤버쉽 데이터 셋팅
            MembDbAdapter memDbAdapter = new MembDbAdapter(context);
            long timemillis;

            memDbAdapter.open();
            MembListBean topCard = memDbAdapter.getMembershipInfo(membId);
            memDbAdapter.close();

            getMemberShipCardInfo(membId);
            cacheMembId("top", membId);

            try {
                timemillis = Func.getTimeMillisecond(topCard.getChg_day());
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                timemillis = constants.INIT_TIME;
            }

            if (!topCard.getDirect_yn().equals("Y")) {
                // 다이렉트가 아닌 경우
                imageLoader.loadImage(topCard.getLogo_host(), topCard.getLogo_url(), timemillis, topLogoImage, 0, 0);

                topTime.setTextColor(Color.parseColor(topCard.getFont_color()));
                topPoint.setTextColor(Color.parseColor(topCard.getFont_color()));
                topLabel.setTextColor(Color.parseColor(topCard.getFont_color()));

                topPoint.setText(Func.toMoneyType(topCard.getSavepoint()));
                topLabel.setText(topCard.getRefreshTime());
            } else {
                topDirectName.setVisibility(View.VISIBLE);
                topDirectName.setText(topCard.getName());
                topDirectLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(topCard.getD_host(), topCard.getD_url(), timemillis, topDirectImage, 0, 0);
                topTime.setVisibility(View.GONE);
                topPoint.setVisibility(View.GONE);
                topLabel.setVisibility(View.GONE);

                topPoint.setVisibility(View.GONE);
                topLabel.setVisibility(View.GONE);
            }
            imageLoader.loadImage(topCard.getBar_host(), topCard.getBar_url(), timemillis, topBarImage, 0, 0);
            topTitle.setText(getString(R.string.ph_top_title) + " : " + topCard.getName());
            setMembershipBackgroundColor(topCardLayout, topCard.getCard_color());
        }
    }

    // 카드 전면 bottom
    private void setBottomMembership(MultiBarcodeItemBean bean) {
        // Bottom counterpart of setTopMembership: the row comes from the item's ref_id and the id
        // is cached under "bot". A null item draws nothing.
        if (bean != null) {
            // 그려지는 bottom 카드에 대한 멤버쉽 데이터 셋팅
            MembDbAdapter memDbAdapter = new MembDbAdapter(context);
            long timemillis;

            memDbAdapter.open();
            MembListBean bottomCard = memDbAdapter.getMembershipInfo(bean.getRef_id());
            memDbAdapter.close();

            getMemberShipCardInfo(bottomCard.getMemb_id());
            // The "bot" key is the one refreshMembPackPointInfo and setPointInfoIntoView look for.
            cacheMembId("bot", bottomCard.getMemb_id());

            try {
                timemillis = Func.getTimeMillisecond(bottomCard.getChg_day());
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                timemillis = constants.INIT_TIME;
            }

            if (!bottomCard.getDirect_yn().equals("Y")) {
                imageLoader.loadImage(bottomCard.getLogo_host(), bottomCard.getLogo_url(), timemillis, bottomLogoImage, 0, 0);
                bottomTime.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomPoint.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomLabel.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomPoint.setText(Func.toMoneyType(bottomCard.getSavepoint()));
                bottomLabel.setText(bottomCard.getRefreshTime());
            } else {
                // 다이렉트인 경우
                bottomDirectName.setVisibility(View.VISIBLE);
                bottomDirectName.setText(bottomCard.getName());
                bottomDirectLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(bottomCard.getD_host(), bottomCard.getD_url(), timemillis, bottomDirectImage, 0, 0);
                bottomTime.setVisibility(View.GONE);
                bottomPoint.setVisibility(View.GONE);
                bottomLabel.setVisibility(View.GONE);

                bottomPoint.setVisibility(View.GONE);
                bottomLabel.setVisibility(View.GONE);
            }

            imageLoader.loadImage(bottomCard.getBar_host(), bottomCard.getBar_url(), timemillis, bottomBarImage, 0, 0);
            bottomTitle.setText(getString(R.string.ph_bottom_title) + " : " + bottomCard.getName());
            setMembershipBackgroundColor(bottomCardLayout, bottomCard.getCard_color());
        }
    }

    // 카드 전면 bottom
    private void setBottomMembershipById(String membId) {
        // Bottom counterpart of setTopMembershipById, caching under "bot"; a null id draws
        // nothing.
        if (membId != null) {
            // 그려지는 bottom 카드에 대한 멤버쉽 데이터 셋팅
            MembDbAdapter memDbAdapter = new MembDbAdapter(context);
            long timemillis;

            memDbAdapter.open();
            MembListBean bottomCard = memDbAdapter.getMembershipInfo(membId);
            memDbAdapter.close();

            getMemberShipCardInfo(membId);
            cacheMembId("bot", membId);

            try {
                timemillis = Func.getTimeMillisecond(bottomCard.getChg_day());
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                timemillis = constants.INIT_TIME;
            }

            if (!bottomCard.getDirect_yn().equals("Y")) {
                imageLoader.loadImage(bottomCard.getLogo_host(), bottomCard.getLogo_url(), timemillis, bottomLogoImage, 0, 0);
                bottomTime.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomPoint.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomLabel.setTextColor(Color.parseColor(bottomCard.getFont_color()));
                bottomPoint.setText(Func.toMoneyType(bottomCard.getSavepoint()));
                bottomLabel.setText(bottomCard.getRefreshTime());
            } else {
                // 다이렉트인 경우
                bottomDirectName.setVisibility(View.VISIBLE);
                bottomDirectName.setText(bottomCard.getName());
                bottomDirectLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(bottomCard.getD_host(), bottomCard.getD_url(), timemillis, bottomDirectImage, 0, 0);
                bottomTime.setVisibility(View.GONE);
                bottomPoint.setVisibility(View.GONE);
                bottomLabel.setVisibility(View.GONE);

                bottomPoint.setVisibility(View.GONE);
                bottomLabel.setVisibility(View.GONE);
            }

            imageLoader.loadImage(bottomCard.getBar_host(), bottomCard.getBar_url(), timemillis, bottomBarImage, 0, 0);
            bottomTitle.setText(getString(R.string.ph_bottom_title) + " : " + bottomCard.getName());
            setMembershipBackgroundColor(bottomCardLayout, bottomCard.getCard_color());
        }
    }

    /**
     * Adds the membership under key only when its row has my_yn "Y" and a direct flag other than
     * "Y", both compared ignoring case, then refreshes the copy. Example: top and bottom both hold
     * membership M; "top" is cached first, so the bottom call finds M already present and adds
     * nothing.
     */
    private void cacheMembId(String key, String membId) {
        try {
            MembDbAdapter dbAdapter = new MembDbAdapter(context);
            dbAdapter.open();
            MembListBean bean = dbAdapter.getMembershipInfo(membId);
            dbAdapter.close();

            Log.d(tag, "[membpack_update] bean.getMy_yn : " + bean.getMy_yn());
            Log.d(tag, "[membpack_update] bean.getDirect_yn : " + bean.getDirect_yn());
            if (bean.getMy_yn().equalsIgnoreCase("Y") && !bean.getDirect_yn().equalsIgnoreCase("Y")) {
                // A value check rather than a key check keeps one id from being refreshed twice in
                // a round.
                if (!membIdMap.containsValue(bean.getMemb_id())) {
                    membIdMap.put(key, bean.getMemb_id());
                }
            }

            // The copy is taken even when nothing was added, so it always matches the map as it
            // was after the most recent successful call.
            clonedMembIdMap = (HashMap<String, String>) membIdMap.clone();

        } catch (Exception e) {
            Log.e(tag, "[makeMembIdHashData] Exception " + e);
        }
    }

    /**
     * Draws the coupon at the given index without changing currentPage; callers set that
     * separately through setCurrentPage.
     */
    public static void showCouponPage(MocaMembershipPackEditFragment fragment, int mIntCurrentPage) {
        fragment.loadCouponAt(mIntCurrentPage);
    }

    // 실제로 화면을 그려주는 부분으로 매개변수로 인덱스를 받음
    private void loadCouponAt(int page) {

        // Draws only when the index is below the list size. Example: with 3 ids, page 3 hides the
        // area. A negative page passes this check, but get throws and the catch below hides the
        // area.
        if (couponIds != null && couponIds.size() > 0 && page < couponIds.size()) {
            try {
                String cpnId = couponIds.get(page);

                Log.d(tag, "cpnId : " + cpnId);

                // 쿠폰 정보 가져오기
                CpnListBean bean = null;
                // Looks up the id among the coupons held in GlobalApps.sync_bean and takes the
                // first match.
                for (SyncMyCpnBean sBean : GlobalApps.sync_bean.getMy_cpn()) {
                    if (sBean.getCpn_id().equals(cpnId)) {
                        bean = new CpnListBean(sBean);
                        break;
                    }
                }
                // Same date fallback as the cards: an unparsable chg_day gives
                // constants.INIT_TIME.
                long timemillis;
                try {
                    timemillis = Func.getTimeMillisecond(bean.getChg_day());
                } catch (ParseException e) {
                    Log.e(tag, "" + e.getMessage());
                    timemillis = constants.INIT_TIME;
                }
                // 쿠폰 전면 이미지 화면에 보이게 설정
                couponName.setText(bean.getName());

                imageLoader.loadImage(bean.getImg_host(), bean.getImg_url(), timemillis, couponImage, 0, 0);

            } catch (Exception e) {

                // Any failure, including no synced coupon matching the id, which leaves bean null,
                // lands here and hides the whole coupon area.
                Log.e(tag, "[setCouponLayout] Exception " + e);
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Needs at least two items: the first draws the top card and the second the bottom card.
     */
    public void getMembData(ArrayList<MultiBarcodeItemBean> itemList) {
        setTopMembership(itemList.get(0));
        setBottomMembership(itemList.get(1));
    }

    /**
     * Draws both cards from the membership ids stored on the pack record itself.
     */
    public void getMembData(MultiBarcodeBean multiBean) {
        setTopMembershipById(multiBean.getMembership_id_top());
        setBottomMembershipById(multiBean.getMembership_id_bottom());
    }

    /**
     * Replaces couponIds with the bundle's "ID_LIST". A missing list becomes an empty one, which
     * hides the coupon area. currentPage is kept, so it may point past the end of the new list.
     */
    public void getCpnData(Bundle bundle) {
        Log.d(tag, "getData bundle");

        couponIds = bundle.getStringArrayList("ID_LIST");

        if (couponIds == null) {
            Log.d(tag, "mArrayListCpnId is null");
            couponIds = new ArrayList<String>();
        } else {
            Log.d(tag, "cpnList size : " + couponIds.size());
        }

        int size = couponIds.size();

        showCouponLayout(couponIds);

        for (int i = 0; i < size; i++) {
            Log.d(tag, " i : " + i);
        }
    }

    /**
     * Gives the layout a rounded background filled with cardColor. An empty value uses
     * defaultColor, and a value Color.parseColor rejects leaves rgb at defaultColor. Example:
     * "#FF0000" fills red; "red1" is logged and falls back.
     */
    public void setMembershipBackgroundColor(RelativeLayout layout, String cardColor) {
        Log.d(tag, "[setMembershipBackgroundColor]" + "layout : " + layout + ", // " + "cardColor : " + cardColor);
        int defaultColor = 0xFF666666;
        GradientDrawable dr = new GradientDrawable();
        int rgb = defaultColor;
        // The stroke colour has alpha 0x26, about 15 percent opaque black, so the edge is a faint
        // dark line over any fill.
        int strokex = Color.parseColor("#26000000");
        if (cardColor.length() > 0) {
            try {
                rgb = Color.parseColor(cardColor);
            } catch (Exception e) {
                Log.e(tag, "[setMembershipBackgroundColor] Exception " + e);
            }
            dr.setColor(rgb);
        } else {
            dr.setColor(defaultColor);
        }
        // Corner radius 10 dp and stroke width 1 dp are converted to pixels for the current
        // screen.
        dr.setCornerRadius(CommonUtil.convertDipsToPixels(context, 10));
        dr.setStroke(CommonUtil.convertDipsToPixels(context, 1), strokex);


        // setBackground exists only from API 16 (Jelly Bean); older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(dr);
        } else {
            layout.setBackgroundDrawable(dr);
        }
    }

    /**
     * Starts or continues a refresh round, one card per call, "top" before "bot". Example: map
     * {top: A, bot: B}. The first call requests A. The OK callback removes "top" and calls back
     * here, which requests B. The next callback removes "bot", and this call, finding the map
     * empty, refills it from the copy without sending anything, so the next round starts from
     * "top" again.
     */
    public void refreshMembPackPointInfo() {
        Log.d(tag, "[membpack_update][refreshMembPackPointInfo]mHashDataMembId size = " + membIdMap.size());
        if (membIdMap != null && membIdMap.size() > 0) {

            // updateKey is set before the request so the callback knows which widgets and which
            // key it belongs to.
            if (membIdMap.containsKey("top")) {
                Log.d(tag, "[membpack_update][refreshMembPackPointInfo]mArrayListMembId top = " + membIdMap.get("top"));
                updateKey = "top";
                loadApiMlistPoint(membIdMap.get("top"));
            } else if (membIdMap.containsKey("bot")) {
                Log.d(tag, "[membpack_update][refreshMembPackPointInfo]mArrayListMembId bot = " + membIdMap.get("bot"));
                updateKey = "bot";
                loadApiMlistPoint(membIdMap.get("bot"));
            }

        } else {
            // Refill branch: both keys are copied back from clonedMembIdMap; no request is sent
            // here.
            Log.d(tag, "[membpack_update][refreshMembPackPointInfo]mClonedMembId size = " + clonedMembIdMap.size());
            int size = clonedMembIdMap.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (clonedMembIdMap.containsKey("top")) {
                        membIdMap.put("top", clonedMembIdMap.get("top"));
                    }
                    if (clonedMembIdMap.containsKey("bot")) {
                        membIdMap.put("bot", clonedMembIdMap.get("bot"));
                    }
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------
    //해당 멤버쉽 카드 잔액 정보 업데이트
    public void loadApiMlistPoint(String membId) {
        // The membership id is kept here, and callbackApiMlistPoint writes the new point and time
        // under this id.
        this.pointMembId = membId;
        // The handler receives this fragment, which sent the request.
        MlistPointHandler handler = new MlistPointHandler(this, PointBean.class);
        // Server replies go through a Handler built on the MlistPointHandler, which holds this
        // fragment.
        MocaVolleyManager voMan = new MocaVolleyManager(getActivity(), new Handler(handler));
        StatisticsManager statisMan = new StatisticsManager(getActivity());

        //관리 대상 멤버쉽 정보를 가져온다.
        MembDbAdapter db = new MembDbAdapter(getActivity());
        db.open();
        // The row is loaded before the network check, so pointMembership always names the last
        // card asked for, even when no request goes out.
        pointMembership = db.getMembershipInfo(membId);
        db.close();

        CheckNetwork checkNetwork = new CheckNetwork(getActivity());

        // With no network nothing is sent and no callback follows, so the round stops with the key
        // still in membIdMap.
        if (checkNetwork.checkNetwork()) {
            try {
                Log.d(tag, "[membpack_update][loadApiMlistPoint] membId : " + membId);

                // The request adds the access string from StatisticsManager and the membership id
                // to the mlist_point path, then readEnCustId sends it.
                voMan.setApiUri("/wallets/mlist_point.php?").appendParam("access_str", statisMan.getParam()).appendParam("memb_id", membId).readEnCustId();

            } catch (Exception e) {
                Log.e(tag, "[membpack_update] fail : " + e.getMessage());
            }
        }
    }

    //해당 멤버쉽 카드 잔액 정보 업데이트 콜백
    public void callbackApiMlistPoint(PointBean retVo) {
        Log.d(tag, "[membpack_update] callbackApiPoint: " + retVo);

        // Only a reply with retcode "OK" updates anything; any other reply leaves the DB, the view
        // and membIdMap as they were, which ends the round.
        if (retVo != null) {
            if (retVo.getRetcode() != null && "OK".equals(retVo.getRetcode())) {
                Log.d(tag, "[membpack_update] point : " + retVo.getTotcpn_cnt());
                Log.d(tag, "[membpack_update] newYN : " + retVo.getNewYn());
                Log.d(tag, "[membpack_update] getMemb_id : " + retVo.getMemb_id());
                String mStrPoint = retVo.getTotcpn_cnt();
                String pntTime = "";
                // Falls back to the application context when the fragment is no longer attached,
                // so the DB is still written.
                MembDbAdapter db = new MembDbAdapter((getActivity() == null) ? GlobalApps.mGlobalContext : getActivity());
                db.open();

                String mycpnCount = String.valueOf(retVo.getMycpn_cnt());

                Log.d(tag, "[membpack_update]mStrPoint : " + mStrPoint);
                try {
                    // Totcpn_cnt is stored as the card's point. If it is not a whole number,
                    // parseInt throws, nothing more is written, and the finally block still moves
                    // on to the next card.
                    db.updatePoint(pointMembId, Integer.parseInt(mStrPoint));

                    // Both branches show the same money-formatted point in the slot chosen by
                    // updateKey.
                    if (pointMembership != null && (pointMembership.getPnt_type() != null
                            && ((pointMembership.getPnt_type().equals("1") || pointMembership.getPnt_type().equals("4"))))) {
                        String pnt_type = GlobalApps.mGlobalContext.getResources().getString(R.string.alert_coupon_message);
                        setPointInfoIntoView(0, Func.toMoneyType(mStrPoint), "");

                    } else {


                        setPointInfoIntoView(0, Func.toMoneyType(mStrPoint), "");
                    }

                    pntTime = retVo.getPnt_time();
                    Log.d(tag, "[membpack_update]pntTime : " + pntTime);
                    // The point time is stored and shown only when the server sent a non-empty
                    // value.
                    if (pntTime != null && pntTime.length() > 0) {
                        db.updatePntTime(pointMembId, pntTime);
                        setPointInfoIntoView(1, "", pntTime);
                    }

                } catch (Exception e) {
                    Log.e(tag, "[callbackApiMlistPoint] Exception " + e);
                } finally {
                    // Runs even when storing fails: the DB is closed, the finished key is removed
                    // and the next card is requested.
                    db.close();


                    membIdMap.remove(updateKey);
                    refreshMembPackPointInfo();

                }

                // Sends the widget update broadcast with a permission, so only receivers holding
                // that permission get it; it is skipped when the fragment is detached.
                if (getActivity() != null) {
                    final Intent intentBroadcast = new Intent("com.kt.android.showtouch.receiver.UPDATE_WIDGET");
                    getActivity().sendBroadcast(intentBroadcast, "com.kt.android.showtouch.MOCA_BROADCAST");
                }

            }
        }
    }

    //해당 멤버쉽 카드 잔액 정보 업데이트 에러 콜백
    public void errorApiMlistPoint() {
        Log.d(tag, "errorApiMlistPoint()");
        // Closes the progress dialog and shows the failure alert. The key stays in membIdMap and
        // no next request is made, so a later refresh retries the same card.
        DialogUtil.closeProgress();

        DialogUtil.alert(getActivity(), R.string.refresh_point_fail);
    }

    //멤버쉽 카드 잔액 정보 업데이트 완료 되었을 때 적절한 UI(잔여 포인트, 업데이트 시간 정보) 처리
    // <params>
    // intType = 0 >> 포인트 정보 업데이트,  1 >> 업데이트 시간 업데이트
    public void setPointInfoIntoView(int intType, String mStrPoint, String updateTimeStr) {
        Log.d(tag, "[membpack_update][setPointInfoIntoView]========================================");
        Log.d(tag, "[membpack_update][setPointInfoIntoView]mUpdateMembKeyStr : " + updateKey);
        Log.d(tag, "[membpack_update][setPointInfoIntoView]mStrPoint : " + mStrPoint);
        Log.d(tag, "[membpack_update][setPointInfoIntoView]updateTime : " + updateTimeStr);
        Log.d(tag, "[membpack_update][setPointInfoIntoView]========================================");
        // Type 0 writes the point text and type 1 the update time, into the top or bottom widgets
        // chosen by updateKey, compared ignoring case. Any other type, or a key other than "top"
        // or "bot", writes nothing.
        switch (intType) {
            case 0:
                if (updateKey.equalsIgnoreCase("top")) {
                    topPoint.setText(mStrPoint);

                } else if (updateKey.equalsIgnoreCase("bot")) {
                    bottomPoint.setText(mStrPoint);

                }
                break;

            case 1:
                if (updateKey.equalsIgnoreCase("top")) {
                    topLabel.setText(updateTimeStr);

                } else if (updateKey.equalsIgnoreCase("bot")) {
                    bottomLabel.setText(updateTimeStr);

                }
                break;

            default:
                break;
        }
    }

    //-------------------------------------------------------------------------------------------------------
    // 멤버쉽 카드 정보 가져오기
    public MembListBean getMemberShipCardInfo(String cId) {
        // Reads one membership row by id and logs its fields. It returns null when the adapter
        // finds no row.
        MembDbAdapter memDbAdapter = new MembDbAdapter(getActivity());
        MembListBean bean = null;

        memDbAdapter.open();
        bean = memDbAdapter.getMembershipInfo(cId);
        memDbAdapter.close();

        Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]cId = " + cId);
        Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean = " + bean);

        if (bean != null) {
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]=======================================");
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getName " + bean.getName());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getUsepoint " + bean.getUsepoint());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getSavepoint " + bean.getSavepoint());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getPnt_time " + bean.getPnt_time());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getRefreshTime " + bean.getRefreshTime());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getDchg_day " + bean.getDchg_day());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getImage_host + url = " + bean.getImage_host() + bean.getImage_url());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getD_host + getD_url = " + bean.getD_host() + bean.getD_url());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getBar_url " + bean.getBar_url());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]bean.getBar_host() + bean.getBar_url() =" + bean.getBar_host() + bean.getBar_url());
            Log.d(tag, "[membershippackAddDirent][getMemberShipCardInfo]=======================================");
        }

        return bean;
    }

    /**
     * Coupon list button looked up in bindViews; its click is handled the same way as a click on
     * the coupon area.
     */
    private Button couponListButton;


}
