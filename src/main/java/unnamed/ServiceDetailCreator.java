/*
 * Rebuilds ServiceDetail objects from a Parcel through ServiceDetail's Parcel constructor. Untyped
 * Creator methods delegate to typed helpers, and newArray returns a sized ServiceDetail array
 * whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.network.data.ServiceDetail;

@SuppressWarnings({"rawtypes"})
public class ServiceDetailCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ServiceDetail[] createArray(int size) {
        return new ServiceDetail[size];
    }

    public ServiceDetail readFromParcel(Parcel source) {
        return new ServiceDetail(source);
    }

}
