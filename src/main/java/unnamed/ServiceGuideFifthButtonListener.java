package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.guide.QuickGuideActivity;
import com.kt.nfc.mgr.guide.ServiceGuide;

/**
 * 다섯째 항목: 빠른 가이드를 가이드 화면에서 연 것으로 표시해 연다.
 */
public class ServiceGuideFifthButtonListener implements View.OnClickListener {
	final ServiceGuide guide;

	public ServiceGuideFifthButtonListener(ServiceGuide guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(guide, QuickGuideActivity.class);
		i.putExtra(ServiceGuide.EXTRA_GUIDE, true);
		guide.startActivity(i);
	}
}
