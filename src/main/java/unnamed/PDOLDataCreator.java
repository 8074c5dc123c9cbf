package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.PDOLData;

/**
 * Parcelable creator that rebuilds PDOLData from a parcel for AIDL.
 */
public class PDOLDataCreator implements android.os.Parcelable.Creator<PDOLData> {

	@Override
	public PDOLData createFromParcel(Parcel source) {
		return new PDOLData(source, null);
	}

	@Override
	public PDOLData[] newArray(int size) {
		return new PDOLData[size];
	}

}
