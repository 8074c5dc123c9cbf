package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.BRCardInfoEntry;

/**
 * Parcelable creator that rebuilds BRCardInfoEntry from a parcel for AIDL.
 */
public class BRCardInfoEntryCreator implements android.os.Parcelable.Creator<BRCardInfoEntry> {

	@Override
	public BRCardInfoEntry createFromParcel(Parcel source) {
		return new BRCardInfoEntry(source, null);
	}

	@Override
	public BRCardInfoEntry[] newArray(int size) {
		return new BRCardInfoEntry[size];
	}

}
