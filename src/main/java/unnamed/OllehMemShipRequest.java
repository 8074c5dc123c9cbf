/*
 * Volley string request that sends the membership manager's name/value list as one encrypted form
 * field. getParams logs each pair and joins the pairs into a query-style string, then calls
 * clearParams. It encrypts the string with AES256Cipher into "xmlContents" and adds "auth" = "Y".
 * Exceptions are logged, and whatever map exists so far is returned.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.manager.OllehMemShipManager;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public class OllehMemShipRequest extends StringRequest {

	final OllehMemShipManager manager;
	
    public OllehMemShipRequest(OllehMemShipManager ollehMemShipManager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    	manager = ollehMemShipManager;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map map;
        map = new HashMap();
        try{
			String requestParams = "";
			// If getParams(manager) returns null, this size call throws and the catch yields an
			// empty map.
			Log.d(OllehMemShipManager.getTag(), "mParamList size : "+OllehMemShipManager.getParams(manager).size());
			for(int i=0;i<OllehMemShipManager.getParams(manager).size();i++){
				Log.d(OllehMemShipManager.getTag(), "getParams : "+OllehMemShipManager.getParams(manager).get(i).getName() + " | "+OllehMemShipManager.getParams(manager).get(i).getValue());
			}

			OllehMemShipManager.getMocaConstants().getClass();
			// The condition compares a literal with itself, so it is always true.
			if("Y".equals("Y")){
				if (OllehMemShipManager.getParams(manager) != null && OllehMemShipManager.getParams(manager).size() > 0) {
					for (NameValuePair param : OllehMemShipManager.getParams(manager)) {
						Log.d(OllehMemShipManager.getTag(), (new StringBuilder("NameValuePair: ")).append(param.getName()).append("=").append(param.getValue()).toString());
						if(param.getValue() != null){
							// A separator is added only once requestParams is non-empty, so
							// [(id,"7"),(nm,null)] becomes "id=7&nm=". Names and values go in
							// unescaped.
							requestParams += (requestParams.length() > 0 ? "&" : "") + param.getName() + "=" + param.getValue();
						}else{
							requestParams += (requestParams.length() > 0 ? "&" : "") + param.getName() + "=";
						}
					}
				}
			  
				// Placed after the loop so that every pair is copied into requestParams before
				// clearParams runs.
				manager.clearParams();	// param 만들고 clear
				Log.d(OllehMemShipManager.getTag(), (new StringBuilder("paramStr : ")).append(requestParams).toString());

				String xmlContents = AES256Cipher.setAesMsg(requestParams);
				Log.d(OllehMemShipManager.getTag(), (new StringBuilder("xmlContents : ")).append(xmlContents).toString());

				map.put("xmlContents", xmlContents);
			}
			
			OllehMemShipManager.getMocaConstants().getClass();
			// Skipped when setAesMsg throws, which leaves the map without "auth" as well as
			// without "xmlContents".
			map.put("auth", "Y");
        }catch(Exception e){
			Log.e(OllehMemShipManager.getTag(), "[getParams] Exception "+e);
		}
		
        return map;
    }
}
