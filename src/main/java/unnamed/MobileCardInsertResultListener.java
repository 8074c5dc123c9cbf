/*
 * Result listener for the mobile card DB insert task. On success it finishes the activity for job
 * 0 and closes the MTIC progress dialog; failures are only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kt.android.showtouch.fragment.mobilecard.task.MobileCardListIDbInsertTask.OnAsyncResult;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MobileCardInsertResultListener implements OnAsyncResult {

	public MobileCardInsertResultListener() {
	}

	@Override
	public void onResultSuccess(int requestCode, String resultCode, Object value, Context context, int DB_PROC_JOB) {
		// Only "Success" with request code 0 counts; any other result does nothing and leaves the
		// progress dialog open.
		if(resultCode != null && resultCode.equals("Success") && requestCode == 0){
			Log.d(Func.getLogTag(), "[MobileCardListIDbInsertTask][onResultSuccess] >>>>>>>>>>>>");
			// Job 0 needs context to be an Activity, or the cast throws ClassCastException.
			if(DB_PROC_JOB == 0){
				((Activity)context).finish();
			}
			DialogUtil.closeProgressForMtic();
		}
	}

	@Override
	public void onResultFail(int requestCode, String resultCode, Context context, int dB_PROC_JOB) {
		// Logs only for "failed" with request code 1.
		if(resultCode != null && resultCode.equals("failed") && requestCode == 1){
			Log.d(Func.getLogTag(), "[MobileCardListIDbInsertTask][onResultFail] >> MobileCardListIDbInsertTask onResultFail");
		}
	}
}
