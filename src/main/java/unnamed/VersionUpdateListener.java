package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kt.nfc.mgr.NFCMainActivity;

/**
 * 업데이트 안내에서 업데이트를 누르면 앱 마켓의 이 앱 페이지를 연다.
 */
public class VersionUpdateListener implements DialogInterface.OnClickListener {
	final NFCMainActivity activity;

	public VersionUpdateListener(NFCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
		}
	}
}
