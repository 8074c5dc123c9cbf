package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.ErrorData;

/**
 * parcelable에서 ErrorData 생성 (contentType, msg 순서)
 */
public class ErrorDataCreator implements Parcelable.Creator<ErrorData> {
	@Override
	public ErrorData createFromParcel(Parcel source) {
		ErrorData ret = new ErrorData();
		ret.contentType = source.readInt();
		ret.msg = source.readString();
		return ret;
	}

	@Override
	public ErrorData[] newArray(int size) {
		return new ErrorData[size];
	}
}
