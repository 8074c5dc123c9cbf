package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.MembershipInfo;

/**
 * Parcelable creator that rebuilds MembershipInfo from a parcel for AIDL.
 */
public class MembershipInfoCreator implements android.os.Parcelable.Creator<MembershipInfo> {

	@Override
	public MembershipInfo createFromParcel(Parcel source) {
		return new MembershipInfo(source, null);
	}

	@Override
	public MembershipInfo[] newArray(int size) {
		return new MembershipInfo[size];
	}

}
