/*
 * Loads the stamps the user holds from a REST endpoint and shows them in a list. onCreate creates
 * a Volley request queue, and onCreateView binds the list with a click listener and calls
 * loadStamps. loadStamps opens a progress indicator and queues a JSON request whose URL is
 * STAMP_MY_LIST formatted with the encrypted customer id. StampListResponseListener and
 * StampListErrorListener receive this fragment and reach its list and items through the static
 * getters and setStampItems. refresh repeats the load, and onDestroy stops the queue.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.StampItemClickListener;
import unnamed.StampListResponseListener;
import unnamed.StampListErrorListener;

public class MocaManageStampFragment extends Fragment implements IAction.IActionRefresh{

	private static final String TAG = MocaManageStampFragment.class.getSimpleName();
	
	private Context context;
	private MocaConstants constants;
	/**
	 * One queue per fragment, created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;

	private ListView stampListView;
	private List<StampItemBean> stampItems;

	/**
	 * Getters
	 * 
	 * */
	public static String getLogTag() {
		return TAG;
	}
	
	public static Context getFragmentContext(MocaManageStampFragment fragment) {
		return fragment.context;
	}
	
	public static ListView getStampListView(MocaManageStampFragment fragment) {
		return fragment.stampListView;
	}
	
	@SuppressWarnings("rawtypes")
	public static List<StampItemBean> getStampItems(MocaManageStampFragment fragment) {
		return fragment.stampItems;
	}
	
	/**
	 * Setters
	 * 
	 * */
	@SuppressWarnings("rawtypes")
	public static void setStampItems(MocaManageStampFragment fragment, List items) {
		fragment.stampItems = items;
	}
	
	/**
	 * Created when the fragment is constructed, so it is ready before initListView attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new StampItemClickListener(this);
	
    public MocaManageStampFragment(){
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.context = getActivity();
		constants = MocaConstants.getInstance(context);
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.menu_setting_manage_stamp, container, false);
        
        initListView(rootView);

		// Runs on every view creation, so returning to this screen reloads the stamps.
		loadStamps();

        return rootView;
    }

	@Override
	public void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so requests still waiting in the queue
		// are not processed after this fragment is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}

	private void initListView(View rootView) {

		stampListView = (ListView) rootView.findViewById(R.id.listView_stamp);
		stampListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * restAPI
	* 사용자가 보유한 스탬프 리스트 가져오기
	* */
	private void loadStamps() {
		ProgressUtil.getInstance().openProgress(context, TAG);

		String url = String.format(MocaNetworkConstants.Url.STAMP_MY_LIST, AES256Cipher.getAesMsg(constants.CUST_ID));
		Log.d(TAG, "[loadStamp] url : " + url);
		
		// With a null body, Volley's JsonObjectRequest sends a GET to the URL.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, (JSONObject) null, new StampListResponseListener(this), new StampListErrorListener(this));

		requestQueue.add(jsonObjectRequest);
	}

	@Override
	public void refresh() {

		loadStamps();
	}



}
