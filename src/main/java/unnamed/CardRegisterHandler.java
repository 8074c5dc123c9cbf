/*
 * Handler that opens the same card registration screen as CardRegisterClickListener for any
 * message it receives, ignoring the message contents. It reaches the fragment through
 * owner.task.handler.fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;

class CardRegisterHandler extends Handler {
	final CardCompanyDismissListener owner;

	CardRegisterHandler(CardCompanyDismissListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		Intent intent = new Intent(owner.task.handler.fragment.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 105);
		intent.putExtra("TITLE", "내카드 등록하기");
		owner.task.handler.fragment.startActivityForResult(intent, 99);
	}
}
