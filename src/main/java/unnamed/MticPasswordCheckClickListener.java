/*
 * Handles taps on the password fragment's use-password check box. When the retry count is exactly
 * 3, the tap is overridden: the box is reset to match isUsingMaticPassword and a long toast is
 * shown. Otherwise the fragment's current password mode decides what happens. Modes 400 and 402
 * record whether the password is being removed, report the new setting to the host activity (the
 * current mode, or 403), and retitle the screen. Mode 401 refuses the change, and any other mode
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;

public class MticPasswordCheckClickListener implements
		View.OnClickListener {
	
	final MocaMticPasswordFragment fragment;

	public MticPasswordCheckClickListener(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		// Only the exact value 3 takes this branch; every other count goes to the mode switch.
		if (MocaMticPasswordFragment.getRetryCount(fragment) == 3) {
			// 비밀번호 오류 3번 횟수 초과시
			if (MocaMticUtil.getInstance(
					MocaMticPasswordFragment.getHostContext(fragment))
					.isUsingMaticPassword(
							MocaMticPasswordFragment.getHostContext(fragment),
							"0000")) {
				// This resets the box to the stored state, which undoes the tap the user just
				// made.
				MocaMticPasswordFragment.getUseMticCheckBox(fragment).setChecked(true);
			} else {
				MocaMticPasswordFragment.getUseMticCheckBox(fragment)
				.setChecked(false);
			}

			MocaMticPasswordFragment.getMticUtil(fragment).makeToastLenghLong(
					MocaMticPasswordFragment.getHostContext(fragment),
					"비밀번호 입력 횟수가 초과 되었습니다. 본인 인증후 비밀번호 재설정을 하세요.");
		} else {
			// 아직 이용 횟수가 남아있는 경우
			
			CheckBox checkBox = (CheckBox) view;
			// Both labels are read before the switch, so each branch can retitle the screen
			// without reading them again.
			String removePassword = fragment.getResources().getString(
					R.string.dont_use);
			String reuseMsg = fragment.getResources().getString(
					R.string.reuse);
			
			switch (MocaMticPasswordFragment.getCurrentPwdType(fragment)) {
			case 400:
				if (checkBox.isChecked()) {
					// Checked means the password stays in use: the remove flag is cleared and the
					// activity is told the current mode.
					MocaMticPasswordFragment.setRemovePassword(fragment, false);
					// 비밀번호 사용
					MocaMticPasswordFragment.getMocaActivity(fragment)
							.onMticPasswordSettingChange(
									MocaMticPasswordFragment.getCurrentPwdType(fragment));
					// The title view may be null, so it is updated only when present; every branch
					// below follows the same rule.
					if (MocaMticPasswordFragment.getTitleText(fragment) != null) {
						MocaMticPasswordFragment.getTitleText(fragment).setText(
								reuseMsg);
					}
				} else {
					// Unchecked means removal: the activity gets 403 instead of the current mode.
					MocaMticPasswordFragment.setRemovePassword(fragment, true);
					// 비밀번호 삭제, 비밀번호 사용 하지 않음.
					MocaMticPasswordFragment
							.getMocaActivity(fragment)
							.onMticPasswordSettingChange(
									403);
					if (MocaMticPasswordFragment.getTitleText(fragment) != null) {
						MocaMticPasswordFragment.getTitleText(fragment).setText(
								removePassword);
					}
				}

				// ui 초기화
				MocaMticPasswordFragment.clearPasswordInput(fragment);
				break;
			// In mode 401 the box is forced back to unchecked, whatever the user tapped.
			case 401:
				// 비밀번호 사용 체크 하지 않게 함.
				checkBox.setChecked(false);
				MocaMticPasswordFragment.getMticUtil(fragment).makeToastLenghShort(
						MocaMticPasswordFragment.getHostContext(fragment), "비밀번호 사용 설정중입니다.");
				break;
			case 402:
				if (checkBox.isChecked()) {
					MocaMticPasswordFragment.setRemovePassword(fragment, false);
					MocaMticPasswordFragment.getMocaActivity(fragment)
											.onMticPasswordSettingChange(
													MocaMticPasswordFragment.getCurrentPwdType(fragment));
					// Which layout is shown depends on whether a password change has already
					// started.
					if (MocaMticPasswordFragment.isPasswordChangeStarted(fragment)) {
						MocaMticPasswordFragment.showLongPasswordLayout(fragment);
					} else {
						MocaMticPasswordFragment.showShortPasswordLayout(fragment);
					}
					if (MocaMticPasswordFragment.getTitleText(fragment) != null) {
						MocaMticPasswordFragment.getTitleText(fragment).setText(
								reuseMsg);
					}

				} else {
					// 비밀번호 삭제, 비밀번호 사용 하지 않음.
					MocaMticPasswordFragment.setRemovePassword(fragment, true);
					MocaMticPasswordFragment
						.getMocaActivity(fragment)
						.onMticPasswordSettingChange(
								403);
					if (MocaMticPasswordFragment.isPasswordChangeStarted(fragment)) {
						// 비밀번호를 변경중인 상태
						MocaMticPasswordFragment.showShortPasswordLayout(fragment);
					} else {
						MocaMticPasswordFragment.showShortPasswordLayout(fragment);
					}
					if (MocaMticPasswordFragment.getTitleText(fragment) != null) {
						MocaMticPasswordFragment.getTitleText(fragment).setText(
								removePassword);
					}
				}
				break;
			}

		}
	}
}
