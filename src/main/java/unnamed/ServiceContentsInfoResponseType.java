/*
 * Gson type token capturing the full generic type Response<ServiceContentsInfo> so a parser can
 * rebuild it despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;

public class ServiceContentsInfoResponseType extends TypeToken<ServerIntegrationService$Response<ServiceContentsInfo>>
{
	final ServerIntegrationService service;

	public ServiceContentsInfoResponseType(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
