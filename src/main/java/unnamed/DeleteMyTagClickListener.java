/*
 * Click handler on the settings screen that deletes the stored my-tag record if one exists and
 * shows a long toast saying so. When no record is stored, it shows a long toast saying there is
 * none.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.view.View;
import android.widget.Toast;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.setting.SettingActivity;

public class DeleteMyTagClickListener implements View.OnClickListener {
	final SettingActivity activity;
	public DeleteMyTagClickListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(NfcDB.get(activity).getMyTag()!=null){
			NfcDB.get(activity).deleteMyTag();
			Toast.makeText(activity, activity.getString(R.string.deleted_my_tag), Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(activity, activity.getString(R.string.none_my_tag), Toast.LENGTH_LONG).show();
		}
	}
}
