package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.OutLinkActivity;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;

/**
 * mocawallet://goto_luck 링크: 동기화가 끝나면 첫 번째 luck_info 페이지를 웹 화면(FLAG 18)으로 연다.
 */
public class LuckSyncCallback implements DataSyncManager.OnDataSyncListener {
	final OutLinkActivity activity;

	public LuckSyncCallback(OutLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		MocaConstants constants = MocaConstants.getInstance(activity.mContext);
		Intent intent = new Intent(activity.mContext, MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("URL", constants.luck_info.get(0).getUrl());
		intent.putExtra("TITLE", constants.luck_info.get(0).getName());
		activity.startActivity(intent);
		activity.finish();
	}
}
