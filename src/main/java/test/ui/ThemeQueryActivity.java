/*
 * Presents an editable form for query types 301 to 307 from the "type" extra and returns the
 * edited values as an activity result. setupViews calls buildForm, whose addField calls create
 * label/value rows and file them as required or optional. queryStart calls submitResult, which
 * reads the rows through collectValues, converts some required values to float or int extras and
 * packs the optional values into parallel key and value arrays. It then sets the type as result
 * code and finishes. Parse errors are caught in queryStart, so a bad number leaves the screen open
 * with no result set.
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

public class ThemeQueryActivity extends Activity {

	/**
	 * Holds the "type" extra, or -1 when it is absent; it picks both the form layout and the
	 * result code.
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
	 * Back does nothing, so the screen closes only through queryStart, which delivers a result
	 * whenever it closes the screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	// 쿼리 시작 
	public void queryStart(View v) {
		// submitResult throws NumberFormatException before reaching setResult and finish, so
		// catching it here shows the toast and keeps the form open; for example, radius "5km" in
		// type 304 sends nothing.
		try {
			submitResult(routeType);
		} catch(NumberFormatException e) {
			Toast.makeText(this, "Invalid number", Toast.LENGTH_SHORT).show();
		}
	}

	// LinearLayout 기반 입력 폼 생성
	private void addField(String labelStr, String data, boolean required) {
		// The label text set here is what collectValues later uses as the map key, so it must
		// match the names submitResult asks for.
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
		// 필수 값 셋팅 
		switch(type) {
			// For 301, thcd stays a string while the four bounds become float extras the caller
			// must read as floats. A float holds integers exactly only up to 16,777,216, so
			// 1941578 survives unchanged, but larger or decimal inputs are rounded.
			case 301:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				intent.putExtra("minX", Float.parseFloat(mapval.get("minX")));
				intent.putExtra("minY", Float.parseFloat(mapval.get("minY")));
				intent.putExtra("maxX", Float.parseFloat(mapval.get("maxX")));
				intent.putExtra("maxY", Float.parseFloat(mapval.get("maxY")));
				break;
			case 302:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				// polygon is forwarded unparsed, so a malformed value passes through without the
				// number check.
				intent.putExtra("polygon", mapval.get("polygon"));
				break;
			case 303:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				intent.putExtra("addrcd", mapval.get("addrcd"));
				break;
			case 304:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				intent.putExtra("x", Float.parseFloat(mapval.get("x")));
				intent.putExtra("y", Float.parseFloat(mapval.get("y")));
				// radius goes through Integer.parseInt, so "5000" becomes int 5000 and any decimal
				// or non-digit text throws to queryStart.
				intent.putExtra("radius", Integer.parseInt(mapval.get("radius")));
				break;
			case 305:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				intent.putExtra("x", Float.parseFloat(mapval.get("x")));
				intent.putExtra("y", Float.parseFloat(mapval.get("y")));
				break;
			case 306:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				// lineString is forwarded as raw text, like polygon, with no parsing.
				intent.putExtra("lineString", mapval.get("lineString"));
				break;
			case 307:
				mapval = collectValues(requiredLayouts);
				intent.putExtra("thcd", mapval.get("thcd"));
				break;
			default:
				break;
		}
		// keys[i] and values[i] come from one map entry, so they stay paired, but their order
		// follows the HashMap rather than the form. Empty optional fields are still sent as "".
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
		// The result code is the type, so type 306 returns code 306 with thcd, lineString and
		// seven optional pairs.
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
			// Label text becomes the key, so rows sharing a label keep only the later row's value.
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
			// With a missing type no rows are built, and a later submit returns empty keys and
			// values arrays under result code -1.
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
			// Each case adds a header, the required rows (true), a second header and the optional
			// rows (false); labels must match the names the same case in submitResult reads.
			case 301:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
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
				// Focus is handed to the container once all rows exist, since each row dropped its
				// own focus in addField.
				container.requestFocus();
				break;
			case 302:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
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
			case 303:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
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
			case 304:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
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
			case 305:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
				addField("x", "953226", true);
				addField("y", "1950107", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("resultCnt", null, false);
				container.requestFocus();
				break;
			case 306:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				// Type 306 prefills thcd with "01" while the other cases use "1000"; it is sent as
				// a string, so the leading zero is kept.
				addField("thcd", "01", true);
				addField("lineString", "947077,1950744;953904,1950595", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", "0", false);
				addField("resultCnt", "10", false);
				addField("p", "0", false);
				addField("side", "0", false);
				// Type 306 prefills all seven optional fields, so none of its optional values is
				// empty by default.
				addField("dis", "20", false);
				addField("x", "953226", false);
				addField("y", "1950107", false);
				container.requestFocus();
				break;
			case 307:
				tv = new TextView(this);
				tv.setText("필수");
				tv.setTextSize(25);
				container.addView(tv);
				addField("thcd", "1000", true);
				tv = new TextView(this);
				tv.setText("옵션");
				tv.setTextSize(25);
				container.addView(tv);
				addField("sort", "0", false);
				addField("resultCnt", "10", false);
				addField("p", "0", false);
				// Rows created with null data start empty and are returned as "" in the values
				// array.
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
