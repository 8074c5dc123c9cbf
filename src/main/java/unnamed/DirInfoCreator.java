package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.DirInfo;

/**
 * Parcelable creator that rebuilds DirInfo from a parcel for AIDL.
 */
public class DirInfoCreator implements android.os.Parcelable.Creator<DirInfo> {

	@Override
	public DirInfo createFromParcel(Parcel source) {
		return new DirInfo(source, null);
	}

	@Override
	public DirInfo[] newArray(int size) {
		return new DirInfo[size];
	}

}
