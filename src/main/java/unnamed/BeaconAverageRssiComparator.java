/*
 * Orders DataBeacon objects by the integer from averageRssiDatas2, largest first, through a raw
 * Comparator. compare casts both arguments to DataBeacon before comparing.
 */
package unnamed;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

import java.util.Comparator;

public class BeaconAverageRssiComparator implements Comparator {
    final DataListBeacon beacons;
    int sortKey;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAverageRssi((DataBeacon)lhs,(DataBeacon)rhs);
    }

    public BeaconAverageRssiComparator(DataListBeacon beacons1, int sortKey) {
        beacons = beacons1;
        this.sortKey = sortKey;
    }

    // higher average RSSI sorts first
    public int compareAverageRssi(DataBeacon b1, DataBeacon b2) {
        // Example: averages -60 and -75 give -1, so the beacon at -60 sorts ahead of the one at
        // -75. Equal averages give 0 and keep their relative order under a stable sort.
        int avg1 = b1.averageRssiDatas2();
        int avg2 = b2.averageRssiDatas2();
        int result = 0;
        if(avg1>avg2){
            result = -1;
        }else if(avg1<avg2){
            result = 1;
        }
        return result;
    }
}
