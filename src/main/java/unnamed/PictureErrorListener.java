/*
 * Handles a Volley error for the picture fragment. It logs the error, closes the progress shown by
 * the static Loading2 instance, and then goes back as if the back key were pressed.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.rcm.android.util.Log;

public class PictureErrorListener implements com.android.volley.Response.ErrorListener {
	final CardCreditPictureFragment fragment;

	public PictureErrorListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("CardCreditPictureFragment","error1:"+error.toString());
		// Loading2._instance must already exist when this runs. The progress is closed before
		// going back, so it does not remain on screen.
		Loading2._instance.closeProgress();
		this.fragment.getActivity().onBackPressed();
	}
}
