/*
 * The same type as ServerResponseUserInfoToken: a TypeToken for Response<UserInfo>. Gson reads the
 * type argument from the subclass signature at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class ServerResponseUserInfoTokenB extends TypeToken<ServerIntegrationService$Response<UserInfo>>
{
    final ServerIntegrationService service;

    public ServerResponseUserInfoTokenB(ServerIntegrationService service) {
        this.service = service;
    }
}
