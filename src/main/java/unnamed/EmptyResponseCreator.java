/*
 * Rebuilds EmptyResponse objects from a Parcel through EmptyResponse's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized EmptyResponse array
 * whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.EmptyResponse;

@SuppressWarnings({"rawtypes"})
public class EmptyResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public EmptyResponse[] createArray(int size) {
        return new EmptyResponse[size];
    }

    public EmptyResponse readFromParcel(Parcel source) {
        return new EmptyResponse(source);
    }

}
