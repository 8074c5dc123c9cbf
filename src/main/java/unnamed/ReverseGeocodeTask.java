/*
 * Looks up what lies at one point through activity.searchManager.rgecode and marks both the POIs
 * and the addresses found there. It parses x and y first, then rebuilds the activity's shared
 * valueMap from the Intent's non-empty key/value pairs and makes the call. Failures and a null
 * response go to activity.handler as message 2. On success it logs the response header under LTG,
 * adds markers for each result's POI list and address list, and sends empty message 0.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.AddressInfo;
import kt.service.MainPOIInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.ReverseGeocodeInfo;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class ReverseGeocodeTask implements Runnable{
	final DemoActivity activity;
	private final Intent intent;
	
	public ReverseGeocodeTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
	   	String[] keys = intent.getStringArrayExtra("keys");
    	String[] values = intent.getStringArrayExtra("values");
    	// x and y arrive as strings; a missing or non-numeric extra sends message 2 to the
    	// handler and ends the task.
    	float point_x, point_y;
    	try{
    		point_x = Float.parseFloat(intent.getStringExtra("x"));
    		point_y = Float.parseFloat(intent.getStringExtra("y"));
    	}catch(RuntimeException e){
            activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:"+e.getMessage()));
            return;
    	}
    	// The map is rebuilt only after x and y parse, so a bad point leaves the previous valueMap
    	// in place. values needs at least as many entries as keys.
    	activity.valueMap = new HashMap<String, String>();
    	for(int i=0, len=keys.length; i<len ; i++){
    		if(values[i] != null && values[i].length() > 0){
    			activity.valueMap.put(keys[i], values[i]);
    		}
    	}
    	
    	ResponseData response = null;
    	try{
    		response = activity.searchManager.rgecode(point_x, point_y,
					activity.valueMap);
    		
    		// A null response is reported as message 2.
    		if(response == null){
    			activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
    			return;
    		}
    		
    		
    	}catch(SearchException e){
        	// The SearchException text is "searchException:502=" followed by the service message.
        	StringBuffer sb=new StringBuffer();
            sb.append("searchException:");
            sb.append(502);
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
        // Each ReverseGeocodeInfo can hold both POIs and addresses. Its POI markers go on the
        // layer before its address markers, so with 2 POIs and 3 addresses the layer gains 5
        // markers in that order.
        for(int i=0; i<infoCount; i++){
            ReverseGeocodeInfo info = (ReverseGeocodeInfo)irs.get(i);
            ArrayList<MainPOIInfo> poiList = info.getPoiInfoList();
            ArrayList<AddressInfo> addrList = info.getAddressInfoList();
            // The logged counts come from the info itself, while the loops below run over the list
            // sizes instead.
            Log.i("LTG", "info count : "+info.getAddrCount()+"/"+info.getPoiCount());
            for(int j=0, len=poiList.size(); j<len; j++){
            	MainPOIInfo poiInfo = poiList.get(j);
    	    	Marker marker = new Marker(poiInfo.getPoiCoord());
    	    	marker.setTitle(poiInfo.getPoiName());
    	    	activity.markerLayer.addMarker(marker);
            }
            for(int k=0, len=addrList.size(); k<len; k++){
            	AddressInfo addrInfo = addrList.get(k);
    	    	Marker marker = new Marker(addrInfo.getAddressCoord());
    	    	marker.setTitle(addrInfo.getAddress());
    	    	activity.markerLayer.addMarker(marker);
            }
        }
        // Message 0 goes out only after both loops have added all markers.
        activity.handler.sendEmptyMessage(0);
		
	}

}
