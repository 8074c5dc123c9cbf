/*
 * Gson type token capturing the full generic type Response<PointItemInfo> so a parser can rebuild
 * it despite erasure; it keeps the given service.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.nfc.mgr.mocatree.si.PointItemInfo;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService;
import com.kt.nfc.mgr.mocatree.si.ServerIntegrationService$Response;

public class PointItemInfoResponseType extends TypeToken<ServerIntegrationService$Response<PointItemInfo>>
{
	final ServerIntegrationService service;

	public PointItemInfoResponseType(ServerIntegrationService service)
	{
		super();
		this.service = service;
	}
}
