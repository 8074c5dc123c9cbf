package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanFavoriteListenerB
        implements CompoundButton.OnCheckedChangeListener
{
    QRScanInfo info;

    public QRScanFavoriteListenerB(QRScanInfo paramQRScanInfo)
    {
        this.info = paramQRScanInfo;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        // Same behavior as listener A: checked adds to favorites, and unchecked removes from them.
        if (paramBoolean)
        {
            this.info.addToFavorite();
            return;
        }
        this.info.removeFromFavorite();
    }
}
