package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kt.nfc.mgr.tag.SituationEditActivity;
import com.kt.nfc.mgr.tag.SituationInfoActivity;

// 상황태그 저장시 필요한 정보 입력, DB Update, 태그 생성, 정보성의 Activity로 이동
public class SituationSaveClickListener implements View.OnClickListener
{
	final SituationEditActivity	activity;
	
	public SituationSaveClickListener(SituationEditActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Saves only when the app selection is valid and at least one setting is checked. A kind below
	 * 500 updates the tag data; otherwise a non-empty name is required and the tag data is
	 * inserted.
	 */
	@Override
	public void onClick(View v)
	{
		// 어플리케이션 선택 상태가 올바를 때만 저장한다.
		if (!SituationEditActivity.isAppSelectionInvalid(this.activity))
		{
			// 계획 작성시 최소한 하나 이상의 환경설정을 체크 해야 저장이 된다.
			if (SituationEditActivity.isAnyCheckboxChecked(this.activity))
			{
				// 쓰기 모드가 아니면...
				if (!SituationEditActivity.isWriteEdit(this.activity))
				{
					// Outside write mode the caller gets the tag data back as the result; in write
					// mode no result is set here.
					this.activity.setResult(Activity.RESULT_OK, new Intent()
							.putExtra("tagData", SituationEditActivity
									.getTagData(this.activity)));
				}

				// 상황태그로 판단
				if (SituationEditActivity.getTagData(this.activity).getKind() < 500)
				{
					// 상황태그에 정보 입력
					SituationEditActivity.getTagData(this.activity)
							.updateTagData();

					// 쓰기 모드면..
					if (SituationEditActivity.isWriteEdit(this.activity))
					{
						// 다음 Activity로 넘어감
						Intent intent = new Intent(
								this.activity,
								SituationInfoActivity.class);
						intent.putExtra("tagData",
								SituationEditActivity
										.getTagData(this.activity));
						// If SituationInfoActivity is already in the task, the activities above it
						// are closed instead of stacking a second copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						this.activity.startActivity(intent);
					}
					// 종료
					this.activity.finish();
				}
				else
				{
					// 새로운 태그 정보 입력
					if (SituationEditActivity.getNameEdit(this.activity)
							.getText().toString().length() > 0)
					{
						// The name is set before insetTagData runs, so the insert is called with
						// it in place.
						SituationEditActivity.getTagData(this.activity)
								.setName(
										SituationEditActivity.getNameEdit(
												this.activity).getText()
												.toString());
						SituationEditActivity.getTagData(this.activity)
								.insetTagData();

						// 쓰기 모드면..
						if (SituationEditActivity.isWriteEdit(this.activity))
						{
							// 다음 Activity로 넘어감
							Intent intent = new Intent(
									this.activity,
									SituationInfoActivity.class);
							intent.putExtra("tagData",
									SituationEditActivity
											.getTagData(this.activity));
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							this.activity.startActivity(intent);
						}
						// 종료
						this.activity.finish();
					}
					// 에러 처리
					else
						Toast.makeText(this.activity, "모드이름을 입력 하십시오.",
								Toast.LENGTH_SHORT).show();
				}
			}
			// 에러 처리
			else
				Toast.makeText(this.activity, "하나 이상의 항목을 선택해야 합니다.",
						Toast.LENGTH_SHORT).show();
		}
	}
}
