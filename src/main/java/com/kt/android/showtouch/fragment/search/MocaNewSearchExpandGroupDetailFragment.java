/*
 * Shows every item of one search result group passed in through the fragment arguments, marks the
 * items the user already owns, and runs the card registration, coupon download and coupon deletion
 * flows started from that list. Arguments are read once when the view is built, when loadArguments
 * creates the adapter, and onResume then re-checks ownership on every return against the local
 * membership table or the GlobalApps.sync_bean lists. Listener and handler classes from another
 * package reach private state through the static xxxOf accessors, and the public callback methods
 * take the parsed server results. The callbacks and delete methods share state with the rest of
 * the app: GlobalApps.sync_bean, the local coupon table, the USIM coupon list and the bookmarks.
 */
package com.kt.android.showtouch.fragment.search;

import org.json.JSONObject;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.adapter_new.SearchGroupDetailAdapter;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import unnamed.GroupDetailHandler;
import unnamed.ErrorBackListener;
import unnamed.GroupDetailResponseLogListener;
import unnamed.GroupDetailEmptyErrorListener;
import unnamed.MocaStartCallback;
import unnamed.GroupDetailCloseProgressCallback;
import unnamed.GroupDetailCpnInfoResponseListener;
import unnamed.CpnInfoErrorLogListener;
import unnamed.CpnInfoBeforeMoveListener;
import unnamed.GroupDetailCpnInfoBeforeMoveErrorListener;
import unnamed.DeleteCallback;
import unnamed.ItemClickListener;
import unnamed.GroupDetailAlertHandler;
import unnamed.GroupDetailCpnDownloadClickListener;
import unnamed.CpnUseClickListener;
import unnamed.GroupDetailDownloadHandler;
import unnamed.GroupDetailDeleteListener;
import unnamed.GroupDetailImageCache;
import unnamed.GroupDetailCloseListener;
import unnamed.GroupDetailResponseListener;

/**
 * The static field below holds one shared instance. Only newInstance(Bundle) reuses it, and
 * resetInstance clears it.
 */
public class MocaNewSearchExpandGroupDetailFragment extends Fragment {

    /**
     * Kept across onCreateView calls so that a view from an earlier call can be detached from its
     * old parent before a new layout is inflated.
     */
    private View rootView;
    private Button actionButton;
    private Context context;
    /**
     * Written by newInstance(Bundle) and cleared by resetInstance. The String and no-argument
     * factories never touch it.
     */
    public static MocaNewSearchExpandGroupDetailFragment fragment;

    // Type of group
    private int groupType;

    // Layout
    private ListView listView;
    private TextView titleText;

    public int flag;

    public static final int RES_CLOSE_SEARCH = 99;

    /**
     * Message codes for the handlers. In this class, only HANDLER_UPDATE_DOWNLOAD_COUPON is sent,
     * to downloadHandler, after a downloaded coupon has been saved.
     */
    public static final int HANDLER_UPDATE_CARD = 10;
    public static final int HANDLER_UPDATE_DOWNLOAD_COUPON = 11;

    // Data
    private SearchGroupDetailAdapter adapter;

    /**
     * Taken from the "searchData" argument and handed to the adapter. refreshGroupList later works
     * from adapter.getList(), not from this field.
     */
    private ArrayList<SearchExpandableChildData> searchData;

    // Constants
    private MocaConstants constants;

    // Log Tag
    private final String logTag = "MocaSearchGroupDetailFragment";

    /**
     * Turns a day into eight digits, year then month then day, so the parsed int grows with each
     * later day and works as a plain number for comparing days in the adapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Read from the "groupTitle" argument and shown in titleText.
     */
    private String groupTitle;

    /**
     * Read by openCouponDetail, which does nothing while this is null.
     */
    public SearchExpandableChildData selectedItem;

    /**
     * Created in initViews. Until then it is null, and LoadCpnInfo and LoadCpnInfoBeforeMoveDetail
     * skip sending.
     */
    public RequestQueue mRequestQueue;
    public ImageLoader mImageLoader;

    public int retryCount = 0;
    public SyncMyCpnBean myCoupon;

    /**
     * Exposed to the helper classes through mainHandlerOf.
     */
    private Handler mainHandler = new GroupDetailHandler(this);


    // 아이템 클릭 시 처리 리스너
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);


    // 다운로드 버튼 클릭 서비스 처리 핸들러
    View.OnClickListener primaryClickListener = new GroupDetailCpnDownloadClickListener(this);


    // 사용 버튼 클릭 서비스 처리 핸들러
    View.OnClickListener secondaryClickListener = new CpnUseClickListener(this);

    /**
     * Receives HANDLER_UPDATE_DOWNLOAD_COUPON from callbackApiCpnMysave once a downloaded coupon
     * is stored.
     */
    public Handler downloadHandler = new GroupDetailDownloadHandler(this);
    /**
     * Attached to each barcode popup in goBarcodePop, so a delete started from the popup reaches
     * this fragment.
     */
    public MocaPopupBarcode.DeleteCouponListener deleteCouponListener = new GroupDetailDeleteListener(this);

    /**
     * Set by deleteMyCouponAt and read by callBackApiDeleteMy. The server reply only carries a
     * result bean, so the coupon id must be kept here between the two calls. It is empty until a
     * delete starts.
     */
    private String selectedCpnId = "";


    /**
     * Reuses the shared static instance if there is one and replaces its arguments, so repeated
     * calls return the same object until resetInstance clears it.
     */
    public static MocaNewSearchExpandGroupDetailFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new MocaNewSearchExpandGroupDetailFragment();
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds a new instance each time and stores the string under "args". loadArguments does not
     * read "args", so this instance gets groupType 0 and no adapter list from its arguments.
     */
    public static MocaNewSearchExpandGroupDetailFragment newInstance(String args) {
        MocaNewSearchExpandGroupDetailFragment fragment = new MocaNewSearchExpandGroupDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments, loadArguments only logs a null bundle, adapter stays null, and
     * refreshGroupList leaves the list empty.
     */
    public static MocaNewSearchExpandGroupDetailFragment newInstance()
    {
        return new MocaNewSearchExpandGroupDetailFragment();
    }

    /**
     * Android rebuilds fragments through this public no-argument constructor, so it must stay.
     */
    public MocaNewSearchExpandGroupDetailFragment() {
        super();
        // required empty constructor
    }

    // Accessors used by the listener and handler classes
    public static Context contextOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.context;
    }

    public static MocaConstants constantsOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.constants;
    }

    public static ListView listViewOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.listView;
    }

    public static SearchGroupDetailAdapter adapterOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.adapter;
    }

    public static int groupTypeOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.groupType;
    }

    public static Handler mainHandlerOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        return fragment.mainHandler;
    }

    /**
     * Lets outside classes call private methods. openCouponDetailOf opens the detail screen for
     * selectedItem.
     */
    public static void openCouponDetailOf(MocaNewSearchExpandGroupDetailFragment fragment) {
        fragment.openCouponDetail();
    }

    /**
     * Entry point of the coupon download flow. It checks for a missing membership first, then
     * downloads.
     */
    public static void checkMembershipThenDownloadOf(MocaNewSearchExpandGroupDetailFragment fragment, String cpn_id) {
        fragment.checkMembershipThenDownload(cpn_id);
    }

    /**
     * The index is a position in GlobalApps.sync_bean.getMy_cpn(), not a list view position.
     */
    public static void deleteMyCouponAtOf(MocaNewSearchExpandGroupDetailFragment fragment, int index) {
        fragment.deleteMyCouponAt(index);
    }

    /**
     * Clearing the static field makes the next newInstance(Bundle) build a new fragment.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached as the context for database adapters, the adapter and intents.
        // constants supplies CUST_ID for request URLs and USIM_YN for USIM deletion.
        this.context = getActivity();
        this.constants = MocaConstants.getInstance(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the old root is removed from its container before
        // being replaced.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try
        {
            // attachToRoot is false because the container attaches the returned view. If inflation
            // throws, initViews is skipped and the previous rootView, possibly null, is returned.
            rootView = inflater.inflate(R.layout.fragment_moca_search_group_detail, container, false);
            initViews();
        } catch (InflateException e) {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    /**
     * Order matters: the queue and image loader must exist before loadArguments, because the
     * adapter constructor takes mImageLoader and the title text must already be found.
     */
    private void initViews() {
        this.actionButton = (Button)rootView.findViewById(R.id.title_refresh);
        this.listView = (ListView)rootView.findViewById(R.id.cpn_list);

        listView.setOnItemClickListener(itemClickListener);

        this.titleText = (TextView)rootView.findViewById(R.id.title);

        // Each view creation builds its own Volley queue, which serves the registration, log and
        // coupon info requests and the image loader.
        this.mRequestQueue = Volley.newRequestQueue(getActivity());
        this.mImageLoader = new ImageLoader(mRequestQueue, new GroupDetailImageCache(this));

        this.actionButton.setOnClickListener(new GroupDetailCloseListener(this));

        loadArguments();
    }


    /**
     * Ownership flags are rebuilt every time the fragment becomes visible, so changes made while
     * away from this screen appear in the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshGroupList();
    }


    /**
     * Any exception is only logged. If searchData is missing, the adapter is already built when
     * the size log throws.
     */
    private void loadArguments() {
        try {
            Log.d(logTag, "MocaSearchGroupDetailFragment [loadArgments]");

            Bundle bundle = getArguments();

            if (bundle != null) {

                groupType = bundle.getInt("groupType");
                searchData = (ArrayList<SearchExpandableChildData>) bundle.getSerializable("searchData");

                groupTitle = bundle.getString("groupTitle");
                titleText.setText(groupTitle);

                adapter = new SearchGroupDetailAdapter(context, mImageLoader, groupType, primaryClickListener, secondaryClickListener);
                // 기준 시간
                adapter.setToday(Integer.parseInt(dateFormat.format(Calendar.getInstance(Locale.KOREA).getTime())));
                // The adapter gets the list here, but it is attached to listView only in
                // refreshGroupList, so rows appear after the first onResume.
                adapter.setList(searchData);

                Log.d(logTag, "MocaSearchGroupDetailFragment [loadArgments] nGroupType = " + groupType + " // array_Child size = " + searchData.size());

            } else {
                Log.d(logTag, "[loadArgments] Bundle is NULL");
            }
        } catch (Exception e){
            Log.d(logTag, "[loadArgments] Exception = " + e.toString());
        }
    }

    /**
     * The coupon is passed to the next screen through the static GlobalApps.cpn_item and
     * GlobalApps.my_cpn rather than through the intent. FLAG 21 marks an owned coupon and FLAG 22
     * one that is not owned.
     */
    private void openCouponDetail() {
        // 아이템 정보 저장
        if( selectedItem != null){
            Cpn_list item = selectedItem.cpn_info;
            GlobalApps.cpn_item = item;

            String str_Is_My = selectedItem.isMy;
            // refreshGroupList writes a lowercase "y", and both cases are accepted here.
            boolean isMy = "y".equals(str_Is_My) || "Y".equals(str_Is_My);
            if (isMy) {
                GlobalApps.my_cpn = selectedItem.cpn_my_info;

                Intent intent = new Intent(context, MocaActivity.class);
                intent.putExtra("ID", item.cpn_id);
                intent.putExtra("TITLE", item.use_name);
                intent.putExtra("FLAG", 21);
                startActivity(intent);
            }else{
                // Cleared so the detail screen cannot pick up a coupon left from an earlier
                // selection.
                GlobalApps.my_cpn = null;

                Intent intent = new Intent(context, MocaActivity.class);
                intent.putExtra("ID", item.cpn_id);
                intent.putExtra("TITLE", item.use_name);
                intent.putExtra("FLAG", 22);
                startActivity(intent);
            }
        }
    }


    /**
     * Does nothing for a null bean. Otherwise it opens a progress dialog, disables the list so it
     * ignores taps, and queues two independent requests: the registration itself and a statistics
     * log.
     */
    public void RegistCard(SearchExpandableChildData expBean) {

        if (expBean != null) {
            Func.openSam("S06", getActivity());
            Func.closeSam("S06", getActivity());

            DialogUtil.openProgress(getActivity());
            listView.setEnabled(false);

            String card_id = expBean.card_id;

            // Example shape: host + "/nw_moca/creditcard/" + encrypted customer id + "/card/" +
            // card_id. Only the customer id goes through AES256Cipher.getAesMsg, and card_id is
            // appended as given.
            String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
                    + "/nw_moca/creditcard/"
                    + AES256Cipher.getAesMsg(constants.CUST_ID)
                    + "/card/"
                    + card_id;

            Log.d("MocaSearchGroupDetailFragment", "param:" + param);

            // Request a JSON response from the provided URL
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,param, (JSONObject) null, new GroupDetailResponseListener(this), new ErrorBackListener(this));
            // A POST with a null JSON body. GroupDetailResponseListener gets the reply and
            // ErrorBackListener gets the errors.
            mRequestQueue.add(request);

            // The query string carries the card id, two fixed flag values and the encrypted
            // customer id, joined without URL encoding.
            String log_param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
                    + "/nw_moca/stat/card/log?id="
                    + card_id + "&issuancestat=R&inflowtype=B&custid=" + AES256Cipher.getAesMsg(constants.CUST_ID);

            // 카드 등록 로그 전송
            JsonObjectRequest logRequest = new JsonObjectRequest(log_param, (JSONObject) null, new GroupDetailResponseLogListener(this), new GroupDetailEmptyErrorListener(this));
            // With a null body and no method argument, Volley sends this as a GET. Errors go to
            // GroupDetailEmptyErrorListener, separate from the registration's error path.
            mRequestQueue.add(logRequest);

        }


    }

    /**
     * The cast assumes MocaPopupBarcode.newInstance returns a MocaPopupBarcode. The popup is shown
     * through the child fragment manager under the tag "dialog".
     */
    public void goBarcodePop(String title, String brcd_img_mb, String brcd_img_40p, String cpn_id){
        DialogFragment dialogBuilder = MocaPopupBarcode.newInstance(mImageLoader, brcd_img_mb, brcd_img_40p, cpn_id, title);
        MocaPopupBarcode mocaPopupBarcode = (MocaPopupBarcode) dialogBuilder;
        mocaPopupBarcode.setOnDeleteCouponHandler(deleteCouponListener);
        dialogBuilder.show(getChildFragmentManager(), "dialog");
    }


    /**
     * getMymemb is read as "move_id,name", split on the comma. If the lookup throws, for example
     * when split runs on a null result, the error is logged, move_id stays null and the coupon
     * downloads directly.
     */
    private void checkMembershipThenDownload(String cpn_id) {
        String move_id = null;
        String name = null;

        MembDbAdapter dbAdapter = null;

        try {
            dbAdapter = new MembDbAdapter(getActivity());
            dbAdapter.open();

            String checkResult = dbAdapter.getMymemb(cpn_id);
            String[] results = checkResult.split(",");
            move_id = results[0];
            name = results[1];

        } catch (Exception e) {
            Log.e(logTag, "[cpnDownApiStart] Exception " + e);
        } finally {
            dbAdapter.close();
        }

        // When a membership is found, the user is asked to register it, and MocaStartCallback
        // receives move_id. This branch does not start the download.
        if (move_id != null) {
            String message = name + " " + getResources().getString(R.string.msg_membership) + "\n" + getResources().getString(R.string.msg_register);
            DialogUtil.confirm(getActivity(), message, new Handler(new MocaStartCallback(this, move_id)));
        } else {
            downloadCoupon(cpn_id);
        }
    }

    /**
     * Calls cpn_mysave.php with cpn_id. CpnMysaveHandler receives this fragment and
     * ApiCpnMysaveBean, and exceptions while building or sending the request are only logged.
     */
    private void downloadCoupon(String cpn_id) {
        CpnMysaveHandler handler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(getActivity(), new Handler(handler));
        try {
            manager.clearParams()
                    .setApiUri("/app_nw/cpn_mysave.php?")
                    .appendParam("cpn_id", cpn_id)
                    .read();
        } catch (Exception e) {
            Log.d(logTag, "[cpnDownload] Exception " + e);
        }
    }


    /**
     * On "OK", searches the returned my-coupon list for the coupon id the server echoed and
     * handles only the first match. If none matches, nothing is saved and no message appears. Any
     * other result code shows an alert.
     */
    public void callbackApiCpnMysave(ApiCpnMysaveBean bean) {
        Log.d(logTag, "search down coupon end call bck here");
        DialogUtil.closeProgress();

        Log.d(logTag, "search down coupon = " + bean.getRetcode() + " // " + bean.getMsg() + " // " + bean.getCpn_id());

        // The comparison is case-sensitive and checks for null first, so a missing code takes the
        // error branch.
        if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
            String cpn_id = bean.getCpn_id();

            ArrayList<SyncMyCpnBean> my_cpnbean_list = bean.getMy_cpn();

            Log.d(logTag, "SyncMyCpnBean size:" + my_cpnbean_list.size());

            for (SyncMyCpnBean syncmycpnbean : my_cpnbean_list) {
                if (syncmycpnbean.getCpn_id().equals(cpn_id)) {
                    // The USIM write happens only when the usim string is longer than 10
                    // characters. Shorter or empty strings skip the write, but the coupon is still
                    // saved in the database.
                    if(syncmycpnbean.getUsim_str().length()>10) {
                        UsimManager.writeCoupon(syncmycpnbean.getUsim_str());
                    }
                    saveMyCoupon(syncmycpnbean);
                    // The handler is told only after saveMyCoupon returns, and that method logs
                    // its own failures instead of throwing, so this message is sent even if the
                    // database update failed.
                    downloadHandler.sendEmptyMessage(HANDLER_UPDATE_DOWNLOAD_COUPON);
                    break;
                }
            }
        } else {
            String errMsg = "";

            // Prefers the server's retmsg and falls back to the generic error text when retmsg is
            // null or empty.
            if (bean.getRetmsg() != null && bean.getRetmsg().length() > 0) {
                errMsg = bean.getRetmsg();
            } else {
                errMsg = getString(R.string.err_msg);
            }

            showAlert(errMsg);
        }

    }


    /**
     * The coupon is added to the in-memory sync list before the database update. The toast appears
     * only if every step before it succeeded, because exceptions here are only logged.
     */
    private void saveMyCoupon(SyncMyCpnBean myCpnBean) {
        CpnDbAdapter dbAdapter = new CpnDbAdapter(getActivity());
        try {
            // Keys are column values written to the existing row for this coupon id. my_yn "Y"
            // marks the coupon as owned, and the rest come from the server's copy.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("my_yn", "Y");
            param.put("barcode", myCpnBean.getBarcode());
            param.put("my_sday", myCpnBean.getSday());
            param.put("my_eday", myCpnBean.getEday());
            param.put("img_host", myCpnBean.getImg_host());
            param.put("img_url", myCpnBean.getImg_url());
            param.put("barchg_day", myCpnBean.getBarchg_day());
            param.put("usim_str", myCpnBean.getUsim_str());

            Log.d(logTag, "id:" + myCpnBean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

            // My쿠폰에 추가
            GlobalApps.sync_bean.addMy_cpn(myCpnBean);

            Log.d(logTag, "id:" + myCpnBean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

            dbAdapter.open();
            // shiftSeq runs on "TbCpn" before the row update, and both need the adapter opened on
            // the line above.
            dbAdapter.shiftSeq("TbCpn");
            dbAdapter.updateQuery(param, myCpnBean.getCpn_id());

            String msg = getResources().getString(R.string.msg_coupon_saved_2);

            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            Log.e(logTag, "[saveMyCoupon] Exception " + e);
        } finally {
            dbAdapter.close();
        }
    }

    /**
     * The failure path of the download request: closes the progress dialog and shows the generic
     * error in the same alert as a refused download.
     */
    public void errorApiCpnMysave() {
        DialogUtil.closeProgress();
        String errMsg = getString(R.string.err_msg);
        showAlert(errMsg);
    }


    /**
     * The alert has an empty title. A Handler built on GroupDetailCloseProgressCallback is passed
     * as the dialog's callback.
     */
    private void showAlert(String message) {
        DialogUtil.alert(getActivity(), "", message, new Handler(new GroupDetailCloseProgressCallback(this)));
    }


    /**
     * Same GET as LoadCpnInfoBeforeMoveDetail. The two differ only in which listener pair receives
     * the reply.
     */
    public void LoadCpnInfo(String cpn_id) {
        DialogUtil.openProgress(getActivity());

        String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/get/couponid/" + cpn_id;
        Log.d(logTag, "param:" + url);
        // Request a JSON response from the provided URL
        JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null, new GroupDetailCpnInfoResponseListener(this), new CpnInfoErrorLogListener(this));

        // The progress dialog opens before this check, so before initViews has created the queue
        // it opens and no request is sent.
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Fetches the same coupon info URL, with CpnInfoBeforeMoveListener and its error listener
     * handling the outcome.
     */
    public void LoadCpnInfoBeforeMoveDetail(String cpn_id) {

        DialogUtil.openProgress(getActivity());
        String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/get/couponid/" + cpn_id;
        Log.d(logTag, "param:" + url);
        // Request a JSON response from the provided URL
        JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null, new CpnInfoBeforeMoveListener(this), new GroupDetailCpnInfoBeforeMoveErrorListener(this));

        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }

    }


    /**
     * Rebuilds the adapter list from its current contents. Types 1, 5 and 6 keep the list
     * unchanged, type 3 checks the local membership table, type 2 checks GlobalApps.sync_bean
     * cards and type 4 checks GlobalApps.sync_bean coupons, and any other type gives an empty
     * list. Exceptions are logged and the list stays as it was.
     */
    private void refreshGroupList() {
        try {
            Log.d(logTag, "parseApiResponse call");
            Log.d(logTag, "parseApiResponse groupType = " + groupType);

            if (adapter == null) {
                Log.d(logTag, "parseApiResponse mAdapter is Null");
            } else {

                ArrayList<SearchExpandableChildData> array_Parent = adapter.getList();
                int origin_size = array_Parent.size();
                ArrayList<SearchExpandableChildData> array_Child = new ArrayList<SearchExpandableChildData>();


                switch (groupType) {
                    case 1:
                        // array_Child becomes the same object as the adapter's list, so setList
                        // below gets back its own list.
                        array_Child = array_Parent;
                        break;
                    case 3:
                        MembDbAdapter dbAdapter = new MembDbAdapter(context);
                        dbAdapter.getData(1);
                        ArrayList<MembListBean> membArray = dbAdapter.getData();

                        // With no membership rows, every item is marked not owned. This branch
                        // does not skip null items, so a null entry throws and the refresh is
                        // abandoned.
                        if (membArray == null || membArray.size() == 0) {
                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData data = array_Parent.get(i);
                                data.isMy = "N";
                                array_Child.add(data);
                            }
                        } else {
                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData parent = array_Parent.get(i);
                                if (parent != null) {
                                    // Each item is reset to "N" before matching, so an item no
                                    // longer owned loses a stale flag. For example, memb_id "A"
                                    // against a row "A" with my_yn "Y" becomes "y", while a row
                                    // with my_yn "N" leaves it "N".
                                    parent.isMy = "N";

                                    for (int j = 0; j < membArray.size(); j++) {
                                        MembListBean memb = membArray.get(j);
                                        if (memb != null) {
                                            if (memb.getMemb_id().equals(parent.memb_id)) {
                                                String isMy = memb.getMy_yn();
                                                Log.d("search", "search check my membership = " + isMy);
                                                if (isMy != null && ("Y".equals(isMy) || "y".equals(isMy))) {
                                                    parent.isMy = "y";
                                                }
                                            }
                                        }
                                    }
                                    array_Child.add(parent);
                                }
                            }
                        }
                        break;
                    case 2:
                        // Reads the card list only when sync_bean exists, so a missing sync_bean
                        // takes the same path as an empty card list.
                        ArrayList<DataSyncBean.My_creditcard_list> mArrCards = (GlobalApps.sync_bean == null) ? null : GlobalApps.sync_bean.getMy_creditcard_list();

                        // 내 카드 리스트가 없거나, 빈 리스트일 경우
                        if (mArrCards == null || mArrCards.size() == 0) {

                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData data = array_Parent.get(i);
                                data.isMy = "N";
                                array_Child.add(data);
                            }

                        } else {
                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData data = array_Parent.get(i);
                                if (data != null) {
                                    data.isMy = "N";

                                    for (int j = 0; j < mArrCards.size(); j++) {
                                        DataSyncBean.My_creditcard_list card = mArrCards.get(j);
                                        if (card != null) {
                                            if (card.card_id.equals(data.card_id)) {
                                                // 내 카드일 경우
                                                data.isMy = "y";
                                                // An owned card also takes the card's web_view_url
                                                // from the sync data. If several entries match, the
                                                // last one wins.
                                                data.web_view_url = card.web_view_url;
                                            }
                                        }
                                    }
                                    array_Child.add(data);
                                }
                            }
                        }
                        break;
                    case 4:
                        Log.d(logTag, "parseApiResponse GROUP_TYPE_COUPON");
                        // Coupons are matched by cpn_id against the in-memory sync list, not the
                        // local coupon table.
                        ArrayList<SyncMyCpnBean> arrMyCoupon = (GlobalApps.sync_bean == null ) ? null : GlobalApps.sync_bean.getMy_cpn();

                        if (arrMyCoupon == null || arrMyCoupon.size() == 0) {
                            Log.d(logTag, "parseApiResponse arrMyCoupon empty");
                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData data = array_Parent.get(i);
                                data.isMy = "N";
                                // cpn_my_info is cleared along with the flag, so openCouponDetail
                                // cannot pass on an old coupon record.
                                data.cpn_my_info = null;
                                array_Child.add(data);
                            }
                        } else {
                            Log.d(logTag, "parseApiResponse arrMyCoupon size = " + arrMyCoupon.size());
                            for (int i = 0; i < origin_size; i++) {
                                SearchExpandableChildData data = array_Parent.get(i);
                                if (data != null) {
                                    data.isMy = "N";

                                    for (int j = 0; j < arrMyCoupon.size(); j++) {
                                        SyncMyCpnBean memberCpn = arrMyCoupon.get(j);
                                        if (memberCpn != null) {
                                            if (memberCpn.getCpn_id().equals(data.cpn_id)) {
                                                data.isMy = "y";
                                                // The matching SyncMyCpnBean is attached so
                                                // openCouponDetail can hand it to the detail screen
                                                // as GlobalApps.my_cpn.
                                                data.cpn_my_info = memberCpn;
                                            }
                                        }
                                    }
                                    Log.d(logTag, "parseApiResponse arrMyCoupon position = " + i + "// isMy = " + data.isMy);
                                    array_Child.add(data);
                                }
                            }
                        }
                        break;
                    case 5:
                        array_Child = array_Parent;
                        break;
                    case 6:
                        array_Child = array_Parent;
                        break;
                    // Unknown types keep the new empty list, so the view ends up showing no items.
                    default:
                        break;
                }

                Log.d(logTag, "MocaSearchGroupDetailFragment updateArrayChild size = " + array_Child.size());

                // 기준 시간
                adapter.setToday(Integer.parseInt(dateFormat.format(Calendar.getInstance(Locale.KOREA).getTime())));
                adapter.setList(array_Child);

                // The adapter is attached to listView here, not in loadArguments.
                listView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d(logTag, "[parseApiResponse] Exception " + e);
        }
    }

    /**
     * Opens a progress dialog, records the coupon id for the reply, sends a back-office log and
     * issues the delete request. If issuing throws, the error dialog appears and the in-memory
     * list is left unchanged.
     */
    private void deleteMyCouponAt(int index) {
        DialogUtil.openProgress(getActivity());

        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(getActivity(), new Handler(handler));

        GlobalApps.getInstance();
        // This lookup sits outside the try, so the index must be valid for the my-coupon list.
        selectedCpnId = ((SyncMyCpnBean) GlobalApps.sync_bean.getMy_cpn().get(index)).getCpn_id();

        // The back-office call sends the encrypted customer id and the coupon id in a query
        // string.
        Func.BackOffice(getActivity(), "btn082", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&cpn_id_list=" +
                selectedCpnId);

        try {
            // readEnCustId sends the request. An empty barcode parameter is always included.
            manager.setApiUri("/wallets/cpn_mydelete.php")
                    .clearParams()
                    .appendParam("cpn_id", selectedCpnId)
                    .appendParam("barcode", "")
                    .readEnCustId();
        } catch (Exception e) {
            Log.e(logTag, "[deleteMyCouponAt] Exception " + e);
            errorApiDeleteMy();
            return;
        }

        GlobalApps.getInstance();
        // The coupon leaves the in-memory list right after the request is issued. This does not
        // wait for the server result, but it is skipped if the request throws.
        GlobalApps.sync_bean.removeMy_cpn(index);

    }


    /**
     * Runs only after the server confirmed the delete. It removes the USIM copy when the coupon is
     * in USIM mode and the device's USIM_YN is "Y", then deletes the local row. Errors there are
     * logged, and the bookmark removal and the completion dialog still run.
     */
    protected void deleteMyCpn(String cpnId) {

        CpnDbAdapter dbAdapter = new CpnDbAdapter(getActivity());
        try {
            dbAdapter.open();
            CpnListBean cpnListBean = dbAdapter.getById(cpnId);

            // USIM 쿠폰을 삭제한다.
            if (cpnListBean != null && cpnListBean.getUsim_mode() != null && cpnListBean.getUsim_mode().equals("Y")
                    && "Y".equals(constants.USIM_YN)) {
                UsimManager.getUsimCoupon();

                // The USIM coupon list is stored in the static UsimStateInfo.couponList. The loop
                // checks it for null on every pass, and it deletes only the first record whose
                // coupon id matches, by record number.
                UsimStateInfo.couponList = UsimManager.usim.getCouponList();
                for (int index = 0; UsimStateInfo.couponList != null && index < UsimStateInfo.couponList.size(); index++) {
                    Coupon coupon = UsimStateInfo.couponList.get(index);
                    Log.d(logTag, "getCouponRecNum: " + coupon.getCouponRecNum());
                    if (cpnId.equals(coupon.getCouponId())) {
                        UsimManager.deleteCoupon(coupon.getCouponRecNum());
                        break;
                    }
                }
            }

            dbAdapter.delMyCpn(cpnId);
        } catch (Exception e) {
            Log.e(logTag, "[deleteMyCpn] Exception " + e);
        } finally {
            dbAdapter.close();
        }

        // BookMark에 삭제.
        BookmarkManager bm = BookmarkManager.getInstance(getActivity());
        // The adapter is redrawn and the toast shown only when the coupon was bookmarked.
        if (bm.isCpnBookmark(cpnId)) {
            bm.removeCpnBookmark(cpnId);
            adapter.notifyDataSetChanged();

            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_bookmark_delete), Toast.LENGTH_SHORT).show();
        }

        MocaDialog dialog = new MocaDialog(getActivity());

        // DeleteCallback keeps the coupon id, so the OK button can act on the deleted coupon after
        // the dialog closes.
        Handler handler = new Handler(new DeleteCallback(this, cpnId));
        dialog.setMessage(R.string.msg_delete_coupon_complete)
                .setActionButton(R.string.dlg_ok, handler)
                .show();

    }

    /**
     * On "OK", deletes the coupon recorded in selectedCpnId. A null bean shows the generic API
     * error, and any other result shows the server's retmsg with an OK button tied to
     * GroupDetailAlertHandler.
     */
    public void callBackApiDeleteMy(ApiResultBean bean) {
        DialogUtil.closeProgress();
        if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {

            Log.d(logTag, "retCode : " + bean.getRetcode());

            deleteMyCpn(selectedCpnId);

        } else { // 실패 팝업
            Handler handler = new Handler(new GroupDetailAlertHandler(this));

            MocaDialog dialog = new MocaDialog(getActivity());

            dialog.setMessage(bean != null ? bean.getRetmsg() : getString(R.string.msg_api_error))
                    .setActionButton(R.string.dlg_ok, handler).show();
        }
    }

    /**
     * Also called directly by deleteMyCouponAt when issuing the request throws. The OK button here
     * has no handler.
     */
    public void errorApiDeleteMy() {
        DialogUtil.closeProgress();
        new MocaDialog(getActivity()).setMessage(R.string.msg_api_error).setActionButton(R.string.dlg_ok).show();
    }

}
