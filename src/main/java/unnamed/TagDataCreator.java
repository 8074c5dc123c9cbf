/*
 * Parcelable creator for TagData. createFromParcel rebuilds a TagData through its Parcel
 * constructor, and newArray returns a TagData array of the requested size filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.db.TagData;

public class TagDataCreator implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createTagData(paramParcel);
  }
  
  public TagData createTagData(Parcel paramParcel)
  {
    return new TagData(paramParcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTagDataArray(size);
  }
  
  public TagData[] newTagDataArray(int size)
  {
    return new TagData[size];
  }
}
