/*
 * Downloads one image per receipt code from the first base URL and saves each as a PNG under the
 * DigitalReceipt folder of external storage. Each saved file's Uri is added to the activity's
 * list. Once the loop ends, ShareSendTask is posted to the UI thread to share that list and report
 * the send, even if no image was saved.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.fendaro.ktclip.atcExWebVw;
import com.fendaro.ktclip.common.ComUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageDownloadRunnable implements Runnable {
    final atcExWebVw activity;
    private final String receiptCodes;
    private final String[] baseUrls;
    private final String[] packageNames;

    public ImageDownloadRunnable(atcExWebVw act, String rCodes, String[] baseUrls, String[] packageNames) {
        this.activity = act;
        this.receiptCodes = rCodes;
        this.baseUrls = baseUrls;
        this.packageNames = packageNames;
    }

    @Override
    public void run() {
        // For "A1, ,B2" the split gives A1, a blank that the trimmed check skips, and B2. Codes
        // are used untrimmed, so " B2" would keep its space in the URL and the file name.
        String[] RP = receiptCodes.split("\\,");
        for (int i = 0; i < RP.length; i++) {
            if (!RP[i].toString().trim().equals("")) {
                Bitmap bm = null;
                Log.d("drDownThread", baseUrls[0]);
                bm = ComUtils.GetImageFromURL(baseUrls[0] + "?receiptcode=" + RP[i]);
                // A null bitmap skips the code silently, so no file or Uri is added for it.
                if (bm != null) {
                    try {
                        // 이미지 파일 저장
                        String sdcard = Environment.getExternalStorageDirectory() + "/DigitalReceipt";
                        File dirdr = (new File(sdcard));
                        if (!dirdr.exists()) {
                            dirdr.mkdir();
                        }
                        String bmFile = sdcard + "/DrSend_" + RP[i].toString() + ".png";
                        // A failed write for one code lands in the catch below, which logs it, and
                        // the loop continues with the next code.
                        FileOutputStream fos = new FileOutputStream(bmFile);
                        // PNG is lossless, so the quality value 90 has no effect.
                        bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.close();
                        File bmSendFile = new File(bmFile);
                        if (bmSendFile.exists()) {
                            // The Uri is added only if the file exists after writing.
                            atcExWebVw.getFileUris(this.activity).add(Uri.fromFile(bmSendFile));
                        }
                    } catch (Exception e) {
                        Log.e("drDownThread", e.getMessage());
                    }
                }
            }
        }

        // 전송처리 부분으로 process 전송한다.
        this.activity.runOnUiThread(new ShareSendTask(this, packageNames, receiptCodes));

    }
}
