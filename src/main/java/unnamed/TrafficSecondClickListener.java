package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;
import com.kt.nfc.mgr.scan.TrafficCardScanActivity;

/**
 * 다시 조회: 카드 대기 화면을 열고 이 화면은 닫는다.
 */
public class TrafficSecondClickListener implements View.OnClickListener {

	final TrafficCardInfoActivity activity;

	public TrafficSecondClickListener(TrafficCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TrafficCardScanActivity.class));
		activity.finish();
	}
}
