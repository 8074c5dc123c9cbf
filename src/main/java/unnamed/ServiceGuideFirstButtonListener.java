/*
 * Click listener that calls ServiceGuide.openGuide with its guide and the code 1000. The other
 * button listeners pass 2000, 3000 and 4000.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.guide.ServiceGuide;

public class ServiceGuideFirstButtonListener
  implements View.OnClickListener
{
  final ServiceGuide guide;
  
  public ServiceGuideFirstButtonListener(ServiceGuide guide)
  {
    this.guide = guide;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServiceGuide.openGuide(this.guide, 1000);
  }
}
