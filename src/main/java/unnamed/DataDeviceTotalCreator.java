/*
 * Rebuilds DataDeviceTotal objects from a Parcel through DataDeviceTotal's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized DataDeviceTotal
 * array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.DataDeviceTotal;

public class DataDeviceTotalCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DataDeviceTotal[] createArray(int size) {
        return new DataDeviceTotal[size];
    }

    public DataDeviceTotal readFromParcel(Parcel source) {
        return new DataDeviceTotal(source);
    }

}
