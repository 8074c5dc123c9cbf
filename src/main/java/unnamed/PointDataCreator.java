/*
 * Rebuilds PointData objects from a Parcel through PointData's Parcel constructor. Untyped Creator
 * methods delegate to typed helpers, and newArray returns a sized array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.data.PointData;

public class PointDataCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return  readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public PointData[] createArray(int size) {
		return new PointData[size];
	}

	public PointData readFromParcel(Parcel source) {
		return new PointData(source);
	}

}
