/*
 * Volley string request whose form body is the manager's name/value list, joined into one
 * query-style string and encrypted with AES256Cipher. getParams reads the list through
 * MocaVolleyManager's static accessors, logs it, builds the string and calls clearParams. It
 * returns a map with "xmlContents" set to the ciphertext and "auth" set to "Y". Any exception is
 * logged, and the map is returned as filled so far.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MocaParamRequest extends StringRequest {

	final MocaVolleyManager manager;
	
    public MocaParamRequest(MocaVolleyManager mocaVolleyManager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    	manager = mocaVolleyManager;
    }
	
	@Override
    protected Map<String, String> getParams()
    {
        Map map;
        map = new HashMap();
        try{
        	String paramStr = "";
			// A null param list fails at this size call, so the catch returns an empty map with
			// neither key.
			Log.d(MocaVolleyManager.getTag(), "[sendData][getParams] paramList size : "+ MocaVolleyManager.getParams(manager).size());
			for(int i=0;i<MocaVolleyManager.getParams(manager).size();i++){
				Log.d(MocaVolleyManager.getTag(), "[sendData][getParams] : " + MocaVolleyManager.getParams(manager).get(i).getName() + " | " + MocaVolleyManager.getParams(manager).get(i).getValue());
			}
    		
	        MocaVolleyManager.getConstants(manager).getClass();
			// The two literals are equal, so this block always runs.
			if("Y".equals("Y")){
			  if (MocaVolleyManager.getParams(manager) != null && MocaVolleyManager.getParams(manager).size() > 0) {
				  for (NameValuePair param : MocaVolleyManager.getParams(manager)) {
					  Log.d(MocaVolleyManager.getTag(), "[getParams] NameValuePair: " + param.getName() + "=" + param.getValue());
					  if(param.getValue() != null){
						  	// The separator is added only once paramStr is non-empty, and nothing
						  	// is URL-encoded. For (a,"1") and (b,null) the result is "a=1&b=",
						  	// because a null value gives an empty one.
						  	paramStr += (paramStr.length() > 0 ? "&" : "") + param.getName() + "=" + param.getValue();
					  }else{
						  	paramStr += (paramStr.length() > 0 ? "&" : "") + param.getName() + "=";
					  }
				  }
			  }
			  
			  // Called only after the loop has copied every pair into paramStr.
			  manager.clearParams();	// param 만들고 clear
			  Log.d(MocaVolleyManager.getTag(), "[sendData][getParams] paramStr : " + paramStr);
			  
			  String requestParams = AES256Cipher.setAesMsg(paramStr);
			  Log.d(MocaVolleyManager.getTag(), "[sendData][getParams] xmlContents : " + requestParams);
			  
			  map.put("xmlContents", requestParams);
			}
			
		     MocaVolleyManager.getConstants(manager).getClass();
		     // Reached only if encryption succeeded; if setAesMsg throws, the returned map holds
		     // neither "xmlContents" nor "auth".
		     map.put("auth", "Y");
        }catch(Exception e){
        	Log.e(MocaVolleyManager.getTag(), "[getParams] Exception " + e);
        }
		
        
        return map;
    }
}
