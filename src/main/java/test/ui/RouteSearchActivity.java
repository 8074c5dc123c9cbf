/*
 * Builds an editable form from the integer "type" extra and returns the entered values to the
 * caller as an activity result. setupViews reads the extras and calls buildForm, which adds
 * label/value rows through addField and files each row in requiredLayouts or optionalLayouts. When
 * the View callback queryStart runs, submitResult reads those lists back through collectValues. It
 * packs the required values as named extras and the optional ones as parallel arrays, then
 * finishes with the type as result code.
 */
package test.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteSearchActivity extends Activity {

	/**
	 * Set from the "type" extra and left at -1 when that extra is missing; it is later passed
	 * unchanged as the result code.
	 */
	int routeType = -1;
	/**
	 * Only buildForm reads this: 0 prefills RPTYPE with "0", and any other value, including the -1
	 * for a missing extra, prefills "1".
	 */
	int routeTypeOpt = -1;
	LayoutInflater inflater = null;
	LinearLayout container = null;
	/**
	 * Rows in the order they were added; collectValues keys them by label text, so labels must
	 * differ within each list or later rows overwrite earlier ones.
	 */
	ArrayList<LinearLayout> requiredLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> optionalLayouts = new ArrayList<LinearLayout>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
	
	/**
	 * Back is ignored because the body neither calls super nor finishes, so the screen closes only
	 * through submitResult, which calls setResult before finish.
	 */
	@Override
	public void onBackPressed() {
	}
	
	// 쿼리 시작 
	public void queryStart(View v) {
		submitResult(routeType);
	}

	// LinearLayout 기반 입력 폼 생성
	private void addField(String labelStr, String data, boolean required) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.input_row_layout, null);
		TextView tv = (TextView) layout.findViewById(R.id.input_row_label);
		EditText et = (EditText) layout.findViewById(R.id.input_row_value);
		tv.setText(labelStr);
		if(null != data) et.setText(data);
		container.addView(layout);
		if(required)
			requiredLayouts.add(layout);
		else
			optionalLayouts.add(layout);
		layout.clearFocus();
	}
	
	// 쿼리 타입에 따라 결과 반환 
	private void submitResult(int type) {
		// For type 602, the required labels SX, SY, EX and EY become string extras of the same
		// names; any other type adds no required extras.
		Intent intent = new Intent();
		HashMap<String, String> mapval = null;
		// 필수 값 셋팅 
		switch(type) {
			case 602:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("SX", mapval.get("SX"));
				intent.putExtra("SY", mapval.get("SY"));
				intent.putExtra("EX", mapval.get("EX"));
				intent.putExtra("EY", mapval.get("EY"));
				break;
			default:
				break;
		}
		// keys[i] and values[i] come from the same map entry, so the arrays stay aligned, but
		// their order is HashMap order, not form order; blank fields are sent as "".
		mapval = collectValues(optionalLayouts);
		// 선택적 값 셋팅 
		String [] keys = null;
		String [] values = null;
		Object[] objkeys = mapval.keySet().toArray();
		Object objval = null;
		keys = new String[objkeys.length];
		values = new String[objkeys.length];
		for(int i = 0, size = objkeys.length; i < size; i++) {
			objval = objkeys[i];
			keys[i] = (String)objval;
			values[i] = mapval.get((String)objval);
		}
		intent.putExtra("keys", keys);
		intent.putExtra("values", values);
		// 결과 반환 
		setResult(type, intent);
		// The result code is the type itself, so type 602 returns code 602 with the four required
		// extras plus the keys and values arrays.
		finish();
	}

	// 입력폼에 입력한 값들을 수집 
	private HashMap<String, String> collectValues(ArrayList<LinearLayout> arrLayout) {
		HashMap<String, String> rtn = new HashMap<String, String>();
		LinearLayout layout = null;
		TextView tv = null;
		EditText et = null;
		for(int i = 0, size = arrLayout.size(); i < size; i++) {
			layout = arrLayout.get(i);
			tv = (TextView) layout.findViewById(R.id.input_row_label);
			et = (EditText) layout.findViewById(R.id.input_row_value);
			rtn.put(tv.getText().toString(), et.getText().toString());
		}
		return rtn;
	}
	
	// 입력 폼 구성 
	private void setupViews() {
		setContentView(R.layout.activity_query_test_dialog_layout);
		inflater = getLayoutInflater();
		container = (LinearLayout) findViewById(R.id.query_dialog_layout);
		Intent intent = getIntent();
		if(null != intent) {
			routeType = intent.getIntExtra("type", -1);
			routeTypeOpt = intent.getIntExtra("type_opt", -1);
			// With no type the form stays empty, so a later submit returns only empty keys and
			// values arrays with result code -1.
			if(-1 == routeType) {
				Toast.makeText(this, "type Error", Toast.LENGTH_SHORT).show();
			} else {
				buildForm(routeType, routeTypeOpt);
			}
		}
	}
	
	// 타입별 입력 항목 생성 
	private void buildForm(int type, int opt) {
		TextView tv = null;
		switch(type) {
			case 602:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("SX", "961381", true);
				addField("SY", "1945605", true);
				addField("EX", "1143762", true);
				addField("EY", "1688101", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("COORDTYPE", "7", false);
				if(0 == opt)
					addField("RPTYPE", "0", false);
				else
					addField("RPTYPE", "1", false);
				addField("PRIORITY", "0", false);
				addField("VX1", null, false);
				addField("VY1", null, false);
				addField("VX2", null, false);
				addField("VY2", null, false);
				addField("VX3", null, false);
				addField("VY3", null, false);
				container.requestFocus();
				break;
			default:
				break;
		}
	}
	
}
