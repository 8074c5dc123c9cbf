/*
 * Hook that runs when back is pressed on an EmptyDialog.
 */
package com.kt.nfc.mgr.tag;

public interface EmptyDialog$OnBackpressEmptyDialogListener {
		public void onBackpressEmptyDialog();
	}
