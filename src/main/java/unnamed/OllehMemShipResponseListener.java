/*
 * Volley success listener that turns the membership JSON response into an OllehMemShipBean with
 * Gson and stores it on the manager. It then closes the progress dialog and passes the stored bean
 * to the caller's OllehMemShipListener.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.manager.OllehMemShipManager;
import com.kt.android.showtouch.new_bean.OllehMemShipBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class OllehMemShipResponseListener implements Response.Listener {

	final OllehMemShipManager manager;
	private final OllehMemShipManager.OllehMemShipListener listener;
	
    public OllehMemShipResponseListener(OllehMemShipManager olleh, OllehMemShipManager.OllehMemShipListener ollehlistener)
    {
    	manager = olleh;
        listener = ollehlistener;
    }
    	
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}


    public void handleResponse(String response)
    {
        Log.d(OllehMemShipManager.getTag(), (new StringBuilder("response : ")).append(response).toString());

        Gson gson = new Gson();
        // Gson returns null for an empty body, so the listener can receive null. Malformed JSON
        // throws here, which leaves the progress dialog open and the listener uncalled.
        OllehMemShipManager.setMemShipBean(manager, (OllehMemShipBean)gson.fromJson(response, OllehMemShipBean.class));
        DialogUtil.closeProgress();
        listener.onOllehMemShip(OllehMemShipManager.getMemShipBean(manager));
    }
}
