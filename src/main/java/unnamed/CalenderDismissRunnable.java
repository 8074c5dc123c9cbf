/*
 * Dismisses the calendar activity's progress dialog and always nulls the field afterwards. A null
 * dialog or a failed dismiss throws, the exception is swallowed, and the field still ends up null.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptCalender;

public class CalenderDismissRunnable implements Runnable {
    private final atcReceiptCalender calender;
    public CalenderDismissRunnable(atcReceiptCalender act){this.calender = act;}

    @Override
    public void run() {
        try{
            this.calender.customProgressDialog.dismiss();
        }catch (Exception e){}
        finally{
            this.calender.customProgressDialog=null;
        }
    }
}
