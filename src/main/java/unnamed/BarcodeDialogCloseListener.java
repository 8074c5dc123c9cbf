/*
 * Passes one membership's id, name and two flags, fixed when the listener is built, unchanged to
 * MocaWidgetBarcodeViewActivity.dispatchPopup for the given activity once the membership popup
 * closes. The closed dialog itself is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;

public class BarcodeDialogCloseListener implements MocaPopupBarcodeMembership.DialogCloseListener {
    final MocaWidgetBarcodeViewActivity activity;
    private final String memberId;
    private final String memberName;
    private final String directYn;
    private final String membYn;

    public BarcodeDialogCloseListener(MocaWidgetBarcodeViewActivity activity, String memberId, String memberName, String directYn, String membYn) {
        this.activity = activity;
        this.memberId = memberId;
        this.memberName = memberName;
        this.directYn = directYn;
        this.membYn = membYn;
    }

    @Override
    public void DialogClose(DialogInterface dialog) {
        MocaWidgetBarcodeViewActivity.dispatchPopup(activity, memberId, memberName, directYn, membYn);
    }
}
