/*
 * Gson type token capturing the full generic type Response<LogInfo> so a parser can rebuild it
 * despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.LogInfo;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;

public class LogInfoResponseType extends TypeToken<ServerIntegrationService$Response<LogInfo>>
{
	final ServerIntegrationService service;

	public LogInfoResponseType(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
