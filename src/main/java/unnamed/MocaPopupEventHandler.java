package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupEvent;

/**
 * Handler bound to a MocaPopupEvent dialog; handleMessage is empty, so every message sent to it is
 * ignored.
 */
public class MocaPopupEventHandler extends Handler
{
    final MocaPopupEvent event;

    public MocaPopupEventHandler(MocaPopupEvent dialog)
    {
        super();
        this.event = dialog;
    }

    @Override
    public void handleMessage(Message msg)
    {

    }
}
