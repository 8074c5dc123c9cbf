/*
 * Volley string request for the stamp calls that sends form-encoded parameters. getHeaders
 * supplies the form Content-Type. getParams merges the caller's NameValuePair list with the
 * AES-encrypted customer id and fixed stamp fields, then logs the result.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public class StampRequest extends StringRequest {
   final AroundFragment fragment;
   private final ArrayList params;

   public StampRequest(AroundFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, ArrayList params) {
      super(method, url, listener, errorListener);
      this.fragment = fragment;
      this.params = params;
   }

   public Map getHeaders() {
      HashMap headers = new HashMap();
      headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      return headers;
   }

   /**
    * Caller pairs are copied in list order, so a repeated name keeps its last value; the fixed
    * keys added afterwards overwrite any caller values of the same name.
    */
   protected Map getParams() {
      HashMap map = new HashMap();

      for(int i = 0; i < this.params.size(); ++i) {
         NameValuePair pair = (NameValuePair)this.params.get(i);
         map.put(pair.getName(), pair.getValue());
      }

      String custId = MocaConstants.getInstance(AroundFragment.getAppContext(this.fragment)).CUST_ID;
      String encryptedCustId = AES256Cipher.getAesMsg(custId);
      map.put("cust_id", encryptedCustId);
      map.put("device_type", "SA");
      map.put("stamp_type", "SA");
      map.put("stamp", "1");

      // Logs the parameters in chunks of 3000 characters
      for(int i = 0; i <= map.toString().length() / 3000; ++i) {
         // Example: a 6500-character map string logs chunks 0-3000, 3000-6000 and 6000-6500; a
         // length that is an exact multiple of 3000 ends with one empty chunk.
         int start = i * 3000;
         int end = (i + 1) * 3000;
         if(end > map.toString().length()) {
            end = map.toString().length();
         }

         Log.d("hbc", "param :" + map.toString().substring(start, end));
      }

      return map;
   }
}
