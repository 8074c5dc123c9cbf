/*
 * Opens MocaActivity as the card registration screen, passing a FLAG extra, a title extra and
 * request code 99, so the fragment's onActivityResult receives the outcome. The same launch runs
 * from a view click or from a Handler message.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class CardRegisterClickListener implements View.OnClickListener, Handler.Callback {
	final MocaBenefitCalendarFragment owner;

	public CardRegisterClickListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(this.owner.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 105);
		intent.putExtra("TITLE", "내카드 등록하기");
		this.owner.startActivityForResult(intent, 99);
	}

	// 확인 버튼의 Handler 로 쓰일 때도 같은 화면을 연다
	@Override
	public boolean handleMessage(Message msg) {
		// onClick never reads its View argument, so null is passed.
		onClick(null);
		// Returning false tells the Handler that the message is not fully handled, so the
		// Handler's own handleMessage still runs.
		return false;
	}
}
