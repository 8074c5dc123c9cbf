/*
 * Shows a list of coupons fetched over HTTP and lets the user save one into their own coupons.
 * displayCpnList turns cpnList into one row bean per coupon, marking a row CHECK if its id is
 * already in GlobalApps.sync_bean's my_cpn and DOWNLOAD otherwise. A download starts in
 * startCpnDownApi, which looks up a membership for the coupon in the local DB and asks for
 * confirmation if one is found; otherwise it calls the save API at once. A successful save writes
 * the coupon to the USIM when needed, updates the coupon DB and the in-memory sync data, then
 * updates the row at position. cpnList must be set through setCpnList before displayCpnList runs,
 * and position must be set through setPosition before a save result arrives.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.IconRecommend;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MembershipPackAddNewCouponDetailCallback;
import unnamed.MembershipPackAddNewCouponErrorListener;
import unnamed.MembershipPackAddNewCouponHandler;
import unnamed.MembershipPackAddNewCouponImageCache;
import unnamed.MembershipPackAddNewCouponListListener;
import unnamed.MembershipPackAddNewCouponProgressHandler;
import unnamed.MembershipPackAddNewCouponSelectCallback;

public class MocaMembershipPackAddNewCouponFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Shared instance used by both newInstance overloads; it stays until resetInstance clears it,
	 * so later calls return the same fragment.
	 */
	public static MocaMembershipPackAddNewCouponFragment fragment;
	
	private MocaConstants constants;
	private MocaMticUtil mticUtil;
	
	private LayoutInflater inflater;
	private View rootView;
	private Context context;
	GlobalApps globalApps;
	
    final String TAG = "MocaMembershipPackAddNewCouponFragment";
	
	private DragSortListView listView;
	private MocaMembershipAddWholeListAdapter adapter;
	private boolean removeEnabled = false;
	private boolean sortEnabled = false;
	
	/**
	 * Read from the bundle keys ID_LIST and NAME_LIST in loadArguments; when a bundle is present
	 * and a key is missing, the list becomes empty rather than null.
	 */
	private ArrayList<String> idList, nameList;
	
	public ImageLoader mImageLoader;
	public RequestQueue mRequestQueue;
	
	public Handler handler = new MembershipPackAddNewCouponHandler(this);
	
	/**
	 * Source rows for displayCpnList, set through setCpnList; displayCpnList iterates it with no
	 * null check.
	 */
	private ArrayList<Cpn_list> cpnList; 
	/**
	 * Row beans in the same order as cpnList, so an index into cpnList is also an index into this
	 * list and the adapter.
	 */
	private ArrayList<Object> beanList;
	
	/**
	 * Row index of the coupon being saved, set through setPosition and read by updateCpnDb to find
	 * the row to change.
	 */
	private int position;
	
	/**
	 * Filled by startCpnDownApi from the membership DB; a null membId means the coupon is
	 * downloaded without a confirmation dialog.
	 */
	private String membId = null, membName = null;;
	
	/**
	 * Static accessors like this one let the helper classes read and write this fragment's private
	 * state.
	 */
	public static MocaConstants getConstants(MocaMembershipPackAddNewCouponFragment fragment) {
		return fragment.constants;
	}

	public static void setPosition(MocaMembershipPackAddNewCouponFragment fragment, int position) {
		fragment.position = position;
	}
	
	public static void setCpnList(MocaMembershipPackAddNewCouponFragment fragment, ArrayList list) {
		fragment.cpnList = list;
	}


	/**
	 * Reuses the shared instance if it exists and replaces its arguments on every call.
	 */
	public static MocaMembershipPackAddNewCouponFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaMembershipPackAddNewCouponFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static MocaMembershipPackAddNewCouponFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipPackAddNewCouponFragment();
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
		// Context and the singletons are set up before loadArguments, because the widget path
		// reads the settings DB through context.
		context = getActivity();
		globalApps     = (GlobalApps) context.getApplicationContext();
		constants = MocaConstants.getInstance(context);
		mticUtil = MocaMticUtil.getInstance(context);
		
		loadArguments();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The filter returns true, so every pending request is cancelled before the queue stops;
		// this keeps list or save responses from reaching a fragment whose view is gone.
		// onCreateView builds a new queue each time.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mRequestQueue.stop();
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    Log.d("MocaMembershipPackAddNewCouponFragment","onCreateView");
		this.inflater = inflater;
		rootView = this.inflater.inflate(R.layout.fragment_membership_addnewcoupon, container, false);
		
		// The queue must exist before attachEvent, because attachEvent calls LoadCpnList, which
		// adds the list request to it.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		mImageLoader = new ImageLoader(mRequestQueue, new MembershipPackAddNewCouponImageCache(this));
		
		attachEvent(rootView);
		return rootView;
	}

	public void attachEvent(View rootView) {
		listView = (DragSortListView) rootView.findViewById(R.id.memb_add_coupon_list);
		listView.setOnItemClickListener(this);
		buildController(listView);
		
		// Dragging is turned off, so the list cannot be reordered; removal and sorting are also
		// off because removeEnabled and sortEnabled are false.
		listView.setDragEnabled(false);
		
		LoadCpnList();
	}
	
	public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        return controller;
    }
	
	public void LoadCpnList() {
		// The progress dialog opened here is closed by the response handlers; callbackApiCpnMysave
		// and errorApiCpnMysave also close it.
		DialogUtil.openProgress(getActivity());
		
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW 
				+ "/nw_moca/coupon/list/membership/wallet";
		
		final Listener<JSONObject> listSuccess  = new MembershipPackAddNewCouponListListener(this);
		
		// With a null request body, Volley's JsonObjectRequest sends a GET; success and failure go
		// to the listener classes, which receive this fragment.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, listSuccess, new MembershipPackAddNewCouponErrorListener(this));
		
		mRequestQueue.add(jsonRequest);
	}
	
	public void displayCpnList() {
		
		beanList = new ArrayList<Object>();
		
		for(int i=0; i<cpnList.size(); i++) {
			Cpn_list cpn = cpnList.get(i);
			BasicListAdapterBean bean = new BasicListAdapterBean();
			bean.setImgHost(cpn.m_host);
			bean.setImgUrl(cpn.m_url);
			bean.setTitle(cpn.use_name);
			bean.setDesc2(cpn.name);
			bean.setType(Type.MEMBERSHIP);
			bean.setMode(Mode.NORMAL);
			bean.setId(cpn.cpn_id);
			
			
			// Only the exact value "Y" sets the recommend icon; any other value keeps the bean's
			// default, and a null recomm_yn would throw.
			if(cpn.recomm_yn.equals("Y")) {
				bean.setIconRecommend(IconRecommend.YES);
			}
			
			boolean hasId = false;
			
			// Linear scan of the owned coupons for each list item. For example, if owned ids are
			// {A} and the list is A, B, row A gets CHECK and row B gets DOWNLOAD.
			for(SyncMyCpnBean syncCpn : GlobalApps.sync_bean.getMy_cpn()) {
			    
		            if(syncCpn.getCpn_id().equals(cpn.cpn_id)) {
		                hasId = true;
		                break;
		            }
			}
			
			if(hasId) {
			    bean.setAccessoryType(AccessoryType.CHECK);
			} else {
			    bean.setAccessoryType(AccessoryType.DOWNLOAD);
			}
			
			beanList.add(bean);
		}
		
		final MembershipPackAddNewCouponSelectCallback selectCoupon = new MembershipPackAddNewCouponSelectCallback(this);
		// A new adapter is built on every call; taps on a row's accessory reach the select
		// callback through a Handler.
		adapter = new MocaMembershipAddWholeListAdapter(getActivity(), beanList);
		listView.setAdapter(adapter);
		adapter.setAccessoryHandler(new Handler(selectCoupon));
		adapter.updateList(beanList);
		adapter.notifyDataSetChanged();
		
		Log.d(TAG, "list size : " + listView.getCount());
	}
	
	/**
	 * Linear search of the bundle's ID_LIST; it logs the result for each id checked.
	 */
	private boolean isIdInList(String id)
	{
		boolean bCheck = false;
		
		for(int i=0; i<idList.size(); i++)
		{
			if(id.equals(idList.get(i)))
			{
				Log.d(TAG,id+" is true");
				bCheck = true;
				break;
			}
		}
		
		if(!bCheck)
		{
			Log.d(TAG,id+" is false");
		}
		
		return bCheck;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Log.d(TAG,"onResume");
	}


	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index,
			long id) {
	}
	
	   /**
     * @comment 번들 데이터 로드
     */
    private void loadArguments() {
        
        // Any exception here, including one from the settings DB, is logged and swallowed so that
        // onCreate still finishes.
        try {
            Bundle b = getArguments();
            
            if(b != null) {
                idList = b.getStringArrayList("ID_LIST");
                nameList = b.getStringArrayList("NAME_LIST");
                if(idList == null)
                    idList = new ArrayList<String>();
                
                if(nameList == null)
                    nameList = new ArrayList<String>();
                
                //위젯이 호출 및 암호설정이 된 상태에서 위젯 클릭으로 실행되었을 때는 암호 입력 화면을 
                //띄워 준다.
                String type = b.getString("TYPE");
                
                // Only for a widget launch while app lock is "Y": the password screen opens with
                // request code 400, unless a password fragment already exists, which avoids a
                // second prompt.
                if(type != null && type.equals("WIDGET")) {
                    SettingsBean bean = SettingDbAdapterUtil.getSettings(context);
                    
                    if(bean != null && bean.getAppLockYn() != null && bean.getAppLockYn().equals("Y")) {
                        Log.d(TAG, "Success getting set infomation!!");
                        
                        Log.d(TAG, "start lock activity!!");
                        if(MocaMticPasswordFragment.fragment == null) {
                            mticUtil.startPasswordActivity(getActivity(), context, 400, TAG);
                        } 
                    }
                }
            } else {
                Log.e(TAG, "bundle is NULL");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "[loadArguments] Exception " + e);
        }
    }
    
    public static String getMembId(MocaMembershipPackAddNewCouponFragment fragment) {
        return fragment.membId;
    }
    
    /**
     * Entry point the helper classes use to start a download for a coupon id.
     */
    public static void triggerCpnDownApi(MocaMembershipPackAddNewCouponFragment fragment, String targetId) {
        fragment.startCpnDownApi(targetId);
    }
    
   private void startCpnDownApi(String id) 
   {
        Log.d(TAG, "cpnDownApiStart");
        
        String cpndownId = id;;

        MembDbAdapter dbAdapter = null;
        
       try {
           dbAdapter = new MembDbAdapter(getActivity());
           dbAdapter.open();
           
           // Reset first so that a membership from an earlier tap cannot carry over; if the lookup
           // throws before the assignment, membId stays null and the coupon is downloaded
           // directly.
           membId = null;
           membName = null;
           
           // The lookup result is split on commas into id and name; for example, "M1,Cafe" gives
           // membId "M1" and membName "Cafe".
           String [] temp = dbAdapter.getMymemb(cpndownId).split(",");
           membId = temp[0];
           membName = temp[1];
           
       } catch (Exception e) {
           Log.e(TAG, "[cpnDownApiStart] Exception " + e);
       } finally {
           dbAdapter.close();
       }
       
       Log.d(TAG, "memb_id : "+membId);
       
       if(membId != null) {
           
           String msg = membName + " " + getResources().getString(R.string.rc_member_message_have_coupon)
                   + "\n" + getResources().getString(R.string.rc_member_message_desowntoadd_coupon);
            
           // The confirm dialog shows the membership name, and the user's choice goes to the
           // detail callback with this fragment.
           DialogUtil.confirm(getActivity(), msg, new Handler(new MembershipPackAddNewCouponDetailCallback(this)));
       } else {

           downloadCpn(cpndownId);
       }
    }
    
    private void downloadCpn(String urlId) 
    {
        // The save result goes back to this fragment.
        CpnMysaveHandler cpnMysaveCallback = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        
        // The Handler delivers the API response to CpnMysaveHandler, which returns it to this
        // fragment through callbackApiCpnMysave or errorApiCpnMysave.
        MocaVolleyManager cpnMysaveLoader = new MocaVolleyManager(context, new Handler(cpnMysaveCallback));
        
        Log.d(TAG, "cpn_id :"+urlId);
        Log.d(TAG, "memb_id :"+membId);
        
        try {
            // Only cpn_id is sent as a parameter; membId is only logged. An exception from read is
            // logged and nothing else happens.
            cpnMysaveLoader.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", urlId).read();
        } catch(Exception e) {
            Log.e(TAG, "cpnDownLoad fail");
        }
    }
    
    public void callbackApiCpnMysave(ApiCpnMysaveBean bean) {
        DialogUtil.closeProgress();
        
        // Only a retcode of exactly "OK" counts as success; a null or any other value takes the
        // message path.
        if(bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
            
            String cpnId = bean.getCpn_id();
            
            SyncMyCpnBean data = null;
            
            for(SyncMyCpnBean cpn : bean.getMy_cpn()) {
                
                if(cpn.getCpn_id().equals(cpnId)) {
                    
                    data = cpn;
                    break;
                }
            }
            
            // If the returned my_cpn has no entry with the saved id, the method returns with no
            // message, and no DB or row update is made.
            if(data == null) {
                return;
            }

            // The USIM is written only when the string is longer than 10 characters; shorter
            // strings skip the write but still update the DB.
            if(data.getUsim_str().length() > 10) {
                Log.d(TAG, "Usim_str : "+data.getUsim_str());
                
                UsimManager.writeCoupon(data.getUsim_str());
            }
            
            updateCpnDb(data);
            
        } else {
            
            String msg;
            
            // The server message is shown when it is non-empty; a null or empty message falls back
            // to the generic error string.
            if(bean.getRetmsg() != null && bean.getRetmsg().length() > 0) {
                msg = bean.getRetmsg();
            } else {
                msg = getString(R.string.rc_error_msg);
            }
            
            showMessage(msg);
        }
    }
    
    public void errorApiCpnMysave() {
        DialogUtil.closeProgress();
        showMessage(getString(R.string.rc_error_msg));
    }
    
 /**
  * Shows an alert with an empty title; the progress handler with this fragment handles dismissal.
  */
 private void showMessage(String msg){
        
        Log.d(TAG, "msg : "+msg);
        
        DialogUtil.alert(getActivity(), "", msg, new Handler(new MembershipPackAddNewCouponProgressHandler(this)));
    }
 
    private void updateCpnDb(SyncMyCpnBean bean) {
        
        // Marks the coupon as owned in the local coupon table, copying its barcode, validity days,
        // image, barcode-change day and USIM string.
        CpnDbAdapter dbAdapter = new CpnDbAdapter(getActivity());

        try {
            Log.d(TAG, "쿠폰리스트 업데이트 ");	
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("my_yn", "Y");
            param.put("barcode", bean.getBarcode());
            param.put("my_sday", bean.getSday());
            param.put("my_eday", bean.getEday());
            param.put("img_host", bean.getImg_host());
            param.put("img_url", bean.getImg_url());
            param.put("barchg_day", bean.getBarchg_day());
            param.put("usim_str", bean.getUsim_str());
            
            // The coupon is added to the shared sync data before the DB is opened, so a later DB
            // failure still leaves it counted as owned in memory.
            GlobalApps.sync_bean.addMy_cpn(bean);

            dbAdapter.open();
            dbAdapter.shiftSeq("TbCpn");
            dbAdapter.updateQuery(param, bean.getCpn_id());
            
            if(bean.getCpn_id() != null) {

                // The row is chosen by position, not by matching ids, so position must point at
                // the saved coupon. If the id is in the bundle's ID_LIST, the row shows DOWNLOAD;
                // otherwise it shows CHECK.
                BasicListAdapterBean rowBean = (BasicListAdapterBean) beanList.get(position);
                
                if(isIdInList(bean.getCpn_id())){
                    rowBean.setAccessoryType(AccessoryType.DOWNLOAD);
                    beanList.set(position, rowBean);
                } else {
                    rowBean.setAccessoryType(AccessoryType.CHECK);
                    beanList.set(position, rowBean);
                }
                
                adapter.notifyDataSetChanged();
            }

            // Refreshes the other coupon fragment through its shared instance, so it also shows
            // the new coupon.
            MocaMembershipPackAddCouponFragment.newInstance().refresh();
            
        } catch (Exception e) {
            Log.e(TAG, "[updateCoupon] Exception " + e);
        } finally {
            // The coupon DB is closed even when the update or the row change throws.
            dbAdapter.close();
        }
    }
	
}
