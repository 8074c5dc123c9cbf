package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.ArrayList;

/**
 * Carries ArrayList<Branch_list> as a runtime Type for Gson. owner is stored but never read.
 */
class AroundBranchListTypeToken extends TypeToken<ArrayList<Branch_list>> {
   final AroundBranchListResponseListener owner;

   AroundBranchListTypeToken(AroundBranchListResponseListener owner) {
      this.owner = owner;
   }
}
