/*
 * Searches points of interest by name inside a polygon and puts one marker per result on the
 * activity's marker layer. It reads keys, values, name and polygon from the Intent, rebuilds the
 * activity's shared valueMap from the non-empty values, parses the polygon text into Coord
 * objects, and calls activity.searchManager.queryPolyByName. Any exception, including a parse
 * error, and a null response go to activity.handler as message 2. Success logs the response header
 * under LTG, adds a marker titled with each POI name, then sends empty message 0.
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

public class PolygonNameSearchTask implements Runnable{
	final DemoActivity activity;
	private final Intent intent;
	
	public PolygonNameSearchTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
    	String[] keys = intent.getStringArrayExtra("keys");
    	String[] values = intent.getStringArrayExtra("values");
    	String name = intent.getStringExtra("name");
    	String polygon = intent.getStringExtra("polygon");
    	// Building valueMap sits before the try, so keys must be non-null and values at least as
    	// long as keys; null or empty values are left out.
    	activity.valueMap = new HashMap<String, String>();
    	for(int i=0, len=keys.length; i<len ; i++){
    		if(values[i] != null && values[i].length() > 0){
    			activity.valueMap.put(keys[i], values[i]);
    		}
    	}
    	ResponseData response = null;
    	try{
    	// The polygon is written as "x,y;x,y;...". For example, "1.5,2.0;3.0,2.0;3.0,4.5" gives
    	// three Coords. Each segment needs at least two numbers, and any extra fields are ignored.
    	// Parse errors throw inside the try and are reported as message 2.
    	String[] coords = polygon.split(";");
    	// There is one slot per segment. A trailing ";" adds nothing because String.split drops
    	// trailing empty strings, while an empty segment in the middle fails at parseFloat.
    	Coord[] coord = new Coord[coords.length];
    	for(int i=0, len=coords.length; i<len; i++){
    		String[] temp = coords[i].split(",");
    		float x = Float.parseFloat(temp[0]);
    		float y = Float.parseFloat(temp[1]);
    		coord[i] = new Coord(x, y);
    	}
    	
    		response = activity.searchManager.queryPolyByName(name, coord, activity.valueMap);
    		// A null response is reported as message 2.
    		if(response == null){
    			activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
    			return;
    		}
    	}catch(SearchException e){
        	// The error text is "searchException:102=" and the service message.
        	StringBuffer sb=new StringBuffer();
            sb.append("searchException:");
            sb.append(102);
            sb.append("=");
            sb.append(e.getErrormsg());

            activity.handler.sendMessage(activity.handler.obtainMessage(2, sb.toString()));
			return;
    	}catch(SocketTimeoutException e){
            activity.handler.sendMessage(activity.handler.obtainMessage(2, "SocketTimeoutException:"+e.getMessage()));
            return;
    	}catch(Exception e){
            activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:"+e.getMessage()));
            return;
    	}
    	ResultData result = response.getResultData();
    	int count = result.getCount();
    	int total=result.getTotalCount();
    	String common_id=response.getId();
    	String no = response.getNo();
    	String common_errcd=response.getErrcd();
    	String common_errmsg=response.getErrmsg();
    	
    	Log.i("LTG", "test: count:"+count+"/total:"+ total+"/common_id:"+
    			common_id+"/common_no:"+no+"/common_errcd:"+common_errcd+"/common_errmsg:"+ common_errmsg	);

        ArrayList<Object> irs = result.getInfoList();
        int infoCount = irs.size();
        for(int i=0; i<infoCount; i++){
            POIInfo info = (POIInfo)irs.get(i);
	    	Marker marker = new Marker(info.getPoiCoord());
	    	marker.setTitle(info.getName());
	    	activity.markerLayer.addMarker(marker);
        }
        // Empty message 0 follows the loop, so all markers are on the layer when it is handled.
        activity.handler.sendEmptyMessage(0);
	}

}
