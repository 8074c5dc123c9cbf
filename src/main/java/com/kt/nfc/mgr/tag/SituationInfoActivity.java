/*
 * Shows a stored situation tag, received as a TagData extra, as a list of settings the user can
 * toggle. It then turns the list into a text record and passes it as an NDEF message to
 * TagWriteActivity for writing. onCreate loads tagData and its tagInfos list, and the adapter, the
 * click handlers and the write step all use that one list object, so each change made by a tap
 * lands directly in what gets written. The edit screen can replace tagData through
 * onActivityResult, which repeats the loading steps. A successful write records a history entry
 * and closes the screen, and kinds of 500 and above also offer deletion.
 */
package com.kt.nfc.mgr.tag;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.NFCBaseActivity;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.db.TagData.TagInfo;
import com.kt.nfc.mgr.scan.TagWriteActivity;
import com.kt.nfc.mgr.ui.TitleBar;

import java.util.List;
import java.util.Map;

import unnamed.SituationInfoAdapter;
import unnamed.SituationTimeSetListener;
import unnamed.SeekBarListener;
import unnamed.SituationInfoNoOpDialogClickListener;
import unnamed.SituationValueDialogListener;

public class SituationInfoActivity extends NFCBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Set only by the write button, and read when the write screen returns, to store the history
	 * entry for what was written.
	 */
	private UnifiedTagData unifiedData;

	private TextView nameView;
	private TextView kindView;

	private ListView listView;
	private SituationInfoAdapter adapter;

	private TagData tagData;
	private List<TagInfo> tagInfoList;

	/**
	 * Written and read only through the static accessors; nothing else in this class uses it.
	 */
	private int selectedKind;

	private TitleBar titleBar;

	/**
	 * Menu item id for deletion, added only for kinds of 500 and above.
	 */
	public static final int DELETE = 1;

	/**
	 * These static accessors hand out an instance's private adapter, list and selected kind to
	 * code outside the class, which receives the activity as an argument.
	 */
	public static SituationInfoAdapter getAdapter(SituationInfoActivity act) {
		return act.adapter;
	}

	public static List getTagInfoList(SituationInfoActivity act) {
		return act.tagInfoList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.situation_activity);

		nameView = (TextView) findViewById(R.id.tag_name_val1);
		kindView = (TextView) findViewById(R.id.tag_kind_text);

		Button writeBtn = (Button) findViewById(R.id.button_write);
		Button updateBtn = (Button) findViewById(R.id.button_update);

		writeBtn.setOnClickListener(this);
		updateBtn.setOnClickListener(this);

		Intent intent = getIntent();
		// The caller must supply a TagData parcelable under "tagData"; if it is absent, the
		// getKind call on the next line throws a NullPointerException.
		tagData = intent.getParcelableExtra("tagData");
		setKindText(kindView, tagData.getKind());

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleText("상황별 태그 만들기");
		
		nameView.setText(tagData.getName());
		tagData.setMap();
		// tagInfoList refers to tagData's own list object rather than a copy, so removals and
		// value changes made here also alter tagData.
		tagInfoList = tagData.tagInfos;
		
		// On devices that pass Util.checkLollipop, data-network entries are taken out before the
		// adapter sees the list.
		if(Util.checkLollipop() && tagInfoList != null && tagInfoList.size() > 0){
			removeDataNetworkInfo();
		}

		adapter = new SituationInfoAdapter(this, tagInfoList);

		listView = (ListView) findViewById(R.id.tag_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// Kinds 100 to 400 get fixed labels in setKindText; kinds of 500 and above turn on the
		// title bar's overflow and, in onCreateOptionsMenu, the delete item.
		if (tagData.getKind() >= 500) {
			titleBar.setSituOverflow(true);
		} else {
			titleBar.setSituOverflow(false);
		}
		
		// Paired with closeSam in onDestroy, and both pick their code from the tag's kind.
		openSam(tagData.getKind());
	}
	
	/**
	 * Compares each key with the literal data-network label and removes matches in place from the
	 * shared list.
	 */
	private void removeDataNetworkInfo() {
		for(int i = 0; i < tagInfoList.size(); i++) {
			if("데이터네트워크".equals(tagInfoList.get(i).getKey())) {
				tagInfoList.remove(i);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeSam(tagData.getKind());
	}

	/**
	 * Kinds 100, 200, 300 and 400 map to their own strings; any other value, including 500 and
	 * above, uses the general situation label.
	 */
	private void setKindText(TextView tagView, int kind) {
		int resId = 0;
		switch (kind) {
		case 100:
			resId = R.string.type_vehicle3;
			break;
		case 200:
			resId = R.string.type_travel3;
			break;
		case 300:
			resId = R.string.type_working3;
			break;
		case 400:
			resId = R.string.type_drinking3;
			break;
		default:
			resId = R.string.type_situation3;
			break;
		}
		tagView.setText(resId);
	}
	
	public static void updateTagView(SituationInfoActivity act, TextView nameView, TextView valueView, TagInfo info, ImageView img) {
		act.bindTagView(nameView, valueView, info, img);
	}

	/**
	 * Picks the row text by the value's type. Integers are shown only when above 0, and strings
	 * (times) are always shown. Any other value is cast to a Map, whose "state" string must parse
	 * above 0, and the row is then titled with its "app" entry plus a run suffix. A value of
	 * another type throws ClassCastException.
	 */
	private void bindTagView(TextView nameView, TextView valueView, TagInfo info, ImageView img) {
		if(info.getValue() instanceof Integer) {
			int val = (Integer)info.getValue();
			if(val > 0) {
				nameView.setText(info.getKey());
				Util.addTagView(this, img, valueView, info, true);
			}
		}
		else if(info.getValue() instanceof String) { //시간
			nameView.setText(info.getKey());
			Util.addTagView(this, img, valueView, info, true);
		}
		else {
			Map m = (Map)info.getValue();
			if(Integer.parseInt((String)m.get("state")) > 0) {
				nameView.setText(((String)m.get("app"))+" 실행");
				Util.addTagView(this, img, valueView, info, true);
			}
		}
	}

	/**
	 * TimePickerDialog를 표시합니다.
	 *
	 */
	private void showTimePicker(TagInfo info) {
		// Opens at 0:00 in 12-hour mode; the listener is given the row's info.
		new TimePickerDialog(this, new SituationTimeSetListener(this, info)
		                             , 0  // 초기값
		                             , 0
		                             , false)
		        .show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Each row view carries its TagInfo as its tag; the position argument is not used.
		TagInfo info = (TagInfo)view.getTag();

		if(info.getValue() instanceof Integer) {
			int val = (Integer)info.getValue();

			// Sound cycles 1, 2, 3 and back to 1. A value of 3 becomes 4, which wraps to 1, and a
			// value of 0 becomes 1.
			if("소리".equals(info.getKey())) {
				if(++val >= 4) val = 1;
				info.setValue(val);
			}
			else if("밝기".equals(info.getKey())) {
				// Brightness is changed in the dialog, so the refresh below runs while the value
				// is still unchanged.
				showBrightnessDialog(info);
			}
			else {
				// Other integer settings flip between 1 and 2: a value of 2 or more becomes 1, and
				// 1 or less becomes 2.
				if(val > 1) {
					info.setValue(1);
				}
				else {
					info.setValue(2);
				}
			}

			adapter.notifyDataSetChanged();
		}
		else if(info.getValue() instanceof String) { //시간
			// A negative time string means unset. Tapping an unset row opens the picker, and
			// tapping a set row clears it back to "-1". A non-numeric string throws
			// NumberFormatException.
			if(Integer.parseInt((String)info.getValue()) < 0) {
				showTimePicker(info);
			}
			else {
				info.setValue("-1");
				adapter.notifyDataSetChanged();
			}
		}
		else { //앱
			Map m = (Map)info.getValue();

			int val = Integer.parseInt((String)m.get("state"));
			// App rows toggle their state between 1 and 2; a state of 0 or below is left as it is,
			// so bindTagView keeps the row hidden.
			if(val > 0) {
				if(val > 1) {
					m.put("state", "1");
				}
				else {
					m.put("state", "2");
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {

		case R.id.button_write :
			// Builds a semicolon-separated record of key:value pairs, starting with kind and name.
			// For kind 100, name Car and one integer entry of 2, it reads kind:100;name:Car;K:2;
			// where K is what switchKey returns for that row's key.
			StringBuilder sb = new StringBuilder();
			//KIND
			sb.append("kind:"+tagData.getKind()+";");
			sb.append("name:"+tagData.getName()+";");

			for(TagInfo info : tagInfoList) {
				String key = tagData.switchKey(info.getKey());
				if(info.getValue() instanceof Integer) {
					int val = (Integer)info.getValue();
					sb.append(key+":"+val+";");
				}
				else if(info.getValue() instanceof String) {
					// Unset times, stored as negative strings, are left out of the record.
					if(Integer.parseInt((String)info.getValue()) >= 0) {
						sb.append(key+":"+info.getValue()+";");
					}
				}
				else {
					Map m = (Map)info.getValue();
					int val = Integer.parseInt((String)m.get("state"));

					// Only apps in state 2 or higher are written, in the form app/package.
					if(val > 1) {
						sb.append(key+":"+(String)m.get("app")+"/"+(String)m.get("package")+";");
					}
				}
			}

			// Kept in the field so onActivityResult can save it to history once the write
			// succeeds.
			unifiedData = new UnifiedTagData();
			unifiedData.setSituationTag(sb.toString(), false);

			Intent writeIntent = new Intent(this, TagWriteActivity.class);
			writeIntent.putExtra("menu", Util.getMenu(tagData.getKind()));
            writeIntent.putExtra("ndef_message", unifiedData.generateNDEF());
			writeIntent.putExtra("tagSitu", true);
			// Request code 0 marks the write, which onActivityResult checks against result code 1.
			startActivityForResult(writeIntent, 0);
			break;
		case R.id.button_update :
			// Request code 1 marks the edit screen, whose RESULT_OK result carries a replacement
			// TagData.
			startActivityForResult(new Intent(this, SituationEditActivity.class).putExtra("tagData", tagData)
					, 1);
			break;
		}
	}

	public static void setSelectedKind(SituationInfoActivity act, int kind) {
		act.selectedKind = kind;
	}

	public static int getSelectedKind(SituationInfoActivity act) {
		return act.selectedKind;
	}

	/**
	 * 밝기 설정 다이얼로그를 표시합니다.
	 *
	 */
	private void showBrightnessDialog(TagInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		//커스텀 영역
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.brightness_seekbar, null);

		builder.setTitle("밝기 설정"); //타이틀
		builder.setView(layout);


		SeekBar seekBar = (SeekBar) layout.findViewById(R.id.brightness_seekbar);
		// The cast holds because onItemClick opens this dialog only for Integer values.
		seekBar.setProgress((Integer) info.getValue());
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

		// Cancel 버튼 설정
		builder.setNegativeButton(getString(R.string.cancel), new SituationInfoNoOpDialogClickListener(this));

		// OK 버튼 설정
		builder.setPositiveButton(getString(R.string.ok), new SituationValueDialogListener(this, info));

		// 다이얼로그 생성
		builder.create();

		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The write screen reports success with result code 1, not RESULT_OK; only then is history
		// saved and this screen closed.
		if(requestCode == 0 && resultCode == 1) {
			Toast.makeText(this, "Tag에 저장했습니다. 휴대폰을 Tag에 터치하시면 '"+tagData.getName()+"'로 휴대폰 설정을 변경하실 수 있습니다.", Toast.LENGTH_LONG).show();
			saveHistory(unifiedData);
			finish();
		}
		else if(requestCode == 1 && resultCode == RESULT_OK) {
			//activity로부터 수신된 데이터가 있은 경우
			tagData = data.getParcelableExtra("tagData");
			setKindText(kindView, tagData.getKind());

			TitleBar bar = (TitleBar) findViewById(R.id.title_bar);
			bar.setTitleText("상황별 태그 만들기");

			nameView.setText(tagData.getName());
			tagData.setMap();
			tagInfoList = tagData.tagInfos;
			
			if(Util.checkLollipop() && tagInfoList != null && tagInfoList.size() > 0){
				removeDataNetworkInfo();
			}
			
			adapter.setTags(tagInfoList);
			listView.setAdapter(adapter);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveHistory(UnifiedTagData unifiedData) {
		if(unifiedData != null) {
			// Stores the written tag under the current name, with its kind computed from the
			// written data.
			HistData histData = new HistData(unifiedData, tagData.getName(), HistData.calculateKind(unifiedData), 2, null, this);
	  		NfcDB.get(this).insertHist(histData);
		}
	  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Returning true shows the menu even when no item was added, as for kinds below 500.
		if(tagData.getKind() >= 500){
			menu.add(Menu.NONE, DELETE, Menu.NONE, getString(R.string.delete));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		boolean returnValue = false;

		int id = item.getItemId();

		switch (id) {
		case DELETE:
			// Deletes by passing the kind to deleteTag, and only for kinds of 500 and above;
			// DELETE still reports the item as handled for other kinds.
			if(tagData.getKind() >= 500){
				NfcDB.get(this).deleteTag(tagData.getKind());
				finish();
			}

			returnValue = true;
			break;
		default:
			break;
		}


		return returnValue;
	}
	
	/**
	 * Selects codes J01 to J04 for kinds 100 to 400 and J05 for any other kind; closeSam uses the
	 * same mapping.
	 */
	private void openSam(int kind) {
		switch (kind) {
		case 100:
			Func.openSam("J01", this);
			break;
		case 200:
			Func.openSam("J02", this);
			break;
		case 300:
			Func.openSam("J03", this);
			break;
		case 400:
			Func.openSam("J04", this);
			break;
		default:
			Func.openSam("J05", this);
			break;
		}
	}
	
	private void closeSam(int kind) {
		switch (kind) {
		case 100:
			Func.closeSam("J01", this);
			break;
		case 200:
			Func.closeSam("J02", this);
			break;
		case 300:
			Func.closeSam("J03", this);
			break;
		case 400:
			Func.closeSam("J04", this);
			break;
		default:
			Func.closeSam("J05", this);
			break;
		}
	}
}
