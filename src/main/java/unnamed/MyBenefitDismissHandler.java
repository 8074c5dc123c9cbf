package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler passed to the error alert of MyBenefitHandler; any message it receives dismisses the
 * my-benefit dialog.
 */
class MyBenefitDismissHandler extends Handler {

    final MyBenefitHandler owner;

    MyBenefitDismissHandler(MyBenefitHandler activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        owner.dialog.dismiss();
    }

}
