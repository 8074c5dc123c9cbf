/*
 * Rebuilds an SMSTag from a Parcel by reading the number string first and the body string second,
 * storing each through SMSTag's static setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.SMSTag;

public class SMSTagCreator implements Parcelable.Creator<SMSTag> {
    @Override
    public SMSTag createFromParcel(Parcel source) {
        SMSTag ret = new SMSTag();
        SMSTag.setNum(ret, source.readString());
        SMSTag.setBody(ret, source.readString());
        return ret;
    }

    @Override
    public SMSTag[] newArray(int size) {
        return new SMSTag[size];
    }
}
