package kr.ac.vallavo.isilab.kailos.internal.models;

import kr.ac.vallavo.isilab.kailos.KailosException;

/**
 * The body of a reply, or the error that kept it from arriving.
 */
public class KailosResponse {
    private final KailosRequest request;
    private final String responseBody;
    private final KailosException error;

    public KailosResponse(KailosRequest request, String responseBody, KailosException error) {
        this.request = request;
        this.responseBody = responseBody;
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public KailosException getError() {
        return error;
    }

    public KailosRequest getRequest() {
        return request;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        return "KailosResponse{" + (hasError() ? "error:" + error.getMessage() : "body:" + responseBody) + "}";
    }
}
