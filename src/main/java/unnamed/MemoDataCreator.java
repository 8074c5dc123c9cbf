/*
 * Recreates a MemoData from a Parcel by reading memo, then title, then a nested Parcelable attr;
 * the writing side must write them in this same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.MemoData;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class MemoDataCreator implements Parcelable.Creator<MemoData> {
    @Override
    public MemoData createFromParcel(Parcel source) {
        MemoData ret = new MemoData();
        ret.memo = source.readString();
        ret.title = source.readString();
        ret.attr = source.readParcelable(null);
        return ret;
    }

    @Override
    public MemoData[] newArray(int size) {
        return new MemoData[size];
    }
}
