package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaPointListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.api.bean.ApiAllPointBean;
import com.kt.android.showtouch.api.bean.ApiAllPointBean.total_pnt_list;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * 각 멤버십의 포인트를 비동기로 loading하는 AsyncTask.
 *
 */
public class MocaManagePointFragment$AddPointAsyncTask extends AsyncTask<Void, Void, Void> {
    
    private Activity activity;
    private MembDbAdapter dbAdapter = null;
    private BasicListAdapterBean listBean = null;
    private ApiAllPointBean bean = null;
    // Items read in the background; onPostExecute hands them to the list's adapter on the UI thread
    // (a ListView throws when its adapter's data changes on another thread).
    private final ArrayList<Object> loaded = new ArrayList<Object>();

    final MocaManagePointFragment fragment;
    
    /**
     * Runs on the caller's thread. It opens the membership DB, empties or creates the fragment's
     * shared pointItems, creates an adapter only when none exists yet, and binds the adapter and
     * click listener to the list view. onPostExecute or onCancelled closes the DB.
     */
    public MocaManagePointFragment$AddPointAsyncTask(MocaManagePointFragment fragment, ApiAllPointBean item) {

		this.fragment = fragment;
    	bean = item;

    	// The context comes from Loading2._instance, not from the fragment's activity.
    	activity = Loading2._instance;
    	if (dbAdapter == null) {
    		dbAdapter = new MembDbAdapter(activity);
		}

    	dbAdapter.open();

    	if (fragment.pointItems != null) {
    		fragment.pointItems.clear();
    	} else {
			fragment.pointItems = new ArrayList<Object>();
		}

    	if (fragment.pointAdapter == null) {
    		fragment.pointAdapter = new MocaPointListAdapter(activity, fragment.pointItems);
		}
    	fragment.pointListView.setAdapter(fragment.pointAdapter);
    	fragment.pointListView.setOnItemClickListener(fragment.itemClickListener);
	}
    
    @Override
    protected  Void doInBackground(Void... params) {
    	// A count of 0 skips loading and sorting; onPostExecute then shows the empty message.
    	if(bean.getTotal_pnt_list_cnt() != 0){
    		for (final ApiAllPointBean.total_pnt_list item : bean.getTotal_pnt_list()) {
	    		try {
					listBean = new BasicListAdapterBean();

					// Entries with memb_id "clippartner" are neither listed nor synced.
					if (!item.getMemb_id().equals("clippartner")) {
		    			String tmpStringName = dbAdapter.getMembershipInfo(item.getMemb_id()).getName();
		    			listBean.setName(tmpStringName);
		    			listBean.setId(item.getMemb_id());
		    			listBean.setDesc1(item.getPoint());
		    			listBean.setDesc2(item.getPnt_time());
		    			listBean.setTitle(tmpStringName);
		    			listBean.setStampUrl(item.getUrl());
		    			loaded.add(listBean);
		    			
		    			// Inside this loop, bean is the loop variable and not the response field.
		    			// Only the first synced membership with the same id is updated: the time
		    			// and point are set on the bean before the DB call.
		    			for (SyncMyMembBean bean : GlobalApps.sync_bean.getMy_member()) {
		    				if (bean != null &&  bean.getMemb_id().equals(item.getMemb_id())) {
		    					bean.setRefresh_time(item.getPnt_time());
		    					// A non-numeric point throws here after the item has already been
		    					// added to the list.
		    					bean.setUsepoint(Integer.parseInt(item.getPoint()));
								dbAdapter.updateUserMyPoint(bean);
		    					break;
							}
						}
					}
				} catch (Exception e) {
					Log.e(MocaManagePointFragment.getLogTag(), "[doInBackground] Exception " + e);
				}
			}
    	}

	    return null;
     }

    @Override
    protected void onPostExecute(Void result) {

		if(bean.getTotal_pnt_list_cnt() == 0)
		{
			//빈화면 처리
			fragment.pointListView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText(fragment.getString(R.string.no_membship_point_msg));
		}
		else
		{
			fragment.pointItems.addAll(loaded);
    		// Maps sortType to a sortArray index: 1 to 0, 2 to 1, and 3 or any other value to 2.
    		switch (fragment.sortType) {
	    		case 1:
	    			fragment.sortArray(0);
	    			break;
	    		case 2:
	    			fragment.sortArray(1);
	    			break;
	    		case 3:
	    			fragment.sortArray(2);
	    			break;
	    		default:
	    			fragment.sortArray(2);
	    			break;
	    		}
			fragment.pointAdapter.notifyDataSetChanged();
		}

		if (dbAdapter != null) {
			dbAdapter.close();
		}
        
        cancel(true);
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
		if (dbAdapter != null) {
			dbAdapter.close();
		}
        super.onCancelled();
    }
}
