/*
 * Parcelable creator that rebuilds SyncDataInfo from a Parcel through its two-argument
 * constructor, passing null second, and sizes typed arrays on request.
 */
package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.SyncDataInfo;

public class SyncDataInfoCreator implements android.os.Parcelable.Creator<SyncDataInfo>{

	@Override
	public SyncDataInfo createFromParcel(Parcel source) {
		return new SyncDataInfo(source, null);
	}

	@Override
	public SyncDataInfo[] newArray(int size) {
		return new SyncDataInfo[size];
	}

}
