package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.ArrayList;

/**
 * Carries ArrayList<Branch_list> as a runtime Type for Gson. owner is stored but never read.
 */
class BranchListTypeToken2 extends TypeToken<ArrayList<Branch_list>> {
   final BranchListResponseListener2 owner;

   BranchListTypeToken2(BranchListResponseListener2 owner) {
      this.owner = owner;
   }
}
