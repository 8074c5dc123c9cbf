/*
 * Orders DataBeacon objects by ascending getCreateTime value through a raw Comparator. compare
 * casts both arguments to DataBeacon, so mixed element types throw ClassCastException.
 */
package unnamed;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

import java.util.Comparator;

public class BeaconCreateTimeComparator implements Comparator {
    final DataListBeacon beacons;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCreateTime((DataBeacon)lhs,(DataBeacon)rhs);
    }

    public BeaconCreateTimeComparator(DataListBeacon beacons1) {
        beacons = beacons1;
    }

    /**
     * Returns -1, 0 or 1. For example, create times 100 and 250 give -1, so smaller values sort
     * first, and equal times give 0.
     */
    public int compareCreateTime(DataBeacon b1,DataBeacon b2) {
        int result = 0;
        if (b1.getCreateTime() < b2.getCreateTime()) {
            result = -1;
        } else if (b1.getCreateTime() > b2.getCreateTime()) {
            result = 1;
        }
        return result;
    }

}
