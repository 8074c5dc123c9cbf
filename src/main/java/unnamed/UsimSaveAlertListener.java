/*
 * Click handler that shows an alert saying the coupon was saved to the USIM, with the nfc_ok
 * string resource as the only other non-null argument.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.ScanInfo;
import com.kt.android.showtouch.R;

public class UsimSaveAlertListener implements View.OnClickListener {

	final ScanInfo info;
	
	public UsimSaveAlertListener(ScanInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Util.alert(ScanInfo.getContext(info), null, "쿠폰을 USIM에 저장했습니다.", ScanInfo.getContext(info).getString(R.string.nfc_ok), null, null, null);
	}

}
