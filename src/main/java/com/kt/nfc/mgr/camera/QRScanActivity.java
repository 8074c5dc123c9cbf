/*
 * Shows a camera preview that scans for QR codes and can also decode an image the user picks. The
 * camera opens only when all three conditions hold: the surface exists, a holder was set up, and
 * no picked image is being decoded. onResume, surfaceCreated and handleDecode each try to open it,
 * and onPause and surfaceDestroyed close it. Frames go through a CaptureActivityHandler, and
 * results come back to handleDecode. A QR result starts QRScanInfo and ends this screen. Static
 * accessors let other classes reach private state.
 */
package com.kt.nfc.mgr.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.scan.QRScanInfo;
import com.kt.nfc.mgr.scan.ScanActivity;
import com.kt.nfc.mgr.ui.FlowerProgress;
import com.kt.nfc.mgr.ui.IconButton;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.util.Vector;

import unnamed.IconButtonClickListener;
import unnamed.ImageDecodeTask;
import com.kt.nfc.mgr.R;

public class QRScanActivity
  extends ScanActivity
  implements SurfaceHolder.Callback, CameraConst
{
  private CaptureActivityHandler handler;
  private FlowerProgress flowerProgress;
  private TitleBar titleBar;
  private boolean decodingImage;
  private SurfaceHolder surfaceHolder;
  private SurfaceView surfaceView;
  /**
   * Matched against the result code in onActivityResult. It is exposed through getRequestCode.
   */
  private int requestCode = 10;
  private boolean hasSurface;
  
  public static int getRequestCode(QRScanActivity activity)
  {
    return activity.requestCode;
  }
  
  public static void setDecodingImage(QRScanActivity activity, boolean decodingImage)
  {
    activity.decodingImage = decodingImage;
  }
  
  public static FlowerProgress getFlowerProgress(QRScanActivity activity)
  {
    return activity.flowerProgress;
  }
  
  public static void setFlowerProgress(QRScanActivity activity, FlowerProgress flowerProgress)
  {
    activity.flowerProgress = flowerProgress;
  }
  
  public static void openCamera(QRScanActivity activity)
  {
    activity.openCamera();
  }
  
  public static Bitmap scaleBitmap(QRScanActivity activity, Bitmap bitmap, int targetHeight, int targetWidth)
  {
    return activity.scaleBitmap(bitmap, targetHeight, targetWidth);
  }
  
  // Opens the camera only when the surface exists and no picked image is being decoded
  private void openCamera()
  {
    if ((this.surfaceHolder != null) && (this.hasSurface) && (!this.decodingImage))
    {
      try
      {
        // Only QR_CODE is requested, with "utf-8" as the character set. The handler exists only
        // while the camera is open.
        CameraManager.get().openDriver(this.surfaceHolder);
        Vector<BarcodeFormat> formats = new Vector<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        this.handler = new CaptureActivityHandler(this, formats, "utf-8");
      }
      catch (Exception e)
      {
        // On failure the handler stays null, so later decodes fall into the picked-image branch of
        // handleDecode.
        Log.e("ollehtouchNFC", "", e);
        Toast.makeText(this, getString(R.string.nfc_camera_open_failed), Toast.LENGTH_LONG).show();
      }
    }
  }
  
  // Scales the bitmap so that it covers the given target size
  private Bitmap scaleBitmap(Bitmap bitmap, int targetHeight, int targetWidth)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // The larger ratio makes both sides reach the target. For example, 400x300 scaled toward
    // 200x200 uses max(0.5, 0.667) and gives about 267x200.
    float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
  }
  
  private void closeCamera()
  {
    if (this.handler != null)
    {
      // The handler is stopped before the driver closes. Clearing it marks the camera as closed
      // for handleDecode.
      this.handler.quitSynchronously();
      this.handler = null;
    }
    try
    {
      CameraManager.get().closeDriver();
      Log.d("ollehtouchNFC", "Camera closed");
    }
    catch (Exception e)
    {
      Log.e("ollehtouchNFC", "", e);
    }
  }
  
  private void initSurface()
  {
    // The callback is registered only once per surface. surfaceCreated then sets hasSurface and
    // opens the camera.
    if (!this.hasSurface)
    {
      this.surfaceView = ((SurfaceView)findViewById(R.id.qr_scan_surface));
      this.surfaceHolder = this.surfaceView.getHolder();
      this.surfaceHolder.addCallback(this);
      this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }
  
  public void drawViewfinder() {}
  
  public CaptureActivityHandler getHandler()
  {
    return this.handler;
  }
  
  public void handleDecode(Result result, Bitmap bitmap)
  {
    String text = result.getText();
    // Success requires non-null text and the QR_CODE format.
    if ((text != null) && (result.getBarcodeFormat() == BarcodeFormat.QR_CODE))
    {
      EffectManager.get(this).play(this);
      Intent intent = new Intent(this, QRScanInfo.class);
      intent.putExtra("qr_data", text);
      intent.putExtra("inout", 1);
      // The activity is finished before QRScanInfo starts, so returning does not land on the
      // scanner.
      finish();
      startActivity(intent);
      return;
    }
    if (this.handler != null)
    {
      // The handler is live, so preview decoding restarts with MSG_RESTART_PREVIEW instead of
      // reporting a failure.
      this.handler.obtainMessage(2).sendToTarget();
      return;
    }
    // With no handler, the result came from a picked image. The flag is cleared so that openCamera
    // can reopen the camera.
    Toast.makeText(this, getString(R.string.nfc_qr_not_found_in_image), Toast.LENGTH_LONG).show();
    this.decodingImage = false;
    openCamera();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // The flag is set first so that openCamera keeps the camera closed
    // while the picked image is decoded.
    if ((requestCode == this.requestCode) && (resultCode == RESULT_OK))
    {
      this.decodingImage = true;
      new ImageDecodeTask(this, null).execute(new Uri[] { intent.getData() });
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.nfc_qr_scan);
    this.titleBar = ((TitleBar)findViewById(R.id.qr_scan_title_bar));
    this.titleBar.setTitleText(getString(R.string.nfc_qr_scan_title));
    CameraManager.init(getApplication());
    ((IconButton)findViewById(R.id.qr_scan_pick_image)).setOnClickListener(new IconButtonClickListener(this));
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // The camera is released whenever the screen leaves the foreground.
    closeCamera();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    initSurface();
    // If the surface does not exist yet, this call does nothing, and surfaceCreated opens the
    // camera later.
    openCamera();
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
  
  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    this.hasSurface = true;
    openCamera();
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    // Cleared before closing so that later openCamera calls do nothing until the surface returns.
    this.hasSurface = false;
    closeCamera();
  }
}
