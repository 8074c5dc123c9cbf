/*
 * Rebuilds SimpleResponse objects from a Parcel through SimpleResponse's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized SimpleResponse
 * array whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.SimpleResponse;

@SuppressWarnings({"rawtypes"})
public class SimpleResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SimpleResponse[] createArray(int size) {
        return new SimpleResponse[size];
    }

    public SimpleResponse readFromParcel(Parcel source) {
        return new SimpleResponse(source);
    }

}
