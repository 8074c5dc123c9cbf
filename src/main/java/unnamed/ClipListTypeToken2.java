package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.ClipBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<ClipBean.Clip_list> as a runtime Type for Gson. owner is stored but never
 * read.
 */
class ClipListTypeToken2 extends TypeToken<ArrayList<ClipBean.Clip_list>> {
   final ClipListResponseListener2 owner;

   ClipListTypeToken2(ClipListResponseListener2 owner) {
      this.owner = owner;
   }
}
