/*
 * Handler that, for any message, resets GlobalApps.current_card_tab to 0 and selects fragment 0
 * and then tab 4 on Loading2; the message content is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;

public class TabSelectHandler extends Handler{
	final Loading2 loading;

	public TabSelectHandler(Loading2 loadingParam ) {
		this.loading = loadingParam;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		GlobalApps.current_card_tab = 0;
		loading.FragmentSelected(0);
		
		Loading2.selectTabFor( loading, 4 );
	}
}
