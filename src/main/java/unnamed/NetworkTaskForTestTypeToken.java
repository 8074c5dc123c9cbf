package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$NetworkTaskForTest;

/**
 * Stores the NetworkTaskForTest it was built with in a final field.
 */
public class NetworkTaskForTestTypeToken extends TypeToken
{
    final ServerIntegrationService$NetworkTaskForTest testTask;

    public NetworkTaskForTestTypeToken(ServerIntegrationService$NetworkTaskForTest testTask) {
        this.testTask = testTask;
    }
}
