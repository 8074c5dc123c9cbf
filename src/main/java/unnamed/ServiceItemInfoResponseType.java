/*
 * Gson type token capturing the full generic type Response<ServiceItemInfo> so a parser can
 * rebuild it despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.ServiceItemInfo;

public class ServiceItemInfoResponseType extends TypeToken<ServerIntegrationService$Response<ServiceItemInfo>>
{
	final ServerIntegrationService service;

	public ServiceItemInfoResponseType(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
