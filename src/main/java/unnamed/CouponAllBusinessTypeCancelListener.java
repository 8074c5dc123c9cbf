package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBusinessTypeDialog;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;

/**
 * On back, Android calls this before the dismiss listener, so blanking selectType makes
 * CouponAllBusinessTypeDismissListener skip the reload.
 */
public class CouponAllBusinessTypeCancelListener implements DialogInterface.OnCancelListener {
    final CouponAllFragment fragment;

    public CouponAllBusinessTypeCancelListener(CouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((MocaPopupBusinessTypeDialog)dialog).selectType = ""; //팝업에서 back 버튼이 눌렸을 때 새로 값을 받지 않기 위해 selectType을 빈 값으로 만들어준다.
    }
}
