/*
 * Holds the campaign key shared by all requests and, when buildJson is called, picks the JSON
 * builder for the current carrier; subclasses supply one builder per carrier case.
 */
package com.vallatia.lib.campaign;

import com.vallatia.lib.common.Carrier;

import org.json.JSONObject;

public abstract class BaseRequest
{
    String campKey;

    JSONObject buildJson()
    {
        JSONObject json = null;

        // The carrier is read on every call, not when the request is created.
        switch (Carrier.getCurrent())
        {
            case SKT :
                json = buildForSkt();
                break;
            case KT :
                json = buildForKt();
                break;
            default:
                json = buildDefault();
                break;
        }

        return json;
    }

    public void setCampKey(final String campKey)
    {
        this.campKey = campKey;
    }

    protected abstract JSONObject buildForSkt();
    protected abstract JSONObject buildForKt();
    protected abstract JSONObject buildDefault();
}
