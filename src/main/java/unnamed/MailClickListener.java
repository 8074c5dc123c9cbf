package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kt.nfc.mgr.setting.SettingActivity;

/**
 * 문의 메일 주소를 누르면 메일 앱을 연다.
 */
public class MailClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public MailClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example")));
		} catch (ActivityNotFoundException e) {
		}
	}
}
