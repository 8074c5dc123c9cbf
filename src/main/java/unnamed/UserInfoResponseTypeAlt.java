/*
 * Gson type token capturing the full generic type Response<UserInfo> so a parser can rebuild it
 * despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class UserInfoResponseTypeAlt extends TypeToken<ServerIntegrationService$Response<UserInfo>>
{
	final ServerIntegrationService service;

	public UserInfoResponseTypeAlt(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
