/*
 * Parcelable creator that rebuilds UsimInfo from a Parcel via its two-argument constructor,
 * passing null second, and creates typed arrays.
 */
package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.UsimInfo;

public class UsimInfoCreator implements android.os.Parcelable.Creator<UsimInfo>{

	@Override
	public UsimInfo createFromParcel(Parcel source) {
		return new UsimInfo(source, null);
	}

	@Override
	public UsimInfo[] newArray(int size) {
		return new UsimInfo[size];
	}

}
