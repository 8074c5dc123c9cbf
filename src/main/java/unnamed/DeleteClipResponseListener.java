/*
 * Volley success callback for deleting a hot clip; it turns the JSON reply into a message with
 * what 2 for the clip's handler (HotClipHandler). The retcode decides arg2, and the clip number
 * given at construction travels in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DeleteClipResponseListener implements Response.Listener
{
    final MocaPopupHotClip clip;

    /**
     * Clip number sent back as arg1 through intValue.
     */
    private final Number number;

    public DeleteClipResponseListener(MocaPopupHotClip clip, Number num)
    {
        this.clip = clip;
        this.number = num;
    }

    @Override
    public void onResponse(Object response)
    {
        handleDeleteResult( (JSONObject)response);
    }

    public void handleDeleteResult(JSONObject response)
    {
        String res_code = "";

        try
        {
            // A missing retcode or retmsg throws, and the catch sends 999 instead, so the handler
            // only closes progress and inverts the toggle.
            res_code = response.getString("retcode");
            response.getString("retmsg");
        }
        catch (Exception e)
        {
            Log.e( MocaPopupHotClip.getLogTag(), "[deleteClip] Exception " + e);
            clip.handler.sendEmptyMessage(999);
            return;
        }

        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = number.intValue();

        // Case-insensitive substring test: "OK" or "ok" gives arg2 1, while "FAIL" gives arg2 0.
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
