/*
 * TypeToken for ServerIntegrationService$Request<Object>, giving Gson the full generic request
 * type with an untyped payload instead of an erased raw type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Request;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$NetworkTaskForTest;

public class NetworkTaskForTestTypeToken extends TypeToken<ServerIntegrationService$Request<Object>>
{
    final ServerIntegrationService$NetworkTaskForTest testTask;

    public NetworkTaskForTestTypeToken(ServerIntegrationService$NetworkTaskForTest testTask) {
        this.testTask = testTask;
    }
}
