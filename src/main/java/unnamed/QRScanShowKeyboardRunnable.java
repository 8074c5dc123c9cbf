/*
 * Runnable that shows the soft keyboard for the scan info's subtitle edit field. The flag value 2
 * is InputMethodManager.SHOW_FORCED rather than an implicit request.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanShowKeyboardRunnable
        implements Runnable
{
    private final InputMethodManager inputMethodManager;
    QRScanInfo info;

    public QRScanShowKeyboardRunnable(QRScanInfo info, InputMethodManager inputMethodManager)
    {
        this.info = info;
        this.inputMethodManager = inputMethodManager;
    }

    public void run()
    {
        this.inputMethodManager.showSoftInput(QRScanInfo.getScanInfo(this.info).getEditSubTitle(), 2);
    }
}
