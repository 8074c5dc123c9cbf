package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.MemberShipIssueStateInfo;

/**
 * Parcelable creator that rebuilds MemberShipIssueStateInfo from a parcel for AIDL.
 */
public class MemberShipIssueStateInfoCreator implements android.os.Parcelable.Creator<MemberShipIssueStateInfo> {

	@Override
	public MemberShipIssueStateInfo createFromParcel(Parcel source) {
		return new MemberShipIssueStateInfo(source, null);
	}

	@Override
	public MemberShipIssueStateInfo[] newArray(int size) {
		return new MemberShipIssueStateInfo[size];
	}

}
