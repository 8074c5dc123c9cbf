package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.util.DialogUtil;
import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.tag.FuntionActivity;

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
		
		// Each view id picks the "type" extra; an unmatched id still starts NewTagActivity, just
		// without that extra.
		switch (v.getId())
		{
		case 2131494797:
			intent.putExtra("type", 4);
			break;
		case 2131494798:
			// 아직 지원하지 않는 기능은 알림만 띄운다.
			DialogUtil.alert(
					this.activity.getActivity(),
					this.activity.getActivity().getResources().getString(2131231762));
			// This id only shows an alert and returns, so no activity is started.
			return;
		case 2131494799:
			intent.putExtra("type", 7);
			break;
		case 2131494936:
			intent.putExtra("type", 9);
			break;
		case 2131494937:
			intent.putExtra("type", 5);
			break;
		case 2131494938:
			intent.putExtra("type", 8);
			break;
		default:
			break;
		}
		this.activity.startActivity(intent);
	}
}
