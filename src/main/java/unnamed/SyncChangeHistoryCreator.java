/*
 * Parcelable creator that rebuilds SyncChangeHistory objects from a Parcel through a two-argument
 * constructor with null as the second argument. It also allocates typed arrays of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.SyncChangeHistory;

public class SyncChangeHistoryCreator implements android.os.Parcelable.Creator<SyncChangeHistory>{

	@Override
	public SyncChangeHistory createFromParcel(Parcel source) {
		return new SyncChangeHistory(source, null);
	}

	@Override
	public SyncChangeHistory[] newArray(int size) {
		return new SyncChangeHistory[size];
	}

}
