/*
 * Handler for transport-info replies from the USIM wallet. Code 19 stores the transport list in
 * UsimStateInfo and notifies the getter's caller handler, and 12 and 15 show an error message
 * through the getter. Codes 10 and 11 are only logged, and any other code sends empty message 0 to
 * the getter's message handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.TransportInfoGetter;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

import java.util.List;

public class TransportInfoHandler extends Handler {

	final TransportInfoGetter getter;

	public TransportInfoHandler(TransportInfoGetter getter) {
		this.getter = getter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 11: // UsimWallet.SUCCESS
			Log.d("MOCA_Wallet TransportInfoGetter", "UsimWallet.SUCCESS"); 
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg);
			break;
		case 12: // UsimWallet.SCMS_FAIL
			Log.d("MOCA_Wallet TransportInfoGetter", "UsimWallet.SCMS_FAIL"); 
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg);
			// msg.obj must be an Integer here, or unboxing fails.
			int errorType = (int)msg.obj;
			String[] scmsErrorMsg = UfinError.errorScms((int) msg.obj);
			String[] ufinErrorMsg = UfinError.errorUfin((int) msg.obj);
			// Only the SCMS strings are shown for this code.
			TransportInfoGetter.showMessage(getter, TransportInfoGetter.getContext(getter), scmsErrorMsg[0], scmsErrorMsg[1], "확인");
			break;
		case 15: // UsimWallet.UFin_FAIL
			Log.d("MOCA_Wallet TransportInfoGetter", "UsimWallet.UFin_FAIL"); 
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg);
			int errorType2 = (int)msg.obj;
			String[] scmsErrorMsg2 = UfinError.errorScms((int) msg.obj);
			String[] ufinErrorMsg2 = UfinError.errorUfin((int) msg.obj);
			// Only the UFin strings are shown for this code.
			TransportInfoGetter.showMessage(getter, TransportInfoGetter.getContext(getter), ufinErrorMsg2[0], ufinErrorMsg2[1], "확인");
			break;
		case 10: // UsimWallet.PROGRESSMSG
			Log.d("MOCA_Wallet TransportInfoGetter", "UsimWallet.PROGRESSMSG");
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg);			
			break;
		case 19: // UsimWallet.TRANSPORT_LIST
			Log.d("MOCA_Wallet TransportInfoGetter", "UsimWallet.TRANSPORT_LIST");
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg);			
			// Stored as a raw List before the caller is notified, so the new list is already in
			// place when the caller's message arrives.
			UsimStateInfo.transportList = (List) msg.obj;
			TransportInfoGetter.getCallerHandler(getter).sendEmptyMessage(0);
			break;
		default:
			Log.d("MOCA_Wallet TransportInfoGetter", "msg : " + msg); 
			TransportInfoGetter.getMessageHandler(getter).sendEmptyMessage(0);
			break;
		}

	}
}
