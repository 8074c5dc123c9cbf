/*
 * Click listener that calls ServiceGuide.openGuide with its guide and the code 4000. The other
 * button listeners pass 1000, 2000 and 3000.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.guide.ServiceGuide;

public class ServiceGuideFourthButtonListener
  implements View.OnClickListener
{
  final ServiceGuide guide;
  
  public ServiceGuideFourthButtonListener(ServiceGuide guide)
  {
    this.guide = guide;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServiceGuide.openGuide(this.guide, 4000);
  }
}
