package com.kt.nfc.mgr.scan;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;

import com.kt.nfc.mgr.NFCScanBaseActivity;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.tag.PagerActivity;

import unnamed.ScanMainNfcCheckListener;
import unnamed.ScanMainQRScanClickListener;

/**
 * 읽기 탭. 태그 읽기(대기 화면), QR 코드 읽기, 태그 만들기로 간다.
 * NFC 가 꺼져 있으면 설정으로 안내한다.
 */
public class ScanMainActivity extends NFCScanBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_main);
		findViewById(R.id.btnTagScan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ScanMainActivity.this, TagScanActivity.class));
			}
		});
		findViewById(R.id.btnQRScan).setOnClickListener(new ScanMainQRScanClickListener(this));
		findViewById(R.id.btnTagMake).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ScanMainActivity.this, PagerActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
		if (adapter != null && !adapter.isEnabled() && curAlert == null) {
			curAlert = Util.alert(this, null, getString(R.string.NFC_SETTING_MESSAGE), getString(R.string.NFC_SETTING_MENU1),
					new ScanMainNfcCheckListener(this), getString(R.string.CANCEL), null);
		}
	}
}
