/*
 * Carries the same fields and payload as AdUrlRequest, for ApiClient.sendPilotSurvey.
 */
package com.vallatia.lib.campaign;

public class PilotSurveyRequest extends AdUrlRequest
{
    public PilotSurveyRequest()
    {
        super();
    }
}
