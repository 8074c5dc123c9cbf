/*
 * Rebuilds a VCardData by parsing one string from the Parcel; if the constructor throws, the error
 * is logged and null is returned, and the string stays consumed so later reads stay aligned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.VCardData;
import com.rcm.android.util.Log;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class VCardDataCreator implements Parcelable.Creator<VCardData> {
    @Override
    public VCardData createFromParcel(Parcel source) {
        VCardData ret = null;
        String data = source.readString();
        try {
            ret = new VCardData(data);
        } catch (Exception e) {
            Log.e("ollehtouchNFC", "", e);
        }
        return ret;
    }

    @Override
    public VCardData[] newArray(int size) {
        return new VCardData[size];
    }
}
