/*
 * On click, returns the detail screen's result data to the caller under RESULT_DATA with result
 * code 1, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.atcReceiptDetail;

public class ResultClickListener 
implements View.OnClickListener {
	final atcReceiptDetail detail;
    
	public ResultClickListener(atcReceiptDetail receiptDetail) {
	    super();
	    this.detail = receiptDetail;
	}

	@Override
	public void onClick(View v) {
	    // The extra goes into the same intent object that is passed to setResult, so it has to be
	    // added before that call.
	    atcReceiptDetail.getIntentOf(this.detail).putExtra("RESULT_DATA", atcReceiptDetail.getResultDataOf(this.detail));
	    this.detail.setResult(1, atcReceiptDetail.getIntentOf(this.detail));
	    this.detail.finish();
	}
}
