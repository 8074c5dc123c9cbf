/*
 * Rebuilds BeaconScanResult objects from a Parcel through BeaconScanResult's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized BeaconScanResult
 * array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.data.BeaconScanResult;

public class DataBeaconItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BeaconScanResult[] createArray(int size) {
        return new BeaconScanResult[size];
    }

    public BeaconScanResult readFromParcel(Parcel source) {
        return new BeaconScanResult(source);
    }

}
