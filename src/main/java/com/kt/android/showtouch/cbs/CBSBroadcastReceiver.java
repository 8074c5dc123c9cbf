/*
 * Turns an incoming cell broadcast into an app notification when the user has push enabled.
 */
package com.kt.android.showtouch.cbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CBSBroadcastReceiver extends BroadcastReceiver {
	private final String logTag = CBSBroadcastReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
	
		String action_string = intent.getAction();
		String cbsMessage = intent.getStringExtra("Message");
		Log.d(logTag, "[onReceive][CBS] action = " + action_string + ", message : " + cbsMessage);
		
		// Nothing happens unless the stored push setting equals "Y", compared ignoring case. If
		// getPushYn returns null, this line throws a NullPointerException outside the try.
		if(MyShopUtil.getInstance(context).getSettings().getPushYn().equalsIgnoreCase("Y")){
			if(cbsMessage != null && !cbsMessage.isEmpty()){
				try{
					String pushKey = "";
					String pushTitle= "";
					String pushMsg = "";
					JSONObject jso = new JSONObject(cbsMessage);
					// getString throws JSONException when "Key" is absent, as does malformed JSON
					// in the constructor above. The catch below logs it and no notification is
					// sent.
					pushKey = jso.getString("Key");
					if(jso.has("Message")){
						pushMsg = jso.getString("Message");
					}
					Log.d(logTag, "[onReceive][CBS]pushTitle = "  + pushTitle + ", pushMsg = " + pushMsg);
					// pushTitle is never reassigned after its initial value. The status check and
					// the notification both receive that initial value.
					if(MyShopUtil.getInstance(context).checkCBSPushStatus(pushTitle)){
						MocaCBSUtil.getInstance(context).sendNotificationNewLanding(context, pushTitle, pushMsg,pushKey);
					}
					else
						Log.d(logTag, "[onReceive][CBS] NOT SET - checkCBSPushStatus is N");
				}catch(Exception e){
					Log.e(logTag, "[onReceive][CBS] Exception " + e);
				}
			}
		}
		
	}
}
