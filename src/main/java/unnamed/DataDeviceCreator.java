/*
 * Rebuilds DataDevice objects from a Parcel through DataDevice's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.DataDevice;

public class DataDeviceCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DataDevice[] createArray(int size) {
        return new DataDevice[size];
    }

    public DataDevice readFromParcel(Parcel source) {
        return new DataDevice(source);
    }
}
