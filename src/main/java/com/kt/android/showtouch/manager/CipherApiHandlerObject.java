/*
 * Parses a Handler message into an object and passes it to the subclass's action, following the
 * same cases as CipherApiHandler. A what of 999 gives null, 888 gives an empty string, and other
 * values parse the bundle's "JSON_STR" with Gson. The result is an instance of type t, or a
 * JsonObject when t is null. Parse errors are logged, action always receives the resulting object,
 * and the subclass reads parent and t as set in the constructor.
 */
package com.kt.android.showtouch.manager;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public abstract class CipherApiHandlerObject implements Handler.Callback {

    private final String tag = "CipherApiHandler";
    private final boolean enabled = true;

    protected Object parent = null;
    protected Type t = null;


    public CipherApiHandlerObject(Object obj, Type t) {
        parent = obj;
        Log.d(tag, "parent : " + parent);
        this.t = t;
    }


    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        String jsonStr = null;
        Object object = null;

        try {
            if(msg.what == 999) {
                Log.d(tag, "999");
            } else if(msg.what == 888) {
                Log.d(tag, "888");
                object = "";
            } else {
                jsonStr = msg.getData().getString("JSON_STR");
                Log.d(tag, "jsonStr : " + jsonStr);
                Log.d(tag, "============ Start print json string ============");
                // steps through the string in 100-character chunks
                int remain = jsonStr.length();
                int start = 0;
                int end = 0;
                // Trace for a 100-character string: the first pass sets end to 100 and remain to
                // 0, so there is one pass. A 101-character string takes two passes, the second
                // with end clamped to 101.
                while(remain > 0) {
                    end = start + 100;
                    if(end > jsonStr.length()) {
                        end = jsonStr.length();
                    }
                    jsonStr.substring(start, end);
                    start = end;
                    remain -= 100;
                }
                Log.d(tag, "============ End print json string ============");
                Gson gson = new Gson();
                // With t null, the JSON must be a top-level object, because getAsJsonObject throws
                // on arrays and primitives.
                if(t != null) {
                    Log.d(tag, "t is not null");
                    object = gson.fromJson(jsonStr, t);
                } else {
                    JsonParser parser = new JsonParser();
                    Log.d(tag, "t is null - jsonStr : " + jsonStr);
                    object = parser.parse(jsonStr).getAsJsonObject();
                }
            }
        } catch(Exception e) {
            // object is only set by the final parse step, so any failure before or during parsing
            // leaves it null. A message without "JSON_STR" fails at length() and also ends here
            // with a null object.
            Log.e(tag, "[handleMessage] Exception " + e);
        }

        action(object);

        // false lets the Handler's own handleMessage run as well, and action's int result is
        // ignored.
        return result;
    }

    public abstract int action(Object object);
}
