/*
 * Rebuilds an UnknownURIData from a Parcel by reading url, then title, then attr with this
 * creator's class loader; the writer must follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.UnknownURIData;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class UnknownURIDataCreator implements Parcelable.Creator<UnknownURIData> {
    @Override
    public UnknownURIData createFromParcel(Parcel source) {
        UnknownURIData ret = new UnknownURIData();
        ret.url = source.readString();
        ret.title = source.readString();
        ret.attr = source.readParcelable(getClass().getClassLoader());
        return ret;
    }

    @Override
    public UnknownURIData[] newArray(int size) {
        return new UnknownURIData[size];
    }
}
