/*
 * Reacts to the GCM registration request result. Code 1 logs the PlainResponse, reports code 1
 * through GIGAInitProcess's result listener and requests a session refresh. Code 2 reports error
 * code 300.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.beaconsdk.GIGAInitProcess;
import com.kt.beacon.network.data.PlainResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;

public class GcmRegistrationCallback implements BaseRequest.ResultListener {
    @Override
    public void onResult2(Context context, int resultCode, BaseRequest request) {
        if (resultCode == 1) {
            PlainResponse response = (PlainResponse) request.getResult();
            LogBeacon.d("GCM 등록 완료: " + response.toString());
            GIGAInitProcess.getResultListener().onResult("1", "성공");
            ServerRequester.getInstance().requestSessionRefresh(context);
        } else if (resultCode == 2) {
            LogBeacon.e("GCM 등록 실패");
            GIGAInitProcess.getResultListener().onResult("300", "GCM Registration id 등록이 실패하였습니다");
        }
    }
}
