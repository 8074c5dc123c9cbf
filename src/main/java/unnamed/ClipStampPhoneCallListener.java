package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.ClipStampWebViewClient;

/**
 * 스탬프 제휴 페이지의 /phonecall 확인 팝업에서 확인을 누르면 그 번호로 전화를 건다.
 */
public class ClipStampPhoneCallListener extends Handler {
	final ClipStampWebViewClient client;
	final String phoneNumber;

	public ClipStampPhoneCallListener(ClipStampWebViewClient client, String phoneNumber) {
		super();
		this.client = client;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void handleMessage(Message msg) {
		client.mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
	}
}
