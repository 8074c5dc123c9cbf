/*
 * Rebuilds BeaconRecord objects from a Parcel through BeaconRecord's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized BeaconRecord array
 * holding only nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.BeaconRecord;

@SuppressWarnings({"rawtypes"})
public class BeaconRecordCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BeaconRecord[] createArray(int size) {
        return new BeaconRecord[size];
    }

    public BeaconRecord readFromParcel(Parcel source) {
        return new BeaconRecord(source);
    }

}
