/*
 * Click handler that starts QRScanActivity with plain startActivity, not for a result, so nothing
 * is returned to ScanMainActivity when the scanner closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.camera.QRScanActivity;
import com.kt.nfc.mgr.scan.ScanMainActivity;

public class ScanMainQRScanClickListener implements View.OnClickListener
{
    final ScanMainActivity activity;

    public ScanMainQRScanClickListener(ScanMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.startActivity(new Intent(this.activity, QRScanActivity.class));
    }
}
