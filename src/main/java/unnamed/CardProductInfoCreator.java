package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.CardProductInfo;

/**
 * Parcelable creator that rebuilds CardProductInfo from a parcel for AIDL.
 */
public class CardProductInfoCreator implements android.os.Parcelable.Creator<CardProductInfo> {

	@Override
	public CardProductInfo createFromParcel(Parcel source) {
		return new CardProductInfo(source, null);
	}

	@Override
	public CardProductInfo[] newArray(int size) {
		return new CardProductInfo[size];
	}

}
