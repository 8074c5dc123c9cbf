/*
 * Turns the int FLAG extra of a broadcast into a simulated click on one Loading2 control.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class FlagClickReceiver extends BroadcastReceiver{
	//FlagClickReceiver 구현부
	final Loading2 loading;

	public FlagClickReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing FLAG reads as -1; like 1 and every value not listed, it leads to no action.
		final int flag = intent.getIntExtra("FLAG", -1);
		Log.d( Loading2.getTag(), "[BroadcastReceiver mReceiver][onReceive] flag : " + flag );

		switch( flag ){
		// performClick runs the view's click listener as if the user had tapped it; for example,
		// FLAG 5 clicks the hot button.
		case 2:
			Loading2.getPictureCardMenuButton( loading ).performClick();
			break;
		case 5:
			Loading2.getHotButton( loading ).performClick();
			break;
		case 103:
			Loading2.getGiftishowMenuItem( loading ).performClick();
			break;
		case 2001:
			Loading2.getActionButton( loading ).performClick();
			break;
		case 1:
		case -1:
			break;
		default: break;
		}
	}	
}
