/*
 * Checkbox listener that adds the scan to favorites when checked and removes it when unchecked. It
 * therefore also fires on programmatic setChecked calls that change the state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanFavoriteListenerA
        implements CompoundButton.OnCheckedChangeListener
{
    QRScanInfo info;

    public QRScanFavoriteListenerA(QRScanInfo info)
    {
        this.info = info;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        if (paramBoolean)
        {
            this.info.addToFavorite();
            return;
        }
        this.info.removeFromFavorite();
    }
}
