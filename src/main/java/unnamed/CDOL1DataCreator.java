package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.CDOL1Data;

/**
 * Parcelable creator that rebuilds CDOL1Data from a parcel for AIDL.
 */
public class CDOL1DataCreator implements android.os.Parcelable.Creator<CDOL1Data> {

	@Override
	public CDOL1Data createFromParcel(Parcel source) {
		return new CDOL1Data(source, null);
	}

	@Override
	public CDOL1Data[] newArray(int size) {
		return new CDOL1Data[size];
	}

}
