/*
 * Hands a membership to MocaWidgetBarcodeViewActivity.dispatchPopup when the popup closes. Id,
 * name, direct flag and Func.Widget.getMembYn are read from the MembListBean at close time, so
 * edits made to the bean before then are seen. member must not be null.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;

public class MembershipDialogCloseListener implements MocaPopupBarcodeMembership.DialogCloseListener {
    final MocaWidgetBarcodeViewActivity activity;
    private final MembListBean member;

    public MembershipDialogCloseListener(MocaWidgetBarcodeViewActivity activity, MembListBean member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void DialogClose(DialogInterface dialog) {
        MocaWidgetBarcodeViewActivity.dispatchPopup(activity, this.member.getMemb_id(),
                this.member.getName(), this.member.getDirect_yn(), Func.Widget.getMembYn(this.member));
    }
}
