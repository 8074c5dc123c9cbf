/*
 * Rebuilds BasicResponse objects from a Parcel through BasicResponse's Parcel constructor. The
 * untyped Creator methods delegate to typed helpers, and newArray returns a BasicResponse array of
 * the requested size whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.BasicResponse;

@SuppressWarnings({"rawtypes"})
public class BasicResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BasicResponse[] createArray(int size) {
        return new BasicResponse[size];
    }

    public BasicResponse readFromParcel(Parcel source) {
        return new BasicResponse(source);
    }

}
