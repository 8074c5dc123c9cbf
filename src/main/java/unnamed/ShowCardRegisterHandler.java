/*
 * Opens the card-registration screen when it receives any message, whatever its code. It starts
 * MocaActivity with flag 105 and a fixed title for a result with request code 99, reaching the
 * fragment through a chain of three owners.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;

class ShowCardRegisterHandler extends Handler {
    final BenefitCalendarCardCompanyDismissListener owner;

    ShowCardRegisterHandler(BenefitCalendarCardCompanyDismissListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent(this.owner.owner.owner.fragment.getActivity(), MocaActivity.class);
        intent.putExtra("FLAG", 105);
        intent.putExtra("TITLE", "\ub0b4\uce74\ub4dc \ub4f1\ub85d\ud558\uae30");
        this.owner.owner.owner.fragment.startActivityForResult(intent, 99);
    }
}
