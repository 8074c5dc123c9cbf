package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

/**
 * BC PAY 카드 상세 버튼: 그 카드의 모바일카드 상세 화면(FLAG 167)을 연다.
 */
public class BcpayDetailClickListener implements View.OnClickListener {
	final MocaPopupMyBenefitDialog dialog;
	private final String cardKey;

	public BcpayDetailClickListener(MocaPopupMyBenefitDialog dialog, String cardKey) {
		this.dialog = dialog;
		this.cardKey = cardKey;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.context, MocaActivity.class);
		intent.putExtra("FLAG", 167);
		intent.putExtra("URL", "");
		intent.putExtra("ID", cardKey);
		intent.putExtra("TITLE", "");
		dialog.context.startActivity(intent);
	}
}
