/*
 * Builds a GET URL for one of the seven request kinds from values given to the constructor, sends
 * it as a Volley JSON request on the app's shared queue, and routes a reply to the callback
 * fragment. As an AsyncTask it opens the progress dialog first, then queues the request on the
 * background thread. The reply arrives later through the response and error listener objects
 * created for this task. Static helpers give other classes access to the task's private fields,
 * its bookmark filter and dispatchResponse, which picks the fragment method by request kind.
 */
package com.kt.android.showtouch.fragment.myshopdata;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MyShopDataErrorListener;
import unnamed.MyShopDataResponseListener;

public class MyShopAsyncTask extends AsyncTask<Void, Void, String> {
	private final String TAG = MyShopAsyncTask.class.getSimpleName();
	
	private Context context;
	private int requestType;
	
	private Object callback = null;

	private String shopId = "";
	private String result = "";
	private String shopCode = "";
	private String alarmId = "";
	private String shopType = "";
	private String subCode = "";
	private String keyword = "";
	private boolean enabled = false;
	public RequestQueue mRequestQueue;
	
	/**
	 * Used for the search kinds: keyword is appended as-is to the search URLs, and the shop and
	 * alarm fields stay "".
	 */
	public MyShopAsyncTask(Object obj, Context context, int requestType , String keyword) {
		
		this.callback = obj;
		this.context = context;
		this.requestType = requestType;
		this.keyword = keyword;
	}

	/**
	 * Raises the shared progress-call count by one before the dialog opens; alarmId is read only
	 * when building the ALARM_NORMAL URL.
	 */
	public MyShopAsyncTask(Object obj, Context context, int requestType, String shopCode, String alarmId) {

		DialogUtil.setProgressCallCnt(1);
		
		this.callback = obj;
		this.context = context;
		this.requestType = requestType;
		this.shopCode = shopCode;
		this.alarmId = alarmId;
	}

	/**
	 * The last argument is stored in subCode, not alarmId; subCode is the last path segment of the
	 * ALARM_MYSHOP URL and is handed back to the settings fragment along with shopType.
	 */
	public MyShopAsyncTask(Object obj, Context context, int requestType, String shopCode, String shopType, String alarmId) {

		DialogUtil.setProgressCallCnt(1);
		
		this.callback = obj;
		this.context = context;
		this.requestType = requestType;
		this.shopCode = shopCode;
		this.shopType = shopType;
		this.subCode = alarmId;
	}

	/**
	 * Arguments come as shopType then shopCode, the reverse of the six-argument constructor;
	 * enabled selects the Y or N flag in the SEARCH_BOOKMARK URL and is echoed back in
	 * dispatchResponse.
	 */
	public MyShopAsyncTask(Object obj, Context context, int requestType, String shopType, String shopCode, boolean enabled) {

		this.callback = obj;
		this.context = context;
		this.requestType = requestType;
		this.shopType = shopType;
		this.shopCode = shopCode;
		this.enabled = enabled;
	}

	/**
	 * Static accessors let other classes read the tag and read or set the private shopId and
	 * result fields of a given task.
	 */
	public static String getTag(MyShopAsyncTask task) {
		return task.TAG;
	}

	public static void setShopId(MyShopAsyncTask task, String shopId) {
		task.shopId = shopId;
	}

	public static String getShopId(MyShopAsyncTask task) {
		return task.shopId;
	}

	public static void setResult(MyShopAsyncTask task, String result) {
		task.result = result;
	}

	public static String getResult(MyShopAsyncTask task) {
		return task.result;
	}

	@Override
	protected void onPreExecute() {
		
		// The dialog opens only if none is showing, so overlapping tasks share one dialog.
		if (!DialogUtil.isDialogShowing()) {
			DialogUtil.openProgress(context);
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		
		// Volley's add only queues the request, so this returns the result field as it stands at
		// that moment ("" unless setResult ran first), not the server reply.
		sendDataRequest(context, requestType);
		
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	private String buildRequestUrl(int paramType) {
		String retUrl = "";

		// The customer ID is encrypted for every request kind, even the two search URLs that do
		// not use it.
		String encryptedCustomerId = AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID);

		switch (paramType) {
		case MyShopConst.MYSHOP_ASYNC_REQ_BOOKMARK_LIST:
			retUrl = MyShopConst.SERVER_ADDRESS_MYSHOP + "/nw_moca/myclip/myshop/alarm" + "/" + encryptedCustomerId;
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_NORMAL:
			retUrl = MyShopConst.SERVER_ADDRESS_MYSHOP + "/nw_moca/myclip/general" + "/" + encryptedCustomerId + "/general_alarm"
					+ "/" + alarmId;
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_MYSHOP:
			retUrl = MyShopConst.SERVER_ADDRESS_MYSHOP + "/nw_moca/myclip/myshop/noti" + "/" + encryptedCustomerId + "/" + shopCode
					+ "/" + subCode;
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_RANK:
			retUrl = MyShopConst.SERVER_ADDRESS_MYSHOP + "/nw_moca/myclip/myshop/rank" + "/" + encryptedCustomerId;
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_KEYWORDS:
			retUrl = MyShopConst.SERVER_ADDRESS_SEARCH + "/search/auto?limit=10&acode=OMS&scode=OMS" + "&q=" + keyword;
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_SHOP:
			retUrl = MyShopConst.SERVER_ADDRESS_SEARCH + "/search/shopname?" 
					 + "q=" + keyword + "&start=0&limit=10&sort=sort_popularity%20asc";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_BOOKMARK:
			// Example: enabled true and shopCode S1 give .../nw_moca/myclip/myshop/mgr/<encrypted
			// id>/S1/Y; false ends in /N.
			String flag = "N";
			
			if (enabled) {
				flag = "Y";
			}
			
			retUrl = MyShopConst.SERVER_ADDRESS_MYSHOP + "/nw_moca/myclip/myshop/mgr/" + encryptedCustomerId + "/" + shopCode + "/" + flag;
			break;
		// An unknown request type leaves the URL empty; the empty URL is still logged and
		// returned.
		default:
			break;
		}
		Log.d(TAG, "[getRequestUrl][myshop] paramType = " + paramType + MyShopConst
				.getRequestString(paramType));
		Log.d(TAG, "[getRequestUrl][myshop] retUrl = " + retUrl);

		return retUrl;
	}

	private String sendDataRequest(Context compContext, final int requestType) {
		// All tasks share the app's one RequestQueue (MocaVolley), which is also kept in the public
		// field.
		MocaVolley.init(compContext);
		mRequestQueue = MocaVolley.getRequestQueue();

		String requestUrl = buildRequestUrl(requestType);
		Log.d(TAG,"[sendDataRequest][myshop]urlStr:" + requestUrl);

		// A null body makes Volley send a GET; the response listener gets this task and the
		// request type, the error listener only the task.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(requestUrl, (JSONObject) null,
				new MyShopDataResponseListener(this, requestType), new MyShopDataErrorListener(this));
		// 30 s initial timeout and one retry; with multiplier 1.0 Volley doubles the timeout to 60
		// s for that retry.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000 ,1,1.0f));
		mRequestQueue.add(jsObjRequest);

		return result;
	}

	public static ArrayList filterBookmarkShops(MyShopAsyncTask task, JSONArray dataArray) {
		return task.parseBookmarkShops(dataArray);
	}

	/**
	 * Keeps only entries whose rcmd_yn is N (any case) and whose shop_id differs from the entry
	 * just before it, so only adjacent duplicates drop out: IDs A, A, B, A, all with N, give A, B,
	 * A.
	 */
	private ArrayList<JSONObject> parseBookmarkShops(JSONArray dataArray) {
		ArrayList<JSONObject> bookMarkShopList = new ArrayList<>();

		String shopId = "";

		for (int i = 0; i < dataArray.length(); i++) {
			try {
				JSONObject shopJson = dataArray.getJSONObject(i);
				Log.d(TAG, "[getBookmarkShopArray][myshop]rcmd_yn = " + shopJson.getString("rcmd_yn"));

				if (shopJson != null && shopJson.getString("rcmd_yn").equalsIgnoreCase("N")) {
					if (shopId != null && !shopId.equals(shopJson.getString("shop_id"))) {
						bookMarkShopList.add(shopJson);
					}
				}

				// The previous ID is updated for every entry, including skipped Y entries, so an N
				// entry right after a Y entry of the same shop is dropped too; an entry missing
				// either key throws, is logged and skipped without updating it.
				shopId = shopJson.getString("shop_id");
			} catch (JSONException e) {
				Log.e(TAG, "[getBookmarkShopArray] JSONException " + e);
			}
		}
		return bookMarkShopList;
	}

	public static void notifyFragment(MyShopAsyncTask task, int reqType, String state, String result, ArrayList bookmarkShopList, JSONArray keywords) {
		task.dispatchResponse(reqType, state, result, bookmarkShopList, keywords);
	}

	/**
	 * The requestType argument only picks the branch; each fragment is passed this task's own
	 * requestType field. A null callback, or one of the wrong fragment type, drops the reply.
	 */
	private void dispatchResponse(int requestType, String state, String result, ArrayList<JSONObject> bookmarkShopList, JSONArray keywords) {
		switch (requestType) {
		case MyShopConst.MYSHOP_ASYNC_REQ_BOOKMARK_LIST:
			// The three settings kinds pass the bookmark list plus the constructor's shopType and
			// subCode to the push settings fragment.
			if (callback != null && callback instanceof MocaSettingPushFragment) {
				((MocaSettingPushFragment) callback).finishRequestData(this.requestType, state, result, bookmarkShopList, shopType, subCode);
			}
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_NORMAL:
			if (callback != null && callback instanceof MocaSettingPushFragment) {
				((MocaSettingPushFragment) callback).finishRequestData(this.requestType, state, result, bookmarkShopList, shopType, subCode);
			}
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_MYSHOP:
			if (callback != null && callback instanceof MocaSettingPushFragment) {
				((MocaSettingPushFragment) callback).finishRequestData(this.requestType, state, result, bookmarkShopList, shopType, subCode);
			}
			break;
		// Search kinds pass only the state and the keywords array.
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_RANK:
			if (callback != null && callback instanceof MocaNewSearchMyshopFragment) {
				((MocaNewSearchMyshopFragment) callback).finishRequestData(this.requestType, state, keywords);
			}
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_KEYWORDS:
			if (callback != null && callback instanceof MocaNewSearchMyshopFragment) {
				((MocaNewSearchMyshopFragment) callback).finishRequestData(this.requestType, state, keywords);
			}
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_SHOP:
			if (callback != null && callback instanceof MocaNewSearchMyshopFragment) {
				((MocaNewSearchMyshopFragment) callback).finishRequestData(this.requestType, state, keywords);
			}
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_BOOKMARK:
			if (callback != null && callback instanceof MocaNewSearchMyshopFragment) {
				
				// Instead of keywords, this kind reports the request's own inputs as [shopCode,
				// shopType, enabled].
				JSONArray manageArray = new JSONArray();
				manageArray.put(shopCode);
				manageArray.put(shopType);
				manageArray.put(enabled);
				
				((MocaNewSearchMyshopFragment) callback).finishRequestData(this.requestType, state, manageArray);
			}
			break;
		default:
			break;
		}
	}
}
