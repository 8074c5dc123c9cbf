/*
 * Click handler that calls QRScanInfo.finishEditTitleFor with true for the held info, ending title
 * editing from a button press.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanFavoriteClickListener
        implements View.OnClickListener
{
    QRScanInfo info;

    public QRScanFavoriteClickListener(QRScanInfo info)
    {
        this.info = info;
    }

    public void onClick(View paramView)
    {
        QRScanInfo.finishEditTitleFor(this.info, true);
    }
}
