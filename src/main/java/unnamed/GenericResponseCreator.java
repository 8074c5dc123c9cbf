/*
 * Rebuilds GenericResponse objects from a Parcel through GenericResponse's Parcel constructor.
 * Untyped Creator methods delegate to typed helpers, and newArray returns a sized GenericResponse
 * array whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.GenericResponse;

@SuppressWarnings({"rawtypes"})
public class GenericResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GenericResponse[] createArray(int size) {
        return new GenericResponse[size];
    }

    public GenericResponse readFromParcel(Parcel source) {
        return new GenericResponse(source);
    }

}
