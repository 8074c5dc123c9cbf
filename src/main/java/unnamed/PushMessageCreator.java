/*
 * Rebuilds PushMessage objects from a Parcel through PushMessage's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized PushMessage array of
 * nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.gcm.PushMessage;

@SuppressWarnings({"rawtypes"})
public class PushMessageCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PushMessage[] createArray(int size) {
        return new PushMessage[size];
    }

    public PushMessage readFromParcel(Parcel source) {
        return new PushMessage(source);
    }

}
