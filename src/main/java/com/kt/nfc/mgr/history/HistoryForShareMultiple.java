package com.kt.nfc.mgr.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.share.P2PSendActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryShareMultipleListener;

public class HistoryForShareMultiple extends HistoryView {
	public static final String EXTRA_DATA = "history_data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned here because initTitleBar, which runs from onResume and changeTab, dereferences
		// shareBtn.
		shareBtn = (Button) findViewById(R.id.scanAndShareBtn);
		
		setGotoTab(5);
		findViewById(R.id.history_tab_data).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initTitleBar();

		historyAdapter.setSelectMode(true);
		selectMode = true;

		titlebar.setGoneHomeBtn();
		
		// Cleared on resume and set in onPause, so the flag is true exactly while the activity is
		// paused.
		sharePause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		sharePause = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initTitleBar() {
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setOnClickListener(new HistoryShareMultipleListener(this));
		
		titlebar.getLeftButton().setVisibility(View.GONE);
		titlebar.getNfcSet().setVisibility(View.GONE);
		titlebar.getImageButton().setVisibility(View.GONE);;

		titlebar.getTitleText().setText(getString(R.string.historyv3_title));
		
	}

	@Override
	public void changeTab(Button btn) {
		// The parent's tab change runs first; the title bar and select mode are then applied again
		// over whatever it set.
		super.changeTab(btn);

		initTitleBar();

		historyAdapter.setSelectMode(true);
		selectMode = true;

		
	}

    @Override
    public void openHistoryItem(long id) {
        // Tab 3 reads the favorites table; every other tab reads the history table.
        HistData histById = currentTab == 3 ? NfcDB.get(this)
                .getFavById(id) : NfcDB.get(this).getHistById(id);
        if (histById != null) {		
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DATA, histById.getDataB());
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
	
	public void doTagShare() {
		List<Long> idList = historyAdapter.getSelectedIdList();
		// With nothing checked, a toast is shown and the screen stays open.
		if(idList.isEmpty()) {
			Toast.makeText(this, getString(R.string.tagEmptyCheck), Toast.LENGTH_SHORT).show();
			return;
		}
		
		ArrayList<Uri> tagds = new ArrayList<Uri>();
		for(Long id : idList) {
			Uri tagd = Uri.parse("ktnfc://history/" + id);
			tagds.add(tagd);
		}
		
		Intent sIntent = new Intent(this, P2PSendActivity.class);
		// The whole URI list goes into a single extra named "uri".
		sIntent.putExtra("uri", tagds);
		startActivity(sIntent);

		// This screen closes as soon as the send activity has been started.
		finish();
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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

	@Override
	public void onBackPressed() {
		// Back closes the screen directly, without going through the parent's handling.
		finish();
	}
}
