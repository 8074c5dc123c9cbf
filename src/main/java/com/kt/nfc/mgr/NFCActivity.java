/*
 * Plain Activity base that gives subclasses protected title bar and NfcAdapter fields.
 */
package com.kt.nfc.mgr;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.kt.nfc.mgr.ui.TitleBar;

public class NFCActivity extends Activity {
	protected TitleBar titlebar;
	protected NfcAdapter adapter;
}
