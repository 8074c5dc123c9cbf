/*
 * Volley request filter bound to the around fragment.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class AroundRequestFilter implements RequestQueue.RequestFilter {
   final AroundFragment fragment;

   public AroundRequestFilter(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Matching every request means RequestQueue.cancelAll with this filter cancels all requests in
    * the queue.
    */
   public boolean apply(Request request) {
      return true;
   }
}
