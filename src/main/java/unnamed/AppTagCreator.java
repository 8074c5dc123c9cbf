package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.data.AppTag;

/**
 * parcelable에서 AppTag 생성 (name, packageName 순서)
 */
public class AppTagCreator implements Parcelable.Creator<AppTag> {
	@Override
	public AppTag createFromParcel(Parcel source) {
		AppTag ret = new AppTag();
		AppTag.assignName(ret, source.readString());
		AppTag.assignPackageName(ret, source.readString());
		return ret;
	}

	@Override
	public AppTag[] newArray(int size) {
		return new AppTag[size];
	}
}
