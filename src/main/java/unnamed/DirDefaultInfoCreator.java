package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.DirDefaultInfo;

/**
 * Parcelable creator that rebuilds DirDefaultInfo from a parcel for AIDL.
 */
public class DirDefaultInfoCreator implements android.os.Parcelable.Creator<DirDefaultInfo> {

	@Override
	public DirDefaultInfo createFromParcel(Parcel source) {
		return new DirDefaultInfo(source, null);
	}

	@Override
	public DirDefaultInfo[] newArray(int size) {
		return new DirDefaultInfo[size];
	}

}
