/*
 * Gson type token capturing the full generic type Response<PointUse> so a parser can rebuild it
 * despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.PointUse;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;

public class PointUseResponseType extends TypeToken<ServerIntegrationService$Response<PointUse>>
{
	final ServerIntegrationService service;

	public PointUseResponseType(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
