package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.CardInfo;

/**
 * Parcelable creator that rebuilds CardInfo from a parcel for AIDL.
 */
public class CardInfoCreator implements android.os.Parcelable.Creator<CardInfo> {

	@Override
	public CardInfo createFromParcel(Parcel source) {
		return new CardInfo(source, null);
	}

	@Override
	public CardInfo[] newArray(int size) {
		return new CardInfo[size];
	}

}
