package unnamed;

import android.content.DialogInterface;

/**
 * 아무동작도 안하는 다이얼로그 클릭 리스너
 */
public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Does nothing. An AlertDialog button still dismisses the dialog on its own.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
