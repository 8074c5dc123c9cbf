/*
 * Completion handler for a transition-area request that ends in exactly one of callback.onFail or
 * callback.onSuccess. An error in the response goes straight to onFail; otherwise the body is
 * parsed into TAManager's static transition areas, a null result fails with a KailosException
 * quoting the body, and a good result is saved through TAUtils before onSuccess receives it.
 */
package unnamed;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosResponse;
import kr.ac.vallavo.isilab.kailos.internal.positioning.KailosRequestAsyncTask.Listener;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager.UpdateCallback;
import kr.ac.vallavo.isilab.kailos.internal.utils.ObjectUtils;
import kr.ac.vallavo.isilab.kailos.internal.utils.TAUtils;

public final class TAUpdateListener implements Listener {
    
    final UpdateCallback callback;

    public TAUpdateListener(UpdateCallback updateCallback) {

        this.callback = updateCallback;
    }

    @Override
    public void onCompleted(KailosResponse response) {
     
        // The response must not be null, since it is logged before any check.
        Logger.log(LoggingBehavior.REQUESTS, TAManager.getTag(), response.toString());

        if (response.getError() != null) {
            
            callback.onFail(response.getError());
         
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAManager.getTag(), response.getError().getMessage());

        } else {
            
            // Parsing writes into TAManager first and the check below reads back from it, so both
            // outcomes depend on that shared static value.
            TAManager.setTransitionAreas(TAManager.parseJsonTA(response.getResponseBody()));

            if (ObjectUtils.isNull(TAManager.getTransitionAreas())) {

                callback.onFail(new KailosException("Fail to parse response body resBody:"
                    + response.getResponseBody()));

                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAManager.getTag(),
                    "Fail to parse response body resBody:" + response.getResponseBody());

                return;
            }

            TAUtils.saveTAs(TAManager.getTransitionAreas());
            callback.onSuccess(TAManager.getTransitionAreas());
        }
    }

}
