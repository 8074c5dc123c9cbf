/*
 * Shows the user's point balance for each membership in a list that can be re-sorted from a popup.
 * onCreateView inflates the layout, and setLayout binds the views, resets the sort to the date
 * option and calls getPoint. getPoint sends the all_point request with the encrypted customer id
 * through MocaVolleyManager and an AllPointHandler built on this fragment. callbackApiAllPoint
 * takes the parsed ApiAllPointBean and, when points exist, starts
 * MocaManagePointFragment$AddPointAsyncTask, which fills the package-visible pointItems and
 * pointAdapter and sorts them by sortType. onClick changes sortType and re-sorts the same list,
 * and onDestroy cancels the running task.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaPointListAdapter;
import com.kt.android.showtouch.api.bean.ApiAllPointBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.AllPointHandler;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.PointItemClickListener;
import unnamed.PointHandlerCallback;
import unnamed.PointDialogHandlerCallback;
import unnamed.PointNameComparator;
import unnamed.PointDesc1AscComparator;
import unnamed.PointDesc1DescComparator;

/**
 * 멤버십별 포인트를 확인하는 Fragment
 * 
 */
public class MocaManagePointFragment extends Fragment implements View.OnClickListener, IAction.IActionRefresh {
	
	/**
	 * Returned by getLogTag so that helper classes log under this fragment's tag.
	 */
	private static final String TAG = MocaManagePointFragment.class.getSimpleName();
	/**
	 * Shared instance. newInstance(Bundle) always replaces it, newInstance() reuses it, and
	 * resetInstance() clears it.
	 */
	public static MocaManagePointFragment fragment = null;
	
	/**
	 * Set in onCreate; setLayout and onClick read colors through it, so both depend on onCreate
	 * having run first.
	 */
	private Activity activity;
	private MocaConstants constants;

	private View rootView;
	
	/**
	 * Package-visible so AddPointAsyncTask can bind the adapter and listener, fill the list and
	 * sort it. The task empties pointItems on construction and creates pointAdapter only while it
	 * is still null, so both survive repeated loads.
	 */
	ListView pointListView;
	ArrayList<Object> pointItems;
	MocaPointListAdapter pointAdapter;
	
	TextView emptyView;
	private LinearLayout emptyLayout;
	private LinearLayout contentLayout;
	
	/**
	 * These are the values of sortType; onPostExecute and onClick map 1, 2 and 3 to sortArray(0),
	 * sortArray(1) and sortArray(2).
	 */
	final int sortByName = 1;
	final int sortByAmount = 2;
	final int sortByDate = 3;
	
	TextView sortLabelView = null;
	ImageView sortButtonIcon = null;
	LinearLayout sortPopup = null;
	TextView sortNameView = null;  
	ImageView sortPopupCloseIcon = null;
	TextView sortAmountView = null; 
	TextView sortDateView = null;
	/**
	 * Starts at the date option, which matches the label and colors that setLayout sets.
	 */
	int sortType = sortByDate;
	
	public static String getLogTag() {
		return TAG;
	}
	
	/**
	 * These static accessors let helpers that hold only the fragment reach its private fields.
	 */
	public static Activity getHostActivity(MocaManagePointFragment fragment) {
		return fragment.activity;
	}
	
	public static MocaConstants getFragmentConstants(MocaManagePointFragment fragment) {
		return fragment.constants;
	}

    /**
     * Always builds a new fragment and stores it in the shared field, so any earlier instance is
     * dropped.
     */
    public static MocaManagePointFragment newInstance(Bundle bundle) {
		
    	fragment = new MocaManagePointFragment();
    	fragment.setArguments(bundle);
		return fragment;
	}
    
    /**
     * Returns the shared instance when one exists and creates it only on first use or after
     * resetInstance.
     */
    public static MocaManagePointFragment newInstance() {
		if(fragment ==null){
			fragment = new MocaManagePointFragment();
		}
		return fragment;
	}
    
    public static void resetInstance() {
    	if(fragment != null){
    		fragment = null;
    	}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.activity = getActivity();  
		constants = MocaConstants.getInstance(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A root view kept from an earlier call is detached from its old parent before a new
		// layout is inflated to replace it.
		if(rootView != null){
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null){
				parent.removeView(rootView);
			}
		}
		// If inflation throws, setLayout is skipped and the previous rootView is returned, or null
		// on the first call.
		try {
			rootView = inflater.inflate(R.layout.menu_setting_manage_point, container, false);
			setLayout();
		} catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}
	
	/**
	 * Each call issues a new point request, so every view creation reloads the list.
	 */
	public void setLayout() {
		
		pointListView = (ListView)rootView.findViewById(R.id.lv_point);
		emptyView = (TextView)rootView.findViewById(R.id.tv_setting_empty);
		emptyLayout = (LinearLayout)rootView.findViewById(R.id.empty_layout);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.ll_setting_content);

		sortLabelView = (TextView)rootView.findViewById(R.id.sortLable);
		sortButtonIcon = (ImageView)rootView.findViewById(R.id.sortIcon);
		sortPopup = (LinearLayout)rootView.findViewById(R.id.sortPopup);
		sortNameView = (TextView)rootView.findViewById(R.id.nameLable);  
		sortPopupCloseIcon = (ImageView)rootView.findViewById(R.id.sortCloseIcon);
		sortAmountView = (TextView)rootView.findViewById(R.id.amountLable); 
		sortDateView = (TextView)rootView.findViewById(R.id.dateLable);		
		
		sortLabelView.setOnClickListener(this);
		sortButtonIcon.setOnClickListener(this);
		sortPopupCloseIcon.setOnClickListener(this);
		sortNameView.setOnClickListener(this);
		sortAmountView.setOnClickListener(this);
		sortDateView.setOnClickListener(this);
		// The label, colors and sortType are all reset to the date option here, so a recreated
		// view always starts in date order.
		sortLabelView.setText(sortDateView.getText().toString());
		sortNameView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
		sortAmountView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
		sortDateView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_clicked));
		sortType = sortByDate;
		
		getPoint();
	}
	
	//sorting
	public void sortArray(int type){
		// A list that is null or holds fewer than two items is left as it is, and a type other
		// than 0, 1 or 2 changes nothing.
		if(pointItems != null && pointItems.size() > 1)
		{
			switch (type) {
				case 0:
					Collections.sort(pointItems, new PointDesc1AscComparator(this));
					break;
				case 1:
					Collections.sort(pointItems, new PointDesc1DescComparator(this));
					break;
				case 2:
					Collections.sort(pointItems, new PointNameComparator(this));
					break;
			}
		}
	}
	
	/**
	 * Restores the date option and re-sorts with sortArray(2). The adapter is not notified here,
	 * so the list shows the new order only after a later notifyDataSetChanged.
	 */
	public void setinit()
	{
		sortLabelView.setText(sortDateView.getText().toString());
		sortNameView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
		sortAmountView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
		sortDateView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_clicked));
		sortType = sortByDate;
		sortArray(2);
	}

	
	/**
	 * API
	 */
	public void getPoint() {
		// The handler is built around this fragment and the expected bean class, and the volley
		// manager delivers its result through a Handler that wraps it.
		AllPointHandler callback = new AllPointHandler(this, ApiAllPointBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(callback));

		try {
			// The customer id is AES-encrypted and trimmed before it is sent as cust_id, and
			// readEnCustId ends the chain. Any exception is only logged, so the screen stays as it
			// was and no dialog appears.
			volleyManager.setApiUri("/wallets/all_point.php").appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID).trim()).readEnCustId();
		} catch (Exception e1) {
			try {
				Log.e(TAG, "[getPoint] loadApiSetSms Exception " + e1);
			} catch (Exception e2) {
				Log.e(TAG, "[getPoint] Exception " + e2);
			}
		}
	}
	
	/**
	 * Only a retcode equal to "OK" counts as success; a null or any other code shows the generic
	 * error dialog. A count of 0 shows the empty layout, and any higher count starts the loader.
	 */
	public void callbackApiAllPoint(ApiAllPointBean msg){

		// The null check comes first, so a response without a code goes to the error dialog
		// instead of throwing.
		if(msg.getRetcode() != null && msg.getRetcode().equals("OK")){

			if(msg.getTotal_pnt_list_cnt() > 0){

				emptyLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);

				// Kept in the field so that onDestroy can cancel it. The task's constructor clears
				// pointItems before loading again.
				addPointTask = new MocaManagePointFragment$AddPointAsyncTask(MocaManagePointFragment.this, msg);
		    	addPointTask.execute();
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			}
		} else {
			//데이터 프로세스 에러 이므로 시스템에러처럼 처리
			String strMsg = getString(R.string.error_message_9821);
			// Shows the same message as errorApiAllPoint but uses PointHandlerCallback, so the two
			// failure paths can react differently when the dialog closes.
			DialogUtil.alert(getActivity() ,"", strMsg, new Handler(new PointHandlerCallback(this)));
		}
	}
	
	public void errorApiAllPoint(){
		Log.d(TAG, "[errorApiAllPoint]");
		
		String msg = getString(R.string.error_message_9821);
		DialogUtil.alert(getActivity() ,"", msg, new Handler(new PointDialogHandlerCallback(this)));
	}
	
	private MocaManagePointFragment$AddPointAsyncTask addPointTask =null;

	/**
	 * Returns the first synced membership whose id is "bckock", or null when none matches.
	 * GlobalApps.sync_bean and each of its entries must be non-null, because each entry's id is
	 * read without a check.
	 */
	public SyncMyMembBean getBCKOCK() {

		SyncMyMembBean filt = null;

		for (SyncMyMembBean bean : GlobalApps.sync_bean.getMy_member()) {
			if (bean.getMemb_id().equals("bckock")) {

				filt = bean;
				break;
			}
		}
		return filt;
	}
	
	@Override
    public void refresh() {
    	// Repeats the request; the new response builds a fresh task that refills the list.
    	getPoint();
    }

	@Override
	public void onDestroy() {

		super.onDestroy();

		// If the task is still running, cancel(true) makes it run onCancelled instead of
		// onPostExecute, and onCancelled closes its membership DB. The field is then cleared.
		if(addPointTask != null)
		{
			addPointTask.cancel(true);
			addPointTask = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each sort option recolors the three labels, copies its own text to the sort label and
		// closes the popup, but it re-sorts only when the choice changed. For example, tapping
		// amount while sortType is 3 sets sortType to 2, calls sortArray(1) and refreshes the
		// adapter, while a second tap on amount only closes the popup.
		switch(v.getId()) {
		case R.id.sortLable:
		case R.id.sortIcon:
			sortPopup.setVisibility(View.VISIBLE);
			break;
		case R.id.nameLable: // name
			sortNameView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_clicked));
			sortAmountView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortDateView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortLabelView.setText(sortNameView.getText().toString());
			sortPopup.setVisibility(View.GONE);
			
			if(sortType != sortByName)
			{
				sortType = sortByName;
				sortArray(0);
				// The items are sorted in place, so notifying the adapter is enough to redraw them
				// in the new order.
				pointAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.amountLable: // amount
			sortNameView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortAmountView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_clicked));
			sortDateView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortLabelView.setText(sortAmountView.getText().toString());
			sortPopup.setVisibility(View.GONE);
			if(sortType != sortByAmount)
			{
				sortType = sortByAmount;
				sortArray(1);
				pointAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.dateLable: // time
			sortNameView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortAmountView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_unclicked));
			sortDateView.setTextColor(activity.getResources().getColor(R.color.manage_point_sort_text_clicked));
			sortLabelView.setText(sortDateView.getText().toString());
			sortPopup.setVisibility(View.GONE);
			if(sortType != sortByDate)
			{
				sortType = sortByDate;
				sortArray(2);
				pointAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.sortCloseIcon:
			sortPopup.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Created together with the fragment; AddPointAsyncTask attaches it to the list view.
	 */
	AdapterView.OnItemClickListener itemClickListener = new PointItemClickListener(this);
}
