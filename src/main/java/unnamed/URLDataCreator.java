/*
 * Rebuilds a URLData from a Parcel: url, then title, then a Parcelable attr loaded with this
 * creator's class loader, so the writer must emit them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.URLData;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class URLDataCreator implements Parcelable.Creator<URLData> {
    @Override
    public URLData createFromParcel(Parcel source) {
        URLData ret = new URLData();
        ret.url = source.readString();
        ret.title = source.readString();
        ret.attr = source.readParcelable(getClass().getClassLoader());
        return ret;
    }

    @Override
    public URLData[] newArray(int size) {
        return new URLData[size];
    }
}
