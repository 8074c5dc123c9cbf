package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.BrCardInfo;

/**
 * Parcelable creator that rebuilds BrCardInfo from a parcel for AIDL.
 */
public class BrCardInfoCreator implements android.os.Parcelable.Creator<BrCardInfo> {

	@Override
	public BrCardInfo createFromParcel(Parcel source) {
		return new BrCardInfo(source, null);
	}

	@Override
	public BrCardInfo[] newArray(int size) {
		return new BrCardInfo[size];
	}

}
