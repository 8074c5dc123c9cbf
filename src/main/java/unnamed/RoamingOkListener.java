package unnamed;

import android.content.DialogInterface;

/**
 * 로밍 확인 다이얼로그에서 계속을 누르면 runnable 실행
 */
public class RoamingOkListener implements DialogInterface.OnClickListener {
	private final Runnable runnable;

	public RoamingOkListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (runnable != null) runnable.run();
	}
}
