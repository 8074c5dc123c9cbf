/*
 * Searches POIs by telephone number within a radius of a point taken from an Intent and adds a
 * named marker for each result to the activity's marker layer. The filtered key/value extras
 * become the activity's valueMap. That map is sent with the number, point and radius to
 * searchManager.queryRadiusByTelNo. Outcomes go to the activity's handler: message 2 with an error
 * string for a thrown exception or null response, or an empty message 0 after the markers.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.POIInfo;
import kt.service.ResponseData;
import kt.service.ResultData;
import kt.service.SearchException;

import beldatro.android.map.overlay.Marker;

import test.ui.DemoActivity;

/**
 * 유선번호 반경 영역 검색
 * @ClassName: SearchByTelRadiusTask
 */
public class SearchByTelRadiusTask implements Runnable {

	private final Intent intent;

	final DemoActivity activity;

	public SearchByTelRadiusTask(DemoActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		ResponseData rd;

		String[] keys = this.intent.getStringArrayExtra("keys");
		String[] vals = this.intent.getStringArrayExtra("values");
		String telno = this.intent.getStringExtra("telno");
		float x = this.intent.getFloatExtra("x", 0);
		float y = this.intent.getFloatExtra("y", 0);
		// With no radius extra the radius is 0, and missing x or y are 0 as well; these pass to
		// the search unchecked.
		int radius = this.intent.getIntExtra("radius", 0);

		activity.valueMap = new HashMap<String, String>();

		int len = keys.length;

		// Values are matched to keys by index and blank ones are skipped, so keys {"a","b"} with
		// values {null,"5"} give {b=5}.
		for (int i = 0; i < len; i++) {
			if ((vals[i] != null) && (vals[i].length() > 0)) {
				activity.valueMap.put(keys[i], vals[i]);
			}
		}

		try {
			rd = activity.searchManager.queryRadiusByTelNo(telno, x, y, radius, activity.valueMap);
			// A null response is reported as message 2.
			if (rd == null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "Exception:no response"));
				return;
			}
		} catch (SearchException e) {
			StringBuffer sb = new StringBuffer();
            // For this search the text reads "searchException:404=" plus the exception's error
            // message.
            sb.append("searchException:").append(404).append("=")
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
			// Any other exception, including runtime ones thrown by the search manager, becomes
			// "Exception:" plus its message.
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
        POIInfo poi_info;

        for (int i = 0; i < size; i++) {
            poi_info = (POIInfo) array.get(i);

            Marker marker = new Marker(poi_info.getPoiCoord());
            marker.setTitle(poi_info.getName());

            activity.markerLayer.addMarker(marker);
        }

		// Reached only after a non-null response and a full marker pass.
		activity.handler.sendEmptyMessage(0);
	}

}
