/*
 * Parses the gateway's answer to an ad URL request and can write it back out as JSON. The
 * constructor lets BaseResponse turn the body into a JSONObject, then parse dispatches on the
 * current carrier to parseSkt or parseKt, which fill this object's fields. toJson writes those
 * fields back out, partly under shortened keys.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.util.GatewayDateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUrlResponse extends BaseResponse
{
    private String adUrl;
    private String rePushCampKey;
    private String title;
    private String message;
    private String imgUrl;
    /**
     * interval, toDateMillis and receiveTime stay 0 unless parseSkt sets them.
     */
    private int interval;
    private long toDateMillis;
    private long receiveTime;

    public AdUrlResponse(String responseBody) throws JSONException
    {
        super(responseBody);
        parse();
    }

    @Override
    void parseKt(JSONObject json) throws JSONException
    {
        // Only the three required fields are read here; getString throws JSONException when one is
        // missing, and that exception leaves the constructor.
        this.returnCode = json.getString("returnCode");
        this.returnMessage = json.getString("returnMsg");
        this.adUrl = json.getString("adUrl");
    }

    @Override
    void parseSkt(JSONObject json) throws JSONException
    {
        this.returnCode = json.getString("returnCode");
        this.returnMessage = json.getString("returnMsg");
        this.adUrl = json.getString("adUrl");

        if (json.has("rePushCampKey")) this.rePushCampKey = json.getString("rePushCampKey");
        // An empty interval string is skipped so interval stays 0; getInt also accepts a numeric
        // string, so "30" gives 30.
        if (json.has("interval") && !"".equals(json.getString("interval"))) this.interval = json.getInt("interval");
        if (json.has("title")) this.title = json.getString("title");
        if (json.has("message")) this.message = json.getString("message");
        if (json.has("imgUrl")) this.imgUrl = json.getString("imgUrl");
        // Converted by GatewayDateUtils. Stays 0 when the field is absent or empty.
        if (json.has("toDate") && !"".equals(json.getString("toDate"))) this.toDateMillis = GatewayDateUtils.parseDateTime(json.getString("toDate"));

        // The receive time is stamped only on this path; parseKt leaves it at 0.
        this.receiveTime = System.currentTimeMillis();
    }

    @Override
    void parseDefault()
    {
        CbsLog.warn("Not defined carrier name : " + Carrier.getCurrent());
    }

    public String getAdUrl()
    {
        return adUrl;
    }

    public String getRePushCampKey()
    {
        return rePushCampKey;
    }

    public int getInterval()
    {
        return interval;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public long getToDateMillis()
    {
        return toDateMillis;
    }

    public JSONObject toJson()
    {
        JSONObject json;

        try
        {
            // Null fields such as an absent title are left out because JSONObject.put drops a null
            // value; interval, d (the toDate millis) and t_rcv (the receive time) are always
            // present.
            json = new JSONObject().put("returnCode", returnCode)
                    .put("returnMsg", returnMessage)
                    .put("adUrl", adUrl)
                    .put("rePushCampKey", rePushCampKey)
                    .put("interval", interval)
                    .put("title", title)
                    .put("message", message)
                    .put("imgUrl", imgUrl)
                    .put("d", toDateMillis)
                    .put("t_rcv", receiveTime);
        }
        catch (JSONException e)
        {
            CbsLog.logThrowable(e);
            // On failure an empty object is returned instead of null.
            json = new JSONObject();
        }

        return json;
    }
}
