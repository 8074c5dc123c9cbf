/*
 * Payment-result listener that vibrates the device for one second, packs the result into a PayInfo
 * and passes it to the web page as JSON through resStartPayment. Success carries amount, time,
 * country code and currency code, and failure carries a fail code.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.PayInfo;
import com.ixdedor.mobilecard.hce.util.Log;
import com.google.gson.Gson;

public class JsPaymentCallback implements IApiCallbackListener {
	
	final JSNativeInterface nativeInterface;
	public JsPaymentCallback(JSNativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}
	/**
	 * @brief 결제 처리결과를 웹으로 전달한다
	 * @param <String jsName, boolean isSuccess, Object... data>
	 *  data1 - 결제금액
	 *  data2 - 결제시간
	 *  data3 - 가맹점국가코드
	 *  data4 - 가맹점통화코드
	 */	
	@Override
	public void onResult(final String jsName, final boolean isSuccess,
			Object... data) {
		Log.i(nativeInterface.TAG, "Payment result");
		
		// The vibrator is looked up from the interface's context on every result, and vibrating
		// requires the VIBRATE permission.
		Vibrator vibrator = (Vibrator) nativeInterface.mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);

		PayInfo payInfo = new PayInfo();

		Gson gson = new Gson();
		if( isSuccess ) {
			// On success, data must hold at least four Strings in this order. Fewer throws
			// ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException.
			payInfo.setAmount((String)data[0]);
			payInfo.setDate((String)data[1]);
			payInfo.setCountryCode((String)data[2]);
			payInfo.setCurrentCode((String)data[3]);
			payInfo.setType("success");
			nativeInterface.mWebInterface.resStartPayment(gson.toJson(payInfo));
		}else {
			payInfo.setType("fail");
			// data[0] is compared with the two ApiResult codes. Any other code leaves the fail
			// code as PayInfo starts it, so only type "fail" is set, and an empty data array
			// throws here.
			if( ApiResult.FAIL_PAYMENT.equals( data[0] ) )  // 결제실패
			{
				payInfo.setFailCode("fail");
			}else if( ApiResult.FAIL_PAYMENT_TIMEOUT.equals( data[0] ) ) { // Timeout
				payInfo.setFailCode("timeout");
				
			}
			nativeInterface.mWebInterface.resStartPayment(gson.toJson(payInfo));
		}		
	}
}
