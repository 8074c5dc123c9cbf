/*
 * Passes each cell location change to EchossManager.readCellLocation first, then on to the default
 * PhoneStateListener handling.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

import com.nortadex.echosdk.EchossManager;

public final class CellLocationListener extends PhoneStateListener {
    
    public CellLocationListener() {

    }

    @Override
    public final void onCellLocationChanged(CellLocation celllocation) {
        EchossManager.readCellLocation(celllocation);
        super.onCellLocationChanged(celllocation);
    }
}
