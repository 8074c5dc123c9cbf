/*
 * Searches POIs by telephone number alone, taken from an Intent, and adds a marker named after
 * each result to the activity's marker layer. Non-blank key/value extras become the activity's
 * valueMap for searchManager.queryByTelNo. The activity's handler gets message 2 with an error
 * string when the query throws or returns null. Otherwise it gets an empty message 0 after the
 * markers.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.POIInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

public class SearchByTelTask implements Runnable {

	private final Intent intent;

	final DemoActivity activity;

	public SearchByTelTask(DemoActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		ResponseData rd;

		String[] keys = this.intent.getStringArrayExtra("keys");
		String[] vals = this.intent.getStringArrayExtra("values");
		String telno = this.intent.getStringExtra("telno");

		activity.valueMap = new HashMap<String, String>();

		// keys sets the loop length, so values must hold at least as many entries; a null or empty
		// value leaves its key out.
		int len = keys.length;

		for (int i = 0; i < len; i++) {
			if ((vals[i] != null) && (vals[i].length() > 0)) {
				activity.valueMap.put(keys[i], vals[i]);
			}
		}

		try {
			rd = activity.searchManager.queryByTelNo(telno, activity.valueMap);
			// A null response exits with message 2 carrying "Exception:no response", before any
			// result is read.
			if (rd == null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		} catch (SearchException e) {
			StringBuffer sb = new StringBuffer();
            // This yields "searchException:406=" followed by the exception's error text.
            sb.append("searchException:").append(406).append("=")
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

		rsd.getCount();
		rsd.getTotalCount();

		rd.getId();
		rd.getErrcd();
		rd.getErrmsg();
		rd.getNo();

		ArrayList<Object> array = rsd.getInfoList();
        int size = array.size();
        POIInfo poi_info;

        // Each entry is cast to POIInfo, placed at its coordinate and titled with its name.
        for (int i = 0; i < size; i++) {
            poi_info = (POIInfo) array.get(i);

            Marker marker = new Marker(poi_info.getPoiCoord());
            marker.setTitle(poi_info.getName());

            activity.markerLayer.addMarker(marker);
        }

		activity.handler.sendEmptyMessage(0);
	}

}
