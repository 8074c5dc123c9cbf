package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.GPINHash;

/**
 * Parcelable creator that rebuilds GPINHash from a parcel for AIDL.
 */
public class GPINHashCreator implements android.os.Parcelable.Creator<GPINHash> {

	@Override
	public GPINHash createFromParcel(Parcel source) {
		return new GPINHash(source, null);
	}

	@Override
	public GPINHash[] newArray(int size) {
		return new GPINHash[size];
	}

}
