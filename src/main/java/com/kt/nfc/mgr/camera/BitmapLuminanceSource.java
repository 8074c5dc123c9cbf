/*
 * Adapts an Android bitmap to ZXing's LuminanceSource, so the decoder can read grey levels instead
 * of colour pixels. getMatrix converts the whole width-by-height area from the bitmap's origin.
 * getRow converts one row. Both copy ARGB pixels with Bitmap.getPixels and then pass them through
 * toLuminance.
 */
package com.kt.nfc.mgr.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource
  extends LuminanceSource
{
  private int dataWidth;
  private Bitmap bitmap;
  private int dataHeight;
  
  public BitmapLuminanceSource(Bitmap bitmap, int width, int height)
  {
    super(width, height);
    this.bitmap = bitmap;
    this.dataWidth = width;
    this.dataHeight = height;
  }
  
  // Converts ARGB pixels into 8-bit luminance values
  private byte[] toLuminance(int[] pixels, byte[] luminances)
  {
    // Writes pixels.length entries, so luminances must be at least that long.
    for (int i = 0; i < pixels.length; i++) {
      // Each channel is weighted in thousandths and divided separately, so rounding can lose a
      // little. White (255,255,255) gives 76+149+29 = 254. The byte cast stores values above 127
      // as negative numbers, which ZXing reads back unsigned.
      luminances[i] = ((byte)(Color.red(pixels[i]) * 299 / 1000 + Color.green(pixels[i]) * 587 / 1000 + Color.blue(pixels[i]) * 114 / 1000));
    }
    return luminances;
  }
  
  public int getDataHeight()
  {
    return this.dataHeight;
  }
  
  public int getDataWidth()
  {
    return this.dataWidth;
  }
  
  @Override
  public byte[] getMatrix()
  {
    int width = getWidth();
    int height = getHeight();
    int[] pixels = new int[width * height];
    byte[] matrix = new byte[width * height];
    this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    return toLuminance(pixels, matrix);
  }
  
  @Override
  public byte[] getRow(int y, byte[] rowBuffer)
  {
    if ((y < 0) || (y >= getHeight())) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    byte[] row = rowBuffer;
    // The caller's buffer is reused when it can hold a full row; otherwise a new one is allocated.
    if ((rowBuffer == null) || (rowBuffer.length < width))
    {
      row = new byte[width];
    }
    int offset = this.dataWidth * y;
    int[] pixels = new int[width];
    this.bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
    return toLuminance(pixels, row);
  }
}
