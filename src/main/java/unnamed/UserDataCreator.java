/*
 * Parcelable creator that rebuilds UserData from a Parcel via its two-argument constructor,
 * passing null second, and creates typed arrays.
 */
package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.UserData;

public class UserDataCreator implements android.os.Parcelable.Creator<UserData>{

	@Override
	public UserData createFromParcel(Parcel source) {
		return new UserData(source, null);
	}

	@Override
	public UserData[] newArray(int size) {
		return new UserData[size];
	}

}
