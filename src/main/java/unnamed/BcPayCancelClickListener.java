/*
 * Handles taps on the cancel button of a payment history row in the card detail screen. The row's
 * payment item travels as the view's tag. Its fields are logged, and its confirmed amount is
 * formatted as a won amount. Unless the item's result already reads as cancelled, a confirm dialog
 * is shown. Confirming opens the cancellation web view through BcPayCancelConfirmHandler, and the
 * other choice goes to BcPayCancelEmptyHandler, which does nothing.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class BcPayCancelClickListener implements View.OnClickListener {
    final CardMobileCardDetailFragment fragment;

    public BcPayCancelClickListener(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
        case R.id.btn_cancel: // BC Pay 결제 취소 클릭
            Log.d("Log"," CardMobileCardDetailFragment BC Pay 결제 취소 버튼 클릭 >>>>>>>>>>>>>>>");
            // The row builder must set a UsePaymentList as this button's tag, because any other
            // tag object makes this cast throw.
            ApiBcPayHistroyBean.UsePaymentList usePayItem = (ApiBcPayHistroyBean.UsePaymentList)(v).getTag();
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " usePayItem.shop_nm :" + usePayItem.shop_nm);
            // The card token is logged only as a mask or as null, so its value itself is never
            // written to the log.
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " usePayItem.card_token :" + (usePayItem.card_token != null ? "****" : null));
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " usePayItem.bc_lu_cd :" + usePayItem.bc_lu_cd);
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), "usePayItem.bc_mem_num :" + usePayItem.bc_mem_num);
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), "usePayItem.bc_comp_cd :" + usePayItem.bc_comp_cd);
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), "usePayItem.conf_result :" + usePayItem.conf_result);
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " CUST_ID :"+ AES256Cipher.getAesMsg(CardMobileCardDetailFragment.getConstants(this.fragment).CUST_ID));

            String payMoneyText = "";
            String confResultText = "";

            if (Func.stringToDateformat(usePayItem.conf_day, "yyyy-mm-dd") != null) {

            }

            if(usePayItem.conf_amt != null)
            {
                // conf_amt must hold a plain integer string or parseInt throws. With a null
                // amount, payMoneyText stays empty.
                int amt = Integer.parseInt(usePayItem.conf_amt);
                Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " amt : " + amt);
                // Formats with grouping commas, then swaps the dollar sign for the won sign, so
                // 1234500 becomes "￦1,234,500".
                payMoneyText = String.format("$%,d", amt).replace("$", "￦");
            }
            if(usePayItem.conf_result != null){
                confResultText = usePayItem.conf_result;
            }
            // An item whose result is "취소" is already cancelled, so no dialog is offered. Any
            // other result, or a missing one (left as ""), opens the confirm dialog.
            if (confResultText != null && confResultText.equals("취소") ) { // BC Pay 사용 결제 취소 된 경우

            }else
            {
                // Both handlers receive this listener so they can reach the fragment, its context
                // and its card id once the user chooses.
                DialogUtil.confirmBcPayCancel(CardMobileCardDetailFragment.getFragmentContext(this.fragment), R.string.popup_bill_cancel, R.string.cancel,
                        R.string.botton_bill_cancel_use, new BcPayCancelConfirmHandler(this), new BcPayCancelEmptyHandler(this));
            }
            break;
        }
    }
}
