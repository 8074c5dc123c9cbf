/*
 * Turns horizontal flings into page changes for the ViewFlipper of
 * MocaLayerPopupMainGuideFragment, keeping the fragment's currentPage in step with the flipper. A
 * leftward fling shows the next page up to page 6, and a rightward one shows the previous page
 * down to page 1. Each change calls setBackground with the new page number.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;
import com.rcm.android.util.Log;

public class GuideFlingListener extends GestureDetector.SimpleOnGestureListener
{
  
  final MocaLayerPopupMainGuideFragment fragment;

  public GuideFlingListener(MocaLayerPopupMainGuideFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    System.out.println(" in onFling() :: ");
    
    boolean result;
    
    // Ignore flings that drift too far vertically
    if(e1 == null || Math.abs(e1.getY() - e2.getY()) > 250.0F)
    {
      return false;
    }
    
    // A left swipe needs more than 120 px of travel and more than 200 px/s; for example, moving
    // from x 400 to 250 at 500 px/s travels 150 px and advances currentPage from 3 to 4.
    if((e1.getX() - e2.getX()) > 120.0F && Math.abs(velocityX) > 200.0F)
    {
      // The bound is checked before showNext, so the flipper and currentPage move together and the
      // page stays within 1 to 6 here.
      if( fragment.currentPage < 6 )
      {
        MocaLayerPopupMainGuideFragment.getViewFlipper(fragment).showNext();
        fragment.currentPage ++;
        
        Log.d("LayerPopupMembershipPackFragment", "mIntPageIndex : "+fragment.currentPage);
      
          fragment.setBackground(fragment.currentPage);
      }
    }
    else if( (e2.getX() - e1.getX()) > 120.0F && Math.abs(velocityX) > 200.0F )
    {
      if( fragment.currentPage > 1 )
      {
          MocaLayerPopupMainGuideFragment.getViewFlipper(fragment).showPrevious();
        fragment.currentPage --;
      
        Log.d("LayerPopupMembershipPackFragment", "mIntPageIndex : "+fragment.currentPage);
        
        fragment.setBackground(fragment.currentPage);
      }
    }
    
    // The superclass returns false, so the fling is reported as not consumed whether or not a page
    // changed.
    result = super.onFling(e1, e2, velocityX, velocityY);
    return result;
  }
  
}
