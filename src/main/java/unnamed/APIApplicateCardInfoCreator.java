package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.APIApplicateCardInfo;

/**
 * Parcelable creator that rebuilds APIApplicateCardInfo from a parcel for AIDL.
 */
public class APIApplicateCardInfoCreator implements android.os.Parcelable.Creator<APIApplicateCardInfo> {

	@Override
	public APIApplicateCardInfo createFromParcel(Parcel source) {
		return new APIApplicateCardInfo(source, null);
	}

	@Override
	public APIApplicateCardInfo[] newArray(int size) {
		return new APIApplicateCardInfo[size];
	}

}
