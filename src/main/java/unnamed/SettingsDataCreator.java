/*
 * Rebuilds UuidList objects from a Parcel for Android's Parcelable mechanism; createFromParcel and
 * newArray forward to public helpers that call the UuidList Parcel constructor or allocate an
 * array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.UuidList;

public class SettingsDataCreator implements Parcelable.Creator<UuidList> {
    public UuidList[] createArray(int size) {
        return new UuidList[size];
    }

    public UuidList createFromParcelData(Parcel in) {
        return new UuidList(in);
    }

    @Override
    public UuidList createFromParcel(Parcel in) {
        return createFromParcelData(in);
    }

    @Override
    public UuidList[] newArray(int size) {
        return createArray(size);
    }
}
