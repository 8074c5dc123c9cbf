/*
 * Gson TypeToken that captures plain Object as its type, so Gson maps the JSON to its default
 * structures. The task reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$NetworkTaskForSingle;

public class NetworkTaskForSingleTypeToken extends TypeToken<Object>
{
    final ServerIntegrationService$NetworkTaskForSingle singleTask;

    public NetworkTaskForSingleTypeToken(ServerIntegrationService$NetworkTaskForSingle singleTask) {
        this.singleTask = singleTask;
    }
}
