package unnamed;

import android.content.DialogInterface;

/**
 * 로밍 확인 다이얼로그에서 취소하면 cancel runnable 실행
 */
public class RoamingCancelListener implements DialogInterface.OnClickListener {
	private final Runnable runnable;

	public RoamingCancelListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (runnable != null) runnable.run();
	}
}
