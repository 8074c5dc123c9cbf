/*
 * Recreates a TelData from a Parcel, reading phoneNo, name and then attr in the order the writer
 * must use; attr is read with this class's own class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.TelData;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class TelDataCreator implements Parcelable.Creator<TelData> {
    @Override
    public TelData createFromParcel(Parcel source) {
        TelData ret = new TelData();
        ret.phoneNo = source.readString();
        ret.name = source.readString();
        ClassLoader loader = getClass().getClassLoader();
        ret.attr = source.readParcelable(loader);
        return ret;
    }

    @Override
    public TelData[] newArray(int size) {
        return new TelData[size];
    }
}
