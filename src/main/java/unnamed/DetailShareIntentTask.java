/*
 * Runs on the UI thread after the downloader finishes. It sends the collected image URIs, plus a
 * fixed text, to one target package as a multi-image share, then reports the shared codes to a
 * service under the screen's token.
 */
package unnamed;

import android.content.Intent;

import com.fendaro.ktclip.atcReceiptDetail;

class DetailShareIntentTask implements Runnable {
    final DetailReceiptImageDownloader downloader;
    private final String[] packageNames;
    private final String receiptCodes;

    DetailShareIntentTask(DetailReceiptImageDownloader downloader, String[] packageNames, String receiptCodes) {
      this.downloader = downloader;
      this.packageNames = packageNames;
      this.receiptCodes = receiptCodes;
    }

    public void run() {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND_MULTIPLE");
      intent.putParcelableArrayListExtra("android.intent.extra.STREAM", atcReceiptDetail.getFileUrisOf(downloader.detail));
      intent.putExtra("android.intent.extra.TEXT", "알아서 챙겨주는 CLiP!\nhttp://app.receipt.example/web/clip.html");
      intent.setType("image/*");

      // Only the first package name is used, and delivery is limited to that package.
      intent.setPackage(packageNames[0]);

      downloader.detail.startActivityForResult(intent, 118);
      try {
        // The report runs after the share activity is started; any exception it throws is caught,
        // so the share already under way is not affected.
        atcReceiptDetail.getServiceOf(downloader.detail).SetReceiptSendInfo(atcReceiptDetail.getTokenOf(downloader.detail), packageNames[0], receiptCodes);
      } catch (Exception exc) {
      }
    }
}
