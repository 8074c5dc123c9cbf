/*
 * A Runnable that searches by name along a line. It reads the query, an "x,y;x,y" line string and
 * parallel key/value arrays from its Intent, rebuilds the activity's shared valueMap, parses the
 * line into coordinates and queries the activity's search manager. It reports only through the
 * activity's handler. On success it adds one titled marker per result to the activity's marker
 * layer, then sends empty message 0. A null response or an exception sends message 2 with an error
 * string instead.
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

public class LineSearchTask implements Runnable {
	final DemoActivity activity;
	private final Intent intent;
	
	public LineSearchTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}
	@Override
	public void run() {
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		String query = intent.getStringExtra("name");
		String lineString = intent.getStringExtra("lineString");
		
		// The map is rebuilt on every run and keeps only non-empty values. For example, keys {a,b}
		// with values {"1",""} give {a=1}.
		activity.valueMap = new HashMap<String, String>();
		for(int i = 0, end = keys.length; i < end; i++){
			if(values[i] != null && values[i].length() > 0){
				activity.valueMap.put(keys[i], values[i]);
			}
		}
		ResponseData responseData = null; 
		try {
		//x,y;x,y; format
		String[] xyArray = lineString.split(";");
		// "1.5,2;3,4" gives two pairs, (1.5,2) and (3,4). A trailing semicolon adds no entry,
		// because split drops trailing empty strings.
		Coord[] Coords = new Coord[xyArray.length];
		for (int i = 0, len = Coords.length; i < len; i++) {
			// A pair without a comma or with a non-number throws here, inside the try, and is
			// sent as what=2.
			String[] xy = xyArray[i].split(",");
			float x = Float.parseFloat(xy[0]);
			float y = Float.parseFloat(xy[1]);
			Coords[i]= new Coord(x, y);
		}
			responseData = activity.searchManager.queryLineByName(query, Coords, activity.valueMap);
			// A null response is reported as message 2.
			if(responseData==null){
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		}catch (SearchException e) {
			// The error text is the fixed prefix, then the code 106, "=" and the exception's
			// message.
			StringBuffer searchException 
				= new StringBuffer("searchException:").
						append(106).
						append("=").
						append(e.getErrormsg());
			activity.handler.sendMessage(activity.handler.obtainMessage(2, searchException.toString()));
			return;
		}catch (SocketTimeoutException e) {
			String socketTimeoutExcetion = "SocketTimeoutException:" + e.getMessage();
			activity.handler.sendMessage(activity.handler.obtainMessage(2, socketTimeoutExcetion));
			return;
		}catch (Exception e) {
			String exception = "Exception:" + e.getMessage();
			activity.handler.sendMessage(activity.handler.obtainMessage(2, exception));
			return;
		}

		// This point is reached only with a non-null response, and the counts and header fields
		// below are only logged.
		ResultData result = responseData.getResultData();
		int count = result.getCount();
		int total = result.getTotalCount();
		String id = responseData.getId();
		String no = responseData.getNo();
		String errcd = responseData.getErrcd();
		String errmsg = responseData.getErrmsg();
		
		Log.i("LTG", "test: "+"count:"+count+"/total:"+total+"/common_id:"+id+"/common_no:"+no+"/common_errcd:"+errcd+"/common_errmsg:"+errmsg);
		ArrayList<Object> arrays = result.getInfoList();
		int arrLen = arrays.size();
		
		// Each entry is cast to POIInfo, and its marker is appended after whatever the layer
		// already holds.
		for (int i = 0; i < arrLen; i++) {
			POIInfo poiInfo = (POIInfo)arrays.get(i);
			Marker marker = new Marker(poiInfo.getPoiCoord());
			marker.setTitle(poiInfo.getName());
			activity.markerLayer.addMarker(marker);
		}
		activity.handler.sendEmptyMessage(0);

	}

}
