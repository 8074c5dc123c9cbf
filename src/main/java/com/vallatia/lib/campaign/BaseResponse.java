/*
 * Common base for gateway replies. The constructor turns the body text into a JSONObject, and each
 * subclass constructor then calls parse. parse hands that object to the carrier-specific parser,
 * which fills returnCode, returnMessage and the subclass fields.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse
{
    String returnCode;
    String returnMessage;
    JSONObject responseJson;

    BaseResponse(final String responseBody)
    {
        try
        {
            // An empty body sets a fixed NOT_RESPONSE code and leaves responseJson null, so parse
            // later returns at once and keeps these values. Malformed JSON is logged and also
            // leaves responseJson null, with returnCode still null.
            if (responseBody.isEmpty())
            {
                returnCode = "NOT_RESPONSE";
                returnMessage = "응답 없음";
            }
            else
            {
                responseJson = new JSONObject(responseBody);
            }
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
        }
    }

    public String getReturnCode()
    {
        return returnCode;
    }

    abstract void parseKt(final JSONObject json) throws JSONException;

    /**
     * On SKT or KT the field set by the constructor is passed on; a null responseJson is not
     * parsed.
     */
    void parse() throws JSONException
    {
        if (responseJson == null)
        {
            return;
        }
        switch (Carrier.getCurrent())
        {
            case SKT :
                parseSkt(responseJson);
                break;
            case KT :
                parseKt(responseJson);
                break;
            default:
                parseDefault();
                break;
        }
    }

    abstract void parseSkt(final JSONObject json) throws JSONException;
    abstract void parseDefault();
}
