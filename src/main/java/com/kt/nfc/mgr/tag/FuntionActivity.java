package com.kt.nfc.mgr.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.FunctionMenuClickListener;
import com.kt.nfc.mgr.R;

/**
 * Menu page of the pager. All six items share one click listener, so that listener must tell them
 * apart by the clicked view.
 */
public class FuntionActivity extends Fragment {
	private LinearLayout layoutItem1, layoutItem2, layoutItem3, layoutItem4, layoutItem5, layoutItem6;
	
	/**
	 * Created when the fragment is constructed, before any views exist. It holds this fragment,
	 * not the views.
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
		 // With a null root, the layout's top-level layout params are not applied.
		 View v = inflater.inflate(R.layout.nfc_function_tag_menu, null);
		 
		 // The item numbers do not follow the id order. Each item is only wired to the shared
		 // listener, so the lookup order has no effect.
		 layoutItem1 = (LinearLayout) v.findViewById(R.id.function_tag_business_card);
		 layoutItem2 = (LinearLayout) v.findViewById(R.id.function_tag_call);
		 layoutItem4 = (LinearLayout) v.findViewById(R.id.function_tag_url);
		 layoutItem5 = (LinearLayout) v.findViewById(R.id.function_tag_memo);
		 layoutItem3 = (LinearLayout) v.findViewById(R.id.function_tag_sms);
		 layoutItem6 = (LinearLayout) v.findViewById(R.id.function_tag_app);
		 
		 layoutItem1.setOnClickListener(clickListener);
		 layoutItem2.setOnClickListener(clickListener);
		 layoutItem4.setOnClickListener(clickListener);
		 layoutItem5.setOnClickListener(clickListener);
		 layoutItem3.setOnClickListener(clickListener);
		 layoutItem6.setOnClickListener(clickListener);
		 
		return v;
	}
}
