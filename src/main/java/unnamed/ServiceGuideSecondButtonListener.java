package unnamed;

import android.view.View;

import com.kt.nfc.mgr.guide.ServiceGuide;

/**
 * Click listener that calls ServiceGuide.openGuide with its guide and the code 2000. The other
 * button listeners pass 1000, 3000 and 4000.
 */
public class ServiceGuideSecondButtonListener
  implements View.OnClickListener
{
  final ServiceGuide guide;
  
  public ServiceGuideSecondButtonListener(ServiceGuide guide)
  {
    this.guide = guide;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServiceGuide.openGuide(this.guide, 2000);
  }
}
