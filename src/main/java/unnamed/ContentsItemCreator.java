/*
 * Parcelable creator that rebuilds ContentsItem objects from a Parcel; the untyped interface
 * methods forward to the typed helpers below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.mocatree.si.ContentsItem;

public class ContentsItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel( Parcel in_parcel )
	{
		return readContentsItem( in_parcel );
	}

	@Override
	public Object[] newArray( int in_size )
	{
		return createArray( in_size );
	}

	public ContentsItem readContentsItem( Parcel in_parcel )
	{
		return new ContentsItem( in_parcel );
	}

	public ContentsItem[] createArray( int in_size )
	{
		// The array's runtime type is ContentsItem[], so callers may cast it; every slot starts
		// null.
		return new ContentsItem[ in_size ];
	}
}
