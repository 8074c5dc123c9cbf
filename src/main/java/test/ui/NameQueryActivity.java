/*
 * Builds a search form chosen by the type extra and returns its values as an activity result.
 * onCreate reads the type and calls populateForm, which adds header labels and input rows through
 * addRow, filing each row in requiredRows or optionalRows. The execute button calls queryStart,
 * and finishWithResult reads the required rows through collectValues and turns the fields for the
 * type into named extras, parsing coordinates and radius to numbers where the case asks for it. It
 * then sends all optional rows as parallel keys and values arrays, with the type as result code.
 * Labels set in populateForm are the lookup keys in finishWithResult, so both must change
 * together.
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

/**
 * 명칭 검색 액티비티
 */
public class NameQueryActivity extends Activity {

    /**
     * -1 marks a missing type extra; the value is also returned as the result code.
     */
    int type = -1;
    /**
     * Set in onCreate before populateForm, which reaches both through addRow.
     */
    LayoutInflater inflater = null;
    LinearLayout container = null;

    /**
     * Rows in insertion order; required rows map to fixed extras, optional rows to the keys/values
     * arrays.
     */
    ArrayList<LinearLayout> requiredRows = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> optionalRows = new ArrayList<LinearLayout>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById, which would otherwise return null for container.
        setContentView(R.layout.activity_query_page);

        inflater = getLayoutInflater();
        container = (LinearLayout) findViewById(R.id.container);

        //  전송된 type 추출
        Intent intent = getIntent();
        if (intent != null){
            type = intent.getIntExtra("type", -1);
            // A missing type builds no rows, so execute later returns empty arrays under result
            // code -1.
            if (type == -1){
                Toast.makeText(this, "type Error", Toast.LENGTH_SHORT).show();
            } else {
                //  ui 생성 및 초기화
                populateForm(type);
            }
        }
    }

    /**
     * No super call, so the back key leaves the form open; queryStart is the path that finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        //  아무 일도 처리 하지 않는다.
    }

    /**
     * 실행 버튼 클릭 핸들러
     */
    public void queryStart(View v){
        // Only NumberFormatException is caught; a label missing from the map hands null to
        // parseFloat, which throws NullPointerException instead. When caught, finish is skipped
        // and the form stays open.
        try {
            finishWithResult(type);
        } catch(NumberFormatException e) {
            Toast.makeText(this, "Invalid number", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 폼에 입력란을 추가한다.
     * @param label 필드명
     * @param defaultValue 기본값
     * @param isRequired 필수 필드인지 판단
     */
    private void addRow(String label, String defaultValue, boolean isRequired){
        // row_item must contain a TextView with id label and an EditText with id value for
        // collectValues to read.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_item, null);
        ((TextView) row.findViewById(R.id.label)).setText(label);

        String s;

        // A null default leaves the field as inflated; an untouched empty field is later sent as
        // "".
        if (defaultValue != null) {
            s = defaultValue;
            ((EditText) row.findViewById(R.id.value)).setText(s);
        }

        container.addView(row);

        // The list chosen here decides whether finishWithResult sends the value by name or inside
        // the keys/values arrays.
        if (isRequired){
            requiredRows.add(row);
        } else {
            optionalRows.add(row);
        }

        row.clearFocus();
    }

    /**
     * 폼의 입력값을 추출해서 Extra에 담고 ActivityResult를 반환한다.
     */
    private void finishWithResult(int type){
        Intent intent = new Intent();

        // Each case reads only the labels its populateForm case created; a label absent from the
        // map yields null from values.get.
        switch (type) {
            case 101:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                // Float.parseFloat throws on an empty or non-numeric field, and queryStart then
                // shows a toast instead of a result. "1941578" is below 16777216 and stays exact as a
                // float. Larger or fractional values are rounded to about seven significant
                // digits.
                intent.putExtra("minX", Float.parseFloat(values.get("minX")));
                intent.putExtra("minY", Float.parseFloat(values.get("minY")));
                intent.putExtra("maxX", Float.parseFloat(values.get("maxX")));
                intent.putExtra("maxY", Float.parseFloat(values.get("maxY")));

                break;
            }
            case 102:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                // Polygon text is passed on as typed, without parsing its pairs.
                intent.putExtra("polygon", values.get("polygon"));
                break;
            }
            case 103:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                intent.putExtra("addrcd", values.get("addrcd"));
                break;
            }
            case 104:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                intent.putExtra("x", Float.parseFloat(values.get("x")));
                intent.putExtra("y", Float.parseFloat(values.get("y")));
                // parseInt takes whole numbers only: "5000" gives 5000, but "5000.5" or "" throws
                // NumberFormatException, caught in queryStart.
                intent.putExtra("radius", Integer.parseInt(values.get("radius")));
                break;
            }
            case 105:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                intent.putExtra("x", Float.parseFloat(values.get("x")));
                intent.putExtra("y", Float.parseFloat(values.get("y")));
                break;
            }
            case 106:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                intent.putExtra("lineString", values.get("lineString"));
                break;
            }
            case 107:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("name", values.get("name"));
                break;
            }
            // Type 108 sends one idpoi string; its form has no optional rows, so the keys and
            // values arrays come out empty.
            case 108:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("idpoi", values.get("idpoi"));
                break;
            }
            // Unknown types add no named extras, but the arrays, result code and finish below
            // still run.
            default:
                break;
        }

        //  Optional Field 추출/전달

        HashMap<String, String> values = collectValues(optionalRows);

        // collectValues returns null only for a null list; in that case the keys and values extras
        // are left out entirely.
        if (values != null) {
            // HashMap iteration sets the array order, not the screen order; key[i] and value[i]
            // still come from one entry.
            Object[] keys = values.keySet().toArray();

            String[] key = new String[keys.length];
            String[] value = new String[keys.length];

            int i = 0;
            for (Object k : keys) {
                String v = values.get((String) k);
                key[i] = (String) k;
                value[i] = v;
                i++;
            }

            intent.putExtra("keys", key);
            intent.putExtra("values", value);
        }

        setResult(type, intent);
        finish();
    }

    /**
     * Row에 입력된 값을 추출한다.
     */
    private HashMap<String, String> collectValues(ArrayList<LinearLayout> rows){
        // Maps each row's label text to its field text, or returns null when given no list.
        if (rows != null) {
            HashMap<String, String> result = new HashMap<String, String>();

            LinearLayout row;
            TextView tv;
            EditText et;

            for (int i = 0, lim = rows.size(); i < lim; i++) {
                row = rows.get(i);

                tv = (TextView) row.findViewById(R.id.label);
                et = (EditText) row.findViewById(R.id.value);

                // A repeated label overwrites the earlier row's value, so the later row wins.
                result.put(tv.getText().toString(), et.getText().toString());
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * 요청 타입에 따라 기본 값이 세팅된 폼을 작성한다.
     */
    private void populateForm(int type){
        TextView m;
        String s;

        // Each case adds a "필수" header, required rows, an "옵션" header and optional rows, then
        // focuses the container; the headers are outside both row lists and never read back.
        switch (type) {
            case 101:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "ExampleCo";
                addRow("name", s, true);

                s = "928054";
                addRow("minX", s, true);

                s = "1941578";
                addRow("minY", s, true);

                s = "931896";
                addRow("maxX", s, true);

                s = "1943835";
                addRow("maxY", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", null, false);
                addRow("resultCnt", null, false);

                s = "0";
                addRow("p", s, false);

                // x and y start empty here and are sent as "" unless filled in.
                addRow("x", null, false);
                addRow("y", null, false);

                container.requestFocus();
                break;
            }

            case 102:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                addRow("name", "한국", true);

                // Five x,y pairs split by ';', with the first pair recurring as the last two
                // entries.
                s = "933496.9942,1955332.4393;956277.9371,1955198.4338;955741.9149,1947292.1066;933496.9942,1955332.4393;933496.9942,1955332.4393";
                addRow("polygon", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", "0", false);
                addRow("resultCnt", "10", false);

                s = "0";
                addRow("p", s, false);

                s = "953226";
                addRow("x", s, false);

                s = "1950107";
                addRow("y", s, false);

                container.requestFocus();
                break;
            }
            case 103:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                addRow("name", "한국", true);

                s = "1138010400";
                addRow("addrcd", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", null, false);
                addRow("resultCnt", null, false);
                addRow("p", null, false);
                addRow("addrcdtype", null, false);
                addRow("x", "953226", false);
                addRow("y", "1950107", false);

                container.requestFocus();
                break;
            }
            case 104:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "ExampleCo";
                addRow("name", s, true);

                s = "953226";
                addRow("x", s, true);

                s = "1950107";
                addRow("y", s, true);

                // Must stay a whole number, because finishWithResult reads radius with
                // Integer.parseInt.
                s = "5000";
                addRow("radius", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", null, false);
                addRow("resultCnt", null, false);
                addRow("p", null, false);

                container.requestFocus();
                break;
            }
            case 105:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "ExampleCo";
                addRow("name", s, true);

                s = "953226";
                addRow("x", s, true);

                s = "1950107";
                addRow("y", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("resultCnt", null, false);

                container.requestFocus();

                break;
            }
            case 106:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                addRow("name", "한국", true);

                // Two x,y pairs joined by ';', forwarded as text.
                s = "947077,1950744;953904,1950595";
                addRow("lineString", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", "0", false);
                addRow("resultCnt", "10", false);
                addRow("p", "0", false);
                addRow("side", "0", false);
                addRow("dis", "20", false);
                addRow("x", "953226", false);
                addRow("y", "1950107", false);

                container.requestFocus();
                break;
            }
            case 107:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "ExampleCo";
                addRow("name", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("sort", null, false);
                addRow("resultCnt", null, false);
                addRow("p", null, false);
                addRow("side", null, false);
                addRow("dis", null, false);
                addRow("x", "953226", false);
                addRow("y", "1950107", false);

                container.requestFocus();
                break;
            }
            // Builds only the "필수" header and one row, with no "옵션" section.
            case 108:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                // The idpoi default is sent as a string and never parsed.
                addRow("idpoi", "MP101001013406545", true);

                container.requestFocus();

                break;
            }
            default:
                // Unknown types build no rows, so the screen keeps only the layout's own views.
                break;
        }
    }

}
