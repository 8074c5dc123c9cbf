/*
 * Rebuilds a MeCardData from a Parcel by reading a single string and passing it to its
 * constructor; newArray allocates a typed array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.MeCardData;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class MeCardDataCreator implements Parcelable.Creator<MeCardData> {
    @Override
    public MeCardData createFromParcel(Parcel source) {
        String data = source.readString();
        return new MeCardData(data);
    }

    @Override
    public MeCardData[] newArray(int size) {
        return new MeCardData[size];
    }
}
