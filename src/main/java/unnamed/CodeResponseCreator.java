/*
 * Rebuilds CodeResponse objects from a Parcel through CodeResponse's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized CodeResponse array of
 * nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.CodeResponse;

@SuppressWarnings({"rawtypes"})
public class CodeResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CodeResponse[] createArray(int size) {
        return new CodeResponse[size];
    }

    public CodeResponse readFromParcel(Parcel source) {
        return new CodeResponse(source);
    }

}
