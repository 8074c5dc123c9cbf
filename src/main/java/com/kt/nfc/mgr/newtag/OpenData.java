package com.kt.nfc.mgr.newtag;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kt.nfc.mgr.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OpenDataItemClickListener;

/**
 * 휴대폰에 등록된 계정의 메일 주소 목록. 하나를 고르면 "email" extra 로 돌려준다.
 */
public class OpenData extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_data);
		final List<String> emails = new ArrayList<String>();
		for (Account account : AccountManager.get(this).getAccounts()) {
			if (account.name.contains("@") && !emails.contains(account.name)) emails.add(account.name);
		}
		ListView list = (ListView) findViewById(R.id.open_data_list);
		list.setEmptyView(findViewById(R.id.open_data_empty));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emails));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new OpenDataItemClickListener(OpenData.this, emails.get(position)).onItemClick(parent, view, position, id);
			}
		});
	}
}
