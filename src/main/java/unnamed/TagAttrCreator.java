package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.TagAttr;

/**
 * parcelable에서 TagAttr 생성 (tagType, actionType 순서)
 */
public class TagAttrCreator implements Parcelable.Creator<TagAttr> {
	@Override
	public TagAttr createFromParcel(Parcel source) {
		return new TagAttr(source.readByte(), source.readByte());
	}

	@Override
	public TagAttr[] newArray(int size) {
		return new TagAttr[size];
	}
}
