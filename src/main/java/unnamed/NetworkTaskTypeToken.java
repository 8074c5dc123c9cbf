/*
 * Same Request<Object> TypeToken as the test variant but built around a NetworkTask. Gson reads
 * the generic type from this subclass's declaration.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Request;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$NetworkTask;

public class NetworkTaskTypeToken extends TypeToken<ServerIntegrationService$Request<Object>>
{
    final ServerIntegrationService$NetworkTask task;

    public NetworkTaskTypeToken(ServerIntegrationService$NetworkTask task) {
        this.task = task;
    }
}
