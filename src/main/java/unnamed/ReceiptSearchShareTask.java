/*
 * Runs on the UI thread after the search downloader finishes. It shares the collected image URIs
 * and a fixed text with one target package as a multi-image send, then reports the shared codes to
 * a service under the screen's token.
 */
package unnamed;

import android.content.Intent;

import com.fendaro.ktclip.atcReceiptSearch;

class ReceiptSearchShareTask implements Runnable {
    final ReceiptSearchImageDownloader downloader;
    private final String[] packageNames;
    private final String receiptCodes;

    ReceiptSearchShareTask(ReceiptSearchImageDownloader downloader, String[] packageNames, String receiptCodes) {
      this.downloader = downloader;
      this.packageNames = packageNames;
      this.receiptCodes = receiptCodes;
    }

    public void run() {
      Intent sendsns = new Intent();
      sendsns.setAction("android.intent.action.SEND_MULTIPLE");
      sendsns.putParcelableArrayListExtra("android.intent.extra.STREAM", atcReceiptSearch.getFileUris(downloader.search));
      sendsns.putExtra("android.intent.extra.TEXT", "알아서 챙겨주는 CLiP!\nhttp://app.receipt.example/web/clip.html");
      sendsns.setType("image/*");

      // Only the first package name is used, and delivery is limited to that package.
      sendsns.setPackage(packageNames[0]);
      downloader.search.startActivityForResult(sendsns, 118);
      // The report runs after the share activity is started; any exception it throws is caught, so
      // the share still goes ahead.
      try {
        atcReceiptSearch.getInterfaceService(downloader.search)
          .SetReceiptSendInfo(atcReceiptSearch.getToken(downloader.search), packageNames[0], receiptCodes);
      } catch (Exception exc) {
      }
    }
}
