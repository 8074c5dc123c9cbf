package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.SlotCardInfo;

/**
 * Parcelable creator that rebuilds SlotCardInfo from a parcel for AIDL.
 */
public class SlotCardInfoCreator implements android.os.Parcelable.Creator<SlotCardInfo> {

	@Override
	public SlotCardInfo createFromParcel(Parcel source) {
		return new SlotCardInfo(source, null);
	}

	@Override
	public SlotCardInfo[] newArray(int size) {
		return new SlotCardInfo[size];
	}

}
