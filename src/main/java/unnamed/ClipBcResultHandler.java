/*
 * Turns a result code sent to the activity into follow-up action. The text is chosen by two keys,
 * the activity's type (0 to 3) and msg.what, and then the card record for the activity's uid is
 * loaded and logged. Code 0 starts a card data sync whose listener clears the started flag. Code 1
 * shows an alert whose callback clears the flag and finishes. Codes 2 and 3 clear the flag and
 * finish at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class ClipBcResultHandler extends Handler{
	final ClipBcWebViewActivity activity;
	public ClipBcResultHandler(final ClipBcWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stays empty when the type is outside 0 to 3; only the alert in case 1 displays this
		// text.
		String msg_str = "";
		if(ClipBcWebViewActivity.getType(activity) == 0) {
			if(msg.what == 0) {	
				msg_str = "BC Pay 카드 발급이 처리 되었습니다";
			} else if(msg.what == 1) {
				msg_str = "BC Pay 카드 발급시 장애가 발생하였습니다";
			} else {
				msg_str = "BC Pay 카드 발급 작업을 취소 하였습니다";
			}
		} else if(ClipBcWebViewActivity.getType(activity) == 1) {
			if(msg.what == 0) {
				msg_str = "BC Pay 결제가 정상적으로 처리 되었습니다";
			} else if(msg.what == 1) {
				msg_str = "BC Pay 결제 시 장애가 발생하였습니다";
			} else {
				msg_str = "BC Pay 결제 작업을 취소 하였습니다";
			}			
		} else if(ClipBcWebViewActivity.getType(activity) == 2) {
			// Type 2 is the only type that gives code 2 its own text; types 0 and 1 treat every
			// code other than 0 and 1 as a cancel.
			if(msg.what == 0) {
				msg_str = "처리가 완료 되었습니다";
			} else if(msg.what == 1) {
				msg_str = "처리 시 장애가 발생하였습니다";
			} else if(msg.what == 2) {
				msg_str = "작업을 완료 하였습니다";
			} else {
				msg_str = "작업을 취소 하였습니다";
			}			
		} else if(ClipBcWebViewActivity.getType(activity) == 3) {
			msg_str = "BC Pay 작업을 완료 하였습니다";
		}
		
		
		MobileCardListBean cardData = Func.getMobileCardList(ClipBcWebViewActivity.getContext(activity), ClipBcWebViewActivity.getUid(activity));
		String card_token = cardData.getCard_token();
		String bname = cardData.getCard_nm();
		String ihost = cardData.getM_host();
		String iurl = cardData.getM_url();
		// Host and path are joined as they are, so host "a" and path "/b" give "a/b"; here the
		// joined value is only logged.
		String url = ihost + iurl;
		
		Log.d("ClipBcWebViewActivity", " card_token:"+card_token);
		Log.d("ClipBcWebViewActivity", " bname:"+bname);
		Log.d("ClipBcWebViewActivity", " ihost:"+ ihost);	
		Log.d("ClipBcWebViewActivity", " iurl:"+ iurl);
		Log.d("ClipBcWebViewActivity", " url:"+ url);
		// A code outside 0 to 3 matches no case, so only the logging above happens and the
		// activity stays open.
		switch ( msg.what ) {
		case 0 :
			Log.d("ClipBcWebViewActivity", " 0 @@@@@@@@@@@ BC Pay 카드발급 이후 상세화면 이동 전 mCardId:"+ClipBcWebViewActivity.getUid(activity));
			DataSyncManager.getInstance(ClipBcWebViewActivity.getContext(activity), new ClipBcDataSyncListener(this)).callMobileCardloadApiDataSync();
			break;
			
		case 1 :
			// The alert gets a plain Handler built on ClipBcAlertCallback; because that callback
			// returns false, the Handler's own handleMessage, the empty default, runs as well.
			DialogUtil.alert(ClipBcWebViewActivity.getContext(activity), msg_str, new Handler(new ClipBcAlertCallback(this)));
			break;
			
		case 2 :
			Log.d("ClipBcWebViewActivity", " 2  @@@@@@@@@@@ BC Pay 장애발생 이후 상세화면 이동 전 mCardId:"+ClipBcWebViewActivity.getUid(activity));
			
			Log.d("ClipBcWebViewActivity", " 2 @@@@@@@@@@@ finish()");			
			ClipBcWebViewActivity.setBcPayStarted(activity,false);
			activity.finish();			
			break;
		
		case 3 :
			
			Log.d("ClipBcWebViewActivity", " 3  @@@@@@@@@@@ BC Pay back key 로 넘어온 경우  mCardId:"+ClipBcWebViewActivity.getUid(activity));
			
			Log.d("ClipBcWebViewActivity", " 3 @@@@@@@@@@@ finish()");			
			ClipBcWebViewActivity.setBcPayStarted(activity,false);
			activity.finish();			
			break;			
		}
	}
}
