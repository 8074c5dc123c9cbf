/*
 * On click, opens the receipt search activity for a result with request code 112, passing
 * FINISHD_YN as "N". The answer returns to the calendar activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fendaro.ktclip.atcReceiptCalender;
import com.fendaro.ktclip.atcReceiptSearch;

public class CalenderSearchClickListener implements View.OnClickListener {
    private final atcReceiptCalender calender;
    public CalenderSearchClickListener(atcReceiptCalender act){this.calender = act;}

    @Override
    public void onClick(View v) {
        Intent it = new Intent(this.calender.getApplicationContext(), atcReceiptSearch.class);
        it.putExtra("FINISHD_YN", "N");
        this.calender.startActivityForResult(it, 112);
    }
}
