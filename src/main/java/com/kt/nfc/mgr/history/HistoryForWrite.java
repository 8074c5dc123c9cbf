/*
 * History picker that returns one chosen entry's raw bytes to the caller under EXTRA_DATA, reading
 * from favorites when the current tab is 3 and from history otherwise. It opens on tab 4 with the
 * data tab hidden. On each resume it hides the home button and puts a close button on the title
 * bar.
 */
package com.kt.nfc.mgr.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;

import unnamed.HistoryWriteCloseListener;

public class HistoryForWrite extends HistoryView {
	public static final String EXTRA_DATA = "history_data";
	public static final String EXTRA_FROM_SHARE = "from_tag_share";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGotoTab(4);
		
		findViewById(R.id.history_tab_data).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initTitleBar();
	}

	private void initTitleBar() {
		titlebar.setGoneHomeBtn();
		titlebar.setLeftButton(getString(R.string.close), new HistoryWriteCloseListener(this));
	}

	@Override
	public void openHistoryItem(long id) {
		// When nothing matches, the result is left unset, so the caller sees a canceled result;
		// the screen finishes either way.
		HistData histById = currentTab == 3 ? NfcDB.get(this).getFavById(id) : NfcDB.get(this).getHistById(id);
		if (histById != null) {		
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DATA, histById.getDataB());
			setResult( Activity.RESULT_OK, intent);
		}
		finish();
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Groups 0 and 1 are emptied and rebuilt on each preparation; the sort label and icon
        // depend on whether sort equals "date desc".
        menu.removeGroup(0);
        menu.removeGroup(1);
        menu.add(0, 60, 0, getString(R.string.menu_all_clear))
                .setIcon(R.drawable.btn_all_clear);
        menu.add(0, 70, 0, getString(R.string.menu_fav_clear))
                .setIcon(R.drawable.btn_fav_clear);
        menu.add(1, 40, 0, sort.equals("date desc") ? getString(R.string.menu_sort_old)
                : getString(R.string.menu_sort_new)).setIcon(
                sort.equals("date desc") ? R.drawable.btn_sort_up : R.drawable.btn_sort_down);
        return true;
    }

}
