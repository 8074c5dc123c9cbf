/*
 * Reconstructs a UnifiedTagData from a Parcel in a fixed sequence: title, five string lists, two
 * Parcelable arrays, then two single Parcelables. Each read consumes the next value, so the writer
 * must use exactly this order or every later field is misread.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.AppTag;
import com.kt.nfc.mgr.ch.data.MeCardData;
import com.kt.nfc.mgr.ch.data.SMSTag;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ch.data.VCardData;

import java.util.ArrayList;

/**
 * parcelable에서 Object 생성하는 클래스
 */
public class UnifiedTagDataCreator implements Parcelable.Creator<UnifiedTagData> {
    @Override
    public UnifiedTagData createFromParcel(Parcel source) {
        UnifiedTagData uni = new UnifiedTagData();

        uni.title = source.readString();

        // Each list is created fresh before readStringList fills it, so entries are appended to an
        // empty list.
        uni.tels = new ArrayList<String>();
        source.readStringList(uni.tels);

        uni.urls = new ArrayList<String>();
        source.readStringList(uni.urls);

        uni.emails = new ArrayList<String>();
        source.readStringList(uni.emails);

        uni.memos = new ArrayList<String>();
        source.readStringList(uni.memos);

        uni.mcodes = new ArrayList<String>();
        source.readStringList(uni.mcodes);

        // A null array leaves vcards untouched; otherwise each element is cast to VCardData, a
        // wrong type throws ClassCastException, and entries can be null when VCardDataCreator
        // failed to parse.
        Parcelable[] vcards = source.readParcelableArray(getClass().getClassLoader());
        if(vcards != null) {
            uni.vcards = new ArrayList<VCardData>(vcards.length);
            for(int i=0; i<vcards.length; i++)
                uni.vcards.add((VCardData)vcards[i]);
        }

        Parcelable[] mecards = source.readParcelableArray(getClass().getClassLoader());
        if(mecards != null) {
            uni.mecards = new ArrayList<MeCardData>(mecards.length);
            for(int i=0; i<mecards.length; i++)
                uni.mecards.add((MeCardData)mecards[i]);
        }

        // appTag and smsTag are set only for non-null parcels, so a written null leaves those
        // fields at their defaults.
        Parcelable apps = source.readParcelable(getClass().getClassLoader());
        if(apps != null) {
            uni.appTag = (AppTag)apps;
        }

        Parcelable sms = source.readParcelable(getClass().getClassLoader());
        if(sms != null) {
            uni.smsTag = (SMSTag)sms;
        }

        return uni;
    }

    @Override
    public UnifiedTagData[] newArray(int size) {
        return new UnifiedTagData[size];
    }
}
