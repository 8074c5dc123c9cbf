/*
 * Parses the gateway's reply to a cell ID check into a return code, a message and an optional
 * image URL, through the BaseResponse constructor and the carrier dispatch in parse. Both named
 * carrier parsers read the same fields.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CellIdResponse extends BaseResponse
{
    private String imgUrl;

    public CellIdResponse(String responseBody) throws JSONException
    {
        super(responseBody);
        parse();
    }

    @Override
    void parseKt(JSONObject json) throws JSONException
    {
        // returnCode and returnMsg are required, and getString throws JSONException when either is
        // absent; imgUrl stays null if missing.
        this.returnCode = json.getString("returnCode");
        this.returnMessage = json.getString("returnMsg");
        if (json.has("imgUrl")) this.imgUrl = json.getString("imgUrl");
    }

    @Override
    void parseSkt(JSONObject json) throws JSONException
    {
        this.returnCode = json.getString("returnCode");
        this.returnMessage = json.getString("returnMsg");
        if (json.has("imgUrl")) this.imgUrl = json.getString("imgUrl");
    }

    @Override
    void parseDefault()
    {
        CbsLog.warn("Not defined carrier name : " + Carrier.getCurrent());
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    @Override
    public String toString()
    {
        // Null fields are omitted by put, and if put fails, the fields added so far are returned.
        JSONObject object = new JSONObject();

        try
        {
            object.put("returnCode", returnCode)
                    .put("returnMsg", returnMessage)
                    .put("imgUrl", imgUrl);
        }
        catch (JSONException e)
        {
            CbsLog.logException(e);
        }

        return object.toString();
    }
}
