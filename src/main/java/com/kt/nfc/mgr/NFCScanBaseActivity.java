/*
 * Extends the lock-aware base with one managed dialog slot. showEmptyDialog swaps in a
 * caller-built EmptyDialog and shows it under id 16. onCreateDialog returns the held dialog for
 * that id, and isManualDialog reports whether one is held.
 */
package com.kt.nfc.mgr;

import android.app.AlertDialog;
import android.app.Dialog;

import com.kt.nfc.mgr.tag.CustomSpinnerView;
import com.kt.nfc.mgr.tag.EmptyDialog;

public class NFCScanBaseActivity extends NFCBaseActivity {
	protected CustomSpinnerView customSpinner;
	protected EmptyDialog emptyDialog;
	public AlertDialog curAlert;

	public static final int DIALOG_EMPTY = 16;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_EMPTY:
				dialog = emptyDialog;
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Any earlier dialog is dismissed and removed first. removeDialog drops Activity's cached
	 * instance, so onCreateDialog is asked again and returns the new dialog.
	 */
	public void showEmptyDialog(EmptyDialog dlg) {
		if(emptyDialog != null) {
			emptyDialog.dismiss();
			removeDialog(DIALOG_EMPTY);
			emptyDialog = null;
		}
		emptyDialog = dlg;
		showDialog(DIALOG_EMPTY);
	}

	public void removeEmptyDialog() {
		removeDialog(DIALOG_EMPTY);
		emptyDialog = null;
	}

	/**
	 * 다이얼로그가 UI에 의해 출력되었는지 여부 리턴
	 * @return true - UI가 출력한 다이얼로그, false - 안드로이드 시스템이 출력한 다이얼로그
	 */
	public boolean isManualDialog() {
		return (emptyDialog != null);
	}
}
