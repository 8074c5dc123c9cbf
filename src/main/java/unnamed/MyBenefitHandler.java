/*
 * Main-thread handler that drives the my-benefit dialog from network callbacks. Message 0 builds
 * the layout and benefit list; 1 flips myshop_yn, updates the icon and local clip data, then
 * reloads the shop through AroundFragment; 2 shows a failure toast; 99 shows an error alert whose
 * handler dismisses the dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.ViewUtil;

public class MyBenefitHandler extends Handler {

    final MocaPopupMyBenefitDialog dialog;

    public MyBenefitHandler(MocaPopupMyBenefitDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:
                // Progress is opened and closed around setLayout and myBenefitList, which both run
                // on this thread.
                DialogUtil.openProgress(dialog.context);
                dialog.setLayout();
                dialog.myBenefitList();
                DialogUtil.closeProgress();
                break;

            case 1:
                DialogUtil.closeProgress();

                // myshop_yn holds the state before the toggle: "Y" becomes "N" with a removal
                // toast, inactive icon and removeClippedShopData; any other value, such as "N",
                // becomes "Y" with the added toast, active icon and alarm data.
                if (dialog.benefitInfo != null)
                {
                    if(dialog.benefitInfo.myshop_yn != null)
                    {
                        if(dialog.benefitInfo.myshop_yn.equals("Y"))
                        {
                            dialog.benefitInfo.myshop_yn = "N";
                            Toast.makeText(dialog.context, "'" + dialog.branch.shop_nm + "' 클립이 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
                            ViewUtil.setBackground(dialog.myShopIcon , dialog.context.getResources().getDrawable(R.drawable.myshop_icon_inactive) );
                            MyShopUtil.getInstance(dialog.context).removeClippedShopData(dialog.branch.shop_id);
                        }
                        else
                        {
                            dialog.benefitInfo.myshop_yn = "Y";
                            Toast.makeText(dialog.context, "'" + dialog.branch.shop_nm + "' 이(가) 클립 되었습니다.", Toast.LENGTH_SHORT).show();
                            ViewUtil.setBackground(dialog.myShopIcon , dialog.context.getResources().getDrawable(R.drawable.myshop_icon_active) );
                            MyShopUtil.getInstance(dialog.context).makeClippedShopAlarmJsonData(dialog.branch.shop_id, true);
                        }
                    }
                }

                // Runs even when benefitInfo or myshop_yn is null: it reopens progress and reloads
                // the selected shop, which needs dialog.branch to be non-null.
                DialogUtil.openProgress(dialog.context);
                AroundFragment.getInstance().mSelectedShopId = dialog.branch.shop_id;
                AroundFragment.getInstance().LoadMyShop();
                break;

            case 2:

                // Reached from a reply whose retcode is not exactly OK, from a parse error or from
                // a network error.
                DialogUtil.closeProgress();
                Toast.makeText(dialog.context, "클립 추가 또는 삭제가 실패하였습니다. 다시 시도해 주십시오.", Toast.LENGTH_SHORT).show();
                break;

            case 99:

                DialogUtil.closeProgress();
                // MyBenefitDismissHandler is handed to the alert and dismisses the dialog when it
                // receives a message.
                DialogUtil.alert(dialog.activity, dialog.activity.getResources().getString(R.string.movecs_error_msg),
                        new MyBenefitDismissHandler(this));
                break;
        }
    }
}
