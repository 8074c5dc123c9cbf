package unnamed;

import android.view.View;
import android.widget.Toast;

import com.kt.nfc.mgr.tag.CustomSpinnerView;

public class SpinnerConfirmClickListener implements View.OnClickListener
{
	final CustomSpinnerView	spinner;
	
	public SpinnerConfirmClickListener(CustomSpinnerView spinner)
	{
		this.spinner = spinner;
	}
	
	@Override
	public void onClick(View v)
	{
		// 선택된 것이 있을 때 확인 버튼을 누르면...
		if (CustomSpinnerView.getSelectedApp(this.spinner) != null)
		{
			// The selection is reported before the dialog is removed; with nothing selected the
			// dialog stays open and only a toast appears.
			this.spinner.mOnSelectedSpinnerListener.onSelectedSpinnerListener(
					CustomSpinnerView.getSelectedApp(this.spinner));
			CustomSpinnerView.getActivity(this.spinner).removeEmptyDialog();
		}
		// 선택된 것이 없을 때는 Toast 메시지 출력 - 다음 프로세스로 넘어가지 않는다.
		else
			Toast.makeText(CustomSpinnerView.getActivity(this.spinner),
					"선택하십시오", Toast.LENGTH_SHORT).show();
	}
}
