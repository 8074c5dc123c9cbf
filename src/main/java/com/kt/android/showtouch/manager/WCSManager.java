/*
 * Registers the device's Wi-Fi MAC address with the server when a Wi-Fi state broadcast arrives,
 * at most once per distinct address. onReceive stores the context that the other methods use, then
 * calls loadApiWcsWifiReg. That method sends the address through MocaVolleyManager, using a
 * handler built around a WcsWifiReg that holds this manager. callbackApiWcsWifiReg saves the
 * address only on an "OK" retcode, so a failed send leaves the saved value alone and a later
 * broadcast tries again.
 */
package com.kt.android.showtouch.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.handler.WcsWifiReg;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class WCSManager extends BroadcastReceiver {
    
	final String tag = "WCSManager";
	/**
	 * Set only in onReceive, yet getMACAddress, loadApiWcsWifiReg and callbackApiWcsWifiReg all
	 * dereference it, so they need onReceive to have run on this instance first.
	 */
	private Context context;

	public WCSManager() {}
	
    //getMacAddr
    public String getMACAddress(){
    	
    	String address = "";

    	Log.d("LSD", "getMacAddr! WCSManager");
    	
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String macAddr = wm.getConnectionInfo().getMacAddress();
		
		if ( macAddr != null && macAddr.length() != 0 ) {
			// Drops the separators, e.g. "12:34:56:78:9a:bc" becomes "123456789abc"; a null or
			// empty address yields "", never null.
			address = macAddr.replace(":", "");
		}
		
		Log.d("LSD", "getMacAddr finish FIRST method addr= " + address);
    	
		return address;
    }
    
	@Override
	public void onReceive(Context ctx, Intent intent) {
		
		context = ctx;
		Log.d("LSD", "WCSManager RECEIVE WIFI_STATE_CHANGED" + this.getMACAddress());
		
		if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			
			Log.d("LSD", "intent : " + intent.getAction());
			
			// Skips the fixed address "020000000000" as well as an empty one, so neither is ever
			// registered.
			if (this.getMACAddress() != null && this.getMACAddress().length() > 0 && !this.getMACAddress().equals("020000000000")) {
				loadApiWcsWifiReg(this.getMACAddress());
			}
		}
		
	}

	
	public void loadApiWcsWifiReg(String mac) {
		
		Log.d("LSD", "WCSManager loadApiWcsWifiReg : " + mac);
		
		String pk = MocaConstants.getInstance(context).CUST_ID;
		pk = AES256Cipher.getAesMsg(pk);
		
		// pk가 NEW일 경우 return
		if(pk.equals("NEW")){
			return;
		}

		WcsWifiReg req = new WcsWifiReg(this, ApiUserPopuAgreeUpdateBean.class);
		
		MocaVolleyManager vm = new MocaVolleyManager(context, new Handler(req));
		
		// With no network nothing is sent or logged, and the next broadcast tries again.
		if ( new CheckNetwork(context).checkNetwork() ) {
			
			SharedPreferences pref = context.getSharedPreferences("WCS_MAC_ADDRESS", Context.MODE_PRIVATE);
			
			String prefMac = "";
			prefMac = pref.getString("WCS_MAC_ADDRESS", "");
			Log.d("LSD", "WCSManager Prefer MAC=" + prefMac);
			
			// Uses the same prefs file and key that callbackApiWcsWifiReg writes, so a match means
			// this address was already acknowledged with "OK".
			if( prefMac.length() > 0 && prefMac.equals(mac)) {
				Log.d("LSD", "WCSManager preferMac = getMac return!!!");
				return;
			}
			
			try{
				vm.setApiUri("/wallets/WcsWifiReg.php").appendParam("wifi_mac", mac).read();
				
				Log.d("LSD", "WCSManager Mac Addr send to server");
				
			} catch(Exception e){
				Log.e("WCSManager", "loadApiWcsWifiReg fail");
			}
		}
	}
	
	public void callbackApiWcsWifiReg(ApiUserPopuAgreeUpdateBean bean) {
		
		Log.d("WCSManager", "callbackApiWcsWifiReg : " + bean);
		
		if(bean.getRetcode() != null){
			if(bean.getRetcode().equals("OK")){
				// mac address 저장.
				SharedPreferences pref = context.getSharedPreferences("WCS_MAC_ADDRESS", Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor = pref.edit();
				// Saves the address read at this moment rather than the one that was sent; this is
				// the value loadApiWcsWifiReg compares against next time.
				editor.putString("WCS_MAC_ADDRESS", this.getMACAddress());
				editor.commit();
			}
		}
	}
	
	public void errorApiWcsWifiReg() {
		
		Log.d("WCSManager", "errorApiWcsWifiReg()");
		
	}
}
