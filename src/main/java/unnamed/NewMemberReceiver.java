/*
 * Decides where to go after this broadcast. A non-member whose customer ID, passed through
 * getAesMsg, equals "NEW" is sent to MocaActivity with FLAG 1. Every other case calls
 * loadAppState2. The action bar is shown in all cases.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.AES256Cipher;

public class NewMemberReceiver extends BroadcastReceiver{
	final Loading2 loading;
	public NewMemberReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if( JoinFragmentManager.getInstance( Loading2._instance ).isNotMember() ){
			if( AES256Cipher.getAesMsg( Loading2.getConstants( loading ).CUST_ID ).equals( "NEW" ) ) {
				final Intent mainIntent = new Intent( Loading2.getContext( loading ), MocaActivity.class );
				mainIntent.putExtra("FLAG", 1 );
				Loading2.getContext( loading ).startActivity(mainIntent);
		        				
			}else{
				Loading2.loadAppState2( loading );
			}
		}else{
			Loading2.loadAppState2( loading );
		}

		// Runs on every path, including after MocaActivity has been started.
		Loading2.getActionBar( loading ).show();
	}
}
