package unnamed;

import android.content.DialogInterface;

/**
 * NFC 설정 안내에서 취소하면 runnable 실행
 */
public class NfcSettingCancelListener implements DialogInterface.OnClickListener {
	private final Runnable runnable;

	public NfcSettingCancelListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (runnable != null) runnable.run();
	}
}
