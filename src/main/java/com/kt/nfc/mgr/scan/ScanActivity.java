package com.kt.nfc.mgr.scan;

import android.app.AlertDialog;
import android.os.Handler;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.NFCScanBaseActivity;
import com.kt.nfc.mgr.R;

import unnamed.ScanActivityMessageHandler;

/**
 * 태그 읽기/쓰기/편집 화면들의 기반. 필요한 권한이 빠져 있으면 앱 종료 또는 앱 설정 열기를
 * 고르는 안내를 한 번 띄운다 (선택은 ScanActivityMessageHandler 가 처리: 0 종료, 1 설정).
 */
public class ScanActivity extends NFCScanBaseActivity {
	private AlertDialog permissionDialog;
	private final Handler permissionHandler = new ScanActivityMessageHandler(this);

	public static AlertDialog getPermissionDialog(ScanActivity activity) {
		return activity.permissionDialog;
	}

	public static void setPermissionDialog(ScanActivity activity, AlertDialog dialog) {
		activity.permissionDialog = dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (permissionDialog == null && !AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
			permissionDialog = new AlertDialog.Builder(this).setCancelable(false)
					.setMessage(getString(R.string.nfc_permission_required)).create();
			permissionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.nfc_app_exit), permissionHandler.obtainMessage(0));
			permissionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_setting), permissionHandler.obtainMessage(1));
			permissionDialog.show();
		}
	}
}
