/*
 * Click listener holding a ServiceGuide. Its onClick is empty, so clicks on its view start
 * nothing.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.guide.ServiceGuide;

public class ServiceGuideNoOpListener
  implements View.OnClickListener
{
  final ServiceGuide guide;
  
  public ServiceGuideNoOpListener(ServiceGuide guide)
  {
    this.guide = guide;
  }
  
  @Override
  public void onClick(View view)
  {
  }
}
