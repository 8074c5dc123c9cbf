/*
 * On click, returns the launching intent with the activity's result data as RESULT_DATA and result
 * code 1, then finishes. Code 1 is not RESULT_OK (-1), so the caller must check for 1.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.atcExWebVw;

public class ResultOkClickListener implements View.OnClickListener{
    private final atcExWebVw activity;

    public ResultOkClickListener(atcExWebVw act){
        this.activity = act;
    }

    @Override
    public void onClick(View v){
        atcExWebVw.getLaunchIntent(this.activity).putExtra("RESULT_DATA", atcExWebVw.getResultData(this.activity));
        this.activity.setResult(1,atcExWebVw.getLaunchIntent(this.activity));
        this.activity.finish();
    }
}
