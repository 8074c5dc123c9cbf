/*
 * Runs off the UI thread. It fetches one image per receipt code from a base URL, saves each as a
 * PNG under external storage, and adds each saved file's URI to the search screen's URI list.
 * After all codes are handled it posts a ReceiptSearchShareTask to the UI thread to share them.
 * That list is the state the two classes share, so sharing must follow the downloads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.fendaro.ktclip.atcReceiptSearch;
import com.fendaro.ktclip.common.ComUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ReceiptSearchImageDownloader implements Runnable {
    /**
     * Package-visible so the share task can reach the screen through this downloader.
     */
    final atcReceiptSearch search;
    private final String      receiptCodes;
    private final String[]    baseUrl;
    private final String[]    packageNames;

    public ReceiptSearchImageDownloader(atcReceiptSearch search, String receiptCodesParam, String[] baseUrlParam, String[] packageNamesParam) {
      this.search = search;
      receiptCodes = receiptCodesParam;
      baseUrl = baseUrlParam;
      packageNames = packageNamesParam;
    }

    public void run() {
      // Codes are comma-separated; blank or whitespace-only entries are skipped. For example, "A,
      // ,B" fetches only A and B.
      String[] sendRecCodeArr1 = receiptCodes.split("\\,");

      for (int i = 0; i < sendRecCodeArr1.length; ++i) {
        if (!sendRecCodeArr1[i].toString().trim().equals("")) {
          Log.d("drDownThread", baseUrl[0]);
          // Only baseUrl[0] is used; code B requests the base followed by "?receiptcode=B".
          Bitmap bmp = ComUtils.GetImageFromURL(baseUrl[0] + "?receiptcode=" + sendRecCodeArr1[i]);
          if (bmp != null) {
            try {
              String tmpDir = Environment.getExternalStorageDirectory() + "/DigitalReceipt";
              File dir = new File(tmpDir);
              if (!dir.exists()) {
                dir.mkdir();
              }

              String savePath = tmpDir + "/DrSend_" + sendRecCodeArr1[i].toString() + ".png";

              // An exception while writing is logged and only this code is dropped; later codes
              // still run.
              FileOutputStream output = new FileOutputStream(savePath);
              bmp.compress(Bitmap.CompressFormat.PNG, 90, output);
              output.close();

              // The URI is added only if the file is present after writing.
              File file = new File(savePath);
              if (file.exists()) {
                atcReceiptSearch.getFileUris(search).add(Uri.fromFile(file));
              }
            } catch (Exception exc) {
              Log.e("drDownThread", exc.getMessage());
            }
          }
        }
      }

      // Posted even when nothing was saved, so sharing is tried with whatever URIs exist.
      search.runOnUiThread(new ReceiptSearchShareTask(this, this.packageNames, receiptCodes));
    }
}
