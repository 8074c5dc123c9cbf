package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.MCodeData;

/**
 * parcelable에서 MCodeData 생성 (mcode, title, dataUrl 순서)
 */
public class MCodeDataCreator implements Parcelable.Creator<MCodeData> {
	@Override
	public MCodeData createFromParcel(Parcel source) {
		MCodeData ret = new MCodeData();
		ret.mcode = source.readString();
		ret.title = source.readString();
		ret.dataUrl = source.readString();
		return ret;
	}

	@Override
	public MCodeData[] newArray(int size) {
		return new MCodeData[size];
	}
}
