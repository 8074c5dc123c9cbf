/*
 * Runs on the UI thread after the image loop. It shares every Uri in the activity's list with the
 * first listed package in one multi-item send, then records the send with the service.
 */
package unnamed;

import android.content.Intent;

import com.fendaro.ktclip.atcExWebVw;

class ShareSendTask implements Runnable {

    private final ImageDownloadRunnable owner;
    private final String[] packageNames;
    private final String receiptCode;

    ShareSendTask(ImageDownloadRunnable owner, String[] packageNames, String rCodes) {
        this.owner = owner;
        this.packageNames = packageNames;
        this.receiptCode = rCodes;
    }

    @Override
    public void run() {
        // 다중 image 보내기.
        Intent Internsiactivity = new Intent();

        Internsiactivity.setAction(Intent.ACTION_SEND_MULTIPLE);
        Internsiactivity.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                atcExWebVw.getFileUris(this.owner.activity));
        Internsiactivity.putExtra(Intent.EXTRA_TEXT,
                "알아서 챙겨주는 CLiP!\nhttp://link.example/");
        Internsiactivity.setType("image/*");

        // 전송할 앱 이름 설정하기~
        Internsiactivity.setPackage(packageNames[0]);

        // The share starts for request code 118, and the send info below is reported straight
        // after, whether or not the user completes the share.
        this.owner.activity.startActivityForResult(Internsiactivity,118);

        // 영수증 발송정보 전송
        try {
            // Reports the whole comma-separated code string, including codes whose image was not
            // saved; any failure is ignored.
            atcExWebVw.getService(this.owner.activity).SetReceiptSendInfo(atcExWebVw.getToken(this.owner.activity), packageNames[0], receiptCode);
        } catch (Exception e) {

        }
    }
}
