/*
 * Fetches the details of one POI, whose id arrives as the "idpoi" extra, and hands them back as
 * text lines. run calls activity.searchManager.queryDetailPOI and posts message 2 with an error
 * text on a null response or any exception. Otherwise it logs the response header and posts
 * message 1 carrying one string per detail entry. No map markers are made here.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.DetailPOIInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import test.ui.DemoActivity;

public class DetailPoiRunnable implements Runnable {
	final private Intent intent;
	final DemoActivity activity;
	
	public DetailPoiRunnable(DemoActivity demoActivity, final Intent intent) {
		this.activity = demoActivity;
		this.intent = intent;
		
	}

	@Override
	public void run() {
		String[] keys = intent.getStringArrayExtra("keys");
		String[] values = intent.getStringArrayExtra("values");
		
		String idpoi = intent.getStringExtra("idpoi");
		
		// Missing key or value arrays are allowed here; in that case activity.valueMap is left as
		// a previous run set it.
		if(keys!=null && values!= null){
			activity.valueMap = new HashMap<String,String>();
			for(int i=0,size=keys.length;i<size;i++) {
				if(values[i]!=null && values[i].length()>0){
					activity.valueMap.put(keys[i], values[i]);
				}    				
			}
		}		
		ResponseData responseData;
		try {
			responseData = activity.searchManager.queryDetailPOI(idpoi);
			// A null response is reported as message 2.
			if (responseData == null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		} catch (SearchException e) {
			// Errors from this query are tagged 108, the same number that is sent as arg1 of the
			// success message.
			StringBuffer errStr= new StringBuffer("searchException:").append(108)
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
		ArrayList<String> searchResultArray = new ArrayList<String>();
		// Each entry is cast to DetailPOIInfo and written as name(code):contents, e.g. AddNm
		// "Tel", AddCd "01" and contents "123" give "Tel(01):123".
		for(int i=0,size=infoList.size();i<size;i++) {
		    DetailPOIInfo info = (DetailPOIInfo)infoList.get(i);
		    StringBuilder sb = new StringBuilder();
		    sb.append(info.getAddNm()).append("(").append(info.getAddCd()).append("):")
		        .append(info.getAddContents());
		    searchResultArray.add(sb.toString());
		}
		// Message 1 carries 108 in arg1, -1 in arg2 and the list of lines as obj; an empty result
		// still sends an empty list.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, 108, -1, searchResultArray));
	}

}
