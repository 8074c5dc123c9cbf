package kr.ac.vallavo.isilab.kailos.internal.positioning;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.util.HashMap;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosRequest;
import kr.ac.vallavo.isilab.kailos.internal.models.TransitionArea;
import kr.ac.vallavo.isilab.kailos.internal.utils.TAUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TAUpdateListener;

/**
 * Holds the transition areas (service boundaries of the buildings). They are loaded from the
 * preference (or the asset) at start and then refreshed from the transition-area server. The JSON
 * form is [{"id":..,"building_id":..,"polygon":[[lon,lat],..]},..].
 */
public class TAManager {
    private static final String TAG = TAManager.class.getSimpleName();

    public interface UpdateCallback {
        void onSuccess(HashMap<String, TransitionArea> transitionAreas);

        void onFail(KailosException e);
    }

    private static HashMap<String, TransitionArea> transitionAreas = new HashMap<>();

    public static void initialize(Context context) {
        TAUtils.context = context;
        HashMap<String, TransitionArea> saved = TAUtils.loadTAs();
        if (saved != null) {
            transitionAreas = saved;
        }
        updateTransitionAreas();
    }

    public static void updateTransitionAreas() {
        updateTransitionAreas(new UpdateCallback() {
            @Override
            public void onSuccess(HashMap<String, TransitionArea> tas) {
                Logger.log(LoggingBehavior.REQUESTS, TAG, "transition areas updated: " + tas.size());
            }

            @Override
            public void onFail(KailosException e) {
                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAG, "transition areas not updated: " + e.getMessage());
            }
        });
    }

    public static void updateTransitionAreas(UpdateCallback callback) {
        KailosRequest request = KailosRequest.createGetRequest(KailosSdk.getKailosTransitionAreaUrl());
        new KailosRequestAsyncTask(new TAUpdateListener(callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    public static String getTag() {
        return TAG;
    }

    public static HashMap<String, TransitionArea> getTransitionAreas() {
        return transitionAreas;
    }

    public static void setTransitionAreas(HashMap<String, TransitionArea> tas) {
        transitionAreas = tas;
    }

    public static boolean isInTA(double longitude, double latitude) {
        return getTA(longitude, latitude) != null;
    }

    public static TransitionArea getTA(Location location) {
        return getTA(location.getLongitude(), location.getLatitude());
    }

    private static TransitionArea getTA(double longitude, double latitude) {
        if (transitionAreas == null) {
            return null;
        }
        for (TransitionArea ta : transitionAreas.values()) {
            if (ta.contains(longitude, latitude)) {
                return ta;
            }
        }
        return null;
    }

    /**
     * Returns null when the text is not a valid list of areas.
     */
    public static HashMap<String, TransitionArea> parseJsonTA(String json) {
        try {
            JSONArray array = new JSONArray(json);
            HashMap<String, TransitionArea> tas = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray points = object.getJSONArray("polygon");
                double[][] polygon = new double[points.length()][2];
                for (int p = 0; p < points.length(); p++) {
                    polygon[p][0] = points.getJSONArray(p).getDouble(0);
                    polygon[p][1] = points.getJSONArray(p).getDouble(1);
                }
                String id = object.getString("id");
                tas.put(id, new TransitionArea(id, object.getString("building_id"), polygon));
            }
            return tas;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String stringifyTA(HashMap<String, TransitionArea> tas) {
        JSONArray array = new JSONArray();
        try {
            for (TransitionArea ta : tas.values()) {
                JSONObject object = new JSONObject();
                object.put("id", ta.getId());
                object.put("building_id", ta.getBuildingId());
                JSONArray points = new JSONArray();
                for (double[] point : ta.getPolygon()) {
                    points.put(new JSONArray().put(point[0]).put(point[1]));
                }
                object.put("polygon", points);
                array.put(object);
            }
        } catch (JSONException e) {
            throw new KailosException(e);
        }
        return array.toString();
    }
}
