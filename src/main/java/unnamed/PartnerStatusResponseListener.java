/*
 * Decides from the string reply whether the fragment must ask for partner agreement. With retcode
 * OK, a null or missing partner_status opens the agree-phone dialog through
 * invokeShowAgreePhoneDialog. A partner_status whose rc is 40103 skips the dialog and posts
 * message 10 to resultHandler. Any other rc, a retcode other than OK, or a parse failure shows the
 * network error toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerStatusResponseListener implements Listener<String> {

	final AroundDetailTab1Fragment fragment;

	public PartnerStatusResponseListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		handlePartnerStatus(response);
	}

	public void handlePartnerStatus(String response) {
		Log.d("hbc","response : " + response.toString() );
		
		try {
			JSONObject jsonObject = new JSONObject( response.toString());
			
			if ( jsonObject.get( "retcode" ).equals("OK")) {
				// 파트너 동의 여부
				if ( jsonObject.isNull( "partner_status" ) ) {
					// 파트너 동의 팝업 호출
					AroundDetailTab1Fragment.invokeShowAgreePhoneDialog( fragment );
				} else {	
					// getJSONObject throws if partner_status is not an object, and getString
					// throws if rc is absent; both end in the catch with the error toast.
					JSONObject partnerStatus = jsonObject.getJSONObject( "partner_status" );	
					if ( partnerStatus.getString("rc").equals( "40103" ) ){
						// 동의팝업 출력하지 않음
						Log.d("hbc", "이미 등록된 스탬프" );
						fragment.resultHandler.sendEmptyMessage(10);
					}
					else {
						// 에러
						Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();	
					}
				}
				
			} else {
				// 에러
				Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();			
			}
		} catch (JSONException e) {
			Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();

			Log.e(AroundDetailTab1Fragment.TAG, "[onResponse] JSONException " + e);
		}
	}
}
