/*
 * Rebuilds UuidItem objects from a Parcel for Android's Parcelable mechanism: createFromParcel
 * forwards to the UuidItem Parcel constructor, and newArray allocates an array of the given size
 * with null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.UuidItem;

public class NoticeDataCreator implements Parcelable.Creator<UuidItem> {
    public UuidItem[] createArray(int size) {
        return new UuidItem[size];
    }

    public UuidItem createFromParcelData(Parcel in) {
        return new UuidItem(in);
    }

    @Override
    public UuidItem createFromParcel(Parcel in) {
        return createFromParcelData(in);
    }

    @Override
    public UuidItem[] newArray(int size) {
        return createArray(size);
    }
}
