/*
 * Searches within a radius of one point. It takes "x", "y", "radius", a consonant and the filter
 * arrays from the intent, and shows the hits as map markers. run rebuilds activity.valueMap and
 * calls activity.searchManager.queryRadiusByConsonant. On a null response or any exception it
 * posts message 2 with an error text. Otherwise it logs the response header, adds a marker per
 * POIInfo and posts empty message 0.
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

public class RadiusByConsonantRunnable implements Runnable {
	final private Intent intent;
	final DemoActivity activity;
	
	public RadiusByConsonantRunnable(DemoActivity demoActivity, final Intent intent) {
		this.activity = demoActivity;
		this.intent = intent;
		
	}

	@Override
	public void run() {
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		String consonant = intent.getStringExtra("consonant");
		// Missing coordinate extras read as 0f and a missing radius reads as 0, and these defaults
		// go straight to the query.
		float x = intent.getFloatExtra("x", 0f);
		float y = intent.getFloatExtra("y", 0f);
		int radius = intent.getIntExtra("radius", 0);
	
		// The map is rebuilt on each run from index-matched pairs, skipping null or empty values;
		// a repeated key keeps its last value.
		activity.valueMap = new HashMap<String,String>();
		for(int i=0,size=keys.length;i<size;i++) {
			if(values[i]!=null && values[i].length()>0){
				activity.valueMap.put(keys[i], values[i]);
			}    				
		}
	
		ResponseData responseData;
		try {
			responseData = activity.searchManager.queryRadiusByConsonant(consonant, x, y, radius, activity.valueMap);
			// A null response is reported as message 2.
			if (responseData == null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		} catch (SearchException e) {
			// Errors from this query carry 204, e.g. "searchException:204=" plus getErrormsg().
			StringBuffer errStr= new StringBuffer("searchException:").append(204)
			    .append("=")
			    .append(e.getErrormsg());
			activity.handler.sendMessage(activity.handler.obtainMessage(2, errStr.toString()));
			return;
		} catch (SocketTimeoutException e) {
			String errStr = "SocketTimeoutException:" + e.getMessage();
			activity.handler.sendMessage(activity.handler.obtainMessage(2, errStr));
			return;
		} catch (Exception e) {
			String errStr = "Exception:" + e.getMessage();
			activity.handler.sendMessage(activity.handler.obtainMessage(2, errStr));
			return;
		}
		ResultData resultData = responseData.getResultData();
		
		int count = resultData.getCount();
		int totalCount = resultData.getTotalCount();
		String common_id = responseData.getId();
		String common_no = responseData.getNo();
		String common_errcd = responseData.getErrcd();
		String common_errmsg = responseData.getErrmsg();
		// Logged under tag LTG; a null header field prints as "null".
		Log.i("LTG", "test: count:" + count + "/total:" + totalCount + "/common_id:" + common_id
				+ "/common_no:" + common_no
				+ "/common_errcd:" + common_errcd
				+ "/common_errmsg:" + common_errmsg);
		
		ArrayList<Object> infoList = resultData.getInfoList();
		
		for(int i=0,size=infoList.size();i<size;i++) {
		    POIInfo info = (POIInfo)infoList.get(i);
		    Marker marker = new Marker(info.getPoiCoord());
		    marker.setTitle(info.getName());
		    activity.markerLayer.addMarker(marker);
		}
		
		// Posted only on the success path, after every marker is in the layer.
		activity.handler.sendEmptyMessage(0);
	}

}
