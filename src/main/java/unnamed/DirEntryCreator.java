package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.DirEntry;

/**
 * Parcelable creator that rebuilds DirEntry from a parcel for AIDL.
 */
public class DirEntryCreator implements android.os.Parcelable.Creator<DirEntry> {

	@Override
	public DirEntry createFromParcel(Parcel source) {
		return new DirEntry(source, null);
	}

	@Override
	public DirEntry[] newArray(int size) {
		return new DirEntry[size];
	}

}
