/*
 * Shows the user's saved shops in a plain list and loads one shop's detail on demand, using a
 * Volley queue made anew in each onCreateView. The list is requested in onCreateView and again on
 * every onResume through Refresh; responses go to MyClipListListener and MyClipListErrorListener,
 * each given this fragment. Tapping the branch area moves to another screen after a network check.
 * One shared instance is kept in the static fragment field until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.newaround;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.new_bean.MyShopMainBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.ClipLoadErrorListener;
import unnamed.ClipLoadListener;
import unnamed.MyClipHandler;
import unnamed.MyClipImageCache;
import unnamed.MyClipListErrorListener;
import unnamed.MyClipListListener;

public class AroundMyCLipFragment extends Fragment implements View.OnClickListener{

	public String tag = "AroundMyCLipFragment";
	
	public static AroundMyCLipFragment fragment = null;
	
	RequestQueue requestQueue;
	public ImageLoader imageLoader;
	
	public ListView listView = null;
    public AroundMyCLiPEditListAdapter adapter = null;
	
	private ArrayList<Object> shopList = new ArrayList<Object>();

	public MyShopMainBean shopInfo = new MyShopMainBean();
	MocaConstants constants = null;
	
	LinearLayout emptyLayout = null;
	
	RelativeLayout branchLayout = null;
	
	public Branch_list branchList = new Branch_list();
	public Around_benefit_info benefitInfo = new Around_benefit_info();
	
    GlobalApps globalApps;

    
	public static ArrayList getShopList(AroundMyCLipFragment instance) {
		return instance.shopList;
	}
	
	public static AroundMyCLipFragment newInstance() {
		if (fragment == null) {
			fragment = new AroundMyCLipFragment();
        }
        return fragment;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		
		View v = inflater.inflate(R.layout.fragment_around_myclip, container, false);
		
    	constants = MocaConstants.getInstance(getActivity());
    	
    	globalApps = (GlobalApps) getActivity().getApplicationContext();
    	
    	emptyLayout = (LinearLayout) v.findViewById(R.id.empty_ll);
		listView = (ListView) v.findViewById(R.id.around_myclip_list);
		
		
		branchLayout = (RelativeLayout) v.findViewById(R.id.myclip_branch_rl);
		
		branchLayout.setOnClickListener(this);
		
		// A queue left from an earlier view is stopped before its replacement is made, so the
		// fragment keeps only one running queue.
		if (requestQueue != null) requestQueue.stop();
		requestQueue = Volley.newRequestQueue(getActivity());
		imageLoader = new ImageLoader(requestQueue, new MyClipImageCache(this));

		LoadMyShopList();
		
		return v;
	}
	
	/**
	 * Built with the other field initializers at construction, holding this fragment.
	 */
	public Handler refreshHandler = new MyClipHandler(this);
	
	public void LoadMyShopList() {
		DialogUtil.openProgress(getActivity());

		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/list/"+AES256Cipher.getAesMsg(constants.CUST_ID);

		Log.d(tag, "param:" + param);
		
		JsonObjectRequest request = new JsonObjectRequest(param, (JSONObject) null, new MyClipListListener(this), new MyClipListErrorListener(this));
		
        // With no queue yet the request is not sent.
        if (requestQueue != null) requestQueue.add(request);
	}

	
    public void Refresh() {
    	LoadMyShopList();
    }
    
    /**
     * adapter starts null and is not assigned in this class, so it must be set before this runs;
     * the list height is reset through CommonUtil after the adapter is notified.
     */
    public void initList() {
    	adapter.notifyDataSetChanged();
		CommonUtil.setListViewHeightBasedOnChildren(listView);
    }
    
    public static void resetInstance() {
    	if (fragment != null) fragment = null;
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.myclip_branch_rl:
			// With no network an alert is shown instead of moving.
			if(Func.isNetworkOn(getActivity())){
				Func.DirectMoveFragmentAfterAuth(getActivity(), 1007, 0);
			}else{
				DialogUtil.alert(getActivity(), R.string.not_usable_network_status);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs right after onCreateView on first display, so the list is requested from both
		// places then.
		Refresh();
	}
	
	/**
	 * Builds the detail URL from the encrypted customer id, the latitude and longitude held in
	 * GlobalApps and shop_id, with pay=Y as a query; results go to ClipLoadListener and
	 * ClipLoadErrorListener.
	 */
	public void LoadMyShopDetail(String shop_id){
		DialogUtil.openProgress(getActivity());

		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/v2/myshop/detail/"+AES256Cipher.getAesMsg(constants.CUST_ID)+
				"/latitude/"+globalApps.latitude+"/longitude/"+globalApps.longitude+"/shop_id/"+shop_id+"?pay=Y";
		
		
		Log.d(tag,"[mtic_api] LoadMyShopDetailUrl:"+param);
		
		JsonObjectRequest request = new JsonObjectRequest(param, (JSONObject) null, new ClipLoadListener(this), new ClipLoadErrorListener(this));
		
        // A 30-second first timeout, one retry and multiplier 1: Volley adds timeout times
        // multiplier before retrying, so the retry waits up to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
        		30000, //initial timeout
        		1,     //default
        		1f));  //default backoff multiplier

        
        // No null check, so onCreateView must have created the queue first.
        requestQueue.add(request);
	}
}
