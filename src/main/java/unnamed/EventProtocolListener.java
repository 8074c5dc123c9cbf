/*
 * Handles the event protocol response. On success it gives the activity a fresh SyncStartBean and
 * parses the data string as JSON. When an intro_pupup array is present, it copies the first
 * entry's event fields into that bean and calls showEvent. A missing key throws JSONException,
 * which is logged, so showEvent is skipped. A non-null VolleyError is only logged.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.manager.MocaInterface;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventProtocolListener implements MocaInterface.ClipHttpResponseListener
{
    final Loading2 loadingActivity;

    public EventProtocolListener(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onClipHttpResponseListener(String _json, VolleyError error)
    {
        if(error==null)
        {
            Gson gson = new Gson();
            gson.toJson(_json);

            // The bean is replaced before parsing. A failed parse or a response without
            // intro_pupup therefore leaves an empty bean rather than earlier event values.
            Loading2.setSyncStartBean(loadingActivity, new SyncStartBean());

            try
            {
                JSONObject response = new JSONObject(_json);
                response.getString("retcode");
                response.getString("retmsg");
                // data is read as text and parsed again below, so it must hold a JSON object.
                String data = response.getString("data");

                JSONObject dataObject = new JSONObject(data);

                if(dataObject.has("intro_pupup"))
                {
                    JSONArray introPopup = dataObject.getJSONArray("intro_pupup");

                    // Only the first array element is read. An empty array throws JSONException
                    // here, and no event is shown.
                    String eventMode = introPopup.getJSONObject(0).getString("event_mode");
                    String eventSize = introPopup.getJSONObject(0).getString("event_size");
                    String eventLanding = introPopup.getJSONObject(0).getString("event_landing");
                    String eventUrl = introPopup.getJSONObject(0).getString("event_url");
                    String eventType = introPopup.getJSONObject(0).getString("event_type");
                    String eventId = introPopup.getJSONObject(0).getString("event_id");
                    String eventTitle = introPopup.getJSONObject(0).getString("event_title");

                    // event_yn is Y only for a non-empty id: "12" gives Y, "" gives N.
                    if(eventId != null && !eventId.equals("")){
                        Loading2.getSyncStartBean(loadingActivity).setEvent_yn("Y");
                    }else{
                        Loading2.getSyncStartBean(loadingActivity).setEvent_yn("N");
                    }

                    Loading2.getSyncStartBean(loadingActivity).setEvent_url(eventUrl);
                    Loading2.getSyncStartBean(loadingActivity).setEvent_mode(eventMode);
                    Loading2.getSyncStartBean(loadingActivity).setEvent_title(eventTitle);
                    Loading2.getSyncStartBean(loadingActivity).setEvent_landing(eventLanding);
                    Loading2.getSyncStartBean(loadingActivity).setEvent_type(eventType);
                    Loading2.getSyncStartBean(loadingActivity).setEvent_size(eventSize);
                    // an empty event id means there is no event to parse
                    if(eventId != null && !eventId.equals("")){
                        // A non-numeric event_id throws NumberFormatException, which is not a
                        // JSONException and so is not caught by the handler below.
                        Loading2.getSyncStartBean(loadingActivity).setEvent_id(Integer.parseInt(eventId));
                    }

                    // Reached only after every field was read, so showEvent sees a fully filled
                    // bean.
                    Loading2.showEvent(loadingActivity);
                }
            }catch(JSONException e)
            {
                Log.e(Loading2.getTag(), "[eventProtocol][onClipHttpResponseListener] JSONException " + e);
            }
        }
        else
        {
            Log.d(Loading2.getTag(), "[eventProtocol][onClipHttpResponseListener] SHOWEVENT_ERROR");
        }
    }
}
