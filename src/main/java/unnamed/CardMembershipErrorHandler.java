package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * Error Task가 실행될 때 발생되는 이벤트를 처리하는 핸들러 클래스
 *
 */
public class CardMembershipErrorHandler implements Handler.Callback {

    /*
     * Attribute
     */
    final CardMemberShipFragment fragment;

    /*
     * Constructor
     */
    public CardMembershipErrorHandler(final CardMemberShipFragment fragment){

        this.fragment = fragment;
    }



    /*
     * Implement Method
     */
    @Override
    public boolean handleMessage(Message msg) {
        //alert 박스 생성
        DialogUtil.alert(fragment.getActivity(), R.string.network_exception);

        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still runs after the alert.
        return false;
    }
}
