/*
 * Dispatches taps on the detail fragment's buttons by view id. btn_pass opens the password screen
 * in the fragment's current mode. btn_confirm checks availability, network and the stored user
 * type, then either enters the terms/operator flow directly or first shows the auth popup, whose
 * listeners resume that same flow. btn_change requires network, then either asks for the password
 * in mode 400 or runs the pending action directly. Each failed check shows an alert and returns
 * before any later step.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class MticDetailClickListener implements View.OnClickListener {

	final MocaMticDetailFragment fragment;

	public MticDetailClickListener(MocaMticDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Ids that are not listed match no case, so the tap does nothing.
		switch (v.getId()) {
		case R.id.btn_pass:
			Log.d(
					MocaMticDetailFragment.getLogTag(fragment),
					"[CardButtonClickListener] HCE:카드관리,엠틱:비밀번호설");

			if ((Button) v == null)
				return;

			// 비밀번호 설정 화면으로 이동
			MocaMticDetailFragment.launchPasswordScreen(fragment,
					MocaMticDetailFragment.getPasswordMode(fragment),
					MocaMticDetailFragment.getLogTag(fragment));
			break;
		case R.id.btn_confirm:
			// 이용불가능시 예외처리
			if (!MocaMticUtil.getInstance(
					MocaMticDetailFragment.getFragmentContext(fragment))
					.isAvailableMtic()) {
				// When the service is unavailable, the code alerts and stops before the network
				// check is reached.
				String errorMsg = fragment.getResources().getString(
						R.string.mtic_error_none);
				DialogUtil.alert(
						MocaMticDetailFragment.getFragmentContext(fragment), errorMsg);
				return;
			}

			// 네트워크 사용가능 상태인지 여부 확인
			if (!Func.isNetworkOn(fragment.getActivity())) {
				DialogUtil.alert(fragment.getActivity(),
						R.string.alert_for_network);
				return;
			}

			// 가입자 유형 확인
			final String userType = MocaSharedPreference.getInstance(
					MocaMticDetailFragment.getFragmentContext(fragment))
					.getPrefString("user_type");
			Log.d(MocaMticDetailFragment.getLogTag(fragment), "[jdoe]userType = "
					+ userType);
			// Only user type "G" skips the auth popup. A null user_type value would throw here,
			// because equalsIgnoreCase is called on it.
			if (userType.equalsIgnoreCase("G")) {
				// 약관 동의 여부 확인
				if (MocaMticDetailFragment.getFragmentContext(fragment) == null
						|| !MocaMticUtil
								.getInstance(
										MocaMticDetailFragment
												.getFragmentContext(fragment))
								.isAgreeWithMtic()) {
					MocaMticDetailFragment.runOpenMticScreen(fragment);
					return;
				}

				// With the terms already agreed, this takes the same step that
				// MticAuthCompleteListener takes after authentication.
				MocaMticDetailFragment.runOperatorCheck(fragment);
			} else {
				// 인증 팝업 표시
				JoinFragmentManager
						.getInstance(
								(Activity) MocaMticDetailFragment
										.getFragmentContext(fragment))
						.onShowDialog(new MticAuthCompleteListener(this),
								new MticAuthCancelListener(this));
			}
			break;
		case R.id.btn_change:
			// 네트워크 사용가능 상태인지 여부 확인
			if (!Func.isNetworkOn(fragment.getActivity())) {
				DialogUtil.alert(fragment.getActivity(),
						R.string.alert_for_network);
				return;
			}

			Log.d(MocaMticDetailFragment.getLogTag(fragment),
					"[CardButtonClickListener] 결재버튼");
			// The result decides between asking for the password first and running the pending
			// action at once.
			boolean enable = MocaMticUtil
					.getInstance(
							MocaMticDetailFragment
									.getFragmentContext(fragment))
					.isUsingMaticPassword(
							MocaMticDetailFragment
									.getFragmentContext(fragment),
							"0000");

			// The value 400 matches the first case handled by the mode switch in
			// MticPasswordCheckClickListener.
			if (enable) {
				// 비밀번호 사용 시
				// 비밀번호 확인(비밀번호를 변경한 유저)
				MocaMticDetailFragment.launchPasswordScreen(fragment,
						400,
						MocaMticDetailFragment.getLogTag(fragment));
			} else {
				// 비밀번호 사용하지 않을 시
				MocaMticDetailFragment.runPendingAction(fragment);
			}

			break;
		}
	}
}
