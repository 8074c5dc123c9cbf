/*
 * Rebuilds BtZoneResponse objects from a Parcel through BtZoneResponse's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized BtZoneResponse
 * array whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.BtZoneResponse;

@SuppressWarnings({"rawtypes"})
public class BtZoneResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BtZoneResponse[] createArray(int size) {
        return new BtZoneResponse[size];
    }

    public BtZoneResponse readFromParcel(Parcel source) {
        return new BtZoneResponse(source);
    }

}
