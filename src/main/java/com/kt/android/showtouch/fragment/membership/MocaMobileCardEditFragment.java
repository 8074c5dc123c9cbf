/*
 * Shows the user's main membership cards and multi-barcode packs in a drag-sortable list, and lets
 * the user reorder them or delete them. onCreateView inflates the layout, and setupLayout wires up
 * the drag controller and starts a MocaMobileCardEditLoadTask. getMembershipList rebuilds
 * membershipList from three local database adapters. Pressing Done writes the list order back
 * through sortList, finishes the activity and refreshes the main membership fragment. Deletes go
 * to the server first and change local tables only in the reply callbacks. Those callbacks read
 * shared fields: multiId, membId, and the packIds and multiBarcodeIds queues that other classes
 * fill through the static setters. Static accessors that take the fragment as a parameter let
 * helper classes reach the private fields.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.api.bean.ApiMultiBarDelBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.api.handler.MultiBarDelHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMobileCardListView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MobileCardAlertCallback;
import unnamed.MobileCardDropListener;
import unnamed.MobileCardRemoveHandler;
import unnamed.DeleteOtherMembResponseListener;
import unnamed.MocaMobileCardEditErrorListener;
import unnamed.MocaMobileCardEditLoadTask;

/**
 * The fragment is its own click listener, and only the Done button registers it, so onClick treats
 * every click as Done.
 */
public class MocaMobileCardEditFragment extends Fragment implements View.OnClickListener{

    // ui property
    private View rootView;
    /**
     * Drag-sort list found in setupLayout; it is hidden and emptyText is shown when the database
     * has no main memberships.
     */
    private MocaMainMobileCardListView cardListView;
    private Button doneButton;
    /**
     * Shown in place of the list only when getMembershipList finds no main membership rows.
     */
    private TextView emptyText;

    /**
     * Pack id of the delete request now in flight; callbackApiMultiBarDel uses it to update the
     * local row and the bookmark. It is overwritten on each send, so only one pack request is
     * tracked at a time.
     */
    private String multiId;// 멀티바코드 아이디
    /**
     * Membership id of the mlist_del request now in flight; callBackApiDeleteMy passes it to
     * deleteMyMemb on success.
     */
    private String membId;

    private final String logTag = "MocaMobileCardEditFragment";
    private MocaConstants constants;
    /**
     * Set from getActivity in setupLayout; DeleteOtherMemb uses it, so that method needs the view
     * set up first.
     */
    private Context context;
    /**
     * Created lazily once in setupLayout and reused afterwards; DeleteOtherMemb queues its DELETE
     * request here.
     */
    public RequestQueue mRequestQueue;

    // drag obj property
    private DragSortController dragController;
    /**
     * Passed to setDragInitMode when buildController runs; changing it later does not affect a
     * controller that already exists.
     */
    public int dragStartMode = 0;
    public boolean removeEnabled = false;
    /**
     * Read only when buildController builds the controller.
     */
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;

    // list adapter
    private MobileCardEditListAdapter listAdapter;
    /**
     * Holds MembershipListBean items in display order; sortList turns index i into stored position
     * i+1. getMembershipList replaces the list object instead of clearing it, so a reference taken
     * earlier through getMembershipItems goes stale after a reload.
     */
    private ArrayList<Object> membershipList = new ArrayList<>();

    // data load
    private MocaMobileCardEditLoadTask loadTask;

    // fragment instance
    public static MocaMobileCardEditFragment fragment;

    // drop listener
    private DropListener dropListener = new MobileCardDropListener(this);

    /**
     * Queue of pack ids to delete one at a time; each delete reply sends the head entry and
     * removes it. The callbacks call size() on it, so it must be set before a reply arrives.
     */
    private ArrayList<String> packIds = null;
    /**
     * Multi-barcode ids removed from the local table after a successful membership delete;
     * callBackApiDeleteMy reads it without a null check.
     */
    private ArrayList<String> multiBarcodeIds = null;
    /**
     * Handler built on MobileCardRemoveHandler with this fragment; getCallbackHandler exposes it
     * so other classes can post messages to this fragment.
     */
    private Handler callbackHandler = new MobileCardRemoveHandler(this);
    // getter setter
    public static MocaMainMobileCardListView getCardListView(MocaMobileCardEditFragment fragment) {
        // Static getters and setters take the fragment as a parameter so classes outside this one
        // can read or replace its private fields.
        return fragment.cardListView;
    }

    public static void setListAdapter(MocaMobileCardEditFragment fragment, MobileCardEditListAdapter listAdapter) {
        fragment.listAdapter = listAdapter;
    }

    public static MobileCardEditListAdapter getListAdapter(MocaMobileCardEditFragment fragment) {
        return fragment.listAdapter;
    }

    public static ArrayList getMembershipItems(MocaMobileCardEditFragment fragment) {
        // Returns the live list, not a copy, so callers see drag reorders until getMembershipList
        // swaps in a new list.
        return fragment.membershipList;
    }

    public static TextView getEmptyText(MocaMobileCardEditFragment fragment) {
        return fragment.emptyText;
    }

    public static void setLoadTask(MocaMobileCardEditFragment fragment, MocaMobileCardEditLoadTask loadTask) {
        // Whatever task is stored here is the one that onDestroyView and the delete callbacks
        // cancel and restart.
        fragment.loadTask = loadTask;
    }

    public static MocaMobileCardEditLoadTask getLoadTask(MocaMobileCardEditFragment fragment) {
        return fragment.loadTask;
    }

    // newInstance
    public static MocaMobileCardEditFragment newInstance(Bundle args) {

        // Keeps a single shared instance: later calls return the same fragment and do not create a
        // new one.
        if(fragment == null) {
            fragment = new MocaMobileCardEditFragment();
        }
        // The given arguments replace any arguments set by an earlier call on the shared instance.
        fragment.setArguments(args);
        return fragment;
    }

    // newInstance
    public static MocaMobileCardEditFragment newInstance() {

        // Unlike the overload above, this leaves the existing instance's arguments as they are.
        if(fragment == null) {
            fragment = new MocaMobileCardEditFragment();
        }

        return fragment;
    }

    // constructor
    public MocaMobileCardEditFragment() { }

    // re init
    public static void resetInstance() {
        // Only clears the static reference, so the next newInstance builds a fresh fragment;
        // fragment objects already handed out keep working.
        if(fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView outlives view destruction because the fragment is shared, so the old view is
        // detached from its previous parent before a new one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        try {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.fragment_mobile_card, container, false);
            // 리스트 세팅
            setupLayout();
        } catch (InflateException e) {
            // When inflation fails, setupLayout is skipped, so rootView keeps its previous value
            // (null on the first call) and the list fields stay unset.
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }

    /**
     * 레이아웃 셋업
     */
    private void setupLayout(){
        Log.d(logTag, "setLayout");

        context = getActivity();
        constants = MocaConstants.getInstance(context);
        // Only the first setup creates the queue; because the instance is shared, the same queue
        // serves later view recreations.
        if (mRequestQueue == null) {
            mRequestQueue= Volley.newRequestQueue(this.getActivity());
        }

        // The layout must contain these ids; setupDragListView and getMembershipList use both
        // views without null checks.
        cardListView = (MocaMainMobileCardListView)rootView.findViewById(R.id.transaction_drag_listView);
        emptyText = (TextView)rootView.findViewById(R.id.empty_text);

        // Must come after cardListView is found, because the controller and listeners attach to
        // that view.
        setupDragListView();
        // 리스트 로드
        loadTask = new MocaMobileCardEditLoadTask(this, null);
        // The task reference is kept so that onDestroyView can cancel it and the delete callbacks
        // can replace it.
        loadTask.execute();
    }

    public DragSortController buildController(DragSortListView dslv) {

        // Drags start only from a row's drag_handle child view, and the flags are copied into the
        // controller here.
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }

    /**
     * Drag & Drop
     */
    private void setupDragListView() {
        dragController = buildController(cardListView);
        // The controller does two jobs: it is the float view manager that draws the dragged row,
        // and it is the touch listener that detects the drag gesture.
        cardListView.setFloatViewManager(dragController);
        cardListView.setOnTouchListener(dragController);
        // The drop listener is built with this fragment and receives the from and to positions
        // when a row is dropped.
        cardListView.setDropListener(dropListener);

        doneButton = (Button)rootView.findViewById(R.id.buttonFinish);
        doneButton.setOnClickListener(this);
        // The button label is set here, not in the layout.
        doneButton.setText(getString(R.string.button_done));
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 멤버십 리스트 만들기
     */
    public void getMembershipList() {
        // The list is replaced before any reads. On an empty table it stays empty; on an exception
        // it keeps whatever was added before the failure.
        membershipList = new ArrayList<Object>();

        // All three adapters are opened together and closed in the finally block, so they close
        // even on the early return or on an exception.
        MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
        MultiBarcodeDbAdapter multiDb = new MultiBarcodeDbAdapter(getActivity());
        CpnDbAdapter cpnDb = new CpnDbAdapter(getActivity());
        try {
            // open db
            membDbAdapter.open();
            multiDb.open();
            cpnDb.open();

            // Each element is cast to MembListBean below; its memb_id is either a membership id or
            // a multi-barcode pack id.
            ArrayList list = membDbAdapter.getByMainMembershipAll();

            // With no rows, the list is hidden and a message is shown before returning; the
            // finally block still closes the databases.
            if(list == null || list.size() == 0) {
                cardListView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.mainMobileCard_no_membList));
                Log.d(logTag, "list size 0 : " + (list == null ? 0 : list.size()));
                return;
            } else {
                Log.d(logTag, "list size : " + list.size());
            }

            for (int i = 0; i < list.size(); i++) {
                MembListBean bean = (MembListBean) list.get(i);
                MembershipListBean listBean = new MembershipListBean();

                // id
                listBean.setId(bean.getMemb_id());

                // A null result means the id is not a membership, so the row is treated as a
                // multi-barcode pack. If there is no pack either, the row adds nothing.
                MembListBean membInfo = membDbAdapter.getMembershipInfo(bean.getMemb_id());

                MultiBarcodeBean multiBarcode = null;

                if (membInfo == null) { // 멀티바코드
                    multiBarcode = multiDb.getMultiBarcode(bean.getMemb_id());

                    if (multiBarcode != null) {
                        if (multiBarcode != null) {
                            MembListBean membList1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top());
                            MembListBean membList2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom());
                            // A pack whose top or bottom membership is missing is dropped when it
                            // also has no items. Removing the row shifts later rows down, so i is
                            // decremented: with rows [A,B,C] and B removed at i=1, i goes to 0,
                            // the loop raises it to 1, and C is read next.
                            if (membList1 == null || membList2 == null) {
                                ArrayList<MultiBarcodeItemBean> multiItemArray = multiDb.getMultiItem(bean.getMemb_id());
                                if (multiItemArray.size() == 0) {
                                    list.remove(i);
                                    i--;
                                    continue;
                                }
                            }
                        }


                        // Pack branch: every bean added from here on has type MULTI_BARCODE.
                        listBean.setType(MembershipListBean.Type.MULTI_BARCODE);

                        // 멤버십팩 내등록
                        if (multiBarcode.getMy_yn() != null
                                && multiBarcode.getMy_yn().equals("Y") && multiBarcode.getUser_yn() != null
                                && !multiBarcode.getUser_yn().equals("Y")) {

                            Log.d(logTag, "memb_pack");
                            Log.d(logTag, "memb_id : " + bean.getMemb_id());

                            // title
                            listBean.setTitle(multiBarcode.getMulti_name());

                            // my_yn
                            listBean.setMyYn("Y");
                            listBean.setDirectYn("N");

                            // Only the first two items fill slots 1 and 2, and any further items
                            // are ignored. Both slots set the image change day, so with two items
                            // the second item's chg_day wins.
                            ArrayList<MultiBarcodeItemBean> multiItemArray = multiDb.getMultiItem(bean.getMemb_id());

                            int size = multiItemArray.size();
                            Log.d(logTag, "size : " + size);

                            for (int j = 0; j < size; j++) {
                                if (j == 0) {
                                    listBean.setLogo_host1(multiItemArray.get(j).getLogo_host());
                                    listBean.setLogo_url1(multiItemArray.get(j).getLogo_url());
                                    listBean.setCard_color1(multiItemArray.get(j).getCard_color());
                                    listBean.setImgChgDay(multiItemArray.get(j).getChg_day());
                                    listBean.setDesc1(multiItemArray.get(j).getName());
                                }
                                if (j == 1) {
                                    listBean.setLogo_host2(multiItemArray.get(j).getLogo_host());
                                    listBean.setLogo_url2(multiItemArray.get(j).getLogo_url());
                                    listBean.setCard_color2(multiItemArray.get(j).getCard_color());
                                    listBean.setImgChgDay(multiItemArray.get(j).getChg_day());
                                    listBean.setDesc2(multiItemArray.get(j).getName());
                                }
                            }

                            // The pack is added even when it has no items; in that case only its
                            // title and flags are set.
                            membershipList.add(listBean);
                        }// 내등록, 그 다음 등록(멤버십팩 or 유저멤버십팩)
                        else {
                            // A pack built by the user, whose two halves come from membership rows
                            // named by the top and bottom ids rather than from item rows.
                            if (multiBarcode.getUser_yn() != null && multiBarcode.getUser_yn().equals("Y")) {

                                Log.d(logTag, "user memb_pack");
                                Log.d(logTag, "memb_id : " + bean.getMemb_id());
                                // memb_pack
                                listBean.setType(MembershipListBean.Type.MULTI_BARCODE);
                                // direct_yn
                                listBean.setDirectYn("Y");
                                // my_yn
                                listBean.setMyYn("Y");
                                // title
                                listBean.setTitle(multiBarcode.getMulti_name());

                                // A non-empty top id fills slot 1 from that membership's row. Each
                                // field is a separate getMembershipInfo lookup of the same id.
                                if (multiBarcode.getMembership_id_top() != null
                                        && multiBarcode.getMembership_id_top().length() > 0) {
                                    // title 1
                                    String title1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getName();
                                    // direct
                                    String direct_yn = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getDirect_yn();
                                    String user_yn = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getUser_yn();
                                    String logo_host1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getLogo_host();
                                    String logo_url1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getLogo_url();
                                    String chg_day1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getChg_day();
                                    // The slot 1 logo and change day are set only when the
                                    // membership is neither direct nor user-made ("Y" in neither
                                    // flag).
                                    if (!direct_yn.equals("Y") && !user_yn.equals("Y")) {
                                        listBean.setLogo_host1(logo_host1);
                                        listBean.setLogo_url1(logo_url1);
                                        listBean.setImgChgDay(chg_day1);
                                    }

                                    // desc 1
                                    if (title1 != null && title1.length() > 0 && !title1.equals("null")) {
                                        listBean.setDesc1(title1);
                                    } else {
                                        listBean.setDesc1(membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getUser_memb_id());
                                    }

                                    // color 1
                                    String cardColor_1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getCard_color();
                                    String fontColor_1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_top()).getFont_color();

                                    Log.d(logTag, "cardColor_1 : " + cardColor_1);
                                    Log.d(logTag, "fontColor_1 : " + fontColor_1);

                                    // Colours are copied only when non-empty, so blank values
                                    // leave the bean's own values in place.
                                    if (cardColor_1 != null && cardColor_1.length() > 0) {
                                        listBean.setCard_color1(cardColor_1);
                                    }

                                    if (fontColor_1 != null && fontColor_1.length() > 0) {
                                        listBean.setFont_color1(fontColor_1);
                                    }

                                    // A non-empty bottom id fills slot 2 the same way. If slot 2's
                                    // logo is used, its chg_day replaces the one set for slot 1.
                                    if (multiBarcode.getMembership_id_bottom() != null
                                            && multiBarcode.getMembership_id_bottom().length() > 0) {
                                        // desc 2 : membId
                                        String titel2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getName();

                                        // color
                                        String cardColor_2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getCard_color();
                                        String fontColor_2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getFont_color();

                                        // direct
                                        String direct_yn2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getDirect_yn();
                                        String logo_host2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getLogo_host();
                                        String user_yn2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getUser_yn();
                                        String logo_url2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getLogo_url();
                                        String chg_day2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getChg_day();
                                        if (!direct_yn2.equals("Y") && !user_yn2.equals("Y")) {
                                            listBean.setLogo_host2(logo_host2);
                                            listBean.setLogo_url2(logo_url2);
                                            listBean.setImgChgDay(chg_day2);
                                        }

                                        if (cardColor_2 != null && cardColor_2.length() > 0) {
                                            listBean.setCard_color2(cardColor_2);
                                        }
                                        if (fontColor_2 != null && fontColor_2.length() > 0) {
                                            listBean.setFont_color2(fontColor_2);
                                        }
                                        if (titel2 != null && titel2.length() > 0 && !titel2.equals("null")) {
                                            listBean.setDesc2(titel2);
                                        } else {
                                            listBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getUser_memb_id());
                                        }

                                        Log.d(logTag, "cardColor_2 : " + cardColor_2);
                                        Log.d(logTag, "fontColor_2 : " + fontColor_2);

                                    } else { // 멤버십 ,, 쿠폰

                                        // With no bottom membership, the second half is a coupon,
                                        // and desc2 is left empty.
                                        String couponName = cpnDb.getById(multiBarcode.getCoupon_id_01()).getName();
                                        listBean.setDesc2("");
                                    }
                                } else if (multiBarcode.getMembership_id_top() != null
                                        && multiBarcode.getMembership_id_top().length() == 0) {
                                    // Top id empty: the bottom membership fills slot 2 and desc1
                                    // is blanked. When both ids are empty, both descriptions are
                                    // blank. A null top id matches neither branch, so only the
                                    // title and flags are set.
                                    if (multiBarcode.getMembership_id_bottom() != null
                                            && multiBarcode.getMembership_id_bottom().length() > 0) {
                                        // desc 2 : membId
                                        String titel1 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getName();

                                        // color
                                        String cardColor_2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getCard_color();
                                        String fontColor_2 = membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getFont_color();

                                        if (cardColor_2 != null && cardColor_2.length() > 0) {
                                            listBean.setCard_color2(cardColor_2);
                                        }

                                        if (fontColor_2 != null && fontColor_2.length() > 0) {
                                            listBean.setFont_color2(fontColor_2);
                                        }

                                        if (titel1 != null && titel1.length() > 0 && !titel1.equals("null")) {
                                            listBean.setDesc2(titel1);
                                        } else {
                                            listBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcode.getMembership_id_bottom()).getUser_memb_id());
                                        }



                                        // desc 1 : coupon
                                        String couponName1 = cpnDb.getById(multiBarcode.getCoupon_id_01()).getName();

                                        listBean.setDesc1("");
                                    } else if (multiBarcode.getMembership_id_bottom() != null
                                            && multiBarcode.getMembership_id_bottom().length() == 0) {
                                        // desc 1 : coupon
                                        String couponName1 = cpnDb.getById(multiBarcode.getCoupon_id_01()).getName();

                                        // desc 2 : coupon
                                        String couponName2 = cpnDb.getById(multiBarcode.getCoupon_id_02()).getName();

                                        listBean.setDesc1("");
                                        listBean.setDesc2("");
                                    }
                                }

                                // Added after all the branches, so a user pack is listed even when
                                // neither half filled any slot.
                                membershipList.add(listBean);
                            }
                        }
                    }
                }
                else { // 멤버십
                    // Membership branch: membInfo is non-null here, and its flags decide the
                    // description, the image and whether the row is listed.
                    Log.d(logTag, "memb");

                    Log.d(logTag, "memb_id : " + bean.getMemb_id());
                    // title
                    listBean.setTitle(bean.getName());

                    Log.d(logTag, "getName : " + bean.getName());


                    // For the user's own memberships that are neither direct nor user-made, desc1
                    // shows usepoint formatted by Func.toMoneyType followed by a unit. A pnt_type
                    // of "1" picks the points unit; any other value except "5" picks the stamp
                    // unit; "5" sets neither description.
                    if (membInfo.getMy_yn() != null && membInfo.getMy_yn().equals("Y")) {
                        // my_yn
                        listBean.setMyYn("Y");

                        // member info
                        if (membInfo.getDirect_yn() != null && !membInfo.getDirect_yn().equals("Y")
                                && membInfo.getUser_yn() != null && !membInfo.getUser_yn().equals("Y")) {

                            // pntType 5??? 충전형;
                            if(!membInfo.getPnt_type().equals("5")) {
                                String pointUnit = (membInfo.getPnt_type().equals("1") ?
                                        getResources().getString(R.string.main_membership_points_unit_points) :
                                        getResources().getString(R.string.main_membership_points_unit_stamp)
                                );

                                // usepoint
                                listBean.setDesc1(Func.toMoneyType(membInfo.getUsepoint()) + " " + pointUnit);


                                // refresh_time
                                listBean.setDesc2(membInfo.getRefreshTime());
                            }// pntType 5??? 충전형;
                        }
                    }
                    else {
                        listBean.setMyYn("N");
                    }

                    // A recommended membership the user does not hold takes its image from
                    // logo_host and logo_url, gets the RECOMMEND badge, and shows info as desc2.
                    if (membInfo.getRecomm_yn() != null
                            && membInfo.getRecomm_yn().equals("Y")
                            && membInfo.getMy_yn() != null
                            && !membInfo.getMy_yn().equals("Y")) {
                        // 추천 멤버십 일 경우 사용자 이미지를 사용안함.
                        listBean.setImgChgDay(membInfo.getLogo_url());
                        listBean.setImgHost(membInfo.getLogo_host());
                        listBean.setImgUrl(membInfo.getLogo_url());
                        listBean.setBadgeType(MembershipListBean.BadgeType.RECOMMEND);
                        listBean.setDesc2(membInfo.getInfo());

                    } else {
                        // user info
                        listBean.setImgChgDay(membInfo.getChg_day());
                        listBean.setImgHost(membInfo.getLogo_host());
                        listBean.setImgUrl(membInfo.getLogo_url());
                    }

                    // A user-made membership replaces the id, the title and the image source
                    // (d_host and d_url) set above.
                    if (membInfo.getUser_yn() != null && membInfo.getUser_yn().equals("Y")) {
                        // other_yn
                        listBean.setOtherYn("Y");
                        // id
                        listBean.setId(membInfo.getMemb_id());
                        // image
                        listBean.setImgChgDay(membInfo.getChg_day());
                        listBean.setImgHost(membInfo.getD_host());
                        listBean.setImgUrl(membInfo.getD_url());
                        // title
                        listBean.setTitle(membInfo.getName());

                    }

                    // A direct membership makes the same replacements; when both flags are "Y",
                    // this block runs last, with the same values.
                    if (membInfo.getDirect_yn() != null && membInfo.getDirect_yn().equals("Y")) {
                        // direct_yn
                        listBean.setDirectYn("Y");
                        Log.d(logTag, membInfo.getMemb_id() + "/" + membInfo.getD_host() + "  " + membInfo.getD_url());
                        // id
                        listBean.setId(membInfo.getMemb_id());
                        // image
                        listBean.setImgChgDay(membInfo.getChg_day());
                        listBean.setImgHost(membInfo.getD_host());
                        listBean.setImgUrl(membInfo.getD_url());
                        // title
                        listBean.setTitle(membInfo.getName());
                    }

                    // color
                    listBean.setCard_color1(membInfo.getCard_color());
                    listBean.setFont_color1(membInfo.getFont_color());
                    // set type
                    listBean.setType(MembershipListBean.Type.MEMBERSHIP);
                    // Only memberships with my_yn "Y" are listed; beans built for the other rows
                    // are dropped here.
                    if (membInfo.getMy_yn() != null && membInfo.getMy_yn().equals("Y")) {
                        membershipList.add(listBean);
                    }
                }
            }



        } catch (Exception e) {
            // Any failure while building ends the loop, and the list keeps the items added so far.
            Log.e(logTag, "refreshMembershipList fail");
        } finally {
            membDbAdapter.close();
            multiDb.close();
            cpnDb.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // data model load task
        if(loadTask != null) {
            // Cancelling and clearing the task stops it from touching views that no longer exist.
            // A null loadTask also stops the delete callbacks from starting a reload.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 리스트 정렬
     */
    public void sortList () {

        // A local variable that shadows the membId field, so the in-flight delete id is not
        // touched.
        String membId;

        MembDbAdapter amdb = new MembDbAdapter(getActivity());
        amdb.open();


        MultiBarcodeDbAdapter db = new MultiBarcodeDbAdapter(getActivity());
        db.open();

        // db sort
        int size = membershipList.size();
        Log.d(logTag, "listBeanList size : " + size);

        // Writes 1-based positions in the current list order: index 0 is stored as 1. MEMBERSHIP
        // items go to the membership table, and any other type, including null, goes to the
        // multi-barcode table. Each write has its own try, so one failure does not stop the rest.
        for (int i = 0; i < size; i++) {
            MembershipListBean bean = (MembershipListBean) membershipList.get(i);
            membId = bean.getId();

            if (bean.getType() != null && bean.getType().equals(MembershipListBean.Type.MEMBERSHIP)) {
                Log.d(logTag, "MEMBERSHIP membId : " + membId);
                try {
                    amdb.sortMainMemb(membId, (i+1));
                } catch (Exception e) {
                    Log.e(logTag, "" + e.getMessage(), e);
                }
            } else {
                Log.d(logTag, "PACK membId : " + membId);

                try {
                    db.sortMainMultiBarcode(membId, (i+1));
                } catch (Exception e) {
                    Log.e(logTag, "" + e.getMessage(), e);
                }
            }
        }

        amdb.close();
        db.close();
    }

    /**
     * 멤버십팩 & 유저멤버십팩 삭제
     * @param id
     */
    public void loadApiMultiBarDel(String id) {

        Log.d(logTag, "loadApiMultiBarDel id : " + id);
        // Stored so the reply callback knows which local pack row and bookmark to update.
        multiId = id;

        // The reply goes to this fragment, which sent the request.
        MultiBarDelHandler multiBarDelHandler = new MultiBarDelHandler(this, ApiMultiBarDelBean.class);
        MocaVolleyManager mocaVolleyManager = new MocaVolleyManager(this.getActivity(), new Handler(multiBarDelHandler));
        // The progress dialog is closed by callbackApiMultiBarDel, by errorApiMultiBarDel, or by
        // the catch below when sending fails.
        DialogUtil.openProgress(getActivity());
        try {
            mocaVolleyManager.setApiUri("/wallets/multi_bar_del.php")
                    .appendParam("multi_id", id)
                    .read();
        } catch (Exception e) {
            Log.e(logTag, "loadApiMultiBarDel fail");
            DialogUtil.closeProgress();
        }
    }

    public void callbackApiMultiBarDel(ApiMultiBarDelBean bean) {
        DialogUtil.closeProgress();

        Log.d(logTag, "callbackApiMultiBarDel");
        if (bean != null && bean.getRetcode() != null && bean.getRetcode().length() > 0) {
            Log.d(logTag, "getRetcode : " + bean.getRetcode());
        }

        // On "OK", the local pack row is kept and only its my_yn is set to 'N', and its bookmark
        // is removed.
        if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
            MultiBarcodeDbAdapter tmpAdapter = new MultiBarcodeDbAdapter(getActivity());
            tmpAdapter.open();

            // escape quotes so the id cannot break out of the SQL literal
            String sql = "UPDATE TbMultiBarcode SET    my_yn = 'N' WHERE multi_id = '"
                    + String.valueOf(multiId).replace("'", "''") + "'";
            tmpAdapter.execSQL(sql);

            tmpAdapter.close();

            // 즐겨찾기 삭제
            BookmarkManager bookmarkManger = BookmarkManager.getInstance(getActivity());
            bookmarkManger.removeMembBookmark(multiId);
        } else {
            // A failure with a server message shows it in an alert; a failure without a message
            // shows nothing.
            if(bean.getRetmsg() != null) {
                MocaDialog tmpDialog = new MocaDialog(getActivity());
                tmpDialog.setTitle(getActivity().getString(R.string.dialog_title_alert));
                tmpDialog.setMessage(bean.getRetmsg());
                tmpDialog.setActionButton(getActivity().getString(R.string.button_confirm));
                tmpDialog.show();
            }
        }

        // Sends the next queued pack, whatever this reply's result was. Each reply sends at most
        // one pack, so packs go one after another: with [p1,p2], a reply sends p1 and leaves [p2],
        // p1's reply sends p2 and leaves [], and p2's reply sends nothing.
        if (packIds.size() > 0) {
            Log.d(logTag, "packId.get(0) : " + packIds.get(0));

            loadApiMultiBarDel(packIds.get(0));
            packIds.remove(0);
        }

        // The list reloads only while a task reference exists, which onDestroyView clears.
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = new MocaMobileCardEditLoadTask(MocaMobileCardEditFragment.this, null);
            loadTask.execute();
        }
    }

    /**
     * A network error ends the chain: packs still in packIds are not sent.
     */
    public void errorApiMultiBarDel() {
        Log.d(logTag, "errorApiMultiBarReg()");
        DialogUtil.closeProgress();

        DialogUtil.alert(getActivity(), R.string.no_connectable_nw);
    }

    public static void requestDelete(MocaMobileCardEditFragment _this, String id) {
        // Static entry point so other classes can start a membership delete for this fragment.
        _this.sendDeleteRequest(id);
    }

    private void sendDeleteRequest(String id){
        DialogUtil.openProgress(getActivity());

        // As with pack deletion, the reply goes to this fragment.
        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager mocaVolleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));
        // Stored so callBackApiDeleteMy can delete the same id locally once the server confirms.
        membId = id;

        try {
            // Unlike the pack delete, this request clears any earlier parameters and is sent with
            // readEnCustId.
            mocaVolleyManager.setApiUri("/wallets/mlist_del.php")
                    .clearParams()
                    .appendParam("memb_id", id)
                    .readEnCustId();
        } catch (Exception e) {
            Log.e(logTag, "" + e.getMessage(), e);
        }
    }

    /**
     * Removes the membership from the user's list and sets its seq to "-1". Both run in one try,
     * so if the first throws, the second is skipped.
     */
    protected void deleteMyMemb(String id) {
        MembDbAdapter tmpAdapter = new MembDbAdapter(getActivity());
        try {
            tmpAdapter.open();
            tmpAdapter.delMyMemb(id);
            tmpAdapter.updateMyMemb("seq", "-1", id);
        } catch (Exception e) {
            Log.e(logTag, "" + e.getMessage(), e);
        } finally {
            tmpAdapter.close();
        }

        BookmarkManager bookmarkManger = BookmarkManager.getInstance(getActivity());
        // The bookmark is removed only when the id is bookmarked.
        if(bookmarkManger.isMembBookmark(id)) {
            bookmarkManger.removeMembBookmark(id);
        }

        // Restarts loading so the list no longer shows the deleted membership.
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = new MocaMobileCardEditLoadTask(MocaMobileCardEditFragment.this, null);
            loadTask.execute();
        }
    }

    public void callBackApiDeleteMy(ApiResultBean bean) {

        DialogUtil.closeProgress();

        // On success, the membership is deleted locally, the next queued pack delete is sent, the
        // listed multi-barcode rows are removed, and the list reloads.
        if(bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {

            Log.d(logTag, "retCode : " + bean.getRetcode());

            deleteMyMemb(membId);

            Log.d(logTag, "callBackApiDeleteMy packId size : " + packIds.size());
            if (packIds.size() > 0) {
                Log.d(logTag, "packId.get(0) : " + packIds.get(0));
                loadApiMultiBarDel(packIds.get(0));
                packIds.remove(0);
            }

            // Every id in multiBarcodeIds is deleted locally; the list itself is not emptied.
            int idSize = multiBarcodeIds.size();
            MultiBarcodeDbAdapter tmpAdapter = new MultiBarcodeDbAdapter(getActivity());
            tmpAdapter.open();
            for(int i=0; i<idSize; i++) {
                tmpAdapter.deleteMultiBarcode(multiBarcodeIds.get(i));
            }
            tmpAdapter.close();

            if(loadTask != null) {
                loadTask.cancel(true);
                loadTask = new MocaMobileCardEditLoadTask(MocaMobileCardEditFragment.this, null);
                loadTask.execute();
            }
            // Returns so the failure dialog below is not shown after a success.
            return;
        }

        // On failure, the dialog's confirm button posts to a handler built on
        // MobileCardAlertCallback with this fragment.
        Handler confirmhandler = new Handler(new MobileCardAlertCallback(this));

        MocaDialog tmpDialog = new MocaDialog(getActivity());
        tmpDialog.setMessage(bean.getRetmsg());
        tmpDialog.setActionButton(R.string.button_confirm, confirmhandler);
        tmpDialog.show();
    }

    /**
     * Shows a fixed failure message, leaves local data unchanged, and sends no queued packs.
     */
    public void errorApiDeleteMy() {
        DialogUtil.closeProgress();

        MocaDialog tmpDialog = new MocaDialog(getActivity());
        tmpDialog.setMessage(R.string.delete_failed);
        tmpDialog.setActionButton(R.string.button_confirm);
        tmpDialog.show();
    }

    public static void setPackIds(MocaMobileCardEditFragment _this, ArrayList ids) {
        // Stores the caller's list itself, so the remove calls in the callbacks shrink the
        // caller's list too.
        _this.packIds = ids;
    }

    public static ArrayList getPackIds(MocaMobileCardEditFragment fragment) {
        return fragment.packIds;
    }

    public static void setMultiBarcodeIds(MocaMobileCardEditFragment _this, ArrayList ids) {
        // The caller's list is stored as given and read in callBackApiDeleteMy after a successful
        // delete.
        _this.multiBarcodeIds = ids;
    }

    public static ArrayList getMultiBarcodeIds(MocaMobileCardEditFragment fragment) {
        return fragment.multiBarcodeIds;
    }

    public static Handler getCallbackHandler(MocaMobileCardEditFragment fragment) {
        return fragment.callbackHandler;
    }

    /**
     * Looks up the local row for userID to get its seq, then sends a DELETE to a path built from
     * the encoded customer id and that seq, such as ".../etcmemb/userid/<id>/seq/7". It needs
     * context and mRequestQueue from setupLayout.
     */
    public void DeleteOtherMemb(String userID){

        MembDbAdapter db = new MembDbAdapter(context);
        db.open();
        MembListBean bean = db.getMembershipInfo(userID);
        db.close();

        int seq = bean.getSeq();
        Log.d(logTag, "del seq:"+seq);

        String param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/etcmemb/userid/"+ Func.getEnCustId(context) +"/seq/"+seq;
        Log.d(logTag, "DeleteOtherMemb param2:"+param2);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.DELETE,
                param2,
                (org.json.JSONObject) null,
                new DeleteOtherMembResponseListener(this),
                new MocaMobileCardEditErrorListener(this));

        // The request runs asynchronously; its result goes to the response listener or the error
        // listener, each built with this fragment.
        mRequestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        // The drag order is saved before the activity finishes, and the main membership fragment
        // then refreshes to read the new positions.
        sortList();
        getActivity().finish();

        if (MocaMainMembershipFragment.newInstance() != null) {
            MocaMainMembershipFragment.newInstance().refresh();

        }
    }
}
