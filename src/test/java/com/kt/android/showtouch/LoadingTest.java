package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 런처에서 Loading: 권한과 SIM 회선 번호를 확인한 뒤 Loading2로 넘긴다. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		MocaConstants.getInstance(app).clearInstance();
		// 위젯에서 연 것이 아니다 (앞선 테스트가 남긴 값을 지운다)
		MocaConstants.EXECUTE_FROM_WIDGET = false;
	}

	/** 기기처럼: 앱이 확인하는 권한을 허용하고 SIM 회선 번호를 준다 */
	private void device(String lineNumber) {
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(lineNumber);
	}

	private Loading launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Loading.class.getName(), launch.getComponent().getClassName());
		Loading loading = Robolectric.buildActivity(Loading.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return loading;
	}

	@Test
	public void launcherWithLineNumberHandsOverToLoading2() {
		device("01012345678");
		Loading loading = launch();

		assertTrue(loading.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Loading2.class.getName(), next.getComponent().getClassName());
		assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	public void withoutLineNumberShowsErrorAndStays() {
		device(null);
		Loading loading = launch();

		assertFalse(loading.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(loading.dialog.isShow());
		TextView message = (TextView) MocaDialog.getDialog(loading.dialog).findViewById(R.id.moca_dialog_message);
		assertEquals(app.getString(R.string.err_param_empty), message.getText().toString());
	}

	@Test
	public void withoutPermissionsShowsTheGuideAndStays() {
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		Loading loading = launch();

		assertFalse(loading.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(Loading.getPermissionGuideDialog(loading).isShowing());
	}

	/** 기기 ID(MOCA_UUID, 데이터 동기화의 voa_uuid)는 권한 안내로 상수를 다시 읽은 뒤에도, 다음 시작에도 같다 (Mend MocaConstants.java) */
	@Test
	public void deviceIdStaysTheSameWhenTheConstantsAreReadAgain() {
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		String deviceId = MocaConstants.getInstance(app).MOCA_UUID;
		launch();

		assertEquals(deviceId, MocaConstants.getInstance(app).MOCA_UUID);
	}

	/** 짝 권한 하나만 허용된 기기: 안내의 확인 뒤 시스템 창에서 첫 권한만 거부하면 Loading2로 넘기지 않고 닫는다. */
	@Test
	public void oneDeniedPermissionClosesWithoutLoading2() {
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS[1]);
		Loading loading = launch();
		Loading.getPermissionGuideDialog(loading).findViewById(R.id.permission_dialog_confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
		String[] asked = request.requestedPermissions;
		assertTrue(asked.length > 1);
		int[] results = new int[asked.length];
		results[0] = PackageManager.PERMISSION_DENIED;
		for (int i = 1; i < asked.length; i++) shadowOf(app).grantPermissions(asked[i]);
		loading.onRequestPermissionsResult(request.requestCode, asked, results);

		assertTrue(loading.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(loading).getResultCode());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
