/*
 * Orders DataBeacon objects by ascending getRssi value through a raw Comparator. compare casts
 * both arguments to DataBeacon.
 */
package unnamed;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

import java.util.Comparator;

public class BeaconRssiComparator implements Comparator {
    final DataListBeacon beacons;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRssi((DataBeacon)lhs,(DataBeacon)rhs);
    }

    public BeaconRssiComparator(DataListBeacon beacons1) {
        beacons = beacons1;
    }

    /**
     * Example: RSSI -80 against -50 gives -1, so the weaker, more negative reading sorts first,
     * and equal readings give 0.
     */
    public int compareRssi(DataBeacon b1, DataBeacon b2) {
        int result = 0;
        if (b1.getRssi() < b2.getRssi()) {
            result = -1;
        } else if (b1.getRssi() > b2.getRssi()) {
            result = 1;
        }
        return result;
    }

}
