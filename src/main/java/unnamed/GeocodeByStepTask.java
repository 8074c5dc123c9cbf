/*
 * Runs a step-by-step geocode with activity.searchManager.geocodeByStep, using only the key/value
 * pairs from the Intent, and marks every result on the activity's marker layer. It rebuilds the
 * activity's shared valueMap from the non-empty values before the call. Exceptions and a null
 * response go to activity.handler as message 2. On success the response header is logged under
 * LTG, one marker per AddressStepInfo is added with its full address as title, and empty message 0
 * follows.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.AddressStepInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class GeocodeByStepTask implements Runnable{
	final DemoActivity activity;
	private final Intent intent;
	
	public GeocodeByStepTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
	   	String[] keys = intent.getStringArrayExtra("keys");
    	String[] values = intent.getStringArrayExtra("values");
    	// The map is built from scratch on each run. Entries whose value is null or empty are
    	// dropped, and values needs as many entries as keys.
    	activity.valueMap = new HashMap<String, String>();
    	for(int i=0, len=keys.length; i<len ; i++){
    		if(values[i] != null && values[i].length() > 0){
    			activity.valueMap.put(keys[i], values[i]);
    		}
    	}
    	
    	ResponseData response = null;
    	try{
    		response = activity.searchManager.geocodeByStep(activity.valueMap);
    		
    		// A null response is reported as message 2.
    		if(response == null){
    			activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
    			return;
    		}
    		
    		
    	}catch(SearchException e){
        	// The error text takes the form "searchException:504=" followed by e.getErrormsg().
        	StringBuffer sb=new StringBuffer();
            sb.append("searchException:");
            sb.append(504);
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
        	AddressStepInfo info = (AddressStepInfo)irs.get(i);
	    	Marker marker = new Marker(info.getAddressCoord());
	    	marker.setTitle(info.getFullAddr());
	    	activity.markerLayer.addMarker(marker);
        }
        // Message 0 is sent only after the loop, so every marker is on the layer before the
        // handler runs.
        activity.handler.sendEmptyMessage(0);
	}

}
