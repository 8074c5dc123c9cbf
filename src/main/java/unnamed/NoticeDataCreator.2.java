package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.mocatree.MoCaTreeNoticeExecuteData;

/**
 * Parcelable creator for MoCaTreeNoticeExecuteData. It reads through the Parcel constructor, and
 * newArray returns an all-null array of the given size.
 */
public class NoticeDataCreator implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createNoticeData(paramParcel);
  }
  
  public MoCaTreeNoticeExecuteData createNoticeData(Parcel paramParcel)
  {
    return new MoCaTreeNoticeExecuteData(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newNoticeDataArray(paramInt);
  }
  
  public MoCaTreeNoticeExecuteData[] newNoticeDataArray(int paramInt)
  {
    return new MoCaTreeNoticeExecuteData[paramInt];
  }
}
