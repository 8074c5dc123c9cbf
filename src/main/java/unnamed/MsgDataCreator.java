/*
 * Rebuilds MsgData objects from a Parcel through MsgData's Parcel constructor. Untyped Creator
 * methods delegate to typed helpers, and newArray returns a sized MsgData array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.gcm.MsgData;

@SuppressWarnings({"rawtypes"})
public class MsgDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public MsgData[] createArray(int size) {
        return new MsgData[size];
    }

    public MsgData readFromParcel(Parcel source) {
        return new MsgData(source);
    }

}
