/*
 * Builds the JSON body for the cell ID check that ApiClient.requestCellId posts. Callers set the
 * fields through setters, and BaseRequest.buildJson chooses a full payload for one carrier case, a
 * reduced one for the other, and null for any other carrier.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import org.json.JSONObject;

public class CellIdRequest extends BaseRequest
{
    /**
     * Fields start null, and JSONObject.put with a null value drops the key, so unset fields are
     * absent from the body.
     */
    private String cellId;
    private String appId;
    private String model;
    private String osVersion;

    @Override
    protected JSONObject buildForSkt()
    {
        JSONObject obj;

        try
        {
            obj = new JSONObject().put("campKey", campKey)
                    .put("cellId", cellId)
                    .put("appId", appId)
                    .put("osVersion", osVersion)
                    .put("model", model);
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
            obj = new JSONObject();
        }

        return obj;
    }

    public void setCellId(final String cellId)
    {
        this.cellId = cellId;
    }

    @Override
    protected JSONObject buildForKt()
    {
        JSONObject obj;

        try
        {
            // This payload carries only campKey, cellId and appId; model and osVersion are not
            // sent.
            obj = new JSONObject().put("campKey", campKey)
                    .put("cellId", cellId)
                    .put("appId", appId);
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
            obj = new JSONObject();
        }

        return obj;
    }

    public void setAppId(final String appId)
    {
        this.appId = appId;
    }

    @Override
    protected JSONObject buildDefault()
    {
        CbsLog.warn("Not defined carrier name : " + Carrier.getCurrent());
        return null;
    }



    public void setModel(String model)
    {
        this.model = model;
    }

    public void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }
}
