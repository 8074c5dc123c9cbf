package unnamed;

import com.kt.nfc.mgr.guide.ServiceGuide;
import com.kt.android.showtouch.R;

/**
 * Runnable that fills the five guide items, first to fifth. Each label is taken from a string
 * resource of the guide.
 */
public class ServiceGuideTextUpdater
  implements Runnable
{
  final ServiceGuide guide;
  
  public ServiceGuideTextUpdater(ServiceGuide paramServiceGuide)
  {
    this.guide = paramServiceGuide;
  }
  
  @Override
  public void run()
  {
    ServiceGuide.getFirstItem(this.guide).setText(this.guide.getString(R.string.string_7f08026a));
    ServiceGuide.getSecondItem(this.guide).setText(this.guide.getString(R.string.string_7f080288));
    ServiceGuide.getThirdItem(this.guide).setText(this.guide.getString(R.string.string_7f080207));
    ServiceGuide.getFourthItem(this.guide).setText(this.guide.getString(R.string.string_7f080209));
    ServiceGuide.getFifthItem(this.guide).setText(this.guide.getString(R.string.string_7f080296));
  }
}
