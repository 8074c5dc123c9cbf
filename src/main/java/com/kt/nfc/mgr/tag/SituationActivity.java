/*
 * Fragment that shows six situation slots, one for each tag kind from 100 to 600, and stores each
 * slot's TagData as the view's tag. On every resume it reloads the tag list from NfcDB, seeds
 * defaults if the list is empty, works out whether custom kinds 500 and 600 are still free, and
 * rebinds the slots. A click opens the info screen for a bound tag, or opens the edit screen with
 * a new TagData for a free custom slot. onCreateView must run before onResume so that the slot
 * views exist.
 */
package com.kt.nfc.mgr.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.TagData;

import java.util.List;
import com.kt.nfc.mgr.R;

public class SituationActivity extends Fragment implements View.OnClickListener {
	
	private List<TagData> Tags;
	
	private LinearLayout layout_kind_100;
	private LinearLayout layout_kind_200;
	private LinearLayout layout_kind_300;
	private LinearLayout layout_kind_400;
	private LinearLayout layout_kind_500;
	private LinearLayout layout_kind_600;
	
	private TextView text_kind_500, text_kind_600;
	
	/**
	 * True means no stored tag of that custom kind exists yet, so the slot shows "+" and opens the
	 * editor.
	 */
	private boolean kind500, kind600;
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reset on each resume, so a slot whose tag no longer exists counts as free again.
		kind500 = true;
		kind600 = true;
		
		Tags = NfcDB.get(getActivity()).getTagsList();
		
		// A null or empty list is treated as a first run: defaults are seeded and the list is read
		// again.
		if(Tags == null || Tags.size() <= 0) {// 초기화
			insertDefaultTags();
		} else {
			for(TagData td : Tags) {
				if(td.getKind() == 500)
					kind500 = false;
				else if(td.getKind() == 600)
					kind600 = false;
			}
		}
		
		bindTagViews();
	}
	
	private void insertDefaultTags() {
		// Seeding is left to TagData.setDB, and the list is read again afterwards. kind500 and
		// kind600 are not rechecked on this path, so both custom slots stay marked free.
		TagData td = new TagData();
		td.setDB(getActivity());
		Tags = NfcDB.get(getActivity()).getTagsList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nfc_situation_tags, null);
		 
		layout_kind_100 = (LinearLayout) v.findViewById(R.id.situation_drive_slot);
		layout_kind_200 = (LinearLayout) v.findViewById(R.id.situation_office_slot);
		layout_kind_300 = (LinearLayout) v.findViewById(R.id.situation_sleep_slot);
		layout_kind_400 = (LinearLayout) v.findViewById(R.id.situation_class_slot);
		layout_kind_500 = (LinearLayout) v.findViewById(R.id.situation_custom_slot_500);
		layout_kind_600 = (LinearLayout) v.findViewById(R.id.situation_custom_slot_600);
		
		text_kind_500 = (TextView) v.findViewById(R.id.situation_custom_text_500);
		text_kind_600 = (TextView) v.findViewById(R.id.situation_custom_text_600);
		
		layout_kind_100.setOnClickListener(this);
		layout_kind_200.setOnClickListener(this);
		layout_kind_300.setOnClickListener(this);
		layout_kind_400.setOnClickListener(this);
		layout_kind_500.setOnClickListener(this);
		layout_kind_600.setOnClickListener(this);
		
		return v;
	}
	
	private void bindTagViews() {
		// Reset to "+" first, so a slot that has become free does not keep the old tag's name.
		text_kind_500.setText("+");
		text_kind_600.setText("+");
		
		for(TagData td : Tags) {
			switch(td.getKind()) {
			case 100 :
				layout_kind_100.setTag(td);
				break;
			case 200 :
				layout_kind_200.setTag(td);
				break;
			case 300 :
				layout_kind_300.setTag(td);
				break;
			case 400 :
				layout_kind_400.setTag(td);
				break;
			// Only a taken slot gets a name and a tag. A free slot keeps "+" and no tag, and
			// onClick does not read the tag in that case.
			case 500 :
				if(!kind500) {
					text_kind_500.setText(td.getName());
					layout_kind_500.setTag(td);
				}
				break;
			case 600 :
				if(!kind600) {
					text_kind_600.setText(td.getName());
					layout_kind_600.setTag(td);
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
			case R.id.situation_custom_slot_500 :
				if(kind500) {
					startEditActivity(new TagData(500));
				} else {
					startInfoActivity((TagData) v.getTag());
				}
				break;
			case R.id.situation_custom_slot_600 :
				if(kind600) {
					startEditActivity(new TagData(600));
				} else {
					startInfoActivity((TagData) v.getTag());
				}
				break;
			// Kinds 100 to 400 always open the info screen with whatever tag bindTagViews set on
			// the slot.
			default :
				startInfoActivity((TagData) v.getTag());
		}
		
	}
	
	private void startInfoActivity(TagData tdo) {
		Intent intent = new Intent(getActivity(), SituationInfoActivity.class);
		// The TagData travels as a parcelable extra under the key "tagData", the same key that
		// SituationEditActivity and SituationDialog read.
		intent.putExtra("tagData", tdo);
		startActivity(intent);
	}
	
	private void startEditActivity(TagData tdo) {
		Intent intent = new Intent(getActivity(), SituationEditActivity.class);
		intent.putExtra("tagData", tdo);
		startActivity(intent);
	}
}
