package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.menu.MocaSettingLockPasswordLostFragment;

/**
 * 이름/주민번호/전화/인증번호 입력이 바뀔 때마다 확인 버튼 상태를 다시 정한다.
 */
public class InputChangeWatcher implements TextWatcher {
	final MocaSettingLockPasswordLostFragment fragment;

	public InputChangeWatcher(MocaSettingLockPasswordLostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		MocaSettingLockPasswordLostFragment.refreshSubmitButton(fragment);
	}
}
