/*
 * Geocodes an address taken from an Intent and adds one titled marker per returned address to the
 * activity's marker layer. Paired key/value extras become the activity's valueMap, which is passed
 * to searchManager.geocode. The outcome goes to the activity's handler: message 2 with an error
 * string on failure, or an empty message 0 once the markers are in place. The activity's
 * searchManager, handler and markerLayer must be set before run is called.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.AddressInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class GeocodeTask implements Runnable {

	private final Intent intent;

	final DemoActivity activity;

	public GeocodeTask(DemoActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		ResponseData rd;

		// Keys and values pair by index, and a null or empty value drops its key. So keys
		// {"a","b"} with values {"1",""} give {a=1}, and a repeated key keeps its last non-empty
		// value.
		String[] keys = this.intent.getStringArrayExtra("keys");
		String[] vals = this.intent.getStringArrayExtra("values");
		String addr = this.intent.getStringExtra("addr");

		activity.valueMap = new HashMap<String, String>();

		int len = keys.length;

		for (int i = 0; i < len; i++) {
			if ((vals[i] != null) && (vals[i].length() > 0)) {
				activity.valueMap.put(keys[i], vals[i]);
			}
		}

		try {
			rd = activity.searchManager.geocode(addr, activity.valueMap);
			if (rd == null) {
				// A null response is reported as message 2.
				Message m = activity.handler.obtainMessage(2, "Exception:no response");
				activity.handler.sendMessage(m);
				return;
			}
		} catch (SearchException e) {
			StringBuffer sb = new StringBuffer();
            // For a failing geocode this builds "searchException:501=" followed by the exception's
            // error text.
            sb.append("searchException:").append(501).append("=")
                    .append(e.getErrormsg());

			Message m = activity.handler.obtainMessage(2, sb.toString());
			activity.handler.sendMessage(m);
			return;
		} catch (SocketTimeoutException e) {
			StringBuffer sb = new StringBuffer();
			sb.append("SocketTimeoutException:").append(e.getMessage());
			Message m = activity.handler.obtainMessage(2, sb.toString());
			activity.handler.sendMessage(m);
			return;
		} catch (Exception e) {
			StringBuffer sb = new StringBuffer();
			sb.append("Exception:").append(e.getMessage());
			Message m = activity.handler.obtainMessage(2, sb.toString());
			activity.handler.sendMessage(m);
			return;
		}

		ResultData rsd = rd.getResultData();

		int count = rsd.getCount();
		int total = rsd.getTotalCount();

		String common_id = rd.getId();
		String common_errcd = rd.getErrcd();
		String common_errmsg = rd.getErrmsg();
		String common_no = rd.getNo();

		Log.i("LTG", "test: count:" + count + "/total:" + total + "/common_id:" + common_id + "/common_no:" + common_no + "/common_errcd:" + common_errcd + "/common_errmsg:" + common_errmsg);

		ArrayList<Object> array = rsd.getInfoList();
        int size = array.size();
        AddressInfo addr_info;

        for (int i = 0; i < size; i++) {
            addr_info = (AddressInfo) array.get(i);

            Marker marker = new Marker(addr_info.getAddressCoord());
            marker.setTitle(addr_info.getAddress());

            activity.markerLayer.addMarker(marker);
        }

		activity.handler.sendEmptyMessage(0);
	}

}
