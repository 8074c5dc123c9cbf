/*
 * Fragment that shows the tag function menu as six item rows. All six rows are wired to one shared
 * click listener, which is created along with this fragment. Because every row gets the same
 * listener instance, any behaviour for a particular row has to be worked out from the view that
 * was clicked.
 */
package com.kt.nfc.mgr.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.FunctionMenuClickListener;
import com.kt.nfc.mgr.R;

public class FuntionActivity extends Fragment {
	private LinearLayout businessCardItem, callItem, smsItem, urlItem, memoItem, appItem;
	
	/**
	 * Created when the field is initialised, before onCreateView runs, so the one instance is
	 * ready to attach to every row.
	 */
	private View.OnClickListener clickListener = new FunctionMenuClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Inflated without a parent, so the root layout parameters from the XML are not resolved
		 // against the container.
		 View v = inflater.inflate(R.layout.nfc_function_tag_menu, null);
		 
		 businessCardItem = (LinearLayout) v.findViewById(R.id.function_tag_business_card);
		 callItem = (LinearLayout) v.findViewById(R.id.function_tag_call);
		 urlItem = (LinearLayout) v.findViewById(R.id.function_tag_url);
		 memoItem = (LinearLayout) v.findViewById(R.id.function_tag_memo);
		 smsItem = (LinearLayout) v.findViewById(R.id.function_tag_sms);
		 appItem = (LinearLayout) v.findViewById(R.id.function_tag_app);
		 
		 businessCardItem.setOnClickListener(clickListener);
		 callItem.setOnClickListener(clickListener);
		 urlItem.setOnClickListener(clickListener);
		 memoItem.setOnClickListener(clickListener);
		 smsItem.setOnClickListener(clickListener);
		 appItem.setOnClickListener(clickListener);
		 
		return v;
	}
}
