/*
 * Passes each touch on the guide view to the fragment's GestureDetector and returns the inverse of
 * its result. It returns false when the detector handled the event, letting the view process it
 * too, and true otherwise, which consumes it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;

public class GuideTouchListener implements View.OnTouchListener
{
  
  final MocaLayerPopupMainGuideFragment fragment;

  public GuideTouchListener(MocaLayerPopupMainGuideFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    return !MocaLayerPopupMainGuideFragment.getGestureDetector(fragment).onTouchEvent(event);
  }
}
