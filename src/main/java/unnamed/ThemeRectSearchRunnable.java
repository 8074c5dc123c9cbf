/*
 * Runs a theme search inside a rectangle and marks the hits on the activity's map. It reads the
 * theme code, the minX, minY, maxX and maxY values, and parallel key/value arrays from the intent.
 * It rebuilds the activity's shared valueMap from the filled-in pairs and calls
 * searchManager.queryRecByTheme. Failures end run with a message 2 text. On success it adds one
 * titled marker per result and then sends an empty message 0.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.POIInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class ThemeRectSearchRunnable implements Runnable {
	private final Intent intent;
	final DemoActivity activity;
	public ThemeRectSearchRunnable(DemoActivity activity, Intent intent) {
        this.activity = activity;
		this.intent = intent;
	}
    @Override
    public void run() {
    	
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		
		String thcd = intent.getStringExtra("thcd"); 
		
		// Missing corners read as 0, and the code does not check that each min is below its max
		// before the query.
		float x1 = intent.getFloatExtra("minX", 0);
		float y1 = intent.getFloatExtra("minY", 0);
		float x2 = intent.getFloatExtra("maxX", 0);
		float y2 = intent.getFloatExtra("maxY", 0);
		
		// The map is replaced before the query, so it holds only this request's pairs. Null or
		// empty values are dropped, and values must be at least as long as keys.
		activity.valueMap = new HashMap<String,String>();
		int size = keys.length;
		for (int i=0; i<size; i++) {
			if (values[i] != null && values[i].length() > 0)
				activity.valueMap.put(keys[i], values[i]);
		}
    	
    	ResponseData rspData = null;
        try {
        	rspData = activity.searchManager.queryRecByTheme(thcd, x1, y1, x2, y2, activity.valueMap); 
        	// A null response is reported as message 2.
        	if(rspData==null) { activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response")); return; }
        } catch(SearchException ex) {
        	StringBuffer msg = new StringBuffer("searchException:");
    		// The constant 301 is prefixed to the search error text.
    		msg.append(301).append("=").append(ex.getErrormsg());
    		activity.handler.sendMessage(activity.handler.obtainMessage(2, msg.toString()));
        	return;
        } catch(SocketTimeoutException e) {
        	String msg ="SocketTimeoutException:"+e.getMessage();
    		activity.handler.sendMessage(activity.handler.obtainMessage(2, msg));
    		return;
        } catch(Exception e) {
        	String msg ="Exception:"+e.getMessage();
    		activity.handler.sendMessage(activity.handler.obtainMessage(2, msg));
    		return;
        }
        
		ResultData resData = rspData.getResultData();
		int resCount = resData.getCount();
		int totalCount = resData.getTotalCount();
		String id = rspData.getId();
		String errcd = rspData.getErrcd();
		String errmsg = rspData.getErrmsg();

		String no = rspData.getNo();
		Log.i("LTG", "test: count:"+resCount+"/total:"+totalCount+"/common_id:"+id+"/common_no:"+no+"/common_errcd:"+errcd+"/common_errmsg:"+errmsg);
		// 마커 표시
		ArrayList<Object> arrData = resData.getInfoList();
		int length = arrData.size();
		for (int i=0; i<length; i++) {
			
			POIInfo info = (POIInfo)arrData.get(i);
			Marker mk = new Marker(info.getPoiCoord());
			mk.setTitle(info.getName());
			
			activity.markerLayer.addMarker(mk);
		}
        // Sent only after every marker is in the layer.
        activity.handler.sendEmptyMessage(0);
    }
}
