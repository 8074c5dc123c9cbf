/*
 * Runs a theme search inside a polygon and marks the hits on the activity's map. It copies the
 * filled-in key/value pairs from the intent into the activity's shared valueMap. It turns the
 * "polygon" extra into an array of Coord vertices and passes the theme code, the vertices and the
 * map to searchManager.queryPolyByTheme. Parse failures and search failures alike end run with a
 * message 2 text. On success it adds one titled marker per result and then sends an empty message
 * 0.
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

public class ThemePolygonSearchRunnable implements Runnable {
	private final Intent intent;
	final DemoActivity activity;
	public ThemePolygonSearchRunnable(DemoActivity activity, Intent intent) {
        this.activity = activity;
		this.intent = intent;
	}
    @Override
    public void run() {
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		
		String thcd = intent.getStringExtra("thcd");
		String polygonString = intent.getStringExtra("polygon"); 
		
		// 값이 있는 멤버변수만 별도의 Map에 따로 저장
		activity.valueMap = new HashMap<String,String>();
		// keys sets the loop bound, so values needs at least as many entries. Null or empty values
		// are skipped, and a repeated key keeps its last value.
		int size = keys.length;
		for (int i=0; i<size; i++) {
			if (values[i] != null && values[i].length() > 0)
				activity.valueMap.put(keys[i], values[i]);
		}
    	
    	ResponseData rspData = null;
        try {
    	// polygon string을 Coord 리스트 형태로 변환
		String[] pointArray = polygonString.split(";");
		// Expects "x,y;x,y;...", e.g. "1.5,2;3,4" gives Coord(1.5,2) and Coord(3,4). split drops a
		// trailing ";". An empty point (";;") or a point without a comma throws here, inside the
		// try, and is reported as message 2.
		Coord[] aCoord  = new Coord[pointArray.length];
		// Vertices keep their input order. The code neither closes the ring nor checks a minimum
		// count, so a single point still reaches the query.
		for (int i=0; i<aCoord.length; i++) {
			String[] point = pointArray[i].split(",");
			float x = Float.parseFloat(point[0]);
			float y = Float.parseFloat(point[1]);
			aCoord[i] = new Coord(x,y);
		}

		// 테마정보 조회
        	rspData = activity.searchManager.queryPolyByTheme(thcd, aCoord, activity.valueMap); 
        	// A null response is reported as message 2.
        	if(rspData==null) { activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response")); return; }
        } catch(SearchException ex) {
        	StringBuffer msg = new StringBuffer("searchException:");
    		// The constant 302 is prefixed to the search error text.
    		msg.append(302).append("=").append(ex.getErrormsg());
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
			
			// A result that is not a POIInfo throws outside the try, so no message is sent.
			POIInfo info = (POIInfo)arrData.get(i);
			Marker mk = new Marker(info.getPoiCoord());
			mk.setTitle(info.getName());
			
			activity.markerLayer.addMarker(mk);
		}
        // Sent after the last marker is added.
        activity.handler.sendEmptyMessage(0);
    }
}
