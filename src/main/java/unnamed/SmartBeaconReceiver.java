/*
 * Handles smart beacon event broadcasts for a Loading2 screen. While beacon receiving is on, each
 * event is parsed from the eventinfo JSON into a Beacon_Info and its etc descriptor. By etc.type,
 * it then opens an app-to-app landing page, a shop detail screen or an event popup. Receiving is
 * then turned off, and a stat request may be queued through Volley with the two listener classes.
 * A beacon position, when one is given, replaces the stored location and re-initialises the around
 * fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBeacon;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.new_bean.Beacon_Info;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.beacon.service.ServiceConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import org.json.JSONObject;

public class SmartBeaconReceiver extends BroadcastReceiver{

	final Loading2 loading;

	public SmartBeaconReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] in isBeaconReceive + " + Loading2.isBeaconReceive( loading ) );
		// Message 3 goes to the shared handler on every broadcast, before the action check and
		// even when events are being dropped.
		Loading2.getGlobalApps( loading ).mHandler.sendEmptyMessage(3);

		// Broadcasts with any other action get only the log line and message 3 above.
		if(intent.getAction().equals(ServiceConstants.ACTION_EVENT_RESPONSE(context))){
			
			// Events are dropped while isBeaconReceive is false.
			if(!Loading2.isBeaconReceive( loading ) ){
				return;
			}
			
			Gson gson = new Gson();
			// This starts false, so a stat request is sent only when a page or popup was opened.
			boolean isListEventStatPage = false;
			Beacon_Info item = new Beacon_Info();
			Beacon_Info.Etc etc = item.new Etc();
			try {
				// If the eventinfo extra is absent, building the JSONObject fails, and the catch
				// below only logs it.
				JSONObject temp = new JSONObject(intent.getStringExtra("eventinfo"));
				JSONObject mPush_contents = temp.getJSONObject("push_contents");
				// Base stat URL; a MV segment is added for shop pages and an EV segment for
				// popups.
				String mLogData = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/beacon/log/";
				Log.d(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] mPush_contents : " + mPush_contents);
				
				item = gson.fromJson(mPush_contents.toString(), Beacon_Info.class);
				
				// etc arrives as a string with square brackets; every [ and ] becomes a brace
				// before parsing, so ["type":"shop_detail"] turns into {"type":"shop_detail"},
				// including brackets inside values.
				etc = gson.fromJson(item.notification_info.etc.replace("[", "{").replace("]", "}"), Beacon_Info.Etc.class);		
								
				// Both letter cases of the scheme are matched with contains, so the scheme can
				// appear anywhere in type; this path sends no stat.
				if(etc.type.contains("KTolleh00114://") || etc.type.contains("ktolleh00114://")){
					Log.d(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] giga beacon type : " + etc.type);
					isListEventStatPage = false;
					MocaCBSUtil.getInstance( Loading2.getContext( loading ) ).MoveToLandingPageByAppToAppRule( Loading2.getContext( loading ), etc.type );
				}
				else if(etc.type.equals("shop_detail")){
					isListEventStatPage = etc.info.shop_name != null && etc.info.branch_cd != null;
					Log.d(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] beacon type : " + etc.type);
					// A shop page opens only when both name and branch code are set. Otherwise no
					// stat request is sent.
					if(etc.info.shop_name != null && etc.info.branch_cd != null){
						final Intent mIntent = new Intent( Loading2.getContext( loading ), MocaActivity.class);
						mIntent.putExtra("ID", etc.info.shop_id);  
		 				mIntent.putExtra("TITLE", etc.info.shop_name);
		 				mIntent.putExtra("BRANCH_CD", etc.info.branch_cd);
		 				mIntent.putExtra("CATEGORY", etc.info.category);
		 				mIntent.putExtra("FLAG", 100 );
		 				loading.startActivity(mIntent);
		 				// The URL now ends in MV?cust_id=, so the customer ID appended later comes
		 				// right after it.
		 				mLogData = mLogData + "MV?cust_id=";
					}
				}
				else if(etc.type.equals("event_popup")){
					// The popup needs only a shop name; without one, nothing opens and no stat is
					// sent.
					if(etc.info.shop_name != null){
						isListEventStatPage = true;
						Log.d(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] beacon type : " + etc.type);
						new MocaPopupBeacon( Loading2.getContext( loading ), true, item, etc.info.shop_name).show();
						mLogData = mLogData + "EV?cust_id=";
					}
				}
				
				// Receiving is turned off after any type, including unknown ones; an exception
				// thrown before this line leaves it on, so the next event is still handled.
				Loading2.setBeaconReceive( loading, false );

				Log.d( Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] isBeaconReceive " + Loading2.isBeaconReceive( loading ) );
				if(isListEventStatPage){
					String logUrl = null;
					// A null event_id gives an empty parameter instead of the text null; for
					// example, shop_id S1 ends in &shop_id=S1&event_id=.
					if(etc.info.event_id != null)
						logUrl = mLogData + AES256Cipher.getAesMsg(Loading2.getConstants( loading ).CUST_ID) + "&shop_id=" + etc.info.shop_id + "&event_id=" + etc.info.event_id;
					else
						logUrl = mLogData + AES256Cipher.getAesMsg(Loading2.getConstants( loading ).CUST_ID) + "&shop_id=" + etc.info.shop_id + "&event_id=";
					
					Log.d( Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] beacon stat url " + logUrl);
									
					// The stat goes through the app's shared Volley queue, and its reply is only logged.
					MocaVolley.init(loading);
	    			// MocaVolley.init runs first each time, so a queue exists when getRequestQueue
	    			// is called; a null JSON body makes this JsonObjectRequest a GET.
	    			MocaVolley.getRequestQueue().add(new JsonObjectRequest(logUrl, (JSONObject) null, new BeaconStatResponseListener(this), new BeaconStatErrorListener(this)));
				}
				
				// 응답이 새로 온 위치로 위치정보 업데이트 위해 처리
				if(item.beacon_poi!=null && item.beacon_poi.lat!=null){
					// Only an empty lat is skipped; an empty or malformed lat or lng makes
					// Double.valueOf throw into the catch.
					if(!item.beacon_poi.lat.equals("")){
						// When a gps object exists, it is stopped before the beacon position is
						// written.
						if(Loading2.getGlobalApps( loading ).gps != null)
							Loading2.getGlobalApps( loading ).gps.stopUsingGPS();
						
						Loading2.getGlobalApps( loading ).latitude = Double.valueOf(item.beacon_poi.lat);
						Loading2.getGlobalApps( loading ).longitude = Double.valueOf(item.beacon_poi.lng);
												
						// The position is also saved as strings in the private userposition
						// preferences under latitude and longitude.
						Preparence pref  = new Preparence( Loading2.getContext( loading ), "userposition", 0);
						
						pref.putPrefrenceData("latitude", item.beacon_poi.lat);
						pref.putPrefrenceData("longitude", item.beacon_poi.lng);
						
						// beaconSortShop is set before Init, so Init sees this shop ID;
						// getInstance is not null-checked here, so a null instance throws into the
						// catch after the position has been saved.
						AroundFragment.beaconSortShop = etc.info.shop_id;
						AroundFragment.getInstance().Init();
					}		
				}
				
			} catch (Exception e) {
				// Any parse or view failure is only logged; steps already done, such as a page
				// that was opened, are not undone.
				Log.e(Loading2.getTag(), "BroadcastReceiver : Exception " + e);
			}			
		}
	}
}
