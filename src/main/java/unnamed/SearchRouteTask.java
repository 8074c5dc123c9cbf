/*
 * Requests a route between two points through activity.searchManager.searchRoute and shows it both
 * as overlays on activity.map and as text lines. It rebuilds the activity's shared valueMap from
 * the Intent's non-empty key/value pairs, parses the start and end coordinates, and reports any
 * exception or a null response to activity.handler as message 2. Each result is either an
 * SRouteInfo, whose polyline is added as it comes, or a PRouteInfoList, whose bus, subway,
 * recommended and combined routes are each drawn in their own colour. The collected lines are sent
 * as message 1 with arg1 602.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.PRouteInfo;
import kt.service.PRouteInfoList;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SRouteInfo;
import kt.service.SearchException;

import beldatro.android.map.overlay.Polyline;

import test.ui.DemoActivity;

public class SearchRouteTask implements Runnable{
	final DemoActivity activity;
	private final Intent intent;
	
	public SearchRouteTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
    	String[] keys = intent.getStringArrayExtra("keys");
    	String[] values = intent.getStringArrayExtra("values");
    	// valueMap is filled before the try, so keys must be non-null and values must have at
    	// least keys.length entries; null or empty values are skipped.
    	activity.valueMap = new HashMap<String, String>();
    	for(int i=0, len=keys.length; i<len ; i++){
    		if(values[i] != null && values[i].length() > 0){
    			activity.valueMap.put(keys[i], values[i]);
    		}
    	}
    	
    	ResponseData response = null;
    	try{
    		// SX, SY, EX and EY must be numeric strings. They are parsed inside the try, so a bad
    		// value is reported as message 2.
    		float startX = Float.parseFloat(intent.getStringExtra("SX"));
    		float startY = Float.parseFloat(intent.getStringExtra("SY"));
    		float endX = Float.parseFloat(intent.getStringExtra("EX"));
    		float endY = Float.parseFloat(intent.getStringExtra("EY"));
    		response = activity.searchManager.searchRoute(startX, startY, endX, endY, activity.valueMap);
    	}catch(SearchException e){
        	// The SearchException text is "searchException:602=" plus the service message; 602
        	// also tags the success message.
        	StringBuffer sb=new StringBuffer();
            sb.append("searchException:");
            sb.append(602);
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
    	// A null response is logged and reported as message 2.
    	if(response == null){
    		Log.i("LTG", "result null");
    		activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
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
        // These are the text lines for the handler. Each route kind starts with a header line,
        // "SRoute" or "PRoute", followed by its details.
        ArrayList<String> list = new ArrayList<String>();

        int infoCount = irs.size();
        for(int i=0; i<infoCount; i++){
        	Object infoObj = irs.get(i);
        	// Only SRouteInfo is tested; every other entry is cast to PRouteInfoList.
        	if(infoObj instanceof SRouteInfo){
        		SRouteInfo info = (SRouteInfo)infoObj;
                Log.i("LTG", "result type:"+info.getCoordType()+"/link count:"+info.getLinkCount()+"/linkVer:"+info.getLinkVersion());
                list.add("SRoute");
                list.add("CoordType:"+info.getCoordType());
                list.add("LinkCount:"+info.getLinkCount()+ " / LinkVer: "+info.getLinkVersion());
                list.add("TotalTime:"+info.getTotalTime() +" / TotalDist: "+info.getTotalDistance());
    	    	// The SRouteInfo polyline keeps whatever stroke colour it came with; only PRoute
    	    	// polylines are recoloured.
    	    	activity.map.getOverlays().add(info.getPolyline());
        	}else{
        		PRouteInfoList info = (PRouteInfoList)infoObj;
        		Log.i("LTG", "result bus:"+info.getBusCount()+"/ subway:"+info.getSubwayCount()+"/ recommend:"+info.getRecommendCount()+"/both:"+info.getBothCount());

        		list.add("PRoute");
        		list.add("BusRouteCount:"+info.getBusCount());
        		ArrayList<PRouteInfo> subInfo = info.getBusInfo();
        		// Each loop runs to the count the info reports, not the list size, so getBusInfo
        		// must hold at least getBusCount entries. The same holds for the subway, recommend
        		// and both lists.
        		for(int j=0, len=info.getBusCount(); j<len; j++){
        			PRouteInfo tempInfo = subInfo.get(j);
        			list.add("Time:"+tempInfo.getTotalTime()+" / Dist: "+ tempInfo.getTotalDistance());
        			list.add("RGCount:"+tempInfo.getRgCount()+ " / MethodCount: "+ tempInfo.getMethodCount());
        			Polyline polyline = tempInfo.getPolyline();
        			// Colours are ARGB ints with full alpha: bus routes are drawn blue, subway red
        			// (0xffff0000), recommended green (0xff00ff00) and both dark grey
        			// (0xff444444).
        			polyline.setStrokeColor(0xff0000ff);
        	    	activity.map.getOverlays().add(polyline);
        		}
        		// Separator lines split the four groups. For 1 bus and 2 subway routes, the list
        		// so far reads PRoute, BusRouteCount:1, two bus lines, the separator,
        		// SubwayRouteCount:2 and four subway lines.
        		list.add("=============");
        		list.add("SubwayRouteCount:"+info.getSubwayCount());
        		subInfo = info.getSubwayInfo();
        		for(int j=0, len=info.getSubwayCount(); j<len; j++){
        			PRouteInfo tempInfo = subInfo.get(j);
        			list.add("Time:"+tempInfo.getTotalTime()+" / Dist: "+ tempInfo.getTotalDistance());
        			list.add("RGCount:"+tempInfo.getRgCount()+" / MethodCount: "+ tempInfo.getMethodCount());
        			Polyline polyline = tempInfo.getPolyline();
        			polyline.setStrokeColor(0xffff0000);
        	    	activity.map.getOverlays().add(polyline);
        		}
        		list.add("=============");
        		list.add("RecommendRouteCount:"+info.getRecommendCount());
        		subInfo = info.getRecommendInfo();
        		for(int j=0, len=info.getRecommendCount(); j<len; j++){
        			PRouteInfo tempInfo = subInfo.get(j);
        			list.add("Time:"+tempInfo.getTotalTime()+" / Dist: "+ tempInfo.getTotalDistance());
        			list.add("RGCount:"+tempInfo.getRgCount()+" / MethodCount: "+ tempInfo.getMethodCount());
        			Polyline polyline = tempInfo.getPolyline();
        			polyline.setStrokeColor(0xff00ff00);
        	    	activity.map.getOverlays().add(polyline);
        		}
        		list.add("=============");
        		list.add("BothRouteCount:"+info.getBothCount());
        		subInfo = info.getBothInfo();
        		for(int j=0, len=info.getBothCount(); j<len; j++){
        			PRouteInfo tempInfo = subInfo.get(j);
        			list.add("Time:"+tempInfo.getTotalTime()+" / Dist: "+ tempInfo.getTotalDistance());
        			list.add("RGCount:"+tempInfo.getRgCount()+" / MethodCount: "+ tempInfo.getMethodCount());
        			Polyline polyline = tempInfo.getPolyline();
        			polyline.setStrokeColor(0xff444444);
        	    	activity.map.getOverlays().add(polyline);
        		}
        	}
        }
        // Overlays are added straight to activity.map's overlay list, while the text goes through
        // the handler as message 1, with arg1 602 and arg2 -1.
        activity.handler.sendMessage(activity.handler.obtainMessage(1, 602, -1, (Object)list));
	}

}
