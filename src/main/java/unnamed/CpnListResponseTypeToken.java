/*
 * Subclassing TypeToken records ArrayList<Cpn_list> in the superclass signature, so getType()
 * returns the full generic list type for Gson.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.util.ArrayList;

class CpnListResponseTypeToken extends TypeToken<ArrayList<Cpn_list>> {
   final CpnListResponseListener outer;
   
   CpnListResponseTypeToken(final CpnListResponseListener outer)
   {
      this.outer = outer;
   }
}
