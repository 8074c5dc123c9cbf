package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.CDOL2Data;

/**
 * Parcelable creator that rebuilds CDOL2Data from a parcel for AIDL.
 */
public class CDOL2DataCreator implements android.os.Parcelable.Creator<CDOL2Data> {

	@Override
	public CDOL2Data createFromParcel(Parcel source) {
		return new CDOL2Data(source, null);
	}

	@Override
	public CDOL2Data[] newArray(int size) {
		return new CDOL2Data[size];
	}

}
