/*
 * Rebuilds BeaconSettings objects from a Parcel for Android's Parcelable mechanism:
 * createFromParcel forwards to createFromParcelData, which calls the BeaconSettings Parcel
 * constructor, and newArray forwards to createArray, which allocates an array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.BeaconSettings;

public class TokenDataCreator implements Parcelable.Creator<BeaconSettings> {
    public BeaconSettings[] createArray(int size) {
        return new BeaconSettings[size];
    }

    public BeaconSettings createFromParcelData(Parcel in) {
        return new BeaconSettings(in);
    }

    @Override
    public BeaconSettings createFromParcel(Parcel in) {
        return createFromParcelData(in);
    }

    @Override
    public BeaconSettings[] newArray(int size) {
        return createArray(size);
    }
}
