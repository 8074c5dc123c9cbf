/*
 * Opens NewTagActivity with an integer "type" extra chosen by the id of the clicked menu button.
 * The intent is built before the switch. The URL button instead shows a not-yet-supported alert
 * and returns before anything starts. For example, the memo button starts the activity with type 7
 * and the SMS button with type 8.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.util.DialogUtil;
import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.tag.FuntionActivity;
import com.kt.android.showtouch.R;

public class FunctionMenuClickListener implements View.OnClickListener
{
	final FuntionActivity	activity;
	
	public FunctionMenuClickListener(FuntionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity.getActivity(), NewTagActivity.class);
		
		switch (v.getId())
		{
		case R.id.function_tag_call:
			intent.putExtra("type", 4);
			break;
		case R.id.function_tag_url:
			// 아직 지원하지 않는 기능은 알림만 띄운다.
			DialogUtil.alert(
					this.activity.getActivity(),
					this.activity.getActivity().getResources().getString(R.string.nfc_not_supported_yet));
			return;
		case R.id.function_tag_memo:
			intent.putExtra("type", 7);
			break;
		case R.id.function_tag_app:
			intent.putExtra("type", 9);
			break;
		case R.id.function_tag_business_card:
			intent.putExtra("type", 5);
			break;
		case R.id.function_tag_sms:
			intent.putExtra("type", 8);
			break;
		// Any other id still starts NewTagActivity, but with no type extra at all.
		default:
			break;
		}
		this.activity.startActivity(intent);
	}
}
