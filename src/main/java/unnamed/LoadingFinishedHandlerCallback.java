/*
 * Handler callback that, on any message, moves the fragment's view pager to the page stored in the
 * static AroundFragment.AROUND_IDX when one is pending, then clears it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

public class LoadingFinishedHandlerCallback implements Handler.Callback {
   final AroundFragment fragment;

   public LoadingFinishedHandlerCallback(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public boolean handleMessage(Message message) {
      Log.d(AroundFragment.getLogTag(), "[mAroundLoadingFinishHandler][handleMessage] mViewPager : " + this.fragment.viewPager + ", AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
      if(AroundFragment.AROUND_IDX > -1) {
         if(this.fragment.viewPager != null) {
            this.fragment.viewPager.setCurrentItem(AroundFragment.AROUND_IDX);
         }

         // The index is reset to -1 even when the pager is null, so a stored index is applied at
         // most once.
         AroundFragment.AROUND_IDX = -1;
      }

      // Returning false lets the Handler's own handleMessage run as well.
      return false;
   }
}
