/*
 * Converts one point between two coordinate types through activity.searchManager.convertCoord and
 * sends the result back as text lines. It parses x, y, inCoordType and outCoordType from Intent
 * string extras, makes the call, and reports any exception or a null response to activity.handler
 * as message 2. On success it logs the response header and each converted coordinate under the tag
 * LTG. It then builds a list of two lines per result and sends it as message 1 with arg1 601.
 * Unlike the marker tasks, it neither touches valueMap nor adds map overlays.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import kt.service.CoordInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import test.ui.DemoActivity;

public class ConvertCoordTask implements Runnable{
	final DemoActivity activity;
	private final Intent intent;
	
	public ConvertCoordTask(DemoActivity activity, Intent intent){
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
    	ResponseData response = null;
    	try{
    	// All four extras must be numeric strings. They are parsed inside the try, so a bad value
    	// is reported as message 2.
    	float x = Float.parseFloat(intent.getStringExtra("x"));		
    	float y = Float.parseFloat(intent.getStringExtra("y"));
    	
    	int inCoordType = Integer.parseInt(intent.getStringExtra("inCoordType"));
    	int outCoordType = Integer.parseInt(intent.getStringExtra("outCoordType"));

    		response = activity.searchManager.convertCoord(x, y, inCoordType, outCoordType);
    		
    	}catch(SearchException e){
        	// A SearchException becomes "searchException:601=" plus the service message, the same
        	// 601 that tags the success message.
        	StringBuffer sb=new StringBuffer();
            sb.append("searchException:");
            sb.append(601);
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

    	
    	// Here the null check sits after the try. A null response is logged and reported as
    	// message 2.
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
        // Two lines are added per result, so three results give six lines: a type line, then an
        // "x:… / y:…" line.
        ArrayList<String> list = new ArrayList<String>();
        
        int infoCount = irs.size();
        for(int i=0; i<infoCount; i++){
            CoordInfo info = (CoordInfo)irs.get(i);
            Log.i("LTG", "result type:"+info.getCoordType()+"/x:"+info.getCoord().getX()+"/y:"+info.getCoord().getY());
            list.add("result type:"+info.getCoordType());
            list.add("x:"+info.getCoord().getX() + " / y:" +info.getCoord().getY());
        }
        // arg2 is -1 and carries nothing here; the list travels as the message object.
        activity.handler.sendMessage(activity.handler.obtainMessage(1, 601, -1, (Object)list));
	}

}
