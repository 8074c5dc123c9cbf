/*
 * When the delete-card request fails, logs the Volley error, closes the shared Loading2 progress
 * dialog, and sends the host activity a back press to leave the screen.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.rcm.android.util.Log;

public class DeleteCardErrorListener implements ErrorListener {

final CardCreditFragment fragment;

	public DeleteCardErrorListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		Log.d(CardCreditFragment.getLogTag(), "error1:" + error.toString());
		Loading2._instance.closeProgress();
		fragment.getActivity().onBackPressed();
	}



}
