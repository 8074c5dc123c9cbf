/*
 * Orders DataBeacon objects by ascending getAccuracy value for sorting through a raw Comparator.
 * compare casts both arguments to DataBeacon, so any other element type throws ClassCastException.
 */
package unnamed;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

import java.util.Comparator;

public class BeaconAccuracyComparator implements Comparator {
    final DataListBeacon beacons;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAccuracy((DataBeacon)lhs,(DataBeacon)rhs);
    }

    public BeaconAccuracyComparator(DataListBeacon beacons1) {
        beacons = beacons1;
    }

    /**
     * Returns -1, 0 or 1. For example, accuracies 2 and 5 give -1, so the smaller accuracy sorts
     * first, and equal values give 0.
     */
    public int compareAccuracy(DataBeacon b1,DataBeacon b2) {
        int result = 0;
        if (b1.getAccuracy() < b2.getAccuracy()) {
            result = -1;
        } else if (b1.getAccuracy() > b2.getAccuracy()) {
            result = 1;
        }
        return result;
    }

}
