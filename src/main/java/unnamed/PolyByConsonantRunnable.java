/*
 * Searches inside a polygon given as a "polygon" string of points, with a consonant and filter
 * extras, and shows the hits as map markers. run rebuilds activity.valueMap, parses the string
 * into a Coord array inside the same try as the query, and passes both to
 * activity.searchManager.queryPolyByConsonant. Any failure, from parsing to a null response, posts
 * message 2 with a text and returns. Success logs the header, adds one marker per POIInfo and
 * posts empty message 0.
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

import beldatro.android.map.Coord;
import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class PolyByConsonantRunnable implements Runnable {
	final private Intent intent;
	final DemoActivity activity;
	
	public PolyByConsonantRunnable(DemoActivity demoActivity, final Intent intent) {
		this.activity = demoActivity;
		this.intent = intent;
		
	}

	@Override
	public void run() {
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		String consonant = intent.getStringExtra("consonant");
		String polygon = intent.getStringExtra("polygon");
	
		// The new map replaces the activity's old one and holds only index-matched pairs whose
		// value is non-empty, e.g. keys ["a","b"] with values ["1",null] give {a=1}.
		activity.valueMap = new HashMap<String,String>();
		for(int i=0,size=keys.length;i<size;i++) {
			if(values[i]!=null && values[i].length()>0){
				activity.valueMap.put(keys[i], values[i]);
			}    				
		}
		ResponseData responseData;
		try {
		// points arrive as "x,y" pairs separated by ';'
		String[] polys  = polygon.split(";");
		// For example, "1.5,2;3,4" gives Coord(1.5,2) and Coord(3,4). A trailing ';' adds no point
		// because split drops trailing empty strings. A missing polygon, a pair without a comma or
		// a non-number throws inside the try and is reported as message 2. Fields after y are
		// ignored.
		Coord[] coords = new Coord[polys.length];
		// Points keep their string order, so the vertex order is the order in the extra. An empty
		// polygon string yields one empty piece whose parse throws, which ends as message 2.
		for(int i=0,size=polys.length;i<size;i++){
		    String[] poiArr = polys[i].split(",");
		    float x = Float.parseFloat(poiArr[0]);
	        float y = Float.parseFloat(poiArr[1]);
	        coords[i] = new Coord(x, y);
		}
	
			responseData = activity.searchManager.queryPolyByConsonant(consonant, coords, activity.valueMap);
			// A null response is reported as message 2.
			if (responseData == null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		} catch (SearchException e) {
			// Errors from this query carry 202, e.g. "searchException:202=" followed by
			// getErrormsg().
			StringBuffer errStr= new StringBuffer("searchException:").append(202)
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
		
		// Sent once, after the marker loop, whether or not any result came back.
		activity.handler.sendEmptyMessage(0);
	}

}
