/*
 * Volley success callback for adding a hot clip; it turns the JSON reply into a message with what
 * 1 for the clip's handler. The retcode decides arg2 and the clip number given at construction
 * travels in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class InsertClipResponseListener implements Response.Listener
{
    final MocaPopupHotClip clip;

    private final Number number;

    public InsertClipResponseListener(MocaPopupHotClip clip, Number num)
    {
        this.clip = clip;
        this.number = num;
    }

    @Override
    public void onResponse(Object response)
    {
        handleResult( (JSONObject)response);
    }

    public void handleResult(JSONObject response)
    {
        String res_code = "";

        try
        {
            // A missing retcode or retmsg throws, and the catch sends 999 so the handler only
            // closes progress and inverts the toggle.
            res_code = response.getString("retcode");
            response.getString("retmsg");
        }
        catch (Exception e)
        {
            Log.d( MocaPopupHotClip.getLogTag(), "[] Exception " + e);
            clip.handler.sendEmptyMessage(999);
            return;
        }

        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = number.intValue();

        // Case-insensitive substring test: "OK" or "ok" gives arg2 1 and InsertHotClip runs;
        // "FAIL" gives 0.
        if(res_code.toLowerCase().contains("ok"))
        {
            message.arg2 = 1;
        }
        else
        {
            message.arg2 = 0;
        }

        clip.handler.sendMessage(message);
    }
}
