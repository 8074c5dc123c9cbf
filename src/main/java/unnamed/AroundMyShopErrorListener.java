package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.MyShopMainBean;
import com.rcm.android.util.Log;

public class AroundMyShopErrorListener implements Response.ErrorListener {
   final AroundFragment fragment;

   public AroundMyShopErrorListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * A network error also sends what 9, but with a new MyShopMainBean instead of the fragment's
    * cached one.
    */
   public void onErrorResponse(VolleyError error) {
      MyShopMainBean bean = new MyShopMainBean();
      Message message = Message.obtain();
      message.what = 9;
      message.obj = bean;
      this.fragment.aroundHandler.sendMessage(message);
      Log.d(AroundFragment.getLogTag(), "error:" + error.toString());
   }
}
