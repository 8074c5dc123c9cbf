/*
 * Rebuilds DataBeacon objects from a Parcel through DataBeacon's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized DataBeacon array of
 * nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.data.DataBeacon;

@SuppressWarnings({"rawtypes"})
public class DataBeaconCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DataBeacon[] createArray(int size) {
        return new DataBeacon[size];
    }

    public DataBeacon readFromParcel(Parcel source) {
        return new DataBeacon(source);
    }

}
