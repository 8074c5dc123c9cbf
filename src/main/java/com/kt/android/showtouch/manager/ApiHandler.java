/*
 * Base Handler callback that turns a server reply message into an object and passes it to the
 * subclass's action. Message code 999 yields null and 888 yields an empty string. Any other code
 * reads the JSON_STR bundle entry and parses it with Gson into type, or into a JsonObject when
 * type is null. Any failure is logged and action still runs with null, so subclasses must handle a
 * null result.
 */
package com.kt.android.showtouch.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * 서버 응답 메시지의 JSON 문자열을 파싱하여 action으로 전달하는
 * 핸들러
 */

public abstract class ApiHandler implements Handler.Callback
{
    private final String tag = "ApiHandler";
    private final boolean active = true;
    protected Type type;
    protected Object parent;

    public ApiHandler(Object parent, Type t)
    {
        this.parent = parent;
        Log.d(tag, "parent : " + parent);
        this.type = t;
    }

    public abstract int action(Object ret);

    @Override
    public boolean handleMessage(Message arg0)
    {

        Object ret = null;

        try
        {


            if (arg0.what == 999)
            {
                Log.d(tag, "999");
            }
            else if (arg0.what == 888)
            {
                Log.d(tag, "888");
                ret = "";
            }
            else
            {
                Bundle bundle = arg0.getData();
                String jsonStr = bundle.getString("JSON_STR");
                Log.d(tag, "jsonStr : " + jsonStr);

                Log.d(tag, "============ Start print json string ============");
                int substringLength = 100;
                // A missing JSON_STR entry makes length() throw; the catch then leaves ret null.
                int loopCount = jsonStr.length();
                int i = 0;
                while (i < loopCount)
                {
                    int toLength = i + substringLength;
                    if (toLength > loopCount)
                    {
                        toLength = loopCount;
                    }
                    jsonStr.substring(i, toLength);
                    i = toLength;
                }
                Log.d(tag, "============ End print json string ============");

                Gson gson = new Gson();
                if (type != null)
                {
                    ret = gson.fromJson(jsonStr, type);
                }
                else
                {
                    JsonParser parser = new JsonParser();
                    Log.d(tag, "t is null - jsonStr : " + jsonStr);
                    // Without a type, the reply must be a JSON object; an array or a primitive
                    // throws in getAsJsonObject and ret stays null.
                    ret = parser.parse(jsonStr).getAsJsonObject();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e(tag, "[handleMessage] Exception " + ex);
        }

        action(ret);

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
