/*
 * Gson TypeToken whose generic superclass records Response<UserInfo>, letting Gson deserialize a
 * server response with its UserInfo payload instead of an erased raw type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class ServerResponseUserInfoToken extends TypeToken<ServerIntegrationService$Response<UserInfo>>
{
    final ServerIntegrationService service;

    public ServerResponseUserInfoToken(ServerIntegrationService service) {
        this.service = service;
    }
}
