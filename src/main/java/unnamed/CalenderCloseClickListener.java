/*
 * Closes the calendar screen by calling finish on the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.atcReceiptCalender;

public class CalenderCloseClickListener implements View.OnClickListener{
    private final atcReceiptCalender calender;
    public CalenderCloseClickListener(atcReceiptCalender act){this.calender = act;}

    @Override
    public void onClick(View v) {
        this.calender.finish();
    }
}
