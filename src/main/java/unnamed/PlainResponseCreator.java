/*
 * Rebuilds PlainResponse objects from a Parcel through PlainResponse's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized PlainResponse array
 * whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.PlainResponse;

@SuppressWarnings({"rawtypes"})
public class PlainResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PlainResponse[] createArray(int size) {
        return new PlainResponse[size];
    }

    public PlainResponse readFromParcel(Parcel source) {
        return new PlainResponse(source);
    }

}
