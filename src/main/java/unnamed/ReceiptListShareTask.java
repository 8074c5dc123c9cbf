/*
 * Runs on the UI thread after the list downloader finishes. It shares the collected image URIs and
 * a fixed text with one target package as a multi-image send, then reports the shared codes to a
 * service under the screen's token.
 */
package unnamed;

import android.content.Intent;

import com.fendaro.ktclip.atcReceiptList;

class ReceiptListShareTask implements Runnable {
    final ReceiptListImageDownloader downloader;
    private final String[] packageNames;
    private final String receiptCodes;

    ReceiptListShareTask(ReceiptListImageDownloader downloader, String[] packageNames, String receiptCodes) {
      this.downloader = downloader;
      this.packageNames = packageNames;
      this.receiptCodes = receiptCodes;
    }

    public void run() {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND_MULTIPLE");
      intent.putParcelableArrayListExtra("android.intent.extra.STREAM", atcReceiptList.getFileUris(downloader.list));
      intent.putExtra("android.intent.extra.TEXT", "알아서 챙겨주는 CLiP!\nhttp://app.receipt.example/web/clip.html");
      intent.setType("image/*");

      // Only the first package name is used, and delivery is limited to that package.
      intent.setPackage(packageNames[0]);
      downloader.list.startActivityForResult(intent, 118);
      // The report runs after the share activity is started; any exception it throws is caught, so
      // the share still goes ahead.
      try {
        atcReceiptList.getInterfaceService(downloader.list)
          .SetReceiptSendInfo(atcReceiptList.getTokenValue(downloader.list), packageNames[0], receiptCodes);
      } catch (Exception exc) {
      }
    }
}
