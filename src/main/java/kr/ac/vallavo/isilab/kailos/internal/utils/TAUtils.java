/*
 * Persists transition areas as one string under the key tas in the private SharedPreferences file
 * pref. On first load it seeds that key from the bundled transition_areas.json asset. TAManager
 * converts between the map and the string in both directions. The static context must be assigned
 * before any method runs, since each method opens the preferences through it.
 */
package kr.ac.vallavo.isilab.kailos.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import kr.ac.vallavo.isilab.kailos.internal.models.TransitionArea;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager;

public class TAUtils {
    private static final String TAG = TAUtils.class.getSimpleName();

    public static Context context;

    public static void saveTAs(HashMap<String, TransitionArea> tas){
        SharedPreferences.Editor ed = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        ed.putString("tas", TAManager.stringifyTA(tas));
        // commit writes synchronously, so a loadTAs right after this call reads the new value.
        ed.commit();
    }

    public static HashMap<String, TransitionArea> loadTAs(){
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String json = prefs.getString("tas", "");
        // A missing key returns the empty default, which triggers the asset fallback; a stored
        // empty string is handled the same way.
        if("".equals(json)) { // if no ta info in preference, use from assets
            AssetManager assetManager = context.getAssets();
            try {
                InputStream is = assetManager.open("transition_areas.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                // Read the entire asset into a local byte buffer.
                byte[] chunk = new byte[4096];
                int n;
                // Only the n bytes filled by each read are copied, so a short final chunk adds no
                // stale bytes from earlier reads.
                while ((n = is.read(chunk)) != -1) {
                    out.write(chunk, 0, n);
                }
                is.close();
                // These bytes are later decoded with the platform default charset.
                byte[] buffer = out.toByteArray();

                // Convert the buffer into a string.
                json = new String(buffer);

                // save into preference
                SharedPreferences.Editor ed = prefs.edit();
                // Caching the asset text means later loads skip the asset until clearTAs removes
                // the key.
                ed.putString("tas", json);
                ed.commit();

            } catch (IOException ex) {
                // On failure json stays empty and is still passed to parseJsonTA.
                Log.i("KailosSdk."+TAG,"fail to load transition areas info from transition_areas.json file in assets folder");
            }
        }
        return TAManager.parseJsonTA(json);
    }

    public static void clearTAs(){
        SharedPreferences.Editor ed = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        ed.remove("tas");
        ed.commit();
    }
}
