package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.BRCardInfoInquiry;

/**
 * Parcelable creator that rebuilds BRCardInfoInquiry from a parcel for AIDL.
 */
public class BRCardInfoInquiryCreator implements android.os.Parcelable.Creator<BRCardInfoInquiry> {

	@Override
	public BRCardInfoInquiry createFromParcel(Parcel source) {
		return new BRCardInfoInquiry(source, null);
	}

	@Override
	public BRCardInfoInquiry[] newArray(int size) {
		return new BRCardInfoInquiry[size];
	}

}
