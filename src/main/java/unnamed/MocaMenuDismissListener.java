/*
 * When the popup menu dialog closes, clears the selected state of the title image. It then
 * switches MocaActivity to the fragment for the chosen menu entry, unless that entry is already
 * the one shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMenuDialog;

public class MocaMenuDismissListener implements DialogInterface.OnDismissListener {
	final  MocaActivity activity;

	public MocaMenuDismissListener(MocaActivity activity) {
		this.activity = activity;		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {			
		activity.mImageView_moca_actionbar_title.setSelected(false);
		
		// The dismissed dialog must be a MocaPopupMenuDialog, or this cast throws.
		int selectedMenu =  ((MocaPopupMenuDialog)dialog).selectedMenu;
		
		if (selectedMenu != activity.selectedMenu) { // 선택된 메뉴와 보여지는 Fragment가 다르면, 해당 Fragment로 변경함
			// Menu entries 0, 1 and 2 map to fragment ids 26, 31 and 35. Any other value changes
			// nothing.
			switch(selectedMenu) {
			case 0:
				activity.setFragment(26);
				break;
			case 1:
				activity.setFragment(31);
				break;
			case 2:
				activity.setFragment(35);
				break;		
			}
		}
	}
}
