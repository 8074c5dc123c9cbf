/*
 * Builds the JSON body for the ad URL request. ApiClient fills the fields through the setters,
 * then BaseRequest.buildJson picks a carrier-specific builder. Both named carrier builders produce
 * the same payload, and any other carrier gets null.
 */
package com.vallatia.lib.campaign;

import android.os.Build;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONObject;

public class AdUrlRequest extends BaseRequest
{
    /**
     * String fields start as empty strings, so an unset value is sent as "" rather than dropped;
     * campKey comes from BaseRequest and has no such default.
     */
    private String appId = "";
    private String appVersion = "";
    private String cellId = "";
    private String displayDate = "";
    private String model = "";

    @Override
    protected JSONObject buildForSkt()
    {
        JSONObject obj = new JSONObject();

        try
        {
            // osVersion is read from the running device instead of a setter. If campKey was never
            // set it is null, and JSONObject.put with a null value leaves that key out.
            obj.put("campKey", campKey)
                    .put("appId", appId)
                    .put("appVersion", appVersion)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("cellId", cellId)
                    .put("displayDate", displayDate)
                    .put("model", model);
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
        }

        return obj;
    }

    @Override
    protected JSONObject buildForKt()
    {
        return buildForSkt();
    }

    public void setAppId(final String appId)
    {
        this.appId = appId;
    }

    public void setAppVersion(final String appVersion)
    {
        this.appVersion = appVersion;
    }

    public void setCellId(final String cellId)
    {
        this.cellId = cellId;
    }

    public void setDisplayDate(final String displayDate)
    {
        this.displayDate = displayDate;
    }

    @Override
    protected JSONObject buildDefault()
    {
        CbsLog.warn("Not defined carrier name : " + Carrier.getCurrent());
        // Null here makes buildJson return null for any carrier outside the two switch cases.
        return null;
    }

    public void setModel(String model)
    {
        this.model = model;
    }
}
