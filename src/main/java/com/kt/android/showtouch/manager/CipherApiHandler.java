/*
 * Turns a Handler message carrying a JSON response into an object and passes it to the subclass's
 * action. msg.what selects the case: 999 yields null, 888 yields an empty string, and any other
 * value reads the "JSON_STR" bundle string. That string is parsed with Gson into type t, or into a
 * JsonObject when t is null. Any exception yields null, and action is called in every case.
 */
package com.kt.android.showtouch.manager;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

public abstract class CipherApiHandler implements Handler.Callback {

    private final String tag = "CipherApiHandler";
    private final boolean enabled = true;

    protected Object parent = null;
    protected Type t = null;


    public CipherApiHandler(Object obj, Type t) {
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
                Log.d(tag, "[handleMessage] jsonStr : " + jsonStr);
                Log.d(tag, "============ Start print json string ============");
                // steps through the string in 100-character chunks
                int remain = jsonStr.length();
                int start = 0;
                int end = 0;
                // Trace for a 250-character string: end becomes 100, 200, then 250 while remain
                // goes 250, 150, 50, -50, which gives three passes. An empty string skips the
                // loop.
                while(remain > 0) {
                    end = start + 100;
                    if(end > jsonStr.length()) {
                        end = jsonStr.length();
                    }
                    start = end;
                    remain -= 100;
                }
                Log.d(tag, "============ End print json string ============");
                Gson gson = new Gson();
                // The t given at construction selects typed deserialization. With t null, the JSON
                // must be a top-level object, or getAsJsonObject throws and the catch sets object
                // to null.
                if(t != null) {
                    Log.d(tag, "[handleMessage] t is not null:" + jsonStr);
                    object = gson.fromJson(jsonStr, t);
                } else {
                    JsonParser parser = new JsonParser();
                    Log.d(tag, "t is null - jsonStr : " + jsonStr);
                    object = parser.parse(jsonStr).getAsJsonObject();
                }
            }
        } catch(Exception e) {
            Log.e(tag, "[handleMessage] Exception " + e);
            object = null;
        }

        action(object);

        // Returning false tells the Handler that its own handleMessage should still run after this
        // callback. The int returned by action is ignored.
        return result;
    }

    public abstract int action(Object object);
}
