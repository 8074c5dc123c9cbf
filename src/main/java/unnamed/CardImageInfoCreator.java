package unnamed;

import android.os.Parcel;

import com.ixdedor.mobilecard.aidl.CardImageInfo;

/**
 * Parcelable creator that rebuilds CardImageInfo from a parcel for AIDL.
 */
public class CardImageInfoCreator implements android.os.Parcelable.Creator<CardImageInfo> {

	@Override
	public CardImageInfo createFromParcel(Parcel source) {
		return new CardImageInfo(source, null);
	}

	@Override
	public CardImageInfo[] newArray(int size) {
		return new CardImageInfo[size];
	}

}
