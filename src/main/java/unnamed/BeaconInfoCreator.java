/*
 * Rebuilds BeaconHeader objects from a Parcel for Android's Parcelable mechanism: createFromParcel
 * forwards to the BeaconHeader Parcel constructor, and newArray allocates an array of the
 * requested size whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.BeaconHeader;

public class BeaconInfoCreator implements Parcelable.Creator<BeaconHeader> {
    public BeaconHeader[] createArray(int size) {
        return new BeaconHeader[size];
    }

    public BeaconHeader createFromParcelData(Parcel in) {
        return new BeaconHeader(in);
    }

    @Override
    public BeaconHeader createFromParcel(Parcel in) {
        return createFromParcelData(in);
    }

    @Override
    public BeaconHeader[] newArray(int size) {
        return createArray(size);
    }
}
