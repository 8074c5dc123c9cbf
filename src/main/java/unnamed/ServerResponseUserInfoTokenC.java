/*
 * A third TypeToken for Response<UserInfo>. A subclass is needed because TypeToken reads the type
 * argument from the declaring class's generic superclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class ServerResponseUserInfoTokenC extends TypeToken<ServerIntegrationService$Response<UserInfo>>
{
    final ServerIntegrationService service;

    public ServerResponseUserInfoTokenC(ServerIntegrationService service) {
        this.service = service;
    }
}
