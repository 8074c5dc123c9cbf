/*
 * Copies checkbox changes on the situation edit screen into the activity's tag data. The setting
 * is chosen by comparing the button's string tag with resource strings, and a tag matching none of
 * them does nothing. The app box is special: checking it records the selected app's label and
 * package name, and unchecking it clears the app, marks it not selected and resets the app button
 * text. Every other known tag passes the checked state to its setter; unchecking wifi, for
 * example, calls setWifi(false).
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.widget.CompoundButton;

import com.kt.nfc.mgr.tag.SituationEditActivity;

// checkbox 가 변경된 때 작업
public class SituationCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener
{
	final SituationEditActivity	activity;
	
	public SituationCheckedChangeListener(SituationEditActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked)
	{
		// 버튼의 Tag
		String tag = (String) buttonView.getTag();

		// checkbox 의 Tag에 따라 버튼에 관한 작업 처리
		if (this.activity.getString(R.string.app).equals(tag))
		{
			// 버튼이 선택되었고 선택된 어플리케이션이 있다면..
			if (isChecked)
			{
				// With no app picked, checking the box changes nothing here. The tag data keeps no
				// app, and the not-selected flag stays as it was.
				if (SituationEditActivity.getSelectedApp(this.activity) != null)
				{
					SituationEditActivity.setAppNotSelected(this.activity, false);
					
					SituationEditActivity.getTagData(this.activity).setApp(true,
							SituationEditActivity
									.getSelectedApp(this.activity).loadLabel(
											this.activity.getPackageManager()).toString(),
							SituationEditActivity.getSelectedApp(
									this.activity).packageName);
				}
			}
			// 버튼이 해제되었다면...
			else
			{
				// Unchecking always clears the app, even when none was chosen, so the tag data and
				// button text return to their defaults.
				SituationEditActivity.setAppNotSelected(this.activity, true);

				// 어플리케이션에 대한 정보를 초기화한다.
				SituationEditActivity.getTagData(this.activity).setApp(
						isChecked, null, null);

				// UI의 어플리케이션 버튼에 표시한 Text를 default로 설정 한다.
				SituationEditActivity.getAppButton(this.activity).setText(this.activity
						.getString(R.string.def_app));
			}
		}
		else if (this.activity.getString(R.string.wifi).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setWifi(isChecked);
		}
		else if (this.activity.getString(R.string.bluetooth).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setBluetooth(
					isChecked);
		}
		else if (this.activity.getString(R.string.network).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setNetwork(isChecked);
		}
		else if (this.activity.getString(R.string.brightness).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setBrightness(
					isChecked);
		}
		else if (this.activity.getString(R.string.audio).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setAudio(isChecked);
		}
		else if (this.activity.getString(R.string.rotation).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setRotation(
					isChecked);
		}
		else if (this.activity.getString(R.string.alarm).equals(tag))
		{
			SituationEditActivity.getTagData(this.activity).setAlarm(isChecked);
		}
	}
}
