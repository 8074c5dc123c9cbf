/*
 * Builds an address or coordinate query form from the type extra and returns the entered text as
 * an activity result. onCreate reads the type and calls populateForm, whose addRow calls place
 * rows on screen and file them in requiredRows or optionalRows. On the execute button,
 * finishWithResult copies the required values for the type into named string extras, packs all
 * optional rows into keys and values arrays, sets the type as result code and finishes. Every
 * value, coordinates included, leaves as a string.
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
 * 주소-좌표 검색 액티비티
 */
public class GeocodeQueryActivity extends Activity {

    /**
     * -1 marks a missing type extra; the value also becomes the result code passed to setResult.
     */
    int type = -1;
    LayoutInflater inflater = null;
    LinearLayout container = null;

    ArrayList<LinearLayout> requiredRows = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> optionalRows = new ArrayList<LinearLayout>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_page);

        inflater = getLayoutInflater();
        container = (LinearLayout) findViewById(R.id.container);

        //  전송된 type 추출
        Intent intent = getIntent();
        if (intent != null){
            type = intent.getIntExtra("type", -1);
            // No rows are built for a missing type, so a later execute press returns empty arrays
            // under result code -1.
            if (type == -1){
                Toast.makeText(this, "type Error", Toast.LENGTH_SHORT).show();
            } else {
                //  ui 생성 및 초기화
                populateForm(type);
            }
        }
    }

    /**
     * No super call, so the back key does not close the form; leaving goes through queryStart.
     */
    @Override
    public void onBackPressed() {
        //  아무 일도 처리 하지 않는다.
    }

    /**
     * 실행 버튼 클릭 핸들러
     */
    public void queryStart(View v){
        // finishWithResult here parses no numbers, so there is no exception to catch; x and y
        // leave as the typed text.
        finishWithResult(type);
    }


    /**
     * 폼에 입력란을 추가한다.
     * @param label 필드명
     * @param defaultValue 기본값
     * @param isRequired 필수 필드인지 판단
     */
    private void addRow(String label, String defaultValue, boolean isRequired){
        // row_item must provide the label TextView and value EditText ids that collectValues reads
        // back.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_item, null);
        ((TextView) row.findViewById(R.id.label)).setText(label);

        String s;

        if (defaultValue != null) {
            s = defaultValue;
            ((EditText) row.findViewById(R.id.value)).setText(s);
        }

        container.addView(row);

        // List membership decides whether the value becomes a named extra or an entry of the
        // keys/values arrays.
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

        // Types 501 and 503 both send only addr; 504, which populateForm builds from optional rows
        // alone, falls to default and returns just the arrays.
        switch (type) {
            case 501:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("addr", values.get("addr"));
                break;
            }
            case 503:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                intent.putExtra("addr", values.get("addr"));
                break;
            }
            case 502:
            {
                HashMap<String, String> values = collectValues(requiredRows);

                // Coordinates stay strings: "928054" is sent as text, not as a number.
                intent.putExtra("x", values.get("x"));
                intent.putExtra("y", values.get("y"));

                break;
            }
            default:
                break;
        }

        //  Optional Field 추출/전달

        HashMap<String, String> values = collectValues(optionalRows);
        // Array order follows HashMap iteration, not screen order, while key[i] and value[i] stay
        // paired.
        Object[] keys = values.keySet().toArray();

        String[] key = new String[keys.length];
        String[] value = new String[keys.length];

        int i = 0;
        for ( Object k : keys){
            String v = values.get((String) k);
            key[i] = (String) k;
            value[i] = v;
            i++;
        }

        intent.putExtra("keys", key);
        intent.putExtra("values", value);

        setResult(type, intent);
        finish();
    }

    /**
     * Row에 입력된 값을 추출한다.
     */
    private HashMap<String, String> collectValues(ArrayList<LinearLayout> rows){
        // Label text is the map key, so a repeated label keeps only the later row's value; empty
        // fields map to "".
        HashMap<String, String> result = new HashMap<String, String>();

        LinearLayout row;
        TextView tv;
        EditText et;

        for (int i = 0, lim = rows.size(); i < lim; i++){
            row = rows.get(i);

            tv = (TextView)row.findViewById(R.id.label);
            et = (EditText)row.findViewById(R.id.value);

            result.put(tv.getText().toString(), et.getText().toString());
        }
        return result;
    }

    /**
     * 요청 타입에 따라 기본 값이 세팅된 폼을 작성한다.
     */
    private void populateForm(int type){
        TextView m;
        String s;

        // Each case adds header TextViews, which stay out of both row lists, and rows in screen
        // order, then focuses the container.
        switch (type) {
            case 501:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "삼성동";
                addRow("addr", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                s = "1";
                addRow("addrcdtype", s, false);

                container.requestFocus();
                break;
            }
            case 503:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "예시시 예시구 가상동 100-1";
                addRow("addr", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                addRow("addrcdtype", null, false);

                container.requestFocus();
                break;
            }
            case 502:
            {
                m = new TextView(this);
                m.setText("필수");
                m.setTextSize(25);
                container.addView(m);

                s = "928054";
                addRow("x", s, true);
                s = "1941578";
                addRow("y", s, true);

                //  Option

                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                s = "1";
                addRow("isMPoi", s, false);

                s = "0";
                addRow("addrcdtype", s, false);

                s = "1";
                addRow("newAddr", s, false);

                s = "1";
                addRow("isJibun", s, false);

                container.requestFocus();
                break;
            }
            // Has no "필수" header and no required rows; both inputs are optional.
            case 504:
            {
                m = new TextView(this);
                m.setText("옵션");
                m.setTextSize(25);
                container.addView(m);

                // addrcd starts empty and is sent as an empty string if left blank.
                addRow("addrcd", null, false);

                s = "0";
                addRow("addrcdtype", s, false);

                container.requestFocus();
                break;
            }
            default:
                break;
        }
    }

}
