/*
 * History screen variant that hands one chosen history entry back to its caller. Tapping an item
 * puts the entry's raw data bytes into the result under EXTRA_DATA and finishes. The data tab is
 * hidden, the title bar keeps only a close button and the title, and the options menu is rebuilt
 * with clear and sort entries.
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

import unnamed.HistoryShareCloseListener;

public class HistoryForShare extends HistoryView {
	public static final String EXTRA_DATA = "history_data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGotoTab(5);

		findViewById(R.id.history_tab_data).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applied again on every resume, after the parent's onResume has run.
		initTitleBar();
	}

	private void initTitleBar() {
		titlebar.setLeftButton(getString(R.string.close), new HistoryShareCloseListener(this));
		titlebar.getNfcSet().setVisibility(View.GONE);
		titlebar.getImageButton().setVisibility(View.GONE);
		titlebar.getTitleText().setText(getString(R.string.historyv3_title));		
	}



	@Override
	public void openHistoryItem(long id) {
		HistData histById = NfcDB.get(this).getHistById(id);
		// When no row matches the id, no result is set, so the caller receives the default
		// canceled result with no data.
		if (histById != null) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DATA, histById.getDataB());
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both groups are cleared before items are added back, so repeated preparation doesn't
        // duplicate them. The sort item's label and icon flip depending on whether sort is "date
        // desc".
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
