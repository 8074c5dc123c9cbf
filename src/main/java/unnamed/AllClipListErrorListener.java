package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

public class AllClipListErrorListener implements Response.ErrorListener {
   final AroundFragment fragment;

   public AllClipListErrorListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Sends what 2 like the success path, so the handler continues with whatever clip_list already
    * holds.
    */
   public void onErrorResponse(VolleyError error) {
      this.fragment.aroundHandler.sendEmptyMessage(2);
      Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
   }
}
