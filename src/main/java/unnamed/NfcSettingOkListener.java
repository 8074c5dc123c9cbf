package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.kt.nfc.mgr.Util;

/**
 * NFC 설정 안내에서 설정을 누르면 NFC 설정 화면을 열고 runnable 실행
 */
public class NfcSettingOkListener implements DialogInterface.OnClickListener {
	private final Context ctx;
	private final Runnable runnable;

	public NfcSettingOkListener(Context ctx, Runnable runnable) {
		this.ctx = ctx;
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Util.nfcCheck(ctx);
		if (runnable != null) runnable.run();
	}
}
