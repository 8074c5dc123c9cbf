/*
 * Lists the coupons of one brand and lets the user open, save or delete them. ReLoadCoupon
 * rebuilds the adapter from brandCoupon.cpn_list and marks a row as saved when its id is in the
 * shared GlobalApps.sync_bean list. onResume calls it, so the marks follow changes made on other
 * screens. Saving sends a request through MocaVolleyManager, and callbackApiCpnMysave then stores
 * the returned coupon in the shared list, the local database and, for long USIM strings, the USIM.
 * Deleting removes the entry from the shared list at once and keeps its id in pendingCpnId.
 * callBackApiDeleteMy uses that id to clear the database row, USIM record and bookmark once the
 * server answers OK.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.CouponAllListAdapter;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.BrandCouponBean;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CouponDetailTab1Handler;
import unnamed.CouponDetailTab1ItemClickListener;
import unnamed.CouponDetailTab1ImageCache;
import unnamed.CouponDetailTab1ClickListener;
import unnamed.CouponDetailTab1ActivityResultCallback;
import unnamed.CouponDetailTab1ProgressCallback;
import unnamed.CouponDetailTab1ItemUpdateHandler;
import unnamed.CouponDetailTab1ReloadCallback;
import unnamed.CouponDetailTab1AlertCallback;

/**
 * The fragment is also the delete listener of the barcode popups it opens, so a deletion there
 * reaches onDelete.
 */
public class CouponDetailTab1Fragment extends Fragment implements MocaPopupBarcode.DeleteCouponListener {
    private static final String TAG = CouponDetailTab1Fragment.class.getSimpleName();
    BrandCouponBean brandCoupon;
    /**
     * Only the no-argument newInstance sets this, and resetInstance clears it; the two-argument
     * factory leaves it untouched.
     */
    static CouponDetailTab1Fragment instance = null;
    ListView listView = null;
    TextView emptyView = null;
    public  SyncMyCpnBean syncMyCpn;
    ImageLoader imageLoader;
    RequestQueue requestQueue;
    public CouponAllListAdapter adapter = null;
    public String title = "";
    public int selectedPosition = 0;
    GlobalApps globalApps;

    private MocaConstants constants;
    /**
     * Created once per fragment with a reference to it; getHandler hands it to code that holds the
     * fragment.
     */
    private Handler messageHandler = new CouponDetailTab1Handler(this);
    private AdapterView.OnItemClickListener itemClickListener = new CouponDetailTab1ItemClickListener(this);
    /**
     * Id of the coupon whose delete request is in flight; there is a single field, so a second
     * request before the answer replaces it.
     */
    private String pendingCpnId = "";

    public CouponDetailTab1Fragment(){}

    /**
     * Only this constructor sets brandCoupon, which ReLoadCoupon, goCoupon and therefore onResume
     * require.
     */
    public CouponDetailTab1Fragment(BrandCouponBean brandCoupon, String title){
        this.brandCoupon = brandCoupon;
        this.title = title;
    }

    public static Handler getHandler(CouponDetailTab1Fragment fragment) {
        return fragment.messageHandler;
    }

    /**
     * The arguments bundle stays empty, so the coupon and title live only in the fields set by the
     * constructor.
     */
    public static CouponDetailTab1Fragment newInstance(BrandCouponBean brandCoupon, String title) {
        CouponDetailTab1Fragment f = new CouponDetailTab1Fragment(brandCoupon, title);
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * Creates a fragment with no coupon and records it as the static instance.
     */
    public static CouponDetailTab1Fragment newInstance() {
        CouponDetailTab1Fragment f = new CouponDetailTab1Fragment();
        instance = f;
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_detail_tab1_list, container, false);
        globalApps = (GlobalApps) getActivity().getApplicationContext();
        constants = MocaConstants.getInstance(getActivity());
        listView = (ListView) view.findViewById(R.id.coup_detail_tab1_list);
        emptyView = (TextView) view.findViewById(R.id.emptytxt);
        // Each view gets its own Volley queue, which the ImageLoader and the list adapter built on
        // it share; onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        imageLoader = new ImageLoader(requestQueue, new CouponDetailTab1ImageCache(this));
        adapter = new CouponAllListAdapter(getActivity(), imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        adapter.setOnClickListener(new CouponDetailTab1ClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        if (requestQueue != null) {
            // Stopping the queue before the view is torn down halts its dispatchers, so queued
            // image requests are no longer processed for a destroyed view.
            requestQueue.stop();
        }
        super.onDestroyView();
    }



    public void ReLoadCoupon() {
        Log.d(TAG, "cpn_size"+ GlobalApps.sync_bean.getMy_cpn().size());
        // The list is cleared and rebuilt from cpn_list on every call, so adapter positions match
        // cpn_list positions, which goCoupon relies on.
        adapter.mItems.clear();
        for (int i = 0; i < brandCoupon.cpn_list.size(); i++) {
            Cpn_list cpn = brandCoupon.cpn_list.get(i);

            // val_sday and val_eday must hold at least eight characters. A value like "AAAABBCC"
            // is shown as "AAAA.BB.CC", and the row text joins the start and end with '~'.
            String day = cpn.val_sday.substring(0,4)+"."+cpn.val_sday.substring(4,6)+"."+cpn.val_sday.substring(6,8);
            String day2 = cpn.val_eday.substring(0,4)+"."+cpn.val_eday.substring(4,6)+"."+cpn.val_eday.substring(6,8);
            // 1 means not saved and 2 means saved. The row gets 2 as soon as its cpn_id equals the
            // id of any entry in the shared my-coupon list.
            int savecpn = 1;
            for(SyncMyCpnBean savebean : GlobalApps.sync_bean.getMy_cpn()){
                if(savebean.getCpn_id().equals(cpn.cpn_id)){
                    savecpn = 2;
                    break;
                }
            }
            // The image URL is m_host followed directly by m_url.
            adapter.addItem(new CouponAllListData(cpn.cpn_id, cpn.m_host+cpn.m_url, "barcode", cpn.use_name, "", cpn.name, day+'~'+day2, savecpn));

        }

        adapter.notifyDataSetChanged();
        // This is called after notifyDataSetChanged so the list height is computed from the
        // rebuilt rows.
        CommonUtil.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Opens MocaActivity with FLAG 42 and TYPE COUPON, passing the barcode as ID and the shop name
     * as TITLE.
     */
    public void goBarcode(String shopName, String barcode) {
        Intent i = new Intent(getActivity(), MocaActivity.class);
        i.putExtra("ID", barcode);
        i.putExtra("FLAG", 42);
        i.putExtra("TITLE", shopName);
        i.putExtra("TYPE", "COUPON");
        startActivity(i);
    }

    public void goBarcodePop(String cpn_id, String url, String shopName, String cpn_name) {
        DialogFragment mocaPopupBarcode = MocaPopupBarcode.newInstance(imageLoader, url, shopName, cpn_name, cpn_id);
        ((MocaPopupBarcode) mocaPopupBarcode).setOnDeleteCouponHandler(CouponDetailTab1Fragment.this);
        mocaPopupBarcode.show(this.getChildFragmentManager(), "dialog");
    }

    public void goCoupon(int position) {
        try {
            GlobalApps applicationContext = (GlobalApps) getActivity().getApplicationContext();
            // The shared cpn_item and my_cpn are reset on every call. my_cpn ends up as the synced
            // entry with the same id, or null when the coupon was never saved.
            GlobalApps.cpn_item = brandCoupon.cpn_list.get(position);
            GlobalApps.my_cpn = null;
            // 이미 저장한 쿠폰인지 체크

            for(SyncMyCpnBean bean : GlobalApps.sync_bean.getMy_cpn()){
                if(bean.getCpn_id().equals(GlobalApps.cpn_item.cpn_id)){
                    GlobalApps.my_cpn = bean;
                    break;
                }
            }


            CouponAllListData item = adapter.mItems.get(position);
            String use_yn = AES256Cipher.getAesMsg(constants.CUST_ID);
            // When the value AES256Cipher.getAesMsg returns for CUST_ID equals "NEW", the coupon
            // screen is skipped and MocaActivity opens with FLAG 1.
            if(!use_yn.equals("NEW")) {


                // An unsaved coupon opens with FLAG 22 and a saved one with FLAG 21; both are
                // keyed by cpn_id and titled with use_name.
                if (GlobalApps.my_cpn == null) {
                    Intent i = new Intent(getActivity(), MocaActivity.class);
                    i.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                    i.putExtra("TITLE", GlobalApps.cpn_item.use_name);
                    i.putExtra("FLAG", 22);
                    startActivity(i);

                } else {
                    Intent i = new Intent(getActivity(), MocaActivity.class);
                    i.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                    i.putExtra("TITLE", GlobalApps.cpn_item.use_name);
                    i.putExtra("FLAG", 21);
                    startActivity(i);

                }
            } else{
                Intent i = new Intent(getActivity(), MocaActivity.class);
                i.putExtra("FLAG", 1);
                getActivity().startActivity(i);
            }

        }catch (Exception e){
            // Any failure, such as a position outside cpn_list or the adapter items, is only
            // logged, and nothing opens.
            Log.d(TAG, "e:"+e.toString() );
        }
    }

    @Override
    public void onResume() {
        // This runs before super.onResume so the list is rebuilt from the shared sync data each
        // time the fragment returns to the front.
        ReLoadCoupon();
        super.onResume();

    }

    //check member and save
    public static void invokeCheckMembAndSave(CouponDetailTab1Fragment fragment, String cpn_id) {
        // Static entry point that lets classes holding the fragment start the private save flow.
        fragment.checkMembAndSave(cpn_id);
    }

    /**
     * 등록된 멤버십이 있다면 쿠폰과 연동 여부를 물어본다.
     */
    private void checkMembAndSave(String cpn_id) {
        MembDbAdapter membDbAdapter = null;
        String movilMembId = null, movilMembNm = null;
        try {
            membDbAdapter = new MembDbAdapter(getActivity());
            membDbAdapter.open();
            // getMymemb returns a comma-separated pair, id first and name second. If reading or
            // splitting fails before the id is set, the id stays null and the coupon is saved
            // without asking.
            String membInfo = membDbAdapter.getMymemb(cpn_id);
            String[] membInfoArr = membInfo.split(",");
            movilMembId = membInfoArr[0];
            movilMembNm = membInfoArr[1];
        }catch (Exception ex){
        }finally {
            membDbAdapter.close();
        }

        if(movilMembId != null){
            String msg = movilMembNm + " " +
                    getResources().getString(R.string.myc_alram4) +
                    "\n" +
                    getResources().getString(R.string.myc_alram5);

            // The confirm dialog's answer goes to a callback built with this fragment and the
            // membership id.
            Handler handler = new Handler(new CouponDetailTab1ActivityResultCallback(this, movilMembId));

            DialogUtil.confirm(getActivity(), msg, handler);
        }else{
            requestCpnMysave(cpn_id);
        }

    }



    private void requestCpnMysave(String cpn_id){

        // The server answer is delivered to a CpnMysaveHandler built with this fragment and
        // ApiCpnMysaveBean as the bean type. Any exception while building or sending the request
        // is ignored.
        CpnMysaveHandler meChandler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);

        MocaVolleyManager meMocaVolleyManager = new MocaVolleyManager(getActivity(), new Handler(meChandler));

        try {
            meMocaVolleyManager.clearParams()
                    .setApiUri("/app_nw/cpn_mysave.php?")
                    .appendParam("cpn_id", cpn_id)
                    .read();
        }catch (Exception ex){

        }
    }

    //call back cpn_mysave
    public void callbackApiCpnMysave(ApiCpnMysaveBean bean){

        Log.d(TAG, "end call bck here");
        DialogUtil.closeProgress();
        // Only a retcode of exactly "OK" counts as success. The returned my_cpn list is then
        // scanned for the entry whose id equals the saved cpn_id, and only that entry is
        // processed.
        if(bean.getRetcode() != null && bean.getRetcode().equals("OK")){
            String cpn_id = bean.getCpn_id();
            ArrayList<SyncMyCpnBean> cpnArr = bean.getMy_cpn();
            Log.d(TAG, "SyncMyCpnBean size:"+ cpnArr.size());
            for(SyncMyCpnBean cpn : cpnArr){



                if(cpn.getCpn_id().equals(cpn_id)){

                    //유심 처리
                    if(cpn.getUsim_str().length() > 10){
                        // Only USIM strings longer than ten characters are written to the USIM.
                        UsimManager.writeCoupon(cpn.getUsim_str());
                    }
                    saveMyCpnLocally(cpn);

                    // Reloading after the shared list has gained the coupon turns that row's save
                    // mark to 2.
                    ReLoadCoupon();

                    break;
                }
            }
        }
        else{
            String msg = null;
            // The server's retmsg is shown when it is non-empty; otherwise the generic API failure
            // text is shown.
            if(bean.getRetmsg() != null && bean.getRetmsg().length() > 0){
                msg = bean.getRetmsg();
            } else{
                msg = getString(R.string.alert_api_failure);
            }
            showAlert(msg);
        }
    }

    //call back Error cpn_mysave
    public void errorApiCpnMysave(){
        // Closes the progress dialog and shows the generic failure text.
        DialogUtil.closeProgress();
        String errMsg = getString(R.string.alert_api_failure);
        showAlert(errMsg);
    }

    private void showAlert(String msg){
        String title = "";
        // Dismissing the alert is routed to a callback built with this fragment; the alert title
        // is left empty.
        Handler handler = new Handler(new CouponDetailTab1ProgressCallback(this));
        DialogUtil.alert(getActivity(), title, msg, handler);
    }

    private void saveMyCpnLocally(SyncMyCpnBean cpn){

        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());
        try{
            // These values are keyed by name and passed to updateQuery for the row of this cpn_id;
            // my_yn is always set to "Y".
            HashMap<String, String> cpn_bean = new HashMap<String, String>();
            cpn_bean.put("my_yn", "Y");
            cpn_bean.put("barcode", cpn.getBarcode());
            cpn_bean.put("my_sday", cpn.getSday());
            cpn_bean.put("my_eday", cpn.getEday());
            cpn_bean.put("img_host", cpn.getImg_host());
            cpn_bean.put("img_url", cpn.getImg_url());
            cpn_bean.put("barchg_day", cpn.getBarchg_day());
            cpn_bean.put("usim_str", cpn.getUsim_str());
            Log.d(TAG, "id:"+  cpn.getCpn_id()+ "/"+ GlobalApps.sync_bean.getMy_cpn().size());
            // The coupon joins the shared sync list before any database work, and that list is
            // what ReLoadCoupon reads to mark it saved. The two log lines show the list size
            // before and after the add.
            GlobalApps.sync_bean.addMy_cpn(cpn);
            Log.d(TAG, "id:"+  cpn.getCpn_id()+ "/"+ GlobalApps.sync_bean.getMy_cpn().size());
            cpnDbAdapter.open();
            // shiftSeq on TbCpn runs before the row update, both within the same open session.
            cpnDbAdapter.shiftSeq("TbCpn");
            cpnDbAdapter.updateQuery(cpn_bean, cpn.getCpn_id());
            // The toast appears only when every database step above has finished; an exception
            // skips it and is swallowed.
            Toast.makeText(getActivity(), getResources().getString(R.string.alert_cpn_save), Toast.LENGTH_SHORT).show();


        }catch (Exception e){

        }finally {
            cpnDbAdapter.close();
        }
    }

    @Override
    public void onDelete(String cpn_id) {
        // Work for the deleted id is posted as message 0 to a handler built with this fragment and
        // the id, instead of being run inside this call.
        Handler handler = new CouponDetailTab1ItemUpdateHandler(this, cpn_id);
        handler.sendEmptyMessage(0);
    }

    public static void invokeRequestDeleteCoupon(CouponDetailTab1Fragment fragment, int position) {
        // Static entry point that lets classes holding the fragment start the private delete flow.
        fragment.requestDeleteCoupon(position);
    }

    //쿠폰 삭제 API
    private void requestDeleteCoupon(int position) {
        // The progress dialog opened here is closed by callBackApiDeleteMy or errorApiDeleteMy.
        DialogUtil.openProgress(getActivity());
        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));

        // position indexes the shared my-coupon list, not the adapter rows. The id is read before
        // the entry is removed below, because removal shifts later entries down by one.
        pendingCpnId = GlobalApps.sync_bean.getMy_cpn().get(position).getCpn_id();
        //정보전송 > 쿠폰북 삭제 요청
        Func.BackOffice(getActivity(), "btn082", "?user_id="
                + AES256Cipher.getAesMsg(constants.CUST_ID)
                + "&cpn_id_list="
                + pendingCpnId);

        // readEnCustId sends the request. Exceptions while sending are ignored, and the removal
        // below still runs.
        try{
            volleyManager.setApiUri("/wallets/cpn_mydelete.php")
                    .clearParams()
                    .appendParam("cpn_id", pendingCpnId)
                    .appendParam("barcode", "")
                    .readEnCustId();
        }catch (Exception ex){
        }

        // 호출 성공 전에 먼저 삭제
        GlobalApps.sync_bean.removeMy_cpn(position);
    }

    /**
     * Runs after the server has confirmed the delete. It clears the USIM copy, the local row and
     * any bookmark for the id, then shows a confirmation whose button leads to a reload callback.
     */
    protected void deleteMyCpn(String cpnId) {
        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());

        // 유심 쿠폰 삭제
        try {
            cpnDbAdapter.open();
            CpnListBean cpnBean = cpnDbAdapter.getById(cpnId);
            // The USIM is touched only when the local record is in USIM mode and the device
            // setting USIM_YN is "Y".
            if (cpnBean != null && cpnBean.getUsim_mode() != null
                    && cpnBean.getUsim_mode().equals("Y")
                    && ("Y").equals(constants.USIM_YN)) {

                UsimManager.getUsimCoupon();

                // The USIM coupon list is read fresh into UsimStateInfo.couponList before it is
                // searched.
                UsimStateInfo.couponList = UsimManager.usim.getCouponList();

                // Only the first USIM record with a matching coupon id is deleted, by its record
                // number; a null list skips the loop.
                for(int i=0; UsimStateInfo.couponList != null && i<UsimStateInfo.couponList.size(); i++){
                    Coupon type = UsimStateInfo.couponList.get(i);
                    Log.d(TAG, "[deleteMyCpn] getCouponRecNum: " + type.getCouponRecNum());
                    if(cpnId.equals(type.getCouponId())){
                        UsimManager.deleteCoupon(type.getCouponRecNum());
                        break;
                    }
                }
            }

            // The local coupon row is removed even when no USIM record matched. Exceptions are
            // logged, and the adapter is closed in every case.
            cpnDbAdapter.delMyCpn(cpnId);
        } catch (Exception e) {
            Log.e(TAG, "[deleteMyCpn] Exception " + e);
        } finally {
            cpnDbAdapter.close();
        }

        BookmarkManager bManager = BookmarkManager.getInstance(getActivity());
        // The bookmark is removed only if one exists, and only then are the list refreshed and the
        // toast shown.
        if(bManager.isCpnBookmark(cpnId)){
            bManager.removeCpnBookmark(cpnId);
            adapter.notifyDataSetChanged();

            Toast.makeText(getActivity(),
                    getActivity().getResources().getString(R.string.cupon_bookmark_clear),Toast.LENGTH_SHORT).show();
        }

        MocaDialog mocaDialog = new MocaDialog(getActivity());
        // The confirmation's yes button is routed to a reload callback built with this fragment.
        Handler handler = new Handler(new CouponDetailTab1ReloadCallback(this));
        mocaDialog.setMessage(R.string.delete_cpn).setActionButton(R.string.yes, handler).show();
    }

    //callback api delete my

    public void callBackApiDeleteMy(ApiResultBean res){

        DialogUtil.closeProgress();
        // A null result, a null retcode or any retcode other than "OK" counts as failure. The
        // message is the generic failure text only when the result itself is null; otherwise it is
        // retmsg.
        if(res == null || res.getRetcode() == null || !"OK".equals(res.getRetcode())){

            Handler handler = new Handler(new CouponDetailTab1AlertCallback(this));
            MocaDialog mocaDialog = new MocaDialog(getActivity());
            String msg = res == null ? getString(R.string.alert_api_failure) : res.getRetmsg();
            mocaDialog.setMessage(msg).setActionButton(R.string.yes, handler).show();
        } else {
            Log.d(TAG, "[callBackApiDeleteMy] retCode : " + res.getRetcode());

            // pendingCpnId was set by requestDeleteCoupon. The shared-list entry is already gone,
            // so this clears the remaining copies.
            deleteMyCpn(pendingCpnId);

        }

    }

    public void errorApiDeleteMy(){
        DialogUtil.closeProgress();
        MocaDialog mocaDialog = new MocaDialog(getActivity());
        // Unlike the failure dialog above, this dialog gets no handler for its button.
        mocaDialog.setMessage(R.string.coup_err_delete_network).setActionButton(R.string.yes).show();
    }
}
