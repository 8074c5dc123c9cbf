/*
 * Fetches the full list of theme codes and hands it to the activity as display strings. The query
 * takes no input. On failure it sends a message 2 with an error text and run returns. Otherwise
 * each result becomes one "code:id=name" string, and the whole list travels in a single message 1.
 * Unlike the search runnables, it touches neither valueMap nor the marker layer.
 */
package unnamed;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;
import kt.service.ThemeCodeInfo;

import test.ui.DemoActivity;

public class ThemeCodeListRunnable implements Runnable {
	final DemoActivity activity;
	public ThemeCodeListRunnable(DemoActivity activity) {
        this.activity = activity;
	}
    @Override
    public void run() {
    	ResponseData rspData = null;
        try {
        	rspData = activity.searchManager.queryThemeCodeList();
        	// A null response is reported as message 2.
        	if(rspData==null) { activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response")); return; }
        } catch(SearchException ex) {
        	StringBuffer msg = new StringBuffer("searchException:");
            // The constant 308 tags the error text; it is the same value sent as arg1 on success.
            msg.append(308).append("=").append(ex.getErrormsg());
    		activity.handler.sendMessage(activity.handler.obtainMessage(2, msg.toString()));
        	return;
        } 
        catch(SocketTimeoutException e) {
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
		
		// 결과 목록 작성 후 핸들러로 전달
		ArrayList<Object> arrData = resData.getInfoList();
		ArrayList<String> listViewData = new ArrayList<String>();
		int length = arrData.size();
		for (int i=0; i<length; i++) {
			ThemeCodeInfo info = (ThemeCodeInfo)arrData.get(i);
			StringBuilder sbString = new StringBuilder();
			// For example, code "A", id "B" and name "C" give "A:B=C". Every result must be a
			// ThemeCodeInfo, or the cast throws outside the try.
			sbString.append(info.getThCd()).append(":").append(info.getThId()).append("=").append(info.getThNm());
			listViewData.add(sbString.toString());
		}
		// arg1 carries 308, arg2 is fixed at -1, and the list is the message object.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, 308, -1, listViewData));
    }
}
