/*
 * Parses a reply that carries only a return code and message, through the BaseResponse constructor
 * and the carrier dispatch in parse.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResponse extends BaseResponse
{
    public SimpleResponse(String responseBody) throws JSONException
    {
        super(responseBody);
        parse();
    }

    @Override
    void parseKt(JSONObject json) throws JSONException
    {
        // Reads the responseJson field directly, which is the same object parse passes in as json;
        // a missing key throws JSONException out of the constructor.
        this.returnCode = responseJson.getString("returnCode");
        this.returnMessage = responseJson.getString("returnMsg");
    }

    @Override
    void parseSkt(JSONObject json) throws JSONException
    {
        this.returnCode = responseJson.getString("returnCode");
        this.returnMessage = responseJson.getString("returnMsg");
    }

    @Override
    void parseDefault()
    {
        CbsLog.warn("Not defined carrier name : " + Carrier.getCurrent());
    }
}
