package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.ClipBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<ClipBean.Clip_list> as a runtime Type for Gson. owner is stored but never
 * read.
 */
class AllClipListTypeToken extends TypeToken<ArrayList<ClipBean.Clip_list>> {
   final AllClipListResponseListener owner;

   AllClipListTypeToken(AllClipListResponseListener owner) {
      this.owner = owner;
   }
}
