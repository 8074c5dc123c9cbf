/*
 * Same behaviour as QRScanFavoriteListenerA: a checked state calls addToFavorite and an unchecked
 * state calls removeFromFavorite on the held QRScanInfo.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanFavoriteListenerB
        implements CompoundButton.OnCheckedChangeListener
{
    QRScanInfo info;

    public QRScanFavoriteListenerB(QRScanInfo info)
    {
        this.info = info;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            this.info.addToFavorite();
            return;
        }
        this.info.removeFromFavorite();
    }
}
