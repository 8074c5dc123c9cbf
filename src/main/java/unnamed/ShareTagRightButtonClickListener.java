package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PSendActivity;
import com.kt.nfc.mgr.share.ShareTagActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 체크한 이력을 ktnfc://history/<id> 로 묶어 P2PSendActivity로 보낸다.
 */
public class ShareTagRightButtonClickListener implements View.OnClickListener {

	final ShareTagActivity activity;

	public ShareTagRightButtonClickListener(ShareTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<Long> idList = activity.adapter.getSelectedIdList();
		if (idList.isEmpty()) {
			Toast.makeText(activity, activity.getString(R.string.tagEmptyCheck), Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<Uri> tagds = new ArrayList<Uri>();
		for (Long id : idList) {
			tagds.add(Uri.parse("ktnfc://history/" + id));
		}
		Intent sIntent = new Intent(activity, P2PSendActivity.class);
		sIntent.putExtra("uri", tagds);
		activity.startActivity(sIntent);
		activity.finish();
	}
}
