package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;

/**
 * 비밀번호 설정 안내 팝업의 "오늘은 안함" 버튼: 팝업만 닫고 화면은 옮기지 않는다.
 */
public class PasswordDialogCancelHandler implements Handler.Callback {
	final JoinFragmentManager manager;

	public PasswordDialogCancelHandler(JoinFragmentManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
