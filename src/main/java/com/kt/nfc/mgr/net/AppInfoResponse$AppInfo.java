/*
 * Holds one app entry: text fields plus bitmaps keyed by image type. An entry is built either from
 * a database cursor row or by the response parser through the setters and convertImage.
 * toContentValues writes it back as a row. Only the image stored under "active" goes to and comes
 * from the database, as PNG bytes in the image column.
 */
package com.kt.nfc.mgr.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.kt.nfc.mgr.db.NfcDB;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class AppInfoResponse$AppInfo
{
	private String id;
	private String name;
	private String extra1;
	private String extra2;
	private String extra3;
	private String desc;
	/**
	 * Keyed by the image type string. Other types may be added by convertImage, but they are kept
	 * only in memory.
	 */
	private Map<String, Bitmap> images = new HashMap<String, Bitmap>();

	public AppInfoResponse$AppInfo()
	{
	}
	
	public AppInfoResponse$AppInfo(Cursor c)
	{
		this.id = NfcDB.getString(c, "apps_id");
		this.name = NfcDB.getString(c, "name");
		this.extra1 = NfcDB.getString(c, "extra1");
		this.extra2 = NfcDB.getString(c, "extra2");
		this.extra3 = NfcDB.getString(c, "extra3");
		this.desc = NfcDB.getString(c, "desc");
		// A null image blob becomes a null bitmap stored under "active", so getImage("active")
		// then returns null.
		this.images.put("active", byteArrayToBitmap(NfcDB.getBlob(c, "image")));
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getExtra1()
	{
		return extra1;
	}

	public void setExtra1(String extra1)
	{
		this.extra1 = extra1;
	}

	public String getExtra2()
	{
		return extra2;
	}

	public void setExtra2(String extra2)
	{
		this.extra2 = extra2;
	}

	public String getExtra3()
	{
		return extra3;
	}

	public void setExtra3(String extra3)
	{
		this.extra3 = extra3;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public Bitmap getImage(String type)
	{
		return images.get(type);
	}

	public Bitmap convertImage(String type, String image)
	{
		// Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException. If
		// the bytes are not a decodable image, BitmapFactory returns null, and that null is still
		// stored under the type.
		byte[] bytes = Base64.decode(image, Base64.DEFAULT);
		Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

		images.put(type, bmp);

		return bmp;
	}
	
	public ContentValues toContentValues()
	{
		ContentValues cv = new ContentValues();

		cv.put("apps_id", id);
		cv.put("name", name);
		cv.put("extra1", extra1);
		cv.put("extra2", extra2);
		cv.put("extra3", extra3);
		cv.put("desc", desc);
		// A missing "active" image puts null bytes into the image column through
		// bitmapToByteArray.
		cv.put("image", bitmapToByteArray(getImage("active")));
		
		return cv;
	}
	
	public byte[] bitmapToByteArray(Bitmap bmp)
	{
		if (bmp == null)
		{
			return null;
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

		return stream.toByteArray();
	}

	public Bitmap byteArrayToBitmap(byte[] bytes)
	{
		if (bytes == null)
		{
			return null;
		}

		// Returns null when the bytes cannot be decoded as an image, as well as when they are
		// null.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
