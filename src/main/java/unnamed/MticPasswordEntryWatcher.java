/*
 * Watches the main password field. While fewer than 3 retries are used, each edit refreshes the
 * check boxes. When the trimmed text reaches four characters, it is passed to checkPassword. At 3
 * retries, each text change shows the retry-exceeded toast instead, and the text is never checked.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.rcm.android.util.Log;

public class MticPasswordEntryWatcher implements TextWatcher {
	
	final MocaMticPasswordFragment fragment;

	public MticPasswordEntryWatcher(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged runs before afterTextChanged for the same edit, so at the limit the toast
		// appears first and the check further down is skipped.
		if (MocaMticPasswordFragment.getRetryCount(fragment) == 3) {
			@SuppressWarnings("unused")
			CharSequence csRet = s.subSequence(0, 0);
			MocaMticPasswordFragment.getMticUtil(fragment).makeToastLenghShort(
					MocaMticPasswordFragment.getHostContext(fragment),
					"비밀번호 입력 횟수가 초과 되었습니다. 본인 인증후 비밀번호 재설정을 하세요.");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// ui 반응 : 체크 박스들
		String pwStr = MocaMticPasswordFragment.getPasswordInput(fragment)
				.getText().toString();
		Log.d(MocaMticPasswordFragment.getLogTag(fragment),
				"[lockscreen][afterTextChanged] pwStr entered, length = " + pwStr.length());
		Log.d(MocaMticPasswordFragment.getLogTag(fragment),
				"[lockscreen][afterTextChanged] mRetryCnt = "
						+ MocaMticPasswordFragment.getRetryCount(fragment));
		// The retry limit is tested before any box update, so a field at the limit shows no
		// progress.
		if (MocaMticPasswordFragment.getRetryCount(fragment) < 3) {
			// 아직 이용 횟수가 남아있는 경우
			MocaMticPasswordFragment.updatePasswordCheckBoxes(fragment, pwStr);
			Log.d(MocaMticPasswordFragment.getLogTag(fragment),
					"[lockscreen][afterTextChanged] pwStr length = "
							+ pwStr.trim().length());
			// Leading and trailing spaces are ignored. For example, " 123" trims to three
			// characters and is not checked yet.
			if (pwStr.trim().length() == 4) {
				Log.d(MocaMticPasswordFragment.getLogTag(fragment),
						"[lockscreen][afterTextChanged]isRemovePassword = "
								+ MocaMticPasswordFragment.isRemovePassword(fragment));
				MocaMticPasswordFragment.checkPassword(fragment, pwStr);
			}
		}
	}
}
