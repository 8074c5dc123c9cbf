/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<Bc_card_list> survives erasure
 * and Gson can build a list of that element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.Bc_card_list;

import java.util.ArrayList;

 class IxdeDorListTypeToken extends TypeToken<ArrayList<Bc_card_list>>
 {
	 final IxdeDorListResponseListener outer;
	 
	 IxdeDorListTypeToken(IxdeDorListResponseListener outer)
	 {
		 this.outer = outer;
	 }
}
