/*
 * Rebuilds StatusResponse objects from a Parcel through StatusResponse's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized StatusResponse
 * array whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.StatusResponse;

@SuppressWarnings({"rawtypes"})
public class StatusResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public StatusResponse[] createArray(int size) {
        return new StatusResponse[size];
    }

    public StatusResponse readFromParcel(Parcel source) {
        return new StatusResponse(source);
    }

}
