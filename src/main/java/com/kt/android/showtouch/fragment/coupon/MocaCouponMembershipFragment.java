/*
 * Shows one membership card and the coupons that belong to it, and lets the user download a coupon
 * into their own list. A single static instance is handed out by newInstance; its arguments carry
 * the membership "ID", which onCreateView turns into a database lookup that draws the card and
 * builds the coupon list. List accessory events go to a Handler built on MembershipDataHandler,
 * and startCpnDownloadFor is the static way into the download path. That path checks the
 * membership row, then either asks the user to confirm or sends a cpn_mysave request whose reply
 * lands in callbackApiCpnMysave or errorApiCpnMysave. A successful reply updates the coupon row
 * and turns the list item into a checked one.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import unnamed.MembershipCloseProgressHandler;
import unnamed.MembershipDataHandler;
import unnamed.MembershipDetailHandler;
import unnamed.MembershipProgressHandler;

public class MocaCouponMembershipFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Shared instance returned by both newInstance overloads; only resetInstance clears it.
     */
    public static MocaCouponMembershipFragment fragment;

    private Context context;
    private View rootView;
    private MocaVolleyImageLoader imageLoader;
    private MocaConstants constants;
    private ArrayList<Object> items;
    private MocaCouponListAdapter adapter;

    private RelativeLayout topLayout;
    private RelativeLayout cardLayout;
    private ImageView logoImage;
    private DragSortListView listView;

    private final String TAG = "MocaCouponMembershipFragment";


    /**
     * removeEnabled and sortEnabled are copied into the drag controller when buildController runs
     * during initViews, so later changes do not reach that controller.
     */
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;

    /**
     * Filled by startCpnDownload from the membership row, and read by the handler classes through
     * the static getters below.
     */
    private String memberId = null;
    private String memberName = null;

    /**
     * Wrapped in a new Handler each time loadCpnList builds an adapter, so accessory events run on
     * the thread that built the list.
     */
    Handler.Callback accessoryCallback = new MembershipDataHandler(this);

    /**
     * These static accessors let handler classes in another package reach this fragment's private
     * state and download path.
     */
    public static String getMemberId(MocaCouponMembershipFragment fragment) {
        return fragment.memberId;
    }
    public static String getMemberName(MocaCouponMembershipFragment fragment) {
        return fragment.memberName;
    }
    public static MocaConstants getConstants(MocaCouponMembershipFragment fragment) {
        return fragment.constants;
    }
    public static void startCpnDownloadFor(MocaCouponMembershipFragment fragment, String cpnId, String membInfo) {
        fragment.startCpnDownload(cpnId, membInfo);
    }

    //싱글톤
    public static MocaCouponMembershipFragment newInstance(Bundle args) {
        // Reuses the existing instance, and each call replaces the arguments left by the previous
        // one.
        if (fragment == null) {
            fragment = new MocaCouponMembershipFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the arguments untouched, so the instance keeps whatever an earlier
     * newInstance(Bundle) call set.
     */
    public static MocaCouponMembershipFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaCouponMembershipFragment();
        }
        return fragment;
    }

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the same instance is reused, a view from an earlier onCreateView may still be
        // attached to an old parent; it is detached before a fresh view replaces it.
        if (rootView != null) {
            ViewGroup rootViewParent = (ViewGroup) rootView.getParent();
            if (rootViewParent != null) {
                rootViewParent.removeView(rootView);
            }
        }

        // If inflation throws, initViews and loadArguments are skipped and the previous rootView,
        // or null the first time, is returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_coupon_membership, container, false);

            initViews();
            loadArguments();
        } catch (InflateException e) {
            Log.e(TAG, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        topLayout = (RelativeLayout) rootView.findViewById(R.id.membership_top_layout);
        cardLayout = (RelativeLayout) rootView.findViewById(R.id.membership_card_layout);
        logoImage = (ImageView) rootView.findViewById(R.id.membership_logo_image);
        listView = (DragSortListView) rootView.findViewById(R.id.membership_listview);
        buildController(listView);
        // Dragging is switched off on the list itself, whatever the controller settings are.
        listView.setDragEnabled(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void loadArguments() {
        Log.d(TAG, "loadArgments");
        try {
            Bundle args = getArguments();
            if (args != null) {
                String id = "";
                // Bundle.getString(key, default) exists only from API 12, so older devices map a
                // missing "ID" to "" by hand.
                if (Build.VERSION.SDK_INT < 12) {
                    id = args.getString("ID");
                    if (id == null) {
                        id = "";
                    }
                } else {
                    id = args.getString("ID", "");
                }

                // A missing "ID" key reaches the lookup as "".
                loadMembership(id);
            } else {
                Log.d(TAG, "[loadArguments] Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(TAG, "[loadArguments] Exception " + e);
        }
    }

    /**
     * The membership is bound before the coupon list is loaded, and the database adapter is closed
     * straight after the single lookup.
     */
    private void loadMembership(String id) {
        MembDbAdapter mDbAdapter = new MembDbAdapter(context);
        mDbAdapter.open();
        MembListBean bean = mDbAdapter.getMembershipInfo(id);
        mDbAdapter.close();

        bindMembership(bean);
        loadCpnList(id);
    }

    private void bindMembership(MembListBean bean) {
        String host = bean.getLogo_host();
        String url = bean.getLogo_url();
        String chgDay = bean.getChg_day();
        String cardColor = bean.getCard_color();
        long revision;
        try {
            // chg_day becomes a millisecond revision for the image loader; a value that does not
            // parse falls back to constants.INIT_TIME.
            revision = Func.getTimeMillisecond(chgDay);
        } catch (ParseException pe) {
            Log.e(TAG, pe.getMessage() + "");
            revision = constants.INIT_TIME;
        }

        imageLoader.loadImage(host, url, revision, logoImage, 0, 0);
        // MULTIPLY tints the card's background drawable with the row's card_color string, which
        // Color.parseColor must accept.
        cardLayout.getBackground().setColorFilter(Color.parseColor(cardColor), PorterDuff.Mode.MULTIPLY);
    }

    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);

        return controller;
    }

    /**
     * Rebuilds items from scratch on each call, so earlier list state, including marks from
     * markCouponDownloaded, is discarded; any failure is logged and can leave the list without a
     * new adapter.
     */
    public void loadCpnList(String id) {
        CpnDbAdapter mDbHelper = new CpnDbAdapter(context);
        items = new ArrayList<Object>();

        try {
            mDbHelper.open();
            ArrayList<CpnListBean> beanList = mDbHelper.getByMembId(id);
            mDbHelper.close();
            int count = beanList.size();
            Log.d(TAG, "size");
            for (int i = 0; beanList != null && i < count; i++) {
                CpnListBean bean = beanList.get(i);

                BasicListAdapterBean item = new BasicListAdapterBean();
                item.setId(bean.getCpn_id());
                item.setTitle(bean.getUse_name());
                item.setSubTitle(bean.getName());
                item.setDesc2(bean.getSday() + " ~ " + bean.getEday());

                // The dummy field packs the download state and the membership id as
                // "flag,memb_id", for example my_yn "Y" with memb_id "M1" gives "Y,M1" and a CHECK
                // accessory, while "N" gives "N,M1" and a DOWNLOAD accessory; markCouponDownloaded
                // later rewrites the part before the comma.
                if (bean.getMy_yn().equals("Y")) {
                    item.setDummy("Y," + bean.getMemb_id());
                } else {
                    item.setDummy("N," + bean.getMemb_id());
                }
                if (bean.getMy_yn().equals("Y")) {
                    item.setAccessoryType(AccessoryType.CHECK);
                } else {
                    item.setAccessoryType(AccessoryType.DOWNLOAD);
                }

                item.setImgHost(bean.getM_host());
                item.setImgUrl(bean.getM_url());
                item.setImgChgDay(bean.getChg_day());
                items.add(item);
            }

            // A new adapter is created on every load and attached to the list together with the
            // accessory Handler and this fragment as item click listener.
            adapter = new MocaCouponListAdapter(getActivity(), items);
            adapter.setAccessoryHandler(new Handler(accessoryCallback));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "loadCpnList" + " fail");
        }
    }

    /**
     * membInfo is expected in the "flag,memb_id" form: "N,M1" fills membInfoD with "N" and "M1",
     * so memberId starts as "M1" before the database row replaces it and sets memberName; more
     * than two tokens would overflow the two-slot array.
     */
    private void startCpnDownload(String cpnId, String membInfo) {
        String myYn = null;
        String[] membInfoD = new String[2];
        StringTokenizer st = new StringTokenizer(membInfo, ",");
        int membCount = st.countTokens();
        for(int i=0; i<membCount ;i++){
            membInfoD[i] = st.nextToken();
            Log.d(TAG, "membInfo[i] " + membInfoD[i]);
        }
        memberId = membInfoD[1];

        //이때 해당화면의 멤버쉽이 남의 것인지 확인
        MembDbAdapter mDbAdapter = null;
        // If the lookup fails, myYn stays null and the code below goes straight to the request.
        try {
            mDbAdapter = new MembDbAdapter(context);
            mDbAdapter.open();
            MembListBean bean = mDbAdapter.getMembershipInfo(memberId);
            myYn = bean.getMy_yn();
            memberId = bean.getMemb_id();
            memberName = bean.getName();
            Log.d(TAG, "cpnDownApiStart myYn :  " + myYn);
            Log.d(TAG, "cpnDownApiStart cpn_id :  " + cpnId);
            Log.d(TAG, "cpnDownApiStart memb_id :  " + memberId);
        } catch(Exception e) {
            Log.e(TAG, "cpnDownApiStart" + " fail");
        } finally {
            mDbAdapter.close();
        }

        // Only an explicit "N", meaning the user does not hold this membership, stops the
        // download; the confirm dialog names the membership and MembershipDetailHandler receives
        // the answer.
        if(myYn != null && myYn.equals("N")) {
            String errorMsg = memberName + " " + getResources().getString(R.string.keep_membership) + "\n" + getResources().getString(R.string.join);
            DialogUtil.confirm(getActivity(), errorMsg, new Handler(new MembershipDetailHandler(this)));
        } else {
            requestCpnMysave(cpnId, membInfo);
        }
    }

    /**
     * A null or non-"OK" retcode shows retmsg, or the generic server error when retmsg is empty,
     * and stops. Otherwise only the first my_cpn entry whose cpn_id matches the requested coupon
     * is written to the database, and the list item is marked whether or not such an entry was
     * found.
     */
    public void callbackApiCpnMysave(ApiCpnMysaveBean _retData) {
        if (_retData.getRetcode() == null || !_retData.getRetcode().equals("OK")) {
            String errorMsg = (_retData.getRetmsg() != null && _retData.getRetmsg().length() > 0)
                    ? _retData.getRetmsg() : getString(R.string.server_error);
            DialogUtil.alert(getActivity(), "", errorMsg, new MembershipProgressHandler(this));
            return;
        }
        String cpnId = _retData.getCpn_id();
        for (SyncMyCpnBean  bean: _retData.getMy_cpn()) {
            if (bean.getCpn_id().equals(cpnId)){
                Log.d(TAG, "다운로드 요청한 쿠폰만 업데이트");
                updateCouponRecord(bean);
                break;
            }
        }
        markCouponDownloaded(cpnId);
    }

    public void errorApiCpnMysave() {
        // The progress dialog is closed before the error alert is shown.
        DialogUtil.closeProgress();
        String errorMsg = getString(R.string.server_error);
        DialogUtil.alert(getActivity(), "", errorMsg,
                new Handler(new MembershipCloseProgressHandler(this)));
    }

    /**
     * my_yn is forced to "Y" and the other coupon columns are copied from the reply, in the row
     * keyed by the coupon's cpn_id; failures are logged and the adapter is closed either way.
     */
    private void updateCouponRecord(SyncMyCpnBean item) {
        CpnDbAdapter mDbAdapter = new CpnDbAdapter(context);
        try {
            Log.d(TAG, "쿠폰리스트 업데이트 ");
            HashMap<String, String> values = new HashMap<String, String>();
            values.put("my_yn", "Y");
            values.put("barcode", item.getBarcode());
            values.put("my_sday", item.getSday());
            values.put("my_eday", item.getEday());
            values.put("img_host", item.getImg_host());
            values.put("img_url", item.getImg_url());
            values.put("barchg_day", item.getBarchg_day());
            values.put("usim_str", item.getUsim_str());

            mDbAdapter.open();
            mDbAdapter.updateQuery(values, item.getCpn_id());
        } catch (Exception e) {
            Log.e(TAG, "updateCoupon" + " fail");
        } finally {
            mDbAdapter.close();
        }
    }

    /**
     * Only the first item whose id matches is changed; its dummy keeps everything from the comma
     * onward, so "N,M1" (comma at index 1, substring ",M1") becomes "Y,M1".
     * notifyDataSetInvalidated then makes the list redraw the new CHECK accessory.
     */
    private void markCouponDownloaded(String cpnId) {
        for (int i =0; items != null && i < items.size(); i++) {
            BasicListAdapterBean item = ((BasicListAdapterBean) items.get(i));
            if (!item.getId().equals(cpnId)) {
                continue;
            }

            item.setAccessoryType(AccessoryType.CHECK);
            item.setDummy("Y" + item.getDummy().substring(item.getDummy().indexOf(",")));
            items.set(i, item);
            adapter.notifyDataSetInvalidated();
            break;
        }
    }

    private void requestCpnMysave(String cpnId, String membInfo) {
        // The reply goes to this fragment, the one that asked for the download.
        CpnMysaveHandler cpnMysaveHandler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager mVolleyManager = new MocaVolleyManager(context, new Handler(cpnMysaveHandler));
        try {
            // String.split gives the membership id at index 1; if membInfo has no comma, the index
            // fails, the inner catch logs it, and no request is sent.
            String[] membInfoD = membInfo.split(",");
            try{
                // read() sends memb_id and cpn_id, and the reply is routed through the Handler
                // built on cpnMysaveHandler.
                mVolleyManager.setApiUri("/app_nw/cpn_mysave.php?")
                        .clearParams()
                        .appendParam("memb_id", membInfoD[1])
                        .appendParam("cpn_id", cpnId)
                        .read();
            } catch (Exception e) {
                Log.e(TAG, "loadApiSetSms" + " fail");
            }
        } catch (Exception e) {
            Log.e(TAG, "cpnDownApiStart" + " fail");
        }
    }

    /**
     * Taps on items without an id are ignored. Otherwise the coupon row read from the database,
     * not the list item's accessory, decides the screen: FLAG 21 when my_yn is "Y", and 22 for any
     * other value, including null. Both cases pass the coupon's ID and TITLE.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter listAdapter = (Adapter) parent.getAdapter();
        BasicListAdapterBean bean = (BasicListAdapterBean) listAdapter.getItem(position);
        if (bean.getId() == null)
            return;

        Log.d(TAG,"bean.getId() : " + bean.getId());
        CpnDbAdapter mDbHelper = new CpnDbAdapter(getActivity());
        mDbHelper.open();
        CpnListBean cpnBean = mDbHelper.getById(bean.getId());
        mDbHelper.close();

        if (cpnBean.getMy_yn() != null && cpnBean.getMy_yn().equals("Y")) {
            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("FLAG", 21);
            intent.putExtra("ID", bean.getId());
            intent.putExtra("TITLE", bean.getTitle());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("FLAG", 22);
            intent.putExtra("ID", bean.getId());
            intent.putExtra("TITLE", bean.getTitle());
            startActivity(intent);
        }
    }
}
