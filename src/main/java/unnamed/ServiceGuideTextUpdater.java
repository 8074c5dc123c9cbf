/*
 * Runnable that fills in the labels of the guide's five items, first to fifth, through
 * ServiceGuide's static getters. Each text comes from a string resource fetched with the guide's
 * getString, so it follows the current locale.
 */
package unnamed;

import com.kt.nfc.mgr.guide.ServiceGuide;
import com.kt.android.showtouch.R;

public class ServiceGuideTextUpdater
  implements Runnable
{
  final ServiceGuide guide;
  
  public ServiceGuideTextUpdater(ServiceGuide guide)
  {
    this.guide = guide;
  }
  
  @Override
  public void run()
  {
    ServiceGuide.getFirstItem(this.guide).setText(this.guide.getString(R.string.nfc_make_tag));
    ServiceGuide.getSecondItem(this.guide).setText(this.guide.getString(R.string.nfc_read_tag));
    ServiceGuide.getThirdItem(this.guide).setText(this.guide.getString(R.string.nfc_file_share));
    ServiceGuide.getFourthItem(this.guide).setText(this.guide.getString(R.string.nfc_history));
    ServiceGuide.getFifthItem(this.guide).setText(this.guide.getString(R.string.nfc_quick_guide));
  }
}
