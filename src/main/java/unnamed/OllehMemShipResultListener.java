/*
 * Acts on the result of a membership status lookup. The lookup counts as successful only when
 * retcode is OK and retmsg ends with SUCCESS, both compared in upper case. The status code then
 * picks the reaction. D or S shows a confirm-only dialog with the status message. C shows the same
 * dialog with the fragment's message handler on its button. A passes the bean to
 * runUpdateUserMemb. Other or empty statuses, and failed lookups, are only logged.
 */
package unnamed;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.OllehMemShipManager;
import com.kt.android.showtouch.new_bean.OllehMemShipBean;
import com.rcm.android.util.Log;

public class OllehMemShipResultListener implements OllehMemShipManager.OllehMemShipListener{
    /*
     * Attribute
     */
    final CardMemberShipFragment fragment;

    /*
     * Constructor
     */
    public OllehMemShipResultListener(final CardMemberShipFragment fragment){ this.fragment = fragment;}

    /*
     * Implement Method
     */
    @Override
    public void onOllehMemShip(OllehMemShipBean bean){
        // Because of toUpperCase, values such as "ok" and "Success" pass too. A null retcode or
        // retmsg throws here.
        if( (bean.retcode.toUpperCase().equals("OK")) && (bean.retmsg.toUpperCase().endsWith("SUCCESS")) ){
            String status = bean.status;

            Log.d(CardMemberShipFragment.getLogTag(fragment), "[onClick] onOllehMemShip : status : "+status);
            //status : 올레 멤버십의 현재 상태
            if(status!= null && ! status.isEmpty()){
                if(status.equals("D") || status.equals("S")){            //올레멤버십 해지/정지 상태
                    Log.d(CardMemberShipFragment.getLogTag(fragment), "[올레 멤버십 해지/정지] status : "+status);
                    MocaDialog error_dialog = new MocaDialog(fragment.getActivity());
                    error_dialog.setTitle(R.string.dialog_message);
                    error_dialog.setData(bean);
                    error_dialog.setMessage(bean.statusmsg);
                    error_dialog.setActionButton(R.string.dialog_btn_confirm);
                    error_dialog.show();
                }
                else if(status.equals("C")){             //올레 멤버십 가입취소
                    Log.d(CardMemberShipFragment.getLogTag(fragment), "[onClick][올레 멤버십 가입취소] status : " + status);
                    MocaDialog error_dialog = new MocaDialog(fragment.getActivity());
                    error_dialog.setTitle(R.string.dialog_message);
                    error_dialog.setData(bean);
                    error_dialog.setMessage(bean.statusmsg);
                    // Unlike the D/S case, the button is given fragment.messageHandler, so
                    // confirming hands control back to the fragment.
                    error_dialog.setActionButton(R.string.dialog_btn_confirm, fragment.messageHandler);
                    error_dialog.show();
                }
                else if(status.equals("A")){            //올레 멤버십 사용중
                    Log.d(CardMemberShipFragment.getLogTag(fragment), "[onClick][올레 멤버십 사용중] status : " + bean.status);
                    // Only the active state goes on to update the user's membership, and the bean
                    // is passed on unchanged.
                    CardMemberShipFragment.runUpdateUserMemb(fragment, bean);
                }
            }
        }else{
            Log.d(CardMemberShipFragment.getLogTag(fragment), "[onClick]올레멤버십 조회 실패");
        }
    }
}
