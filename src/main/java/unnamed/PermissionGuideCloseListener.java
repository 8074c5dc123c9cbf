package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PermissionGuideDialog;

/**
 * 권한 안내의 닫기(X): 뒤로 가기와 같이 0(앱 종료)을 알리고 닫는다.
 */
public class PermissionGuideCloseListener implements View.OnClickListener {
	final PermissionGuideDialog dialog;

	public PermissionGuideCloseListener(PermissionGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.handler.sendEmptyMessage(0);
		dialog.dismiss();
	}
}
