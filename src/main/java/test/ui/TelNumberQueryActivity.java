/*
 * Shows an editable form for one of the query types 401 to 406, taken from the "type" extra, and
 * returns the entered values to the caller. setupViews builds the rows through buildForm and
 * addField, which files each row as required or optional. queryStart then calls submitResult,
 * which reads the rows back with collectValues, turns some required values into float or int
 * extras and puts the optional ones into parallel key and value arrays. It finishes with the type
 * as result code unless a numeric field fails to parse.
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

public class TelNumberQueryActivity extends Activity {

	/**
	 * Read from the "type" extra; -1 means the extra was missing. The value selects both the form
	 * layout and the result code.
	 */
	int routeType = -1;
	LayoutInflater inflater = null;
	LinearLayout container = null;
	ArrayList<LinearLayout> requiredLayouts = new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> optionalLayouts = new ArrayList<LinearLayout>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
	
	/**
	 * Back does nothing, so the only way out is queryStart, which sets a result whenever it
	 * closes the screen.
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
		// Each row is a label and an edit box; the label text later becomes the map key in
		// collectValues, so it must match the names submitResult looks up.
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
		Intent intent = new Intent();
		HashMap<String, String> mapval = null;
		// Only the parsing of required values is guarded. On NumberFormatException the method
		// returns before setResult and finish, so the form stays open for correction; for example,
		// minX "92a" shows the toast and sends nothing.
		try {
		// 필수 값 셋팅 
		switch(type) {
			case 401:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				// Float.parseFloat yields a float, so this stores a float extra, not a string. A
				// float keeps integers exactly only up to 16,777,216, so the prefilled 928054
				// arrives unchanged, while larger or finer values are rounded.
				intent.putExtra("minX", Float.parseFloat(mapval.get("minX")));
				intent.putExtra("minY", Float.parseFloat(mapval.get("minY")));
				intent.putExtra("maxX", Float.parseFloat(mapval.get("maxX")));
				intent.putExtra("maxY", Float.parseFloat(mapval.get("maxY")));
				break;
			case 402:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				// The polygon text is forwarded as a raw string; its format is not checked here.
				intent.putExtra("polygon", mapval.get("polygon"));
				break;
			case 403:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				intent.putExtra("addrcd", mapval.get("addrcd"));
				break;
			case 404:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				intent.putExtra("x", Float.parseFloat(mapval.get("x")));
				intent.putExtra("y", Float.parseFloat(mapval.get("y")));
				// radius must be an integer string: "5000" gives int 5000, while "5000.5" throws
				// and triggers the toast above.
				intent.putExtra("radius", Integer.parseInt(mapval.get("radius")));
				break;
			case 405:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				intent.putExtra("x", Float.parseFloat(mapval.get("x")));
				intent.putExtra("y", Float.parseFloat(mapval.get("y")));
				break;
			case 406:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("telno", mapval.get("telno"));
				break;
			default:
				break;
		}
		} catch (NumberFormatException e) {
			Toast.makeText(this, "Invalid number input", Toast.LENGTH_SHORT).show();
			return;
		}
		// keys[i] and values[i] are filled from the same map entry, so the two arrays stay
		// aligned, but their order is HashMap order rather than form order. Blank optional fields
		// are still included as "".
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
			// The label becomes the key, so a second row with the same label replaces the first
			// row's value.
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
			// With no type no form is built, and a later submit returns only empty keys and values
			// arrays under result code -1.
			if(-1 == routeType) {
				Toast.makeText(this, "type Error", Toast.LENGTH_SHORT).show();
			} else {
				buildForm(routeType);
			}
		}
	}
	
	// 타입별 입력 항목 생성 
	private void buildForm(int type) {
		TextView tv = null;
		switch(type) {
			// Each case adds a header, the required rows, a second header and the optional rows.
			// The labels here must match the names the same case in submitResult reads.
			case 401:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				// addField's third argument decides which list the row joins: true rows are read
				// by the switch in submitResult, and false rows go into the keys and values
				// arrays.
				addField("telno", "03255", true);
				addField("minX", "928054", true);
				addField("minY", "1941578", true);
				addField("maxX", "931896", true);
				addField("maxY", "1943835", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", null, false);
				addField("resultCnt", null, false);
				addField("p", "0", false);
				addField("x", "953226", false);
				addField("y", "1950107", false);
				// After all rows are added, focus moves to the container itself; each row already
				// dropped its own focus in addField.
				container.requestFocus();
				break;
			case 402:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("telno", "02355", true);
				// This default is only forwarded as text, so no parsing happens and a malformed
				// value is not caught by the number check.
				addField("polygon", "933496.9942,1955332.4393;956277.9371,1955198.4338;955741.9149,1947292.1066;933496.9942,1955332.4393;933496.9942,1955332.4393", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", "0", false);
				addField("resultCnt", "10", false);
				addField("p", "0", false);
				addField("x", "953226", false);
				addField("y", "1950107", false);
				container.requestFocus();
				break;
			case 403:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("telno", "02355", true);
				addField("addrcd", "1138010400", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", null, false);
				addField("resultCnt", null, false);
				addField("p", null, false);
				addField("addrcdtype", null, false);
				addField("x", "953226", false);
				addField("y", "1950107", false);
				container.requestFocus();
				break;
			case 404:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("telno", "02355", true);
				addField("x", "953226", true);
				addField("y", "1950107", true);
				addField("radius", "5000", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", null, false);
				addField("resultCnt", null, false);
				addField("p", null, false);
				container.requestFocus();
				break;
			case 405:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("telno", "02355", true);
				addField("x", "953226", true);
				addField("y", "1950107", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				// Type 405 offers a single optional row, so its keys and values arrays have length
				// 1.
				addField("resultCnt", null, false);
				container.requestFocus();
				break;
			case 406:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("telno", "02355", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", null, false);
				addField("resultCnt", null, false);
				addField("p", null, false);
				addField("side", null, false);
				addField("dis", null, false);
				addField("x", "953226", false);
				addField("y", "1950107", false);
				container.requestFocus();
				break;
			default:
				break;
		}
	}
	
}
